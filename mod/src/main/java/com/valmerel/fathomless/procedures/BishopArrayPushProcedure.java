/*
 * Runs the bishop's array-push attack as a timed sequence through FathomlessMod.queueServerWork.
 * It first switches the source's animation, raises its attacking and array_push flags and applies
 * a hidden f_19597_ effect. At 16 (4 plus 12), if the source still lives, it plays the blood-cast
 * sound and marks every PossessedDaggerEntity within 14 blocks. Each marked dagger is handed
 * entity via m_6710_ and queued a hit 40 later. At 44 the array_push and arrayed flags clear, and
 * at 64 attacking clears.
 */
package com.valmerel.fathomless.procedures;

import com.valmerel.fathomless.FathomlessMod;
import com.valmerel.fathomless.entity.BishopEntity;
import com.valmerel.fathomless.entity.PossessedDaggerEntity;
import com.valmerel.fathomless.init.FathomlessModMobEffects;

import java.util.Comparator;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.registries.ForgeRegistries;

public class BishopArrayPushProcedure {
	public static void execute(LevelAccessor world, Entity entity, Entity sourceentity) {
		if (entity == null || sourceentity == null)
			return;
		if (sourceentity instanceof BishopEntity _bishe)
			_bishe.setAnimation("empty");
		AnimationHandlerProcedure.execute(world, sourceentity, 4, "animation.bishop.array_push");
		if (sourceentity instanceof BishopEntity _datEntSetL)
			_datEntSetL.m_20088_().m_135381_(BishopEntity.DATA_attacking, true);
		if (sourceentity instanceof BishopEntity _datEntSetL)
			_datEntSetL.m_20088_().m_135381_(BishopEntity.DATA_array_push, true);
		// Duration 40 at amplifier 255, with the ambient and visible flags both false.
		if (sourceentity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
			_entity.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 40, 255, false, false));
		// Every later delay nests inside this 4, so the inner callbacks run at 16, 44 and 64
		// counted from the call.
		FathomlessMod.queueServerWork(4, () -> {
			FathomlessMod.queueServerWork(12, () -> {
				// The whole strike is skipped if the source is no longer alive after the wind-up;
				// the flag resets queued below still run.
				if (sourceentity.m_6084_()) {
					if (world instanceof Level _level) {
						// The server path plays with a null player so nearby players hear it; the
						// other branch only plays locally.
						if (!_level.m_5776_()) {
							_level.m_5594_(null, BlockPos.m_274561_(sourceentity.m_20185_(), sourceentity.m_20186_(), sourceentity.m_20189_()),
									(SoundEvent) ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("fathomless:illager.blood_cast")),
									SoundSource.NEUTRAL, 1, 1);
						} else {
							_level.m_7785_(sourceentity.m_20185_(), sourceentity.m_20186_(), sourceentity.m_20189_(),
									(SoundEvent) ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("fathomless:illager.blood_cast")),
									SoundSource.NEUTRAL, 1, 1, false);
						}
					}
					Vec3 _center = new Vec3(sourceentity.m_20185_(), sourceentity.m_20186_(), sourceentity.m_20189_());
					// Searches a cube of side 28 centred on the source (a zero-size box inflated
					// by 14 each way), sorted nearest first. e -> true keeps every entity,
					// including the bishop itself; the dagger check below does the filtering.
					List<Entity> _entfound = world.m_6443_(Entity.class, new AABB(_center, _center).m_82400_(14), e -> true).stream()
							.sorted(Comparator.comparingDouble(_entcnd -> _entcnd.m_20238_(_center))).toList();
					for (Entity entityiterator : _entfound) {
						if (entityiterator instanceof PossessedDaggerEntity) {
							if (entityiterator instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
								_entity.m_7292_(new MobEffectInstance(FathomlessModMobEffects.ALTERNATE_DAMAGE.get(), 20, 0, false, false));
							// The dagger gets entity only if entity is still alive, the dagger is
							// a Mob and entity is a LivingEntity.
							if (entity.m_6084_() && entityiterator instanceof Mob _entity)
								if (entity instanceof LivingEntity _ent)
									_entity.m_6710_(_ent);
							// Each dagger gets its own delayed hit of 15, 40 after the strike (56
							// from the call), applied only if it is alive then. The captured
							// entityiterator ties each callback to its dagger.
							FathomlessMod.queueServerWork(40, () -> {
								if (entityiterator.m_6084_())
									entityiterator.m_6469_(new DamageSource(world.m_9598_().m_175515_(Registries.f_268580_).m_246971_(DamageTypes.f_268433_)),
											15);
							});
						}
					}
				}
			});
			// Queued alongside the strike, not inside it, so these resets run even when the source
			// died and the strike was skipped.
			FathomlessMod.queueServerWork(40, () -> {
				if (sourceentity instanceof BishopEntity _datEntSetL)
					_datEntSetL.m_20088_().m_135381_(BishopEntity.DATA_array_push, false);
				if (sourceentity instanceof BishopEntity _datEntSetL)
					_datEntSetL.m_20088_().m_135381_(BishopEntity.DATA_arrayed, false);
			});
			// attacking clears last, 20 after the array flags, so the source stays marked as
			// attacking slightly longer.
			FathomlessMod.queueServerWork(60, () -> {
				if (sourceentity instanceof BishopEntity _datEntSetL)
					_datEntSetL.m_20088_().m_135381_(BishopEntity.DATA_attacking, false);
			});
		});
	}
}
