/*
 * Fires a stepped beam from sourceentity. Each of 32 passes clips a ray out to the current
 * FacelessEntity.DATA_distance, puts one particle at the block it reaches, and strikes entities
 * within 1.5 blocks of that point; then the distance grows by one. DATA_distance is the only state
 * the passes share. It is reset to 2 first, so the passes probe 2, 3 … 33 blocks out. Striking is
 * done through server "damage" commands. Each struck living entity gets
 * SONIC_BOOM_INVULNERABILITY, the same effect later passes test for, so it is hit once per call.
 */
package com.valmerel.fathomless.procedures;

import com.valmerel.fathomless.entity.FacelessEntity;
import com.valmerel.fathomless.init.FathomlessModMobEffects;

import java.util.Comparator;
import java.util.List;

import net.minecraft.commands.CommandSource;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.registries.ForgeRegistries;

public class FacelessSonicBoomProcedure {

    /**
     * entity is the one given the two 80-tick effects and the title commands; sourceentity is the
     * caster the ray starts from and the one credited for damage. If either is null, nothing
     * happens.
     */
    public static void execute(LevelAccessor world, Entity entity, Entity sourceentity) {
        if (entity == null || sourceentity == null) return;

        double distance = 0;
        double repeat = 0;
        double hitboxdistance = 0;
        double wait = 0;

        // Fixes the number of beam passes; together with the start value of 2, the last pass
        // probes 33 blocks out.
        repeat = 32;
        wait = 0;

        // Restarts the beam at 2 blocks. After 32 increments the value ends at 34, so without this
        // reset a second call would begin where the last one stopped. Only a FacelessEntity holds
        // this value; for any other caster the distance reads as 0 and every pass clips a
        // zero-length ray.
        if (sourceentity instanceof FacelessEntity _datEntSet)
            _datEntSet.m_20088_().m_135381_(FacelessEntity.DATA_distance, (int) 2);

        for (int index0 = 0; index0 < (int) repeat; index0++) {
            // The same clip is run once for each coordinate of the resulting block position, so
            // the particle lands on the block's integer corner, not its centre. A clip that hits
            // nothing still ends at the ray's far point, which is how the beam advances through
            // open air.
            if (world instanceof ServerLevel _level)
                _level.m_8767_(ParticleTypes.f_235902_, sourceentity.m_9236_().m_45547_(new ClipContext(sourceentity.m_20299_(1f), sourceentity.m_20299_(1f).m_82549_(sourceentity.m_20252_(1f).m_82490_(sourceentity instanceof FacelessEntity _datEntI ? _datEntI.m_20088_().m_135370_(FacelessEntity.DATA_distance) : 0)), ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, sourceentity)).m_82425_().m_123341_(), sourceentity.m_9236_().m_45547_(new ClipContext(sourceentity.m_20299_(1f), sourceentity.m_20299_(1f).m_82549_(sourceentity.m_20252_(1f).m_82490_(sourceentity instanceof FacelessEntity _datEntI ? _datEntI.m_20088_().m_135370_(FacelessEntity.DATA_distance) : 0)), ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, sourceentity)).m_82425_().m_123342_(), sourceentity.m_9236_().m_45547_(new ClipContext(sourceentity.m_20299_(1f), sourceentity.m_20299_(1f).m_82549_(sourceentity.m_20252_(1f).m_82490_(sourceentity instanceof FacelessEntity _datEntI ? _datEntI.m_20088_().m_135370_(FacelessEntity.DATA_distance) : 0)), ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, sourceentity)).m_82425_().m_123343_(), 1, 0, 0, 0, 0);
            // Recomputes the same clip point as the particle, as the centre of the hit box.
            // Inflating by 1.5 gives a 3×3×3 box around that block corner.
            Vec3 center = new Vec3(sourceentity.m_9236_().m_45547_(new ClipContext(sourceentity.m_20299_(1f), sourceentity.m_20299_(1f).m_82549_(sourceentity.m_20252_(1f).m_82490_(sourceentity instanceof FacelessEntity _datEntI ? _datEntI.m_20088_().m_135370_(FacelessEntity.DATA_distance) : 0)), ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, sourceentity)).m_82425_().m_123341_(), sourceentity.m_9236_().m_45547_(new ClipContext(sourceentity.m_20299_(1f), sourceentity.m_20299_(1f).m_82549_(sourceentity.m_20252_(1f).m_82490_(sourceentity instanceof FacelessEntity _datEntI ? _datEntI.m_20088_().m_135370_(FacelessEntity.DATA_distance) : 0)), ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, sourceentity)).m_82425_().m_123342_(), sourceentity.m_9236_().m_45547_(new ClipContext(sourceentity.m_20299_(1f), sourceentity.m_20299_(1f).m_82549_(sourceentity.m_20252_(1f).m_82490_(sourceentity instanceof FacelessEntity _datEntI ? _datEntI.m_20088_().m_135370_(FacelessEntity.DATA_distance) : 0)), ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, sourceentity)).m_82425_().m_123343_());
            List<Entity> foundEntities = world.m_6443_(Entity.class, new AABB(center, center).m_82400_(1.5D), e -> true).stream().sorted(Comparator.comparingDouble(e -> e.m_20238_(center))).toList();
            for (Entity entityiterator : foundEntities) {
                // The caster is never struck by its own beam.
                if (!(entityiterator == sourceentity)) {
                    // Living entities already carrying SONIC_BOOM_INVULNERABILITY are skipped.
                    // Non-living entities never pass this test, so they can be struck again on
                    // each later pass that reaches them.
                    if (!((entityiterator instanceof LivingEntity _livEnt ? _livEnt.m_21023_(FathomlessModMobEffects.SONIC_BOOM_INVULNERABILITY.get()) : false))) {
                        // A 20-tick invulnerability with amplifier 0 marks this entity, so the
                        // next passes of this call skip it.
                        if (entityiterator instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
                            _entity.m_7292_(new MobEffectInstance(FathomlessModMobEffects.SONIC_BOOM_INVULNERABILITY.get(), 20, 0, false, false));
                        // These go to entity, not to the struck one, and are reapplied each time
                        // any entity is struck. For example, 3 struck targets give entity these
                        // effects 3 times. 80 ticks is 4 seconds at 20 ticks per second, at
                        // amplifier 255.
                        if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
                            _entity.m_7292_(new MobEffectInstance(MobEffects.f_216964_, 80, 255, false, false));
                        if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
                            _entity.m_7292_(new MobEffectInstance(MobEffects.f_19610_, 80, 255, false, false));
                        // Runs as entity at permission level 4, so @s is entity. The timing
                        // command runs first so that the title sent next uses 1, 15 and 10 ticks.
                        if (!entity.m_9236_().m_5776_() && entity.m_20194_() != null)
                            entity.m_20194_().m_129892_().m_230957_(new CommandSourceStack(CommandSource.f_80164_, entity.m_20182_(), entity.m_20155_(), entity.m_9236_() instanceof ServerLevel _level ? _level : null, 4, entity.m_7755_().getString(), entity.m_5446_(), entity.m_9236_().m_7654_(), entity), "title @s times 1t 15t 10t");
                        if (!entity.m_9236_().m_5776_() && entity.m_20194_() != null)
                            entity.m_20194_().m_129892_().m_230957_(new CommandSourceStack(CommandSource.f_80164_, entity.m_20182_(), entity.m_20155_(), entity.m_9236_() instanceof ServerLevel _level ? _level : null, 4, entity.m_7755_().getString(), entity.m_5446_(), entity.m_9236_().m_7654_(), entity), "title @s title {\"text\":\"\\uEF35\"}");
                        // Players get reduced damage; all other entities take 50 in the else
                        // branch.
                        if ((entityiterator instanceof Player || entityiterator instanceof ServerPlayer)) {
                            // Takes the blocking path only when m_21254_ is true and
                            // m_36335_().m_41519_ is false for the item of the stack from
                            // m_21211_. If that holds, the player takes 2 damage; otherwise 5.
                            if ((entityiterator instanceof LivingEntity _livEnt ? _livEnt.m_21254_() : false) && !((entityiterator instanceof Player _player ? _player.m_36335_().m_41519_((entityiterator instanceof LivingEntity _livEnt ? _livEnt.m_21211_() : ItemStack.f_41583_).m_41720_()) : false))) {
                                if ((world instanceof Level _level)) {
                                    if (!_level.m_5776_()) {
                                        // Plays the vanilla shield-block sound at the player's
                                        // block position.
                                        _level.m_5594_(null, BlockPos.m_274561_(entityiterator.m_20185_(), entityiterator.m_20186_(), entityiterator.m_20189_()), (net.minecraft.sounds.SoundEvent) ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("item.shield.block")), SoundSource.NEUTRAL, 1, 1);
                                    } else {
                                        _level.m_7785_(entityiterator.m_20185_(), entityiterator.m_20186_(), entityiterator.m_20189_(), (net.minecraft.sounds.SoundEvent) ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("item.shield.block")), SoundSource.NEUTRAL, 1, 1, false);
                                    }
                                }
                                ItemStack itemstack = (entityiterator instanceof LivingEntity _livEnt ? _livEnt.m_21211_() : ItemStack.f_41583_);
                                // Calls m_220157_ on the stack with an amount of 2. When it
                                // returns true, the stack count drops by one and m_41721_ resets
                                // its value to 0.
                                if (itemstack.m_220157_(2, RandomSource.m_216327_(), null)) {
                                    itemstack.m_41774_(1);
                                    itemstack.m_41721_(0);
                                }
                                if (entityiterator instanceof LivingEntity _livEnt) {
                                    _livEnt.m_21011_(InteractionHand.OFF_HAND, true);
                                }
                                // The attacker credited is the source.
                                if (!entityiterator.m_9236_().m_5776_() && entityiterator.m_20194_() != null)
                                    entityiterator.m_20194_().m_129892_().m_230957_(new CommandSourceStack(CommandSource.f_80164_, entityiterator.m_20182_(), entityiterator.m_20155_(), entityiterator.m_9236_() instanceof ServerLevel _level ? _level : null, 4, entityiterator.m_7755_().getString(), entityiterator.m_5446_(), entityiterator.m_9236_().m_7654_(), entityiterator), "damage @s 2 minecraft:sonic_boom by " + sourceentity.m_20149_());
                            } else {
                                // A player who is not blocking takes 5.
                                if (!entityiterator.m_9236_().m_5776_() && entityiterator.m_20194_() != null)
                                    entityiterator.m_20194_().m_129892_().m_230957_(new CommandSourceStack(CommandSource.f_80164_, entityiterator.m_20182_(), entityiterator.m_20155_(), entityiterator.m_9236_() instanceof ServerLevel _level ? _level : null, 4, entityiterator.m_7755_().getString(), entityiterator.m_5446_(), entityiterator.m_9236_().m_7654_(), entityiterator), "damage @s 5 minecraft:sonic_boom by " + sourceentity.m_20149_());
                            }
                        } else {
                            // Non-player entities take 50. The command runs as the struck entity
                            // so that @s selects it.
                            if (!entityiterator.m_9236_().m_5776_() && entityiterator.m_20194_() != null)
                                entityiterator.m_20194_().m_129892_().m_230957_(new CommandSourceStack(CommandSource.f_80164_, entityiterator.m_20182_(), entityiterator.m_20155_(), entityiterator.m_9236_() instanceof ServerLevel _level ? _level : null, 4, entityiterator.m_7755_().getString(), entityiterator.m_5446_(), entityiterator.m_9236_().m_7654_(), entityiterator), "damage @s 50 minecraft:sonic_boom by " + sourceentity.m_20149_());
                        }
                    }
                }
            }
            // Moves the next pass one block further along the ray. The value is read back from the
            // entity data, so the value set at the start is the base.
            if (sourceentity instanceof FacelessEntity _datEntSetI)
                _datEntSetI.m_20088_().m_135381_(FacelessEntity.DATA_distance, (int) (sourceentity instanceof FacelessEntity _datEntI ? _datEntI.m_20088_().m_135370_(FacelessEntity.DATA_distance) : 0) + 1);
            wait = wait + 1;
        }
    }
}
