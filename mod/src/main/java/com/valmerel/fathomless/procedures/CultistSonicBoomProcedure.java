/*
 * Sweeps a shock along an entity's line of sight and damages living things near each point.
 * execute steps a distance outward, turns each step into a point with a ray clip from the eyes,
 * shows a particle there and collects entities in a box around that point. Each victim that passes
 * the filter is marked before it is damaged, and the filter checks that mark, so a later point in
 * the same call skips it. Damage is dealt by running a damage command as the victim, with the
 * caster named by UUID.
 */
package com.valmerel.fathomless.procedures;

import com.valmerel.fathomless.configuration.CommonConfigConfiguration;
import com.valmerel.fathomless.init.FathomlessModMobEffects;

import java.util.Comparator;
import java.util.List;

import net.minecraft.commands.CommandSource;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.TagKey;
import net.minecraft.util.RandomSource;
import net.minecraft.world.effect.MobEffectInstance;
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

/**
 * The shock of the cultist's stab: 8 points along the cultist's line of sight, from 2 to 9 blocks
 * ahead of the eyes, each hitting what stands within 1.5 of it. A victim is marked with 20 ticks of
 * SONIC_BOOM_INVULNERABILITY, so it is hit once per stab. Players blocking with an item that is
 * not on cooldown take 1 times CULT_DAMAGE and the item wears by 2; everyone else takes 3 times
 * CULT_DAMAGE.
 */
