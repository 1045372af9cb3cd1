/*
 * Handles one slash of an item against a target. Player attackers are stopped by a per-item check
 * on their m_36335_ object, and a 20 for the item is then recorded. Each slash raises the stack's
 * "paradise" tag value. The "ashes" and "song" tag values pick which effects, particles and sounds
 * follow. The ASHES effect acts as a two-step state: a hit without it grants it to the attacker,
 * and a later hit while it is present triggers the stronger burst.
 */
package com.valmerel.fathomless.procedures;

import com.valmerel.fathomless.init.FathomlessModMobEffects;
import com.valmerel.fathomless.init.FathomlessModParticleTypes;

import net.minecraft.commands.CommandSource;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.registries.ForgeRegistries;

public class ParadiseSlashProcedure {
	/**
	 * Both entities are required; a null target or attacker ends the call before any tag is
	 * changed.
	 */
	public static void execute(LevelAccessor world, Entity entity, Entity sourceentity, ItemStack itemstack) {
		if (entity == null || sourceentity == null)
			return;
		// Only players can be stopped here, so a non-player attacker always proceeds.
		if ((sourceentity instanceof Player _plr ? _plr.m_36335_().m_41519_(itemstack.m_41720_()) : false)) {
			return;
		}
		{
			// The check above and this call with 20 use the same item, so the gate reads what this
			// line records.
			if (sourceentity instanceof Player _plr)
				_plr.m_36335_().m_41524_(itemstack.m_41720_(), 20);
		}
		// Runs on every call that passes the gate, whichever branch follows.
		ParadiseNameShuffleProcedure.execute(itemstack);
		// Adds 25 to "paradise", capped at 150; for example 140 becomes 150 rather than 165.
		if (itemstack.m_41784_().m_128459_("paradise") + 25 > 150) {
			itemstack.m_41784_().m_128347_("paradise", 150);
		} else {
			itemstack.m_41784_().m_128347_("paradise", (itemstack.m_41784_().m_128459_("paradise") + 25));
		}
		// With no "ashes" value, only the plain swing particle and sweep sound are produced below.
		if (itemstack.m_41784_().m_128459_("ashes") > 0) {
			// The ASHES effect on the attacker is what separates the burst branch from the branch
			// that first grants it.
			if (sourceentity instanceof LivingEntity _livEnt8 && _livEnt8.m_21023_(FathomlessModMobEffects.ASHES.get())) {
				// The burst needs this m_20096_ check on the target to be false; otherwise nothing
				// happens in this branch.
				if (!entity.m_20096_()) {
					// A second 25 on top of the one above, so a burst adds up to 50; for example
					// 110 becomes 135 and then 150.
					if (itemstack.m_41784_().m_128459_("paradise") + 25 > 150) {
						itemstack.m_41784_().m_128347_("paradise", 150);
					} else {
						itemstack.m_41784_().m_128347_("paradise", (itemstack.m_41784_().m_128459_("paradise") + 25));
					}
					if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
						_entity.m_7292_(new MobEffectInstance(FathomlessModMobEffects.COMBUST.get(), (int) (itemstack.m_41784_().m_128459_("song") * 20), 0));
					if ((sourceentity instanceof LivingEntity _livEnt28))
						_livEnt28.m_21195_(FathomlessModMobEffects.ASHES.get());
					if (world instanceof ServerLevel _level)
						_level.m_8767_(FathomlessModParticleTypes.ASHES_PROC.get(), entity.m_20185_(), (entity.m_20186_() + 1), entity.m_20189_(), 1, 0, 0, 0, 0);
					{
						// Three sounds are layered at the same point. Each has one branch taking a
						// rounded BlockPos and another taking exact coordinates, chosen by
						// m_5776_.
						Level _level = world instanceof Level _lvl0 ? _lvl0 : null;
						if (_level != null) {
							if (!_level.m_5776_()) {
								BlockPos _bp = BlockPos.m_274561_(entity.m_20185_(), (entity.m_20186_() + 1), entity.m_20189_());
								_level.m_5594_(null, _bp, (net.minecraft.sounds.SoundEvent) ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.player.attack.sweep")), net.minecraft.sounds.SoundSource.NEUTRAL, 1, 1);
							} else {
								_level.m_7785_(entity.m_20185_(), (entity.m_20186_() + 1), entity.m_20189_(), (net.minecraft.sounds.SoundEvent) ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.player.attack.sweep")), net.minecraft.sounds.SoundSource.NEUTRAL, 1, 1,
										false);
							}
						}
					}
					{
						Level _level = world instanceof Level _lvl0 ? _lvl0 : null;
						if (_level != null) {
							if (!_level.m_5776_()) {
								BlockPos _bp = BlockPos.m_274561_(entity.m_20185_(), (entity.m_20186_() + 1), entity.m_20189_());
								_level.m_5594_(null, _bp, (net.minecraft.sounds.SoundEvent) ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.firework_rocket.large_blast")), net.minecraft.sounds.SoundSource.NEUTRAL, 1, 1);
							} else {
								_level.m_7785_(entity.m_20185_(), (entity.m_20186_() + 1), entity.m_20189_(),
										(net.minecraft.sounds.SoundEvent) ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.firework_rocket.large_blast")), net.minecraft.sounds.SoundSource.NEUTRAL, 1, 1, false);
							}
						}
					}
					{
						Level _level = world instanceof Level _lvl0 ? _lvl0 : null;
						if (_level != null) {
							if (!_level.m_5776_()) {
								BlockPos _bp = BlockPos.m_274561_(entity.m_20185_(), (entity.m_20186_() + 1), entity.m_20189_());
								_level.m_5594_(null, _bp, (net.minecraft.sounds.SoundEvent) ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.firework_rocket.blast")), net.minecraft.sounds.SoundSource.NEUTRAL, 1, 1);
							} else {
								_level.m_7785_(entity.m_20185_(), (entity.m_20186_() + 1), entity.m_20189_(), (net.minecraft.sounds.SoundEvent) ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.firework_rocket.blast")), net.minecraft.sounds.SoundSource.NEUTRAL, 1, 1,
										false);
							}
						}
					}
				}
			} else {
				// Grants ASHES for 60 with amplifier 1, setting up the burst branch for the next
				// qualifying hit.
				if (sourceentity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
					_entity.m_7292_(new MobEffectInstance(FathomlessModMobEffects.ASHES.get(), 60, 1));
				if (world instanceof ServerLevel _level)
					_level.m_8767_(FathomlessModParticleTypes.PARADISE_SWING.get(), entity.m_20185_(), (entity.m_20186_() + 1), entity.m_20189_(), 1, 0, 0, 0, 0);
				{
					Level _level = world instanceof Level _lvl0 ? _lvl0 : null;
					if (_level != null) {
						if (!_level.m_5776_()) {
							BlockPos _bp = BlockPos.m_274561_(entity.m_20185_(), (entity.m_20186_() + 1), entity.m_20189_());
							_level.m_5594_(null, _bp, (net.minecraft.sounds.SoundEvent) ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.player.attack.sweep")), net.minecraft.sounds.SoundSource.NEUTRAL, 1, 1);
						} else {
							_level.m_7785_(entity.m_20185_(), (entity.m_20186_() + 1), entity.m_20189_(), (net.minecraft.sounds.SoundEvent) ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.player.attack.sweep")), net.minecraft.sounds.SoundSource.NEUTRAL, 1, 1, false);
						}
					}
				}
				// Passes a purely upward vector of 0.5 to the target, with no horizontal part.
				entity.m_20256_(new Vec3(0, 0.5, 0));
			}
		} else {
			// Reached when "ashes" is zero or below, or absent from the tag.
			if (world instanceof ServerLevel _level)
				_level.m_8767_(FathomlessModParticleTypes.PARADISE_SWING.get(), entity.m_20185_(), (entity.m_20186_() + 1), entity.m_20189_(), 1, 0, 0, 0, 0);
			{
				Level _level = world instanceof Level _lvl0 ? _lvl0 : null;
				if (_level != null) {
					if (!_level.m_5776_()) {
						BlockPos _bp = BlockPos.m_274561_(entity.m_20185_(), (entity.m_20186_() + 1), entity.m_20189_());
						_level.m_5594_(null, _bp, (net.minecraft.sounds.SoundEvent) ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.player.attack.sweep")), net.minecraft.sounds.SoundSource.NEUTRAL, 1, 1);
					} else {
						_level.m_7785_(entity.m_20185_(), (entity.m_20186_() + 1), entity.m_20189_(), (net.minecraft.sounds.SoundEvent) ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.player.attack.sweep")), net.minecraft.sounds.SoundSource.NEUTRAL, 1, 1, false);
					}
				}
			}
		}
		// Runs after every branch. The command is sent from the target with permission level 4,
		// reading "song" as an int: song 2 gives 2 + 2*3 = 8 and amplifier 1.
		if (itemstack.m_41784_().m_128459_("song") > 0) {
			{
				Entity _ent = entity;
				if (!_ent.m_9236_().m_5776_() && _ent.m_20194_() != null) {
					_ent.m_20194_().m_129892_().m_230957_(new CommandSourceStack(CommandSource.f_80164_, _ent.m_20182_(), _ent.m_20155_(), _ent.m_9236_() instanceof ServerLevel ? (ServerLevel) _ent.m_9236_() : null, 4, _ent.m_7755_().getString(),
							_ent.m_5446_(), _ent.m_9236_().m_7654_(), _ent),
							("effect give @s nexuslayer:singed " + (2 + (itemstack.m_41784_().m_128451_("song") * 3)) + " " + (itemstack.m_41784_().m_128451_("song") - 1)));
				}
			}
		}
	}
}
