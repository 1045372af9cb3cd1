/*
 * Declares each entity type of the "fathomless" namespace as a deferred registry entry and wires
 * two mod-bus listeners that finish their setup. Each public field calls register, which gives
 * REGISTRY a supplier that builds the configured EntityType.Builder under its name only when the
 * registry event runs, so the fields hold RegistryObject handles rather than types. After
 * registration, init runs 51 entity classes' static init() on the main thread during common setup,
 * and registerAttributes pairs those same 51 of the 53 types with the attribute set from their
 * class's createAttributes(). The field list, the init() calls and the put calls follow the same
 * order, which makes a missing entry easy to spot when adding a type.
 */
package com.valmerel.fathomless.init;

import com.valmerel.fathomless.entity.AccursedEntity;
import com.valmerel.fathomless.entity.AccursedFireballEntity;
import com.valmerel.fathomless.entity.AethwayBeamEntity;
import com.valmerel.fathomless.entity.AirslashDevoteEntity;
import com.valmerel.fathomless.entity.AlternatingFireballEntity;
import com.valmerel.fathomless.entity.ArbiterStrikeEntity;
import com.valmerel.fathomless.entity.ArchbishopEntity;
import com.valmerel.fathomless.entity.ArchbishopStaticEntity;
import com.valmerel.fathomless.entity.ArchivistEntity;
import com.valmerel.fathomless.entity.BetrayedEntity;
import com.valmerel.fathomless.entity.BetrayedSummonEntity;
import com.valmerel.fathomless.entity.BishopEntity;
import com.valmerel.fathomless.entity.BloodOrbEntity;
import com.valmerel.fathomless.entity.CaveCritterEntity;
import com.valmerel.fathomless.entity.CrimsonMonolithEntity;
import com.valmerel.fathomless.entity.CrushingBeamEntity;
import com.valmerel.fathomless.entity.CultistEntity;
import com.valmerel.fathomless.entity.DevotedAirslashEntity;
import com.valmerel.fathomless.entity.DevotedBloodOrbEntity;
import com.valmerel.fathomless.entity.DevotedShockwaveEntity;
import com.valmerel.fathomless.entity.DevotedStaticEntity;
import com.valmerel.fathomless.entity.ExecutionerEntity;
import com.valmerel.fathomless.entity.ExplosiveStarEntity;
import com.valmerel.fathomless.entity.FacelessCowEntity;
import com.valmerel.fathomless.entity.FacelessEntity;
import com.valmerel.fathomless.entity.FacelessPigEntity;
import com.valmerel.fathomless.entity.FalseInvaderEntity;
import com.valmerel.fathomless.entity.FalseInvaderRusherEntity;
import com.valmerel.fathomless.entity.FalseUndauntedEntity;
import com.valmerel.fathomless.entity.HallucinationEntity;
import com.valmerel.fathomless.entity.HellBeamEntity;
import com.valmerel.fathomless.entity.HeraldEntity;
import com.valmerel.fathomless.entity.LichenOvergrowthEntity;
import com.valmerel.fathomless.entity.MachinationEntity;
import com.valmerel.fathomless.entity.MonolithBufferEntity;
import com.valmerel.fathomless.entity.MonolithLineEntity;
import com.valmerel.fathomless.entity.PetrifiedSkeletonEntity;
import com.valmerel.fathomless.entity.PossessedDaggerEntity;
import com.valmerel.fathomless.entity.PrephaserChargeEntity;
import com.valmerel.fathomless.entity.PrephaserUpheavalEntity;
import com.valmerel.fathomless.entity.PressurePointerStatueEntity;
import com.valmerel.fathomless.entity.PriestEntity;
import com.valmerel.fathomless.entity.RevenantEntity;
import com.valmerel.fathomless.entity.RuinousTeleportBeamEntity;
import com.valmerel.fathomless.entity.ScarletGolemEntity;
import com.valmerel.fathomless.entity.SmittenEntity;
import com.valmerel.fathomless.entity.TheDevotedEntity;
import com.valmerel.fathomless.entity.UndauntedBehindEntity;
import com.valmerel.fathomless.entity.UndauntedChestEntity;
import com.valmerel.fathomless.entity.UndauntedEntity;
import com.valmerel.fathomless.entity.UndauntedHuntingEntity;
import com.valmerel.fathomless.entity.UndauntedStalkingEntity;
import com.valmerel.fathomless.entity.VerticalSlashEntity;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD)
public class FathomlessModEntities {
    /**
     * Must stay the first static field: Java runs static initializers top to bottom, and every
     * field below calls register, which reads REGISTRY, so moving it lower would make those calls
     * hit null and fail class initialization. Entries only become real types once this register is
     * attached to the mod event bus and the entity-type registry event fires; "fathomless" is the
     * namespace, so the first entry below is known as fathomless:undaunted.
     */
    public static final DeferredRegister<EntityType<?>> REGISTRY = DeferredRegister.create(ForgeRegistries.ENTITY_TYPES, "fathomless");
    /**
     * Pattern for the entries below: the builder gets a constructor reference and a MobCategory,
     * asks for velocity updates, sets a tracking range and an update interval of 3 ticks, reuses
     * the same constructor as the client factory, and ends with m_20699_, whose two float
     * arguments vary between types. The explicit <UndauntedEntity> witness fixes T so that
     * register returns RegistryObject<EntityType<UndauntedEntity>> rather than a wildcard type.
     * Forge builds the client copy through setCustomClientFactory when the spawn packet arrives,
     * so the method reference compiles only if the class has a constructor of that shape.
     */
    public static final RegistryObject<EntityType<UndauntedEntity>> UNDAUNTED = register("undaunted", EntityType.Builder.<UndauntedEntity>m_20704_(UndauntedEntity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true).setTrackingRange(128).setUpdateInterval(3).setCustomClientFactory(UndauntedEntity::new).m_20699_(2f, 3.8f));
    /**
     * HALLUCINATION copies the UNDAUNTED settings exactly: MONSTER category, range 128, interval 3
     * and the pair 2f, 3.8f, which the other Undaunted variants of that size also use.
     */
    public static final RegistryObject<EntityType<HallucinationEntity>> HALLUCINATION = register("hallucination", EntityType.Builder.<HallucinationEntity>m_20704_(HallucinationEntity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true).setTrackingRange(128).setUpdateInterval(3).setCustomClientFactory(HallucinationEntity::new).m_20699_(2f, 3.8f));
    /**
     * POSSESSED_DAGGER shares the pair 0.5f, 0.5f with BLOOD_ORB, DEVOTED_BLOOD_ORB, AETHWAY_BEAM,
     * RUINOUS_TELEPORT_BEAM and the two PREPHASER entries.
     */
    public static final RegistryObject<EntityType<PossessedDaggerEntity>> POSSESSED_DAGGER = register("possessed_dagger", EntityType.Builder.<PossessedDaggerEntity>m_20704_(PossessedDaggerEntity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3).setCustomClientFactory(PossessedDaggerEntity::new).m_20699_(0.5f, 0.5f));
    public static final RegistryObject<EntityType<BishopEntity>> BISHOP = register("bishop", EntityType.Builder.<BishopEntity>m_20704_(BishopEntity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3).setCustomClientFactory(BishopEntity::new).m_20699_(0.7f, 1.9f));
    /**
     * PETRIFIED_SKELETON is the only entry with tracking range 84; 64 is the common value, 128 the
     * larger one and PRIEST's 32 the smallest.
     */
    public static final RegistryObject<EntityType<PetrifiedSkeletonEntity>> PETRIFIED_SKELETON = register("petrified_skeleton", EntityType.Builder.<PetrifiedSkeletonEntity>m_20704_(PetrifiedSkeletonEntity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true).setTrackingRange(84).setUpdateInterval(3).setCustomClientFactory(PetrifiedSkeletonEntity::new).m_20699_(0.6f, 1.8f));
    public static final RegistryObject<EntityType<CaveCritterEntity>> CAVE_CRITTER = register("cave_critter", EntityType.Builder.<CaveCritterEntity>m_20704_(CaveCritterEntity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3).setCustomClientFactory(CaveCritterEntity::new).m_20699_(0.75f, 0.5f));

