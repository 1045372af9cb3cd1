/*
 * Reacts to a living entity blocking a hit with a shield and layers item-specific effects on top
 * of the block. The Forge handler forwards the level, the blocker's position, the blocker, the
 * attacker from the damage source and the blocked amount into execute. That method then checks its
 * conditions in order: the attacker's Disk of Alternation breaking the guard, the attacker's Muse
 * queueing a delayed backfire, the blocker's plundered_manuscript flag, and the Ruinous and
 * Sanguine shields. Several branches can fire on the same block, and state persists only in the
 * shield stack's tag and the blocker's player-variable capability.
 */
package com.valmerel.fathomless.procedures;

import com.valmerel.fathomless.FathomlessMod;
import com.valmerel.fathomless.configuration.UndauntedConfigConfiguration;
import com.valmerel.fathomless.init.FathomlessModItems;
import com.valmerel.fathomless.init.FathomlessModMobEffects;
import com.valmerel.fathomless.init.FathomlessModParticleTypes;
import com.valmerel.fathomless.network.FathomlessModVariables;

import javax.annotation.Nullable;

import net.minecraft.commands.CommandSource;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.entity.living.ShieldBlockEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Registers the static handler on the Forge event bus, so it runs for every shield block without
 * being wired up anywhere else.
 */
@Mod.EventBusSubscriber
public class EntityBlockProcedure {
	@SubscribeEvent
	public static void whenEntityBlocksWithShield(ShieldBlockEvent event) {
		if (event == null || event.getEntity() == null)
			return;
		// The attacker is the damage source's causing entity, which is null for hits with no
		// entity behind them, and in that case execute returns before any effect.
		execute(event, event.getEntity().m_9236_(), event.getEntity().m_20185_(), event.getEntity().m_20186_(), event.getEntity().m_20189_(), event.getEntity(), event.getDamageSource().m_7639_(), event.getBlockedDamage());
	}

