/*
 * Applies an on-hit proc to an entity, using levels stored in an item's tag. It always adds a
 * short hellflame effect, adds a slowing effect scaled by the "war" level, and on "elegance" gives
 * an effect by command and jerks the entity's view downward by a random amount. Effects are added
 * only server-side.
 */
package com.valmerel.fathomless.procedures;

import com.valmerel.fathomless.init.FathomlessModMobEffects;

import net.minecraft.commands.CommandSource;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;

public class AspectProcProcedure {
	public static void execute(Entity entity, ItemStack itemstack) {
		if (entity == null)
			return;
		if (entity instanceof LivingEntity _entity)
			if (!_entity.m_9236_().m_5776_())
				_entity.m_7292_(new MobEffectInstance((MobEffect) FathomlessModMobEffects.INTERNAL_HELLFLAME.get(), (int) 40, (int) 0));
		// The amplifier is 1 plus the war level cast to int, so war 2 gives amplifier 3 for 60
		// ticks; a level of 0, or a missing key read as 0, skips this step.
		if (itemstack.m_41784_().m_128459_("war") > 0) {
			if (entity instanceof LivingEntity _entity)
				if (!_entity.m_9236_().m_5776_())
					_entity.m_7292_(new MobEffectInstance(MobEffects.f_19597_, (int) 60, (int) (1 + itemstack.m_41784_().m_128459_("war"))));
		}
		if (itemstack.m_41784_().m_128459_("elegance") > 0) {
			{
				Entity _ent = entity;
				// The command runs as the entity at permission level 4, so @s targets it, for 8
				// seconds at amplifier 0; it needs a server, hence the null check.
				if (!_ent.m_9236_().m_5776_() && _ent.m_20194_() != null) {
					_ent.m_20194_().m_129892_()
							.m_230957_(new CommandSourceStack(CommandSource.f_80164_, _ent.m_20182_(), _ent.m_20155_(), _ent.m_9236_() instanceof ServerLevel ? (ServerLevel) _ent.m_9236_() : null, 4, _ent.m_7755_().getString(),
									_ent.m_5446_(), _ent.m_9236_().m_7654_(), _ent),
							"effect give @s nexuslayer:debilitated 8 0 false");
				}
			}
			{
				Entity _ent = entity;
				_ent.m_146922_(entity.m_146908_());
				// Pitch rises by a random 10 to 20 degrees, tilting the view downward, while yaw
				// is written back unchanged.
				_ent.m_146926_((float) (entity.m_146909_() + Mth.m_216263_(RandomSource.m_216327_(), 10, 20)));
				_ent.m_5618_(_ent.m_146908_());
				_ent.m_5616_(_ent.m_146908_());
				// Copying the new rotation into the previous-rotation fields stops interpolation
				// from the old pose, so the jerk shows at once.
				_ent.f_19859_ = _ent.m_146908_();
				_ent.f_19860_ = _ent.m_146909_();
				if (_ent instanceof LivingEntity _entity) {
					_entity.f_20884_ = _entity.m_146908_();
					_entity.f_20886_ = _entity.m_146908_();
				}
			}
		}
	}
}
