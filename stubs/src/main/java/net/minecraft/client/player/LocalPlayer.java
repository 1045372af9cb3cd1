// Stand-in for Minecraft's LocalPlayer: plain, members this project calls.
package net.minecraft.client.player;

import net.minecraft.client.Minecraft;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.network.simple.SimpleChannel;

public class LocalPlayer extends AbstractClientPlayer {
	public LocalPlayer(Level level, String name) {
		super(level, name);
	}

	/** Follows its server player, as the game's sync does: each inventory slot that differs there (hands, armour, the rest) takes a copy, the selected slot and the item cooldowns are the server's. */
	public void follow(Player server) {
		Inventory from = server.m_150109_(), to = m_150109_();
		for (int slot = 0; slot < from.m_6643_(); slot++) {
			ItemStack stack = from.m_8020_(slot);
			if (!ItemStack.m_150942_(stack, to.m_8020_(slot)) || stack.m_41613_() != to.m_8020_(slot).m_41613_())
				to.m_6836_(slot, stack.m_41777_());
		}
		to.f_35977_ = from.f_35977_;
		m_36335_().copyFrom(server.m_36335_());
	}

	/** Closes the open container and its screen; the server is told, so its side of the container closes too. */
	@Override
	public void m_6915_() {
		super.m_6915_();
		Minecraft.m_91087_().m_91152_(null);
		SimpleChannel.deliverToServer();
		ServerPlayer server = SimpleChannel.localSender.get();
		if (server != null && server.f_36096_ != server.f_36095_)
			server.m_6915_();
	}
}