	/**
	 * Entry point for callers that have no event; it delegates with a null event, which the body
	 * never reads.
	 */
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity, Entity sourceentity, double blockedamount) {
		execute(null, world, x, y, z, entity, sourceentity, blockedamount);
	}

	private static void execute(@Nullable Event event, LevelAccessor world, double x, double y, double z, Entity entity, Entity sourceentity, double blockedamount) {
		// Every branch below needs both entities, so a block with no attacking entity does nothing
		// here, not even the shield counters.
		if (entity == null || sourceentity == null)
			return;
		// The guard break needs the attacker's main-hand item to be the Disk of Alternation, a
		// full attack charge and the attacker on the ground; non-players score a charge of 0, so
		// only players can trigger it.
		if ((sourceentity instanceof LivingEntity _entGetArmor ? _entGetArmor.m_21205_() : ItemStack.f_41583_).m_41720_() == FathomlessModItems.DISK_OF_ALTERNATION.get()
				&& (sourceentity instanceof Player _plrCldRem ? _plrCldRem.m_36403_(0) : 0) >= 1 && sourceentity.m_20096_()) {
			// Title commands run only on the server and only when the config flag is on; they run
			// as the blocker at permission level 4, so @s is the blocker and the title goes to
			// them when they are a player.
			if ((UndauntedConfigConfiguration.UNDAUNTED_FLASH.get()) && !world.m_5776_()) {
				{
					// The timing command comes first so that the title shown by the next command
					// uses it: 1 tick to fade in, 2 ticks held, 20 ticks to fade out.
					Entity entityToSpawn = entity;
					if (!entityToSpawn.m_9236_().m_5776_() && entityToSpawn.m_20194_() != null)
						entityToSpawn.m_20194_().m_129892_().m_230957_(new CommandSourceStack(CommandSource.f_80164_, entityToSpawn.m_20182_(), entityToSpawn.m_20155_(), entityToSpawn.m_9236_() instanceof ServerLevel _servLevel ? _servLevel : null, 4,
								entityToSpawn.m_7755_().getString(), entityToSpawn.m_5446_(), entityToSpawn.m_9236_().m_7654_(), entityToSpawn),
								"title @s times 1t 2t 20t");
				}
				{
					Entity entityToSpawn = entity;
					if (!entityToSpawn.m_9236_().m_5776_() && entityToSpawn.m_20194_() != null)
						entityToSpawn.m_20194_().m_129892_().m_230957_(new CommandSourceStack(CommandSource.f_80164_, entityToSpawn.m_20182_(), entityToSpawn.m_20155_(), entityToSpawn.m_9236_() instanceof ServerLevel _servLevel ? _servLevel : null, 4,
								entityToSpawn.m_7755_().getString(), entityToSpawn.m_5446_(), entityToSpawn.m_9236_().m_7654_(), entityToSpawn),
								"title @s title {\"text\":\"\\uEF38\"}");
				}
			}
			// Each sound below uses this server/client split: the server broadcasts to nearby
			// players with no excluded player, while a client only plays the sound locally.
			if (world instanceof Level _level) {
				if (!_level.m_5776_()) {
					_level.m_5594_(null, BlockPos.m_274561_(entity.m_20185_(), (entity.m_20186_() + 1), entity.m_20189_()),
							ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("item.shield.break")), SoundSource.NEUTRAL, 1, 1);
				} else {
					_level.m_7785_(entity.m_20185_(), (entity.m_20186_() + 1), entity.m_20189_(), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("item.shield.break")), SoundSource.NEUTRAL, 1, 1, false);
				}
			}
			// The cooldown goes on the item currently being used, and it is read before use is
			// stopped on the next lines, because once use stops that item is no longer returned;
			// 100 ticks keeps the shield from being raised again for five seconds.
			if (entity instanceof Player _plrCldItem)
				_plrCldItem.m_36335_().m_41524_((entity instanceof LivingEntity _livEnt ? _livEnt.m_21211_() : ItemStack.f_41583_).m_41720_(), 100);
			if (entity instanceof LivingEntity _entity)
				_entity.m_5810_();
			// A short, maximum-amplifier slowness lasting 20 ticks follows the broken guard.
			if (entity instanceof LivingEntity _entity) {
				if (!_entity.m_9236_().m_5776_())
					_entity.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 20, 255));
			}
			// The server-only particle, count 1 with no spread, marks the hit one block above the
			// blocker's feet.
			if (world instanceof ServerLevel _level)
				_level.m_8767_((SimpleParticleType) (FathomlessModParticleTypes.RUINOUS_CRIT.get()), entity.m_20185_(), (entity.m_20186_() + 1), entity.m_20189_(), 1, 0, 0, 0, 0);
			if (world instanceof Level _level) {
				if (!_level.m_5776_()) {
					_level.m_5594_(null, BlockPos.m_274561_(entity.m_20185_(), (entity.m_20186_() + 1), entity.m_20189_()),
							ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.player.attack.crit")), SoundSource.NEUTRAL, 1, 1);
				} else {
					_level.m_7785_(entity.m_20185_(), (entity.m_20186_() + 1), entity.m_20189_(), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.player.attack.crit")), SoundSource.NEUTRAL, 1, 1, false);
				}
			}
		}
		// The Muse backfire needs the attacker holding Muse with a full attack charge and, checked
		// next, the Resonance effect; unlike the disk there is no ground check, and both branches
		// can run on the same block.
		if ((sourceentity instanceof LivingEntity _entGetArmor ? _entGetArmor.m_21205_() : ItemStack.f_41583_).m_41720_() == FathomlessModItems.MUSE.get()
				&& (sourceentity instanceof Player _plrCldRem ? _plrCldRem.m_36403_(0) : 0) >= 1) {
			// Resonance is removed right away so that one effect charge produces one backfire,
			// even though the backfire itself waits 14 ticks.
			if (sourceentity instanceof LivingEntity _livEnt32 && _livEnt32.m_21023_((FathomlessModMobEffects.RESONANCE.get()))) {
				if (sourceentity instanceof LivingEntity _entity)
					_entity.m_21195_((FathomlessModMobEffects.RESONANCE.get()));
				if (world instanceof Level _level) {
					if (!_level.m_5776_()) {
						_level.m_5594_(null, BlockPos.m_274561_(entity.m_20185_(), (entity.m_20186_() + 1), entity.m_20189_()),
								ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("fathomless:sfx.riser")), SoundSource.NEUTRAL, 2, 1);
					} else {
						_level.m_7785_(entity.m_20185_(), (entity.m_20186_() + 1), entity.m_20189_(), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("fathomless:sfx.riser")), SoundSource.NEUTRAL, 2, 1, false);
					}
				}
				// Delayed backfire: damages the attacker's weapon, hurts both entities and pushes them apart
				final ItemStack _museStack = (sourceentity instanceof LivingEntity _entGetArmor ? _entGetArmor.m_21205_() : ItemStack.f_41583_);
				// The task runs 14 ticks later; x, y and z are the blocker's position at block
				// time, so the blast, particles and sounds land there even if both entities have
				// moved, while damage and knockback act on the entities wherever they are by then.
				FathomlessMod.queueServerWork(14, () -> {
					// This runs 14 ticks later and uses the weapon stack captured at block time,
					// even if the attacker has since switched items.
					ItemStack _setstack = _museStack;
					// Deals 15 durability damage to the captured stack; when that breaks it, the
					// stack is shrunk by one and its damage value is reset to 0.
					if (_setstack.m_220157_(15, RandomSource.m_216327_(), null)) {
						_setstack.m_41774_(1);
						_setstack.m_41721_(0);
					}
					if (world instanceof ServerLevel _level)
						_level.m_8767_((SimpleParticleType) (FathomlessModParticleTypes.RESONANCE_BLAST.get()), x, (y + 1), z, 1, 0, 0, 0, 0);
					if (world instanceof ServerLevel _level)
						_level.m_8767_(ParticleTypes.f_123813_, x, (y + 1), z, 10, 0.8, 0.8, 0.8, 0);
					if (world instanceof Level _level) {
						if (!_level.m_5776_()) {
							_level.m_5594_(null, BlockPos.m_274561_(x, (y + 1), z),
									ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("fathomless:entity.archbishop.explode")), SoundSource.NEUTRAL, 2, 1);
						} else {
							_level.m_7785_(x, (y + 1), z, ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("fathomless:entity.archbishop.explode")), SoundSource.NEUTRAL, 2, 1, false);
						}
					}
					if (world instanceof Level _level) {
						if (!_level.m_5776_()) {
							_level.m_5594_(null, BlockPos.m_274561_(x, (y + 1), z),
									ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.player.attack.crit")), SoundSource.NEUTRAL, 2, 1);
						} else {
							_level.m_7785_(x, (y + 1), z, ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.player.attack.crit")), SoundSource.NEUTRAL, 2, 1, false);
						}
					}
					if (world instanceof Level _level) {
						if (!_level.m_5776_()) {
							_level.m_5594_(null, BlockPos.m_274561_(x, (y + 1), z),
									ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("item.shield.break")), SoundSource.NEUTRAL, 2, 1);
						} else {
							_level.m_7785_(x, (y + 1), z, ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("item.shield.break")), SoundSource.NEUTRAL, 2, 1, false);
						}
					}
					if (world instanceof Level _level) {
						if (!_level.m_5776_()) {
							_level.m_5594_(null, BlockPos.m_274561_(x, (y + 1), z), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.item.break")),
									SoundSource.NEUTRAL, 2, 1);
						} else {
							_level.m_7785_(x, (y + 1), z, ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.item.break")), SoundSource.NEUTRAL, 2, 1, false);
						}
					}
					// The attacker and then the blocker each take 5 damage of the same damage
					// type.
					sourceentity.m_6469_(new DamageSource(world.m_9598_().m_175515_(Registries.f_268580_).m_246971_(DamageTypes.f_268565_)), 5);
					entity.m_6469_(new DamageSource(world.m_9598_().m_175515_(Registries.f_268580_).m_246971_(DamageTypes.f_268565_)), 5);
					// Knockback uses the blocker's look vector for both entities: the blocker
					// moves 1.5 against it and the attacker 1.5 along it, each with 0.5 upward
					// added to its current velocity; for a blocker looking along +x, the blocker
					// gains -1.5 x and the attacker +1.5 x.
					entity.m_20256_(new Vec3((entity.m_20184_().m_7096_() + entity.m_20154_().f_82479_ * -1.5), (entity.m_20184_().m_7098_() + 0.5), (entity.m_20184_().m_7094_() + entity.m_20154_().f_82481_ * -1.5)));
					sourceentity.m_20256_(new Vec3((sourceentity.m_20184_().m_7096_() + entity.m_20154_().f_82479_ * 1.5), (sourceentity.m_20184_().m_7098_() + 0.5), (sourceentity.m_20184_().m_7094_() + entity.m_20154_().f_82481_ * 1.5)));
					if (world instanceof ServerLevel _level)
						_level.m_8767_((SimpleParticleType) (FathomlessModParticleTypes.BACKFIRE.get()), sourceentity.m_20185_(), (sourceentity.m_20186_() + 1.5), sourceentity.m_20189_(), 1, 0, 0, 0, 0);
				});
			}
		}
		// Reads the blocker's plundered_manuscript flag; when the capability is absent, a fresh
		// default PlayerVariables instance is read instead.
		if ((entity.getCapability(FathomlessModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new FathomlessModVariables.PlayerVariables())).plundered_manuscript == true) {
			if (entity instanceof LivingEntity _entity) {
				if (!_entity.m_9236_().m_5776_())
					_entity.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 60, 0));
			}
			{
				// The second effect is granted by a command that runs as the blocker on the server
				// and names a counterattack effect from another namespace.
				Entity entityToSpawn = entity;
				if (!entityToSpawn.m_9236_().m_5776_() && entityToSpawn.m_20194_() != null)
					entityToSpawn.m_20194_().m_129892_().m_230957_(new CommandSourceStack(CommandSource.f_80164_, entityToSpawn.m_20182_(), entityToSpawn.m_20155_(), entityToSpawn.m_9236_() instanceof ServerLevel _servLevel ? _servLevel : null, 4,
							entityToSpawn.m_7755_().getString(), entityToSpawn.m_5446_(), entityToSpawn.m_9236_().m_7654_(), entityToSpawn),
							"effect give @s nexuslayer:counterattack 1 5 false");
			}
		}
		// The Ruinous branch keys off the item the blocker is using, which is the raised shield,
		// and keeps its block count in that stack's tag as a double that reads 0 when the key is
		// missing.
		if ((entity instanceof LivingEntity _entUseItem ? _entUseItem.m_21211_() : ItemStack.f_41583_).m_41720_() == FathomlessModItems.RUINOUS_SHIELD.get()) {
			// Radiance is raised only while it is below 1000 and the Smitten set check passes;
			// each block adds 50, capped at 1000, so 980 becomes 1000 and 900 becomes 950.
			if ((SmittenSetCheckProcedure.execute(entity))
					&& (entity.getCapability(FathomlessModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new FathomlessModVariables.PlayerVariables())).radiance < 1000) {
				if ((entity.getCapability(FathomlessModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new FathomlessModVariables.PlayerVariables())).radiance + 50 > 1000) {
					final double getradiance = 1000;
					entity.getCapability(FathomlessModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
						capability.radiance = getradiance;
						capability.syncPlayerVariables(entity);
					});
				} else {
					final double getradiance = (entity.getCapability(FathomlessModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new FathomlessModVariables.PlayerVariables())).radiance + 50;
					entity.getCapability(FathomlessModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
						capability.radiance = getradiance;
						capability.syncPlayerVariables(entity);
					});
				}
			}
			// Extinguishes the blocker, then sends three server-side bursts around the body of 15,
			// 8 and 8 particles, spread 0.5 by 0.8 by 0.5.
			entity.m_20095_();
			if (world instanceof ServerLevel _level)
				_level.m_8767_(ParticleTypes.f_123769_, (entity.m_20185_()), (entity.m_20186_() + 1), (entity.m_20189_()), 15, 0.5, 0.8, 0.5, 0);
			if (world instanceof ServerLevel _level)
				_level.m_8767_(ParticleTypes.f_123804_, (entity.m_20185_()), (entity.m_20186_() + 1), (entity.m_20189_()), 8, 0.5, 0.8, 0.5, 0);
			if (world instanceof ServerLevel _level)
				_level.m_8767_(ParticleTypes.f_123795_, (entity.m_20185_()), (entity.m_20186_() + 1), (entity.m_20189_()), 8, 0.5, 0.80, 0.5, 0);
			// Every few blocks the shield resets its counter and grants its bonus effect
			if ((entity instanceof LivingEntity _entUseItem ? _entUseItem.m_21211_() : ItemStack.f_41583_).m_41784_().m_128459_("blocks") > 3) {
				(entity instanceof LivingEntity _entUseItem ? _entUseItem.m_21211_() : ItemStack.f_41583_).m_41784_().m_128347_("blocks", 0);
				// The count grows by one per block until it exceeds 3, so blocks one to four raise
				// it to 4 and the fifth resets it and grants Imbue Deluge at amplifier 1 for 300
				// ticks, with a sound and particles.
				if (entity instanceof LivingEntity _entity) {
					if (!_entity.m_9236_().m_5776_())
						_entity.m_7292_(new MobEffectInstance(FathomlessModMobEffects.IMBUE_DELUGE.get(), 300, 1));
				}
				if (world instanceof Level _level) {
					if (!_level.m_5776_()) {
						_level.m_5594_(null, BlockPos.m_274561_(entity.m_20185_(), (entity.m_20186_() + 1), entity.m_20189_()),
								ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("block.enchantment_table.use")), SoundSource.NEUTRAL, 1, 1);
					} else {
						_level.m_7785_(entity.m_20185_(), (entity.m_20186_() + 1), entity.m_20189_(), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("block.enchantment_table.use")), SoundSource.NEUTRAL, 1, 1,
								false);
					}
				}
				if (world instanceof ServerLevel _level)
					_level.m_8767_(ParticleTypes.f_123809_, (entity.m_20185_()), (entity.m_20186_() + 1), (entity.m_20189_()), 15, 0.5, 0.8, 0.5, 0.05);
			} else {
				(entity instanceof LivingEntity _entUseItem ? _entUseItem.m_21211_() : ItemStack.f_41583_).m_41784_().m_128347_("blocks",
						(entity instanceof LivingEntity _entUseItem ? _entUseItem.m_21211_() : ItemStack.f_41583_).m_41784_().m_128459_("blocks") + 1);
			}
		}
		// The Sanguine shield counts blocks and adds a fifth of each blocked amount, rounded, to a
		// damage value in the same tag (7 blocked adds 1); blocks one to six raise the count to 6,
		// and the seventh resets both values and heals.
		if ((entity instanceof LivingEntity _entUseItem ? _entUseItem.m_21211_() : ItemStack.f_41583_).m_41720_() == FathomlessModItems.SANGUINE_SHIELD.get()) {
			// After enough blocks, heal back a share of the damage stored on the shield
			if ((entity instanceof LivingEntity _entUseItem ? _entUseItem.m_21211_() : ItemStack.f_41583_).m_41784_().m_128459_("blocks") > 5) {
				(entity instanceof LivingEntity _entUseItem ? _entUseItem.m_21211_() : ItemStack.f_41583_).m_41784_().m_128347_("blocks", 0);
				// Heals by setting health to current health plus 2 plus the stored damage; after
				// six blocks of 10 damage each, storing 2 per block, the blocker gains 14 health,
				// with setHealth capping the result at max health.
				if (entity instanceof LivingEntity _entity)
					_entity.m_21153_((float) ((entity instanceof LivingEntity _livEnt ? _livEnt.m_21223_() : -1) + 2
							+ (entity instanceof LivingEntity _entUseItem ? _entUseItem.m_21211_() : ItemStack.f_41583_).m_41784_().m_128459_("damage")));
				(entity instanceof LivingEntity _entUseItem ? _entUseItem.m_21211_() : ItemStack.f_41583_).m_41784_().m_128347_("damage", 0);
				if (world instanceof Level _level) {
					if (!_level.m_5776_()) {
						_level.m_5594_(null, BlockPos.m_274561_(entity.m_20185_(), (entity.m_20186_() + 1), entity.m_20189_()),
								ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.evoker.cast_spell")), SoundSource.NEUTRAL, 1, 1);
					} else {
						_level.m_7785_(entity.m_20185_(), (entity.m_20186_() + 1), entity.m_20189_(), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.evoker.cast_spell")), SoundSource.NEUTRAL, 1, 1,
								false);
					}
				}
				if (world instanceof ServerLevel _level)
					_level.m_8767_((SimpleParticleType) (FathomlessModParticleTypes.RAGING_STAR.get()), (entity.m_20185_()), (entity.m_20186_() + 1), (entity.m_20189_()), 20, 0.5, 0.8, 0.5, 0.05);
			} else {
				(entity instanceof LivingEntity _entUseItem ? _entUseItem.m_21211_() : ItemStack.f_41583_).m_41784_().m_128347_("blocks",
						(entity instanceof LivingEntity _entUseItem ? _entUseItem.m_21211_() : ItemStack.f_41583_).m_41784_().m_128459_("blocks") + 1);
				(entity instanceof LivingEntity _entUseItem ? _entUseItem.m_21211_() : ItemStack.f_41583_).m_41784_().m_128347_("damage",
						(entity instanceof LivingEntity _entUseItem ? _entUseItem.m_21211_() : ItemStack.f_41583_).m_41784_().m_128459_("damage") + Math.round(blockedamount * 0.2));
			}
		}
	}
}