    public static final RegistryObject<EntityType<BloodOrbEntity>> BLOOD_ORB = register("blood_orb", EntityType.Builder.<BloodOrbEntity>m_20704_(BloodOrbEntity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3).setCustomClientFactory(BloodOrbEntity::new).m_20699_(0.5f, 0.5f));
    public static final RegistryObject<EntityType<FacelessEntity>> FACELESS = register("faceless", EntityType.Builder.<FacelessEntity>m_20704_(FacelessEntity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3).setCustomClientFactory(FacelessEntity::new).m_20699_(0.7f, 1.9f));

    public static final RegistryObject<EntityType<UndauntedHuntingEntity>> UNDAUNTED_HUNTING = register("undaunted_hunting", EntityType.Builder.<UndauntedHuntingEntity>m_20704_(UndauntedHuntingEntity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true).setTrackingRange(128).setUpdateInterval(3).setCustomClientFactory(UndauntedHuntingEntity::new).m_20699_(2f, 3.8f));
    public static final RegistryObject<EntityType<FalseUndauntedEntity>> FALSE_UNDAUNTED = register("false_undaunted", EntityType.Builder.<FalseUndauntedEntity>m_20704_(FalseUndauntedEntity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true).setTrackingRange(128).setUpdateInterval(3).setCustomClientFactory(FalseUndauntedEntity::new).m_20699_(2f, 3.8f));
    public static final RegistryObject<EntityType<AccursedEntity>> ACCURSED = register("accursed", EntityType.Builder.<AccursedEntity>m_20704_(AccursedEntity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3).setCustomClientFactory(AccursedEntity::new).m_20699_(0.7f, 1.9f));
    /**
     * EXECUTIONER is the first entry that calls m_20719_ before m_20699_; eleven entries do this
     * (EXECUTIONER, HELL_BEAM, CRUSHING_BEAM, DEVOTED_STATIC, CRIMSON_MONOLITH, FALSE_INVADER,
     * FALSE_INVADER_RUSHER, UNDAUNTED_CHEST, SCARLET_GOLEM, PRESSURE_POINTER_STATUE, REVENANT),
     * and a new type copied from one of these lines inherits the extra call.
     */
    public static final RegistryObject<EntityType<ExecutionerEntity>> EXECUTIONER = register("executioner", EntityType.Builder.<ExecutionerEntity>m_20704_(ExecutionerEntity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3).setCustomClientFactory(ExecutionerEntity::new).m_20719_().m_20699_(0.6f, 1.0f));
    /**
     * HELL_BEAM and CRUSHING_BEAM share the smallest pair here, 0.1f by 0.1f, yet are registered
     * as MONSTER types and get an attribute set in registerAttributes just like the larger mobs.
     */
    public static final RegistryObject<EntityType<HellBeamEntity>> HELL_BEAM = register("hell_beam", EntityType.Builder.<HellBeamEntity>m_20704_(HellBeamEntity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3).setCustomClientFactory(HellBeamEntity::new).m_20719_().m_20699_(0.1f, 0.1f));
    public static final RegistryObject<EntityType<UndauntedStalkingEntity>> UNDAUNTED_STALKING = register("undaunted_stalking", EntityType.Builder.<UndauntedStalkingEntity>m_20704_(UndauntedStalkingEntity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true).setTrackingRange(128).setUpdateInterval(3).setCustomClientFactory(UndauntedStalkingEntity::new).m_20699_(2f, 3.8f));
    public static final RegistryObject<EntityType<CrushingBeamEntity>> CRUSHING_BEAM = register("crushing_beam", EntityType.Builder.<CrushingBeamEntity>m_20704_(CrushingBeamEntity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3).setCustomClientFactory(CrushingBeamEntity::new).m_20719_().m_20699_(0.1f, 0.1f));

