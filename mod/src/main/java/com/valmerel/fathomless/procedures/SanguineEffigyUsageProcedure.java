/*
 * When the player's sanguine_effigy flag in the mod's player-variables capability is false, this
 * item use sets and syncs the flag. It then plays two amethyst sounds, takes one matching item
 * from the player's inventory and swings the main hand.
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

public class SanguineEffigyUsageProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity, ItemStack itemstack) {
		if (entity == null)
			return;
		// If the capability is absent, this check reads a fresh PlayerVariables object, and the
		// write below is skipped, so nothing is stored.
		if ((entity.getCapability(FathomlessModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new FathomlessModVariables.PlayerVariables())).sanguine_effigy == false) {
			boolean _setval = true;
			entity.getCapability(FathomlessModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
				capability.sanguine_effigy = _setval;
				capability.syncPlayerVariables(entity);
			});
			if (world instanceof Level _level && _level.m_5776_())
				_level.m_7785_(x, y, z, (SoundEvent) ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("block.amethyst_block.chime")), SoundSource.NEUTRAL, 2, 1, false);
			if (world instanceof Level _level && _level.m_5776_())
				_level.m_7785_(x, y, z, (SoundEvent) ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("block.amethyst_block.resonate")), SoundSource.NEUTRAL, 2, 1, false);
			// The predicate matches by item type rather than by this exact stack, so one unit can
			// come from any stack of the same item.
			if (entity instanceof Player _player)
				_player.m_150109_().m_36022_(p -> itemstack.m_41720_() == p.m_41720_(), 1, _player.f_36095_.m_39730_());
			if (entity instanceof LivingEntity _entity)
				_entity.m_21011_(InteractionHand.MAIN_HAND, true);
		}
	}
}
