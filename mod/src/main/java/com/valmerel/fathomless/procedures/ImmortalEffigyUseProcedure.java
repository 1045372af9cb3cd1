/*
 * Uses an effigy to clear the player's divine_grace flag, and does nothing unless the capability
 * reports that flag as set. When it is set, the flag is cleared and synced, chime and resonate
 * sounds play, an action-bar message is shown, one matching item is removed and the main hand
 * swings.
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

public class ImmortalEffigyUseProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity, ItemStack itemstack) {
		if (entity == null)
			return;
		// With no capability attached, a fresh PlayerVariables is read for this test, and the
		// ifPresent below then writes nothing.
		if ((entity.getCapability(FathomlessModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new FathomlessModVariables.PlayerVariables())).divine_grace) {
			{
				boolean _setval = false;
				entity.getCapability(FathomlessModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					capability.divine_grace = _setval;
					capability.syncPlayerVariables(entity);
				});
			}
			// The sounds play only in a client-side world, and the message below appears only on
			// the server, so each side does its own part.
			if (world instanceof Level _level && _level.m_5776_()) {
				_level.m_7785_(x, y, z, (SoundEvent) ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation(("block.amethyst_block.chime"))), SoundSource.NEUTRAL, (float) (2), (float) (1), false);
			}
			if (world instanceof Level _level && _level.m_5776_()) {
				_level.m_7785_(x, y, z, (SoundEvent) ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation(("block.amethyst_block.resonate"))), SoundSource.NEUTRAL, (float) (2), (float) (1), false);
			}
			if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
				_player.m_5661_(Component.m_237113_("Hope that was worth it."), true);
			if (entity instanceof Player _player) {
				ItemStack _stktoremove = itemstack;
				// Removes at most one item of the same type from anywhere in the inventory, which
				// is not necessarily the stack that was used.
				_player.m_150109_().m_36022_(p -> _stktoremove.m_41720_() == p.m_41720_(), (int) 1, _player.f_36095_.m_39730_());
			}
			if (entity instanceof LivingEntity _entity)
				_entity.m_21011_(InteractionHand.MAIN_HAND, true);
		}
	}
}