    /**
     * DEVOTED_AIRSLASH and AIRSLASH_DEVOTE are two separately registered types with identical
     * settings (64, 3 and 0.25f, 0.25f); they differ only in name and class, and the same pair is
     * also used by VERTICAL_SLASH, ACCURSED_FIREBALL and ALTERNATING_FIREBALL.
     */
    public static final RegistryObject<EntityType<DevotedAirslashEntity>> DEVOTED_AIRSLASH = register("devoted_airslash", EntityType.Builder.<DevotedAirslashEntity>m_20704_(DevotedAirslashEntity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3).setCustomClientFactory(DevotedAirslashEntity::new).m_20699_(0.25f, 0.25f));
    public static final RegistryObject<EntityType<DevotedStaticEntity>> DEVOTED_STATIC = register("devoted_static", EntityType.Builder.<DevotedStaticEntity>m_20704_(DevotedStaticEntity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3).setCustomClientFactory(DevotedStaticEntity::new).m_20719_().m_20699_(1.0f, 2.5f));
    /**
     * THE_DEVOTED and DEVOTED_STATIC share the pair 1.0f, 2.5f, but only DEVOTED_STATIC adds the
     * m_20719_ call.
     */
    public static final RegistryObject<EntityType<TheDevotedEntity>> THE_DEVOTED = register("the_devoted", EntityType.Builder.<TheDevotedEntity>m_20704_(TheDevotedEntity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3).setCustomClientFactory(TheDevotedEntity::new).m_20699_(1.0f, 2.5f));
    public static final RegistryObject<EntityType<AirslashDevoteEntity>> AIRSLASH_DEVOTE = register("airslash_devote", EntityType.Builder.<AirslashDevoteEntity>m_20704_(AirslashDevoteEntity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3).setCustomClientFactory(AirslashDevoteEntity::new).m_20699_(0.25f, 0.25f));
    public static final RegistryObject<EntityType<CrimsonMonolithEntity>> CRIMSON_MONOLITH = register("crimson_monolith", EntityType.Builder.<CrimsonMonolithEntity>m_20704_(CrimsonMonolithEntity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3).setCustomClientFactory(CrimsonMonolithEntity::new).m_20719_().m_20699_(0.5f, 1.5f));

