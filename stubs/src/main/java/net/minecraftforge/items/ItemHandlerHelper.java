// Stand-in for Forge's ItemHandlerHelper: plain, members this project calls.
package net.minecraftforge.items;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.ForgeRegistries;

public class ItemHandlerHelper {
	/** Puts the stack into the player's inventory (pickup sound when anything went in); the rest is dropped at the player's feet, picked up again after 40 ticks. */
	public static void giveItemToPlayer(Player player, ItemStack stack) {
		if (stack.m_41619_())
			return;
		int before = stack.m_41613_();
		player.m_150109_().m_36054_(stack);
		if (stack.m_41613_() < before)
			player.m_9236_().m_5594_(null, BlockPos.m_274561_(player.m_20185_(), player.m_20186_() + 0.5, player.m_20189_()), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.item.pickup")), SoundSource.PLAYERS, 0.2f, 1.4f);
		if (!stack.m_41619_() && player.m_9236_() instanceof ServerLevel level) {
			ItemEntity item = new ItemEntity(level, player.m_20185_(), player.m_20186_() + 0.5, player.m_20189_(), stack);
			item.m_32010_(40);
			level.m_7967_(item);
		}
	}
}
