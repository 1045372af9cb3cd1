/*
 * Applies the Sanguine hit effects from sourceentity to entity, gated by the item cooldown of a
 * Player source. When the gate passes, it puts the item on a 60 cooldown and runs a bleeding
 * effect command as the target. It then raises SUNDERED by one level up to amplifier 4 and spawns
 * a FLAMEBLADED_POKE particle. Finally it adds 1 to the source's m_6103_ value, up to half its
 * m_21233_. A null entity or source stops everything, and a non-Player source is never
 * cooldown-gated.
 */
package com.valmerel.fathomless.procedures;

import com.valmerel.fathomless.init.FathomlessModMobEffects;
import com.valmerel.fathomless.init.FathomlessModParticleTypes;

import net.minecraft.commands.CommandSource;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.LevelAccessor;

public class SanguineAfflictProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity, Entity sourceentity, ItemStack itemstack) {
        if (entity == null || sourceentity == null)
            return;
        // The cooldown is checked on entry and set right after. A Player still on cooldown
        // therefore gets none of the effects, not even the particle.
        if (!(sourceentity instanceof Player _pl && _pl.m_36335_().m_41519_(itemstack.m_41720_()))) {
            if (sourceentity instanceof Player _player)
                _player.m_36335_().m_41524_(itemstack.m_41720_(), 60);
            {
                Entity _ent = entity;
                // The command runs only where m_5776_ is false and a server is present. It runs
                // from the target's position with permission level 4, so @s selects the target
                // itself.
                if (!_ent.m_9236_().m_5776_()
                        && _ent.m_20194_() != null) {
                    _ent.m_20194_().m_129892_().m_230957_(new CommandSourceStack(CommandSource.f_80164_, _ent.m_20182_(), _ent.m_20155_(),
                            _ent.m_9236_() instanceof ServerLevel ? (ServerLevel) _ent.m_9236_() : null, 4,
                            _ent.m_7755_().getString(), _ent.m_5446_(), _ent.m_9236_().m_7654_(), _ent),
                            ("effect give @s nexuslayer:bleeding 7 1 false"));
                }
            }
            if ((entity instanceof LivingEntity _livEnt5&&_livEnt5.m_21023_((FathomlessModMobEffects.SUNDERED.get())))) {
                // SUNDERED grows by one level per hit and stops at amplifier 4. An amplifier of 3
                // becomes 4, while 4 fails the < 5 test and is reapplied at 4. Either way the 200
                // duration is renewed.
                if (((entity instanceof LivingEntity _livEnt&&_livEnt.m_21023_((FathomlessModMobEffects.SUNDERED.get()))) ? (entity instanceof LivingEntity _livGetPot?_livGetPot.m_21124_((FathomlessModMobEffects.SUNDERED.get())).m_19564_():0) : 0) + 1 < 5) {
                    if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
                        _entity.m_7292_(new MobEffectInstance((FathomlessModMobEffects.SUNDERED.get()), 200,
                                (int) ((entity instanceof LivingEntity _livEnt && _livEnt.m_21023_((FathomlessModMobEffects.SUNDERED.get())))
                                        ? (entity instanceof LivingEntity _livGetPot ? _livGetPot
                                                .m_21124_((FathomlessModMobEffects.SUNDERED.get())).m_19564_()
                                                : 0)
                                        : 0) + 1));
                } else {
                    if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
                        _entity.m_7292_(new MobEffectInstance((FathomlessModMobEffects.SUNDERED.get()), 200,
                                (int) ((entity instanceof LivingEntity _livEnt
                                        && _livEnt.m_21023_((FathomlessModMobEffects.SUNDERED.get())))
                                                ? (entity instanceof LivingEntity _livGetPot
                                                        ? _livGetPot.m_21124_((FathomlessModMobEffects.SUNDERED.get()))
                                                                .m_19564_()
                                                        : 0)
                                                : 0)));
                }
            } else {
                // Without SUNDERED, the first hit applies amplifier 0.
                if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
                    _entity.m_7292_(new MobEffectInstance((FathomlessModMobEffects.SUNDERED.get()), 200,
                            (int) 0));
            }
            // One particle is spawned at y + 1 with all four trailing arguments 0.0; this is
            // skipped outside a ServerLevel.
            if (world instanceof ServerLevel _level)
                _level.m_8767_((SimpleParticleType) (FathomlessModParticleTypes.FLAMEBLADED_POKE.get()), x, y + 1, z, 1,
                        0.0D, 0.0D, 0.0D, 0.0D);
            if ((sourceentity.m_6084_())) {
                // With an m_21233_ of 20 the limit is 10, so a Player at 7 goes to 8. A non-living
                // source gives -1 * 0.5 and fails this test. It then falls to an else that needs a
                // LivingEntity, so nothing changes.
                if (((sourceentity instanceof Player _plrCldRem) ? _plrCldRem.m_6103_() : 0.0F)
                        + 1 <= ((sourceentity instanceof LivingEntity _livEnt ? _livEnt.m_21233_() : -1)) * 0.5) {
                    if (sourceentity instanceof LivingEntity _livingEntity6)
                        _livingEntity6.m_7911_(((sourceentity instanceof Player _plrCldRem ? _plrCldRem.m_6103_() : 0.0F))
                                + 1);
                } else {
                    // Past the threshold the value is held at half of m_21233_, or kept if already
                    // higher; with an m_21233_ of 20 that caps at 10 (9→10, 10→10).
                    if (sourceentity instanceof LivingEntity _livingEntity9)
                        _livingEntity9.m_7911_(Math.max(_livingEntity9.m_6103_(), _livingEntity9.m_21233_() * 0.5F));
                }
            }
        }
	}
}