public class CultistSonicBoomProcedure {
	/**
	 * entity supplies the eyes and look that place the points, and the UUID that goes into the
	 * damage commands; when it is null nothing happens.
	 */
	public static void execute(LevelAccessor world, Entity entity) {
		if (entity == null)
			return;
		double distance = 0;
		distance = 2;
		for (int index0 = 0; index0 < 8; index0++) {
			// The clip result is read as integer block coordinates, so the point is a block corner
			// rather than the exact ray end. For example, eyes at (0.5, 65.6, 0.5) looking along
			// +z with nothing in the way end at (0.5, 65.6, 2.5) for distance 2, which gives the
			// point (0, 65, 2). A block in the way stops every longer ray at that same block.
			final Vec3 center = new Vec3(entity.m_9236_()
					.m_45547_(new ClipContext(entity.m_20299_(1f), entity.m_20299_(1f).m_82549_(entity.m_20252_(1f).m_82490_(distance)), ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, entity)).m_82425_().m_123341_(),
					entity.m_9236_().m_45547_(new ClipContext(entity.m_20299_(1f), entity.m_20299_(1f).m_82549_(entity.m_20252_(1f).m_82490_(distance)), ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, entity)).m_82425_()
							.m_123342_(),
					entity.m_9236_().m_45547_(new ClipContext(entity.m_20299_(1f), entity.m_20299_(1f).m_82549_(entity.m_20252_(1f).m_82490_(distance)), ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, entity)).m_82425_()
							.m_123343_());
			// Only a server level gets the particle: one at the point, with no spread and no
			// speed.
			if (world instanceof ServerLevel _level)
				_level.m_8767_(ParticleTypes.f_235902_, center.f_82479_, center.f_82480_, center.f_82481_, 1, 0, 0, 0, 0);
			// Inflating by 1.5 gives a box 3 wide around each point. The points are 1 apart, so
			// neighbouring boxes overlap.
			List<Entity> foundEntities = world.m_6443_(Entity.class, new AABB(center, center).m_82400_(1.5), e -> true).stream().sorted(Comparator.comparingDouble(e -> e.m_20238_(center))).toList();
			for (Entity entityiterator : foundEntities) {
				if (entityiterator != entity && entityiterator instanceof LivingEntity
						&& !entityiterator.m_6095_().m_204039_(TagKey.m_203882_(Registries.f_256939_, new ResourceLocation("fathomless:undaunted_friends")))
						&& !(entityiterator instanceof LivingEntity _livEnt && _livEnt.m_21023_(FathomlessModMobEffects.SONIC_BOOM_INVULNERABILITY.get()))) {
					// The mark is added only on the server, without particles. It goes on before
					// the damage command runs.
					if (entityiterator instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
						_entity.m_7292_(new MobEffectInstance(FathomlessModMobEffects.SONIC_BOOM_INVULNERABILITY.get(), 20, 0, false, false));
					// A non-player, a player who is not blocking, and a player whose item in use
					// is on cooldown all go to the else branch and take the larger damage.
					if ((entityiterator instanceof Player || entityiterator instanceof ServerPlayer) && (entityiterator instanceof LivingEntity _livEnt ? _livEnt.m_21254_() : false)
							&& !((entityiterator instanceof Player _player ? _player.m_36335_().m_41519_((entityiterator instanceof LivingEntity _livEnt ? _livEnt.m_21211_() : ItemStack.f_41583_).m_41720_()) : false))) {
						if (world instanceof Level _level) {
							if (!_level.m_5776_()) {
								// On a server level the shield sound plays at the victim's block
								// for everyone nearby. On a client level it plays only locally.
								_level.m_5594_(null, BlockPos.m_274561_(entityiterator.m_20185_(), entityiterator.m_20186_(), entityiterator.m_20189_()),
										ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("item.shield.block")), SoundSource.NEUTRAL, 1, 1);
							} else {
								_level.m_7785_(entityiterator.m_20185_(), entityiterator.m_20186_(), entityiterator.m_20189_(),
										ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("item.shield.block")), SoundSource.NEUTRAL, 1, 1, false);
							}
						}
						ItemStack itemstack = (entityiterator instanceof LivingEntity _livEnt ? _livEnt.m_21211_() : ItemStack.f_41583_);
						// The item in use takes 2 wear. When the call returns true, one item is
						// taken from the stack and its damage is set back to 0.
						if (itemstack.m_220157_(2, RandomSource.m_216327_(), null)) {
							itemstack.m_41774_(1);
							itemstack.m_41721_(0);
						}
						// The command runs as the victim at permission level 4, so @s is the
						// victim. The amount is a double, so CULT_DAMAGE 5 gives "damage @s 5.0
						// minecraft:sonic_boom by" followed by the caster's UUID.
						if (!entityiterator.m_9236_().m_5776_() && entityiterator.m_20194_() != null)
							entityiterator.m_20194_().m_129892_().m_230957_(
									new CommandSourceStack(CommandSource.f_80164_, entityiterator.m_20182_(), entityiterator.m_20155_(), entityiterator.m_9236_() instanceof ServerLevel _level ? _level : null, 4,
											entityiterator.m_7755_().getString(), entityiterator.m_5446_(), entityiterator.m_9236_().m_7654_(), entityiterator),
									("damage @s " + (1 * (double) CommonConfigConfiguration.CULT_DAMAGE.get()) + " minecraft:sonic_boom by " + entity.m_20149_()));
					} else {
						// Same command with three times the amount, so CULT_DAMAGE 5 gives 15.0.
						if (!entityiterator.m_9236_().m_5776_() && entityiterator.m_20194_() != null)
							entityiterator.m_20194_().m_129892_().m_230957_(
									new CommandSourceStack(CommandSource.f_80164_, entityiterator.m_20182_(), entityiterator.m_20155_(), entityiterator.m_9236_() instanceof ServerLevel _level ? _level : null, 4,
											entityiterator.m_7755_().getString(), entityiterator.m_5446_(), entityiterator.m_9236_().m_7654_(), entityiterator),
									("damage @s " + (3 * (double) CommonConfigConfiguration.CULT_DAMAGE.get()) + " minecraft:sonic_boom by " + entity.m_20149_()));
					}
				}
			}
			// The next point lies one block further out.
			distance = distance + 1;
		}
	}
}
