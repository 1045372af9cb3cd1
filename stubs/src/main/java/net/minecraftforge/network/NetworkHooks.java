// Stand-in for Forge's NetworkHooks: network helpers this project calls.
package net.minecraftforge.network;

import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import io.netty.buffer.Unpooled;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;

import java.util.function.Consumer;

public class NetworkHooks {
	/** The packet that makes a modded entity's client copy through its type's client factory. */
	public static Packet<ClientGamePacketListener> getEntitySpawningPacket(Entity entity) {
		return new PlayMessages.SpawnEntity(entity);
	}

	public static void openScreen(ServerPlayer player, MenuProvider provider) {
		openScreen(player, provider, buf -> {
		});
	}

	/** Opens the menu with the position as its extra data. */
	public static void openScreen(ServerPlayer player, MenuProvider provider, BlockPos pos) {
		openScreen(player, provider, buf -> buf.m_130064_(pos));
	}

	/**
	 * Opens a menu: the open one is closed, the provider makes the server menu, which becomes the player's
	 * containerMenu; the client copy is made through the menu type's factory with the extra data written, kept
	 * up to date by the server menu, and handed to the client's screen for that type. The title is shown as
	 * "[screen] title".
	 */
	public static void openScreen(ServerPlayer player, MenuProvider provider, Consumer<FriendlyByteBuf> extraDataWriter) {
		if (player.f_36096_ != player.f_36095_)
			player.m_6915_();
		int id = player.nextContainerCounter();
		AbstractContainerMenu menu = provider.m_7208_(id, player.m_150109_(), player);
		if (menu == null)
			return;
		FriendlyByteBuf extraData = new FriendlyByteBuf(Unpooled.buffer());
		extraDataWriter.accept(extraData);
		player.f_36096_ = menu;
		player.f_8906_.show("screen", provider.m_5446_().getString());
		MenuType<?> type = menu.m_6772_();
		LocalPlayer local = Minecraft.m_91087_().f_91074_;
		Inventory inventory = local != null ? local.m_150109_() : player.m_150109_();
		AbstractContainerMenu clientMenu = type.create(id, inventory, extraData);
		if (local != null)
			local.f_36096_ = clientMenu;
		menu.setRemote(clientMenu);
		MenuScreens.open(type, clientMenu, inventory, provider.m_5446_());
	}
}