    public static final RegistryObject<EntityType<VerticalSlashEntity>> VERTICAL_SLASH = register("vertical_slash", EntityType.Builder.<VerticalSlashEntity>m_20704_(VerticalSlashEntity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3).setCustomClientFactory(VerticalSlashEntity::new).m_20699_(0.25f, 0.25f));
    public static final RegistryObject<EntityType<DevotedBloodOrbEntity>> DEVOTED_BLOOD_ORB = register("devoted_blood_orb", EntityType.Builder.<DevotedBloodOrbEntity>m_20704_(DevotedBloodOrbEntity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3).setCustomClientFactory(DevotedBloodOrbEntity::new).m_20699_(0.5f, 0.5f));

    public static final RegistryObject<EntityType<FalseInvaderEntity>> FALSE_INVADER = register("false_invader", EntityType.Builder.<FalseInvaderEntity>m_20704_(FalseInvaderEntity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3).setCustomClientFactory(FalseInvaderEntity::new).m_20719_().m_20699_(0.6f, 1.8f));

    /**
     * The int arguments 3 and 3 widen to 3.0f when passed to m_20699_; EXPLOSIVE_STAR passes 1, 1
     * the same way.
     */
    public static final RegistryObject<EntityType<LichenOvergrowthEntity>> LICHEN_OVERGROWTH = register("lichen_overgrowth", EntityType.Builder.<LichenOvergrowthEntity>m_20704_(LichenOvergrowthEntity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3).setCustomClientFactory(LichenOvergrowthEntity::new).m_20699_(3, 3));

    public static final RegistryObject<EntityType<UndauntedBehindEntity>> UNDAUNTED_BEHIND = register("undaunted_behind", EntityType.Builder.<UndauntedBehindEntity>m_20704_(UndauntedBehindEntity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true).setTrackingRange(128).setUpdateInterval(3).setCustomClientFactory(UndauntedBehindEntity::new).m_20699_(2f, 3.8f));

