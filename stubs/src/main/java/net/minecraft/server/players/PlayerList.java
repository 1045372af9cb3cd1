// Stand-in for Minecraft's PlayerList: joins and respawns players, posting Forge's player events.
package net.minecraft.server.players;

import net.minecraft.network.chat.Component;
import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerEvent;

import java.util.ArrayList;
import java.util.List;

public class PlayerList {
	private final MinecraftServer server;
	private final List<ServerPlayer> players = new ArrayList<>();

	public PlayerList(MinecraftServer server) {
		this.server = server;
	}

	public List<ServerPlayer> m_11314_() {
		return players;
	}

	public void m_240416_(Component message, boolean overlay) {
		for (ServerPlayer player : players)
			player.m_5661_(message, overlay);
	}

	/** Makes a player with that permission level (4 for an operator), puts it in the overworld and logs it in; the first one on the server is also the client's own player (its client-side twin). */
	public ServerPlayer join(String name, int permissionLevel) {
		ServerPlayer player = new ServerPlayer(server, server.m_129783_(), name, permissionLevel);
		if (players.isEmpty()) {
			// The client enters this world: nothing of an earlier one stays on its screen.
			Minecraft.m_91087_().m_91152_(null);
			Minecraft.m_91087_().bossBars.clear();
			Minecraft.m_91087_().f_91073_.getAllEntities().forEach(Minecraft.m_91087_().f_91073_::removeEntity);
			Minecraft.m_91087_().f_91074_ = new LocalPlayer(Minecraft.m_91087_().f_91073_, name);
		}
		players.add(player);
		server.m_129783_().m_7967_(player);
		MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
		return player;
	}

	/** A new player object in place of the old one, as after death or the end portal. */
	public ServerPlayer m_11236_(ServerPlayer old, boolean keepEverything) {
		ServerPlayer player = new ServerPlayer(server, server.m_129783_(), old.m_7755_().getString(), old.m_20203_().permissionLevel());
		player.f_8906_.listener = old.f_8906_.listener;
		player.restoreFrom(old);
		old.m_142687_(net.minecraft.world.entity.Entity.RemovalReason.KILLED);
		players.set(players.indexOf(old), player);
		server.m_129783_().m_7967_(player);
		MinecraftForge.EVENT_BUS.post(new PlayerEvent.Clone(player, old));
		MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerRespawnEvent(player));
		return player;
	}
}
