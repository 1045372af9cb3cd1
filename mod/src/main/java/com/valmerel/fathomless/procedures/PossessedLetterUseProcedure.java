/*
 * Grants a one-time player flag. If PLAYER_VARIABLES_CAPABILITY reports possessed_letter false, it
 * sets and syncs the flag, plays two sounds at x, y, z, removes a matching item from a player's
 * inventory and calls m_21011_ for the main hand. Once the flag is true, later calls do nothing.
 */
package com.valmerel.fathomless.procedures;

import com.valmerel.fathomless.network.FathomlessModVariables;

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

public class PossessedLetterUseProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity, ItemStack itemstack) {
		if (entity == null)
			return;
		// Without the capability, the check reads a fresh PlayerVariables instead, but the
		// ifPresent below then sets nothing.
		if (!(entity.getCapability(FathomlessModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new FathomlessModVariables.PlayerVariables())).possessed_letter) {
			// Never reassigned, so the lambda can capture it.
			boolean setval = true;
			entity.getCapability(FathomlessModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
				capability.possessed_letter = setval;
				capability.syncPlayerVariables(entity);
			});
			if (world instanceof Level _level) {
				// Both sounds play only when m_5776_ returns true.
				if (_level.m_5776_()) {
					_level.m_7785_(x, y, z,
							(SoundEvent) ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("block.enchantment_table.use")), SoundSource.NEUTRAL, 2, 1, false);
				}
			}
			if (world instanceof Level _level) {
				if (_level.m_5776_()) {
					_level.m_7785_(x, y, z,
							(SoundEvent) ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("block.amethyst_block.resonate")), SoundSource.NEUTRAL, 2, 1, false);
				}
			}
			if (entity instanceof Player _player) {
				ItemStack _stktoremove = itemstack;
				// The predicate matches by item alone, so any stack holding the same item
				// qualifies, not only itemstack itself.
				_player.m_150109_().m_36022_(p -> _stktoremove.m_41720_() == p.m_41720_(), 1, _player.f_36095_.m_39730_());
			}
			if (entity instanceof LivingEntity _entity)
				_entity.m_21011_(InteractionHand.MAIN_HAND, true);
		}
	}
}
