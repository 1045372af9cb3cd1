/*
 * Consumes a Divine Grace item once per entity. If the capability's divine_grace flag is unset, it
 * sets and syncs it, plays two amethyst sounds, shows a message, removes one matching item and
 * swings the main hand. Once the flag is set, later calls do nothing.
 */
package com.valmerel.fathomless.procedures;

import com.valmerel.fathomless.network.FathomlessModVariables;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraftforge.registries.ForgeRegistries;

public class DivineGraceUseProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity, ItemStack itemstack) {
		if (entity == null)
			return;

		// A missing capability reads as a new PlayerVariables, whose default decides this check,
		// and the write below then has no effect.
		if (!((entity.getCapability(FathomlessModVariables.PLAYER_VARIABLES_CAPABILITY, null)
				.orElse(new FathomlessModVariables.PlayerVariables())).divine_grace)) {
			{
				// setval is a local so the lambda can capture it; the sync runs in the same
				// lambda, right after the write.
				boolean setval = true;
				entity.getCapability(FathomlessModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					capability.divine_grace = setval;
					capability.syncPlayerVariables(entity);
				});
			}
			if (world instanceof Level _level) {
				// Sounds need the side check to be true and the message below needs it false, so
				// each side does only its own part.
				if (_level.m_5776_()) {
					_level.m_7785_(x, y, z,
							(SoundEvent) ForgeRegistries.SOUND_EVENTS
									.getValue((new ResourceLocation("block.amethyst_block.chime"))),
							SoundSource.NEUTRAL, 2, 1, false);
				}
			}
			if (world instanceof Level _level) {
				if (_level.m_5776_()) {
					_level.m_7785_(x, y, z,
							(SoundEvent) ForgeRegistries.SOUND_EVENTS
									.getValue((new ResourceLocation("block.amethyst_block.resonate"))),
							SoundSource.NEUTRAL, 2, 1, false);
				}
			}
			if (entity instanceof Player _player) {
				if (!_player.m_9236_().m_5776_())
					_player.m_5661_(Component.m_237113_("We're safe now."), (true));
			}
			{
				if (entity instanceof Player _player) {
					ItemStack _stktoremove = itemstack;
					// The predicate matches any stack of the same item, not only the used stack,
					// with a limit of 1.
					_player.m_150109_().m_36022_(p -> _stktoremove.m_41720_() == p.m_41720_(), 1, _player.f_36095_.m_39730_());
				}
			}
			if (entity instanceof LivingEntity _entity)
				_entity.m_21011_(InteractionHand.MAIN_HAND, true);
		}
	}
}
