/*
 * Handles a hit with the item. A player attacker whose m_36403_(0) is exactly 1 deals bonus damage
 * of 0.25 per point of the target's armor attribute. The hit then either banks 2 into the stack's
 * "linen" value or releases it. The release runs when the attacker's m_20096_() is false and the
 * m_36335_ check allows it. It queues work on FathomlessMod to run 20 later. That task deals
 * "linen" minus 1.5 per armor point, adds an explosion, knockback and an advancement above 100,
 * plays sounds and resets "linen" to 0.
 */
package com.valmerel.fathomless.procedures;

import com.valmerel.fathomless.FathomlessMod;

import net.minecraft.advancements.Advancement;
import net.minecraft.advancements.AdvancementProgress;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.registries.ForgeRegistries;

public class BlueLinenHitProcedure {
	public static void execute(LevelAccessor world, Entity entity, Entity sourceentity, ItemStack itemstack) {
		// Both entities are used again inside the delayed task, so a missing one ends the hit with
		// no effect at all.
		if (entity == null || sourceentity == null)
			return;
		// Non-players map to 0, so only a player whose m_36403_(0) equals exactly 1 gets any
		// effect; a fractional value skips everything. For example, armor 8 gives a bonus of 8 ×
		// 0.25 = 2, and non-living targets take 0.
		if ((sourceentity instanceof Player _plrCldCrt0 ? _plrCldCrt0.m_36403_(0) : 0) == 1) {
			// Bonus magic damage scaled by the target's armor
			entity.m_6469_(new DamageSource(world.m_9598_().m_175515_(Registries.f_268580_).m_246971_(DamageTypes.f_268515_), sourceentity),
					(float) (((entity instanceof LivingEntity _livEnt ? _livEnt.m_21204_().m_22171_(Attributes.f_22284_) ? _livEnt.m_21051_(Attributes.f_22284_).m_22135_() : 0 : 0)) * 0.25));
			if (sourceentity.m_20096_()) {
				// Banking happens only on this branch; five such hits raise "linen" from 0 to 10.
				itemstack.m_41784_().m_128347_("linen", (itemstack.m_41784_().m_128459_("linen") + 2));
			} else if (!(sourceentity instanceof Player _plr9) || !_plr9.m_36335_().m_41519_(itemstack.m_41720_())) {
				// 400 is twenty times the 20 passed to queueServerWork, matching the tooltip's
				// "Backloaded (20s)".
				if (sourceentity instanceof Player _plr18)
					_plr18.m_36335_().m_41524_(itemstack.m_41720_(), 400);
				// Release the stored damage after a one-second delay
				FathomlessMod.queueServerWork(20, () -> {
					// "linen" is read when the task fires, so anything banked during the wait
					// counts. For example, linen 40 and armor 10 give 40 − 1.5 × 10 = 25.
					entity.m_6469_(new DamageSource(world.m_9598_().m_175515_(Registries.f_268580_).m_246971_(DamageTypes.f_268515_), sourceentity), (float) (itemstack.m_41784_().m_128459_("linen")
							- 1.5 * (((entity instanceof LivingEntity _livEnt ? _livEnt.m_21204_().m_22171_(Attributes.f_22284_) ? _livEnt.m_21051_(Attributes.f_22284_).m_22135_() : 0 : 0)))));
					// The same expression is recomputed after the damage; for example, linen 130
					// and armor 8 give 118, which is above 100 and adds the explosion extras.
					if (itemstack.m_41784_().m_128459_("linen") - 1.5 * (((entity instanceof LivingEntity _livEnt ? _livEnt.m_21204_().m_22171_(Attributes.f_22284_) ? _livEnt.m_21051_(Attributes.f_22284_).m_22135_() : 0 : 0))) > 100) {
						if (world instanceof Level _level) {
							// When m_5776_() is false, m_5594_ gets a null first argument and a
							// BlockPos one block above the entity; otherwise m_7785_ gets the same
							// coordinates.
							if (!_level.m_5776_()) {
								_level.m_5594_(null, BlockPos.m_274561_(entity.m_20185_(), (entity.m_20186_() + 1), entity.m_20189_()),
										ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.generic.explode")), SoundSource.NEUTRAL, 2, 1);
							} else {
								_level.m_7785_(entity.m_20185_(), (entity.m_20186_() + 1), entity.m_20189_(), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.generic.explode")), SoundSource.NEUTRAL, 2, 1, false);
							}
						}
						// Particles only go out for a ServerLevel: one f_123747_ and 35 f_123813_,
						// each with spread 0.6.
						if (world instanceof ServerLevel _level)
							_level.m_8767_(ParticleTypes.f_123747_, (entity.m_20185_()), (entity.m_20186_() + 1), (entity.m_20189_()), 1, 0.6, 0.6, 0.6, 0);
						if (world instanceof ServerLevel _level)
							_level.m_8767_(ParticleTypes.f_123813_, (entity.m_20185_()), (entity.m_20186_() + 1), (entity.m_20189_()), 35, 0.6, 0.6, 0.6, 0);
						// The new motion is five times the first and third components of
						// sourceentity.m_20154_(), with 2 in the middle.
						entity.m_20256_(new Vec3((sourceentity.m_20154_().f_82479_ * 5), 2, (sourceentity.m_20154_().f_82481_ * 5)));
						if (sourceentity instanceof ServerPlayer _player) {
							Advancement _adv = _player.f_8924_.m_129889_().m_136041_(new ResourceLocation("fathomless:blue_linen_nuke"));
							AdvancementProgress _ap = _player.m_8960_().m_135996_(_adv);
							// Every criterion from m_8219_ is awarded only while m_8193_() is
							// false, so repeat triggers add nothing.
							if (!_ap.m_8193_()) {
								for (String criteria : _ap.m_8219_())
									_player.m_8960_().m_135988_(_adv, criteria);
							}
						}
					}
					// This runs whether or not the threshold was passed: two sounds and one
					// f_123747_ with zero spread.
					if (world instanceof Level _level) {
						if (!_level.m_5776_()) {
							_level.m_5594_(null, BlockPos.m_274561_(entity.m_20185_(), (entity.m_20186_() + 1), entity.m_20189_()),
									ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.firework_rocket.large_blast")), SoundSource.NEUTRAL, 2, 1);
						} else {
							_level.m_7785_(entity.m_20185_(), (entity.m_20186_() + 1), entity.m_20189_(), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.firework_rocket.large_blast")), SoundSource.NEUTRAL, 2, 1, false);
						}
					}
					if (world instanceof Level _level) {
						if (!_level.m_5776_()) {
							_level.m_5594_(null, BlockPos.m_274561_(entity.m_20185_(), (entity.m_20186_() + 1), entity.m_20189_()),
									ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("fathomless:sfx.kaleidoscope_hit")), SoundSource.NEUTRAL, 2, 1);
						} else {
							_level.m_7785_(entity.m_20185_(), (entity.m_20186_() + 1), entity.m_20189_(), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("fathomless:sfx.kaleidoscope_hit")), SoundSource.NEUTRAL, 2, 1, false);
						}
					}
					if (world instanceof ServerLevel _level)
						_level.m_8767_(ParticleTypes.f_123747_, (entity.m_20185_()), (entity.m_20186_() + 1), (entity.m_20189_()), 1, 0, 0, 0, 0);
					// The reset comes last, after both the damage and the threshold check have
					// read the value.
					itemstack.m_41784_().m_128347_("linen", 0);
				});
			}
		}
	}
}