    /**
     * FACELESS_PIG and FACELESS_COW use MobCategory.CREATURE rather than MONSTER, as does
     * PRESSURE_POINTER_STATUE, so they count toward the creature category's spawn limit instead of
     * the monster one; the two animals share the pair 0.9f, 1.4f.
     */
    public static final RegistryObject<EntityType<FacelessPigEntity>> FACELESS_PIG = register("faceless_pig", EntityType.Builder.<FacelessPigEntity>m_20704_(FacelessPigEntity::new, MobCategory.CREATURE).setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3).setCustomClientFactory(FacelessPigEntity::new).m_20699_(0.9f, 1.4f));
    public static final RegistryObject<EntityType<FacelessCowEntity>> FACELESS_COW = register("faceless_cow", EntityType.Builder.<FacelessCowEntity>m_20704_(FacelessCowEntity::new, MobCategory.CREATURE).setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3).setCustomClientFactory(FacelessCowEntity::new).m_20699_(0.9f, 1.4f));

    public static final RegistryObject<EntityType<DevotedShockwaveEntity>> DEVOTED_SHOCKWAVE = register("devoted_shockwave", EntityType.Builder.<DevotedShockwaveEntity>m_20704_(DevotedShockwaveEntity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3).setCustomClientFactory(DevotedShockwaveEntity::new).m_20699_(2f, 0.1f));
    public static final RegistryObject<EntityType<FalseInvaderRusherEntity>> FALSE_INVADER_RUSHER = register("false_invader_rusher", EntityType.Builder.<FalseInvaderRusherEntity>m_20704_(FalseInvaderRusherEntity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3).setCustomClientFactory(FalseInvaderRusherEntity::new).m_20719_().m_20699_(0.6f, 1.8f));
    public static final RegistryObject<EntityType<UndauntedChestEntity>> UNDAUNTED_CHEST = register("undaunted_chest", EntityType.Builder.<UndauntedChestEntity>m_20704_(UndauntedChestEntity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3).setCustomClientFactory(UndauntedChestEntity::new).m_20719_().m_20699_(1.25f, 1.25f));

    public static final RegistryObject<EntityType<MonolithLineEntity>> MONOLITH_LINE = register("monolith_line", EntityType.Builder.<MonolithLineEntity>m_20704_(MonolithLineEntity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3).setCustomClientFactory(MonolithLineEntity::new).m_20699_(0.2f, 0.2f));
    /**
     * SCARLET_GOLEM combines range 128 with the m_20719_ call and the largest first float in this
     * class, 3.6f.
     */
    public static final RegistryObject<EntityType<ScarletGolemEntity>> SCARLET_GOLEM = register("scarlet_golem", EntityType.Builder.<ScarletGolemEntity>m_20704_(ScarletGolemEntity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true).setTrackingRange(128).setUpdateInterval(3).setCustomClientFactory(ScarletGolemEntity::new).m_20719_().m_20699_(3.6f, 4.2f));
    public static final RegistryObject<EntityType<CultistEntity>> CULTIST = register("cultist", EntityType.Builder.<CultistEntity>m_20704_(CultistEntity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3).setCustomClientFactory(CultistEntity::new).m_20699_(0.8f, 2.0f));
    /**
     * PRIEST's tracking range of 32 is half the common 64 and the lowest value in this class.
     */
    public static final RegistryObject<EntityType<PriestEntity>> PRIEST = register("priest", EntityType.Builder.<PriestEntity>m_20704_(PriestEntity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true).setTrackingRange(32).setUpdateInterval(3).setCustomClientFactory(PriestEntity::new).m_20699_(0.6f, 1.8f));
    public static final RegistryObject<EntityType<AccursedFireballEntity>> ACCURSED_FIREBALL = register("accursed_fireball", EntityType.Builder.<AccursedFireballEntity>m_20704_(AccursedFireballEntity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3).setCustomClientFactory(AccursedFireballEntity::new).m_20699_(0.25f, 0.25f));

    /**
     * ARCHBISHOP_STATIC shares the pair 0.8f, 2.0f with CULTIST and HERALD, while ARCHBISHOP uses
     * 1.0f, 2.3f.
     */
    public static final RegistryObject<EntityType<ArchbishopStaticEntity>> ARCHBISHOP_STATIC = register("archbishop_static", EntityType.Builder.<ArchbishopStaticEntity>m_20704_(ArchbishopStaticEntity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3).setCustomClientFactory(ArchbishopStaticEntity::new).m_20699_(0.8f, 2.0f));
    public static final RegistryObject<EntityType<ArchbishopEntity>> ARCHBISHOP = register("archbishop", EntityType.Builder.<ArchbishopEntity>m_20704_(ArchbishopEntity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3).setCustomClientFactory(ArchbishopEntity::new).m_20699_(1.0f, 2.3f));
    public static final RegistryObject<EntityType<HeraldEntity>> HERALD = register("herald", EntityType.Builder.<HeraldEntity>m_20704_(HeraldEntity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3).setCustomClientFactory(HeraldEntity::new).m_20699_(0.8f, 2.0f));

    public static final RegistryObject<EntityType<ExplosiveStarEntity>> EXPLOSIVE_STAR = register("explosive_star", EntityType.Builder.<ExplosiveStarEntity>m_20704_(ExplosiveStarEntity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3).setCustomClientFactory(ExplosiveStarEntity::new).m_20699_(1, 1));
    /**
     * Besides the 2f, 3.8f Undaunted variants, HALLUCINATION and SCARLET_GOLEM, three small
     * entries also use range 128: ARBITER_STRIKE here, AETHWAY_BEAM and RUINOUS_TELEPORT_BEAM.
     */
    public static final RegistryObject<EntityType<ArbiterStrikeEntity>> ARBITER_STRIKE = register("arbiter_strike", EntityType.Builder.<ArbiterStrikeEntity>m_20704_(ArbiterStrikeEntity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true).setTrackingRange(128).setUpdateInterval(3).setCustomClientFactory(ArbiterStrikeEntity::new).m_20699_(0.2f, 0.2f));
    public static final RegistryObject<EntityType<AlternatingFireballEntity>> ALTERNATING_FIREBALL = register("alternating_fireball", EntityType.Builder.<AlternatingFireballEntity>m_20704_(AlternatingFireballEntity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3).setCustomClientFactory(AlternatingFireballEntity::new).m_20699_(0.25f, 0.25f));
    public static final RegistryObject<EntityType<AethwayBeamEntity>> AETHWAY_BEAM = register("aethway_beam", EntityType.Builder.<AethwayBeamEntity>m_20704_(AethwayBeamEntity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true).setTrackingRange(128).setUpdateInterval(3).setCustomClientFactory(AethwayBeamEntity::new).m_20699_(0.5f, 0.5f));
    public static final RegistryObject<EntityType<PressurePointerStatueEntity>> PRESSURE_POINTER_STATUE = register("pressure_pointer_statue", EntityType.Builder.<PressurePointerStatueEntity>m_20704_(PressurePointerStatueEntity::new, MobCategory.CREATURE).setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3).setCustomClientFactory(PressurePointerStatueEntity::new).m_20719_().m_20699_(1.1f, 1.3f));
    public static final RegistryObject<EntityType<ArchivistEntity>> ARCHIVIST = register("archivist", EntityType.Builder.<ArchivistEntity>m_20704_(ArchivistEntity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3).setCustomClientFactory(ArchivistEntity::new).m_20699_(1.2f, 3.1f));
    public static final RegistryObject<EntityType<MachinationEntity>> MACHINATION = register("machination", EntityType.Builder.<MachinationEntity>m_20704_(MachinationEntity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3).setCustomClientFactory(MachinationEntity::new).m_20699_(0.8f, 2.7f));

    /**
     * REVENANT has the largest second float in this class, 4.7f, and is one of the eleven entries
     * with m_20719_.
     */
    public static final RegistryObject<EntityType<RevenantEntity>> REVENANT = register("revenant", EntityType.Builder.<RevenantEntity>m_20704_(RevenantEntity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3).setCustomClientFactory(RevenantEntity::new).m_20719_().m_20699_(1.3f, 4.7f));
    public static final RegistryObject<EntityType<SmittenEntity>> SMITTEN = register("smitten", EntityType.Builder.<SmittenEntity>m_20704_(SmittenEntity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3).setCustomClientFactory(SmittenEntity::new).m_20699_(0.9f, 2.0f));
    public static final RegistryObject<EntityType<RuinousTeleportBeamEntity>> RUINOUS_TELEPORT_BEAM = register("ruinous_teleport_beam", EntityType.Builder.<RuinousTeleportBeamEntity>m_20704_(RuinousTeleportBeamEntity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true).setTrackingRange(128).setUpdateInterval(3).setCustomClientFactory(RuinousTeleportBeamEntity::new).m_20699_(0.5f, 0.5f));

    /**
     * BETRAYED and BETRAYED_SUMMON are separate types with identical settings and the pair 0.9f,
     * 2.0f, which SMITTEN uses too; each has its own init() call and put below.
     */
    public static final RegistryObject<EntityType<BetrayedEntity>> BETRAYED = register("betrayed", EntityType.Builder.<BetrayedEntity>m_20704_(BetrayedEntity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3).setCustomClientFactory(BetrayedEntity::new).m_20699_(0.9f, 2.0f));
    public static final RegistryObject<EntityType<BetrayedSummonEntity>> BETRAYED_SUMMON = register("betrayed_summon", EntityType.Builder.<BetrayedSummonEntity>m_20704_(BetrayedSummonEntity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3).setCustomClientFactory(BetrayedSummonEntity::new).m_20699_(0.9f, 2.0f));

    public static final RegistryObject<EntityType<MonolithBufferEntity>> MONOLITH_BUFFER = register("monolith_buffer", EntityType.Builder.<MonolithBufferEntity>m_20704_(MonolithBufferEntity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3).setCustomClientFactory(MonolithBufferEntity::new).m_20699_(0.3f, 1.8f));

    /**
     * PREPHASER_CHARGE differs from every entry above: its category is MISC and its update
     * interval is 1 rather than 3, so its state is sent every tick. setCustomClientFactory comes
     * first here, which changes nothing because the builder setters only store values. This type
     * is also left out of both init and registerAttributes, so it is registered but gets no init()
     * call and no attribute set from this class.
     */
    public static final RegistryObject<EntityType<PrephaserChargeEntity>> PREPHASER_CHARGE = register("prephaser_charge", EntityType.Builder.<PrephaserChargeEntity>m_20704_(PrephaserChargeEntity::new, MobCategory.MISC).setCustomClientFactory(PrephaserChargeEntity::new).setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(1).m_20699_(0.5f, 0.5f));

    /**
     * PREPHASER_UPHEAVAL repeats PREPHASER_CHARGE's settings and the pair 0.5f, 0.5f, and is
     * likewise absent from init and registerAttributes.
     */
    public static final RegistryObject<EntityType<PrephaserUpheavalEntity>> PREPHASER_UPHEAVAL = register("prephaser_upheaval", EntityType.Builder.<PrephaserUpheavalEntity>m_20704_(PrephaserUpheavalEntity::new, MobCategory.MISC).setCustomClientFactory(PrephaserUpheavalEntity::new).setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(1).m_20699_(0.5f, 0.5f));

    /**
     * Shared by every field: the builder is captured by the lambda rather than built now, so the
     * EntityType exists only once REGISTRY invokes the supplier during registration, and calling
     * get() on the returned RegistryObject before then throws. The generic T carries the entity
     * class through, so UNDAUNTED.get() yields EntityType<UndauntedEntity> without a cast. Each
     * registryname must be unique within the namespace, since DeferredRegister rejects a second
     * entry with the same name.
     */
    private static <T extends Entity> RegistryObject<EntityType<T>> register(String registryname, EntityType.Builder<T> entityTypeBuilder) {
        // registryname is used twice, as the registry key and as the argument to m_20712_, so the
        // key and the value handed to the builder always carry the same string.
        return REGISTRY.register(registryname, () -> entityTypeBuilder.m_20712_(registryname));
    }

    /**
     * Runs once on FMLCommonSetupEvent, which comes after registration, so every RegistryObject
     * above is already filled by the time this listener runs.
     */
    @SubscribeEvent
    public static void init(FMLCommonSetupEvent event) {
        // enqueueWork defers the block until after the parallel setup dispatch and runs it on the
        // main thread, so the 51 init() calls run one after another in this order rather than on a
        // worker thread beside other mods' setup; an exception in one skips every call after it.
        event.enqueueWork(() -> {
            // Calls follow the field order, one per registered type except PREPHASER_CHARGE and
            // PREPHASER_UPHEAVAL.
            UndauntedEntity.init();
            HallucinationEntity.init();
            PossessedDaggerEntity.init();
            BishopEntity.init();
            PetrifiedSkeletonEntity.init();
            CaveCritterEntity.init();

            BloodOrbEntity.init();
            FacelessEntity.init();

            UndauntedHuntingEntity.init();
            FalseUndauntedEntity.init();
            AccursedEntity.init();
            ExecutionerEntity.init();
            HellBeamEntity.init();
            UndauntedStalkingEntity.init();
            CrushingBeamEntity.init();

            DevotedAirslashEntity.init();
            DevotedStaticEntity.init();
            TheDevotedEntity.init();
            AirslashDevoteEntity.init();
            CrimsonMonolithEntity.init();
            VerticalSlashEntity.init();
            DevotedBloodOrbEntity.init();

            FalseInvaderEntity.init();

            LichenOvergrowthEntity.init();

            UndauntedBehindEntity.init();

            // FacelessPigEntity and FacelessCowEntity are set up here alongside the monsters; the
            // CREATURE category of their types plays no part in this list.
            FacelessPigEntity.init();
            FacelessCowEntity.init();

            DevotedShockwaveEntity.init();
            FalseInvaderRusherEntity.init();
            UndauntedChestEntity.init();

            MonolithLineEntity.init();
            ScarletGolemEntity.init();
            CultistEntity.init();
            PriestEntity.init();
            AccursedFireballEntity.init();

            ArchbishopStaticEntity.init();
            ArchbishopEntity.init();
            HeraldEntity.init();

            ExplosiveStarEntity.init();
            ArbiterStrikeEntity.init();
            AlternatingFireballEntity.init();
            AethwayBeamEntity.init();
            // PressurePointerStatueEntity gets its init() call here even though its type is
            // CREATURE and carries m_20719_; neither setting affects this list.
            PressurePointerStatueEntity.init();
            ArchivistEntity.init();
            MachinationEntity.init();

            RevenantEntity.init();
            SmittenEntity.init();
            RuinousTeleportBeamEntity.init();

            BetrayedEntity.init();
            BetrayedSummonEntity.init();

            // MonolithBufferEntity ends the list because MONOLITH_BUFFER is the last type before
            // the two PREPHASER entries, which get no call.
            MonolithBufferEntity.init();
        });
    }

    /**
     * Forge posts EntityAttributeCreationEvent on the mod bus after the entity-type registry is
     * filled, so each get() here already returns a built type. Each put pairs a type with the
     * attribute set built from its class's createAttributes() followed by m_22265_; the compiler
     * does not tie the field to the class, so putting UNDAUNTED with HallucinationEntity's
     * attributes would compile and silently give Undaunted the wrong values, which is why each
     * line must name matching field and class.
     */
    @SubscribeEvent
    public static void registerAttributes(EntityAttributeCreationEvent event) {
        // With 51 puts against 53 registered types, PREPHASER_CHARGE and PREPHASER_UPHEAVAL get no
        // attribute set here, matching their absence from init.
        event.put(UNDAUNTED.get(), UndauntedEntity.createAttributes().m_22265_());
        event.put(HALLUCINATION.get(), HallucinationEntity.createAttributes().m_22265_());
        event.put(POSSESSED_DAGGER.get(), PossessedDaggerEntity.createAttributes().m_22265_());
        event.put(BISHOP.get(), BishopEntity.createAttributes().m_22265_());
        event.put(PETRIFIED_SKELETON.get(), PetrifiedSkeletonEntity.createAttributes().m_22265_());
        event.put(CAVE_CRITTER.get(), CaveCritterEntity.createAttributes().m_22265_());

        event.put(BLOOD_ORB.get(), BloodOrbEntity.createAttributes().m_22265_());
        event.put(FACELESS.get(), FacelessEntity.createAttributes().m_22265_());

        event.put(UNDAUNTED_HUNTING.get(), UndauntedHuntingEntity.createAttributes().m_22265_());
        event.put(FALSE_UNDAUNTED.get(), FalseUndauntedEntity.createAttributes().m_22265_());
        event.put(ACCURSED.get(), AccursedEntity.createAttributes().m_22265_());
        event.put(EXECUTIONER.get(), ExecutionerEntity.createAttributes().m_22265_());
        event.put(HELL_BEAM.get(), HellBeamEntity.createAttributes().m_22265_());
        event.put(UNDAUNTED_STALKING.get(), UndauntedStalkingEntity.createAttributes().m_22265_());
        event.put(CRUSHING_BEAM.get(), CrushingBeamEntity.createAttributes().m_22265_());

        event.put(DEVOTED_AIRSLASH.get(), DevotedAirslashEntity.createAttributes().m_22265_());
        // DEVOTED_STATIC is put the same way as entries without m_20719_; that builder call has no
        // effect on which types appear in this list.
        event.put(DEVOTED_STATIC.get(), DevotedStaticEntity.createAttributes().m_22265_());
        event.put(THE_DEVOTED.get(), TheDevotedEntity.createAttributes().m_22265_());
        event.put(AIRSLASH_DEVOTE.get(), AirslashDevoteEntity.createAttributes().m_22265_());
        event.put(CRIMSON_MONOLITH.get(), CrimsonMonolithEntity.createAttributes().m_22265_());
        event.put(VERTICAL_SLASH.get(), VerticalSlashEntity.createAttributes().m_22265_());
        event.put(DEVOTED_BLOOD_ORB.get(), DevotedBloodOrbEntity.createAttributes().m_22265_());

        event.put(FALSE_INVADER.get(), FalseInvaderEntity.createAttributes().m_22265_());

        event.put(LICHEN_OVERGROWTH.get(), LichenOvergrowthEntity.createAttributes().m_22265_());

        event.put(UNDAUNTED_BEHIND.get(), UndauntedBehindEntity.createAttributes().m_22265_());

        event.put(FACELESS_PIG.get(), FacelessPigEntity.createAttributes().m_22265_());
        event.put(FACELESS_COW.get(), FacelessCowEntity.createAttributes().m_22265_());

        event.put(DEVOTED_SHOCKWAVE.get(), DevotedShockwaveEntity.createAttributes().m_22265_());
        event.put(FALSE_INVADER_RUSHER.get(), FalseInvaderRusherEntity.createAttributes().m_22265_());
        event.put(UNDAUNTED_CHEST.get(), UndauntedChestEntity.createAttributes().m_22265_());

        event.put(MONOLITH_LINE.get(), MonolithLineEntity.createAttributes().m_22265_());
        event.put(SCARLET_GOLEM.get(), ScarletGolemEntity.createAttributes().m_22265_());
        event.put(CULTIST.get(), CultistEntity.createAttributes().m_22265_());
        event.put(PRIEST.get(), PriestEntity.createAttributes().m_22265_());
        event.put(ACCURSED_FIREBALL.get(), AccursedFireballEntity.createAttributes().m_22265_());

        event.put(ARCHBISHOP_STATIC.get(), ArchbishopStaticEntity.createAttributes().m_22265_());
        event.put(ARCHBISHOP.get(), ArchbishopEntity.createAttributes().m_22265_());
        event.put(HERALD.get(), HeraldEntity.createAttributes().m_22265_());

        event.put(EXPLOSIVE_STAR.get(), ExplosiveStarEntity.createAttributes().m_22265_());
        event.put(ARBITER_STRIKE.get(), ArbiterStrikeEntity.createAttributes().m_22265_());
        event.put(ALTERNATING_FIREBALL.get(), AlternatingFireballEntity.createAttributes().m_22265_());
        event.put(AETHWAY_BEAM.get(), AethwayBeamEntity.createAttributes().m_22265_());
        // PRESSURE_POINTER_STATUE uses CREATURE but is given attributes the same way as the
        // MONSTER types; MobCategory has no bearing on this event.
        event.put(PRESSURE_POINTER_STATUE.get(), PressurePointerStatueEntity.createAttributes().m_22265_());
        event.put(ARCHIVIST.get(), ArchivistEntity.createAttributes().m_22265_());
        event.put(MACHINATION.get(), MachinationEntity.createAttributes().m_22265_());

        event.put(REVENANT.get(), RevenantEntity.createAttributes().m_22265_());
        event.put(SMITTEN.get(), SmittenEntity.createAttributes().m_22265_());
        event.put(RUINOUS_TELEPORT_BEAM.get(), RuinousTeleportBeamEntity.createAttributes().m_22265_());

        event.put(BETRAYED.get(), BetrayedEntity.createAttributes().m_22265_());
        event.put(BETRAYED_SUMMON.get(), BetrayedSummonEntity.createAttributes().m_22265_());

        // Last put; a new type needs a field above, an init() call and a line here, each in the
        // same relative position, to keep the three lists aligned.
        event.put(MONOLITH_BUFFER.get(), MonolithBufferEntity.createAttributes().m_22265_());
    }
}
