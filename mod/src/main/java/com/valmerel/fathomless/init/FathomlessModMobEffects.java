/*
 * Declares the mod's status effects in a deferred register under the fathomless namespace. Each
 * field is a lazy handle whose supplier builds exactly one effect instance when registration runs.
 * Other code reads a handle with get() to apply an effect or test for it. The registered instance
 * is the effect's identity, because the effect maps on living entities are keyed by the MobEffect
 * object. Checks must therefore compare against get() and not against a freshly constructed
 * effect.
 */
package com.valmerel.fathomless.init;

import com.valmerel.fathomless.potion.AlternateDamageMobEffect;
import com.valmerel.fathomless.potion.AshesMobEffect;
import com.valmerel.fathomless.potion.BlunderMobEffect;
import com.valmerel.fathomless.potion.BuddingGrowthMobEffect;
import com.valmerel.fathomless.potion.ButterflyReachMobEffect;
import com.valmerel.fathomless.potion.CombustMobEffect;
import com.valmerel.fathomless.potion.CrestPhaseMobEffect;
import com.valmerel.fathomless.potion.CrystalHoldMobEffect;
import com.valmerel.fathomless.potion.DevastatedMobEffect;
import com.valmerel.fathomless.potion.DivineInfluenceMobEffect;
import com.valmerel.fathomless.potion.DominionShiftMobEffect;
import com.valmerel.fathomless.potion.ExhaustMobEffect;
import com.valmerel.fathomless.potion.EyesOnMeMobEffect;
import com.valmerel.fathomless.potion.FalteringProtectionMobEffect;
import com.valmerel.fathomless.potion.FearMobEffect;
import com.valmerel.fathomless.potion.FlashEffectMobEffect;
import com.valmerel.fathomless.potion.IFramesMobEffect;
import com.valmerel.fathomless.potion.IgnitionMobEffect;
import com.valmerel.fathomless.potion.ImbueDelugeMobEffect;
import com.valmerel.fathomless.potion.ImbueHemorrhageMobEffect;
import com.valmerel.fathomless.potion.ImbueMalignanceMobEffect;
import com.valmerel.fathomless.potion.InternalHellflameMobEffect;
import com.valmerel.fathomless.potion.KeepersBlessingMobEffect;
import com.valmerel.fathomless.potion.LeechingMarkMobEffect;
import com.valmerel.fathomless.potion.MineAndYoursMobEffect;
import com.valmerel.fathomless.potion.RadiatedMobEffect;
import com.valmerel.fathomless.potion.ResonanceMobEffect;
import com.valmerel.fathomless.potion.ReverberatedMobEffect;
import com.valmerel.fathomless.potion.SeekingEyeMobEffect;
import com.valmerel.fathomless.potion.SonicBoomInvulnerabilityMobEffect;
import com.valmerel.fathomless.potion.SoulSiphonMobEffect;
import com.valmerel.fathomless.potion.SunderedMobEffect;
import com.valmerel.fathomless.potion.ThereBeTreasureMobEffect;
import com.valmerel.fathomless.potion.WarfrontMobEffect;
import com.valmerel.fathomless.potion.WrathMobEffect;

import net.minecraft.world.effect.MobEffect;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class FathomlessModMobEffects {
	/**
	 * Nothing is created until this register is attached to the mod event bus. Reading any handle
	 * below before registration has run, for example from another class's static initializer,
	 * makes get() throw.
	 */
	public static final DeferredRegister<MobEffect> REGISTRY = DeferredRegister.create(ForgeRegistries.MOB_EFFECTS, "fathomless");
	/**
	 * The string is the path of the registry id, so this entry becomes
	 * fathomless:alternate_damage. Vanilla derives the translation key
	 * effect.fathomless.alternate_damage from that id. Renaming an entry changes both, and
	 * language files and commands that use the old name stop matching. Every field is typed as
	 * plain MobEffect, so calling methods of a specific subclass needs a cast of get().
	 */
	public static final RegistryObject<MobEffect> ALTERNATE_DAMAGE = REGISTRY.register("alternate_damage", () -> new AlternateDamageMobEffect());
	public static final RegistryObject<MobEffect> SONIC_BOOM_INVULNERABILITY = REGISTRY.register("sonic_boom_invulnerability", () -> new SonicBoomInvulnerabilityMobEffect());
	public static final RegistryObject<MobEffect> FLASH_EFFECT = REGISTRY.register("flash_effect", () -> new FlashEffectMobEffect());
	public static final RegistryObject<MobEffect> WRATH = REGISTRY.register("wrath", () -> new WrathMobEffect());
	public static final RegistryObject<MobEffect> DEVASTATED = REGISTRY.register("devastated", () -> new DevastatedMobEffect());
	public static final RegistryObject<MobEffect> WARFRONT = REGISTRY.register("warfront", () -> new WarfrontMobEffect());
	public static final RegistryObject<MobEffect> SOUL_SIPHON = REGISTRY.register("soul_siphon", () -> new SoulSiphonMobEffect());
	public static final RegistryObject<MobEffect> COMBUST = REGISTRY.register("combust", () -> new CombustMobEffect());
	public static final RegistryObject<MobEffect> ASHES = REGISTRY.register("ashes", () -> new AshesMobEffect());
	public static final RegistryObject<MobEffect> SEEKING_EYE = REGISTRY.register("seeking_eye", () -> new SeekingEyeMobEffect());
	/**
	 * Each supplier calls a no-argument constructor. Any category, colour or per-tick behaviour of
	 * an effect is therefore fixed inside its own class, not here.
	 */
	public static final RegistryObject<MobEffect> IGNITION = REGISTRY.register("ignition", () -> new IgnitionMobEffect());
	public static final RegistryObject<MobEffect> FEAR = REGISTRY.register("fear", () -> new FearMobEffect());
	public static final RegistryObject<MobEffect> CREST_PHASE = REGISTRY.register("crest_phase", () -> new CrestPhaseMobEffect());
	public static final RegistryObject<MobEffect> INTERNAL_HELLFLAME = REGISTRY.register("internal_hellflame", () -> new InternalHellflameMobEffect());
	public static final RegistryObject<MobEffect> BUTTERFLY_REACH = REGISTRY.register("butterfly_reach", () -> new ButterflyReachMobEffect());
	public static final RegistryObject<MobEffect> BUDDING_GROWTH = REGISTRY.register("budding_growth", () -> new BuddingGrowthMobEffect());
	public static final RegistryObject<MobEffect> EYES_ON_ME = REGISTRY.register("eyes_on_me", () -> new EyesOnMeMobEffect());
	public static final RegistryObject<MobEffect> BLUNDER = REGISTRY.register("blunder", () -> new BlunderMobEffect());
	public static final RegistryObject<MobEffect> THERE_BE_TREASURE = REGISTRY.register("there_be_treasure", () -> new ThereBeTreasureMobEffect());
	public static final RegistryObject<MobEffect> FALTERING_PROTECTION = REGISTRY.register("faltering_protection", () -> new FalteringProtectionMobEffect());
	public static final RegistryObject<MobEffect> SUNDERED = REGISTRY.register("sundered", () -> new SunderedMobEffect());
	public static final RegistryObject<MobEffect> CRYSTAL_HOLD = REGISTRY.register("crystal_hold", () -> new CrystalHoldMobEffect());
	/**
	 * Names must be unique within this register, and a repeated name throws as soon as this class
	 * is initialized. Names must also be valid resource-location paths (lowercase letters, digits,
	 * and _ - . /), since each one is turned into a ResourceLocation.
	 */
	public static final RegistryObject<MobEffect> MINE_AND_YOURS = REGISTRY.register("mine_and_yours", () -> new MineAndYoursMobEffect());
	public static final RegistryObject<MobEffect> DOMINION_SHIFT = REGISTRY.register("dominion_shift", () -> new DominionShiftMobEffect());
	public static final RegistryObject<MobEffect> RESONANCE = REGISTRY.register("resonance", () -> new ResonanceMobEffect());
	public static final RegistryObject<MobEffect> REVERBERATED = REGISTRY.register("reverberated", () -> new ReverberatedMobEffect());
	public static final RegistryObject<MobEffect> DIVINE_INFLUENCE = REGISTRY.register("divine_influence", () -> new DivineInfluenceMobEffect());
	public static final RegistryObject<MobEffect> KEEPERS_BLESSING = REGISTRY.register("keepers_blessing", () -> new KeepersBlessingMobEffect());
	public static final RegistryObject<MobEffect> LEECHING_MARK = REGISTRY.register("leeching_mark", () -> new LeechingMarkMobEffect());
	public static final RegistryObject<MobEffect> I_FRAMES = REGISTRY.register("i_frames", () -> new IFramesMobEffect());
	public static final RegistryObject<MobEffect> RADIATED = REGISTRY.register("radiated", () -> new RadiatedMobEffect());
	public static final RegistryObject<MobEffect> IMBUE_DELUGE = REGISTRY.register("imbue_deluge", () -> new ImbueDelugeMobEffect());
	public static final RegistryObject<MobEffect> EXHAUST = REGISTRY.register("exhaust", () -> new ExhaustMobEffect());
	public static final RegistryObject<MobEffect> IMBUE_HEMORRHAGE = REGISTRY.register("imbue_hemorrhage", () -> new ImbueHemorrhageMobEffect());
	/**
	 * A new effect needs one more register call in the same form. Its position among these lines
	 * does not change any string id, because each id comes only from its own name.
	 */
	public static final RegistryObject<MobEffect> IMBUE_MALIGNANCE = REGISTRY.register("imbue_malignance", () -> new ImbueMalignanceMobEffect());
}
