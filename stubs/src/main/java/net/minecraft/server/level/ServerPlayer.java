// Stand-in for Minecraft's ServerPlayer: plain, members this project calls.
package net.minecraft.server.level;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.PlayerAdvancements;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class ServerPlayer extends Player {
	public final MinecraftServer f_8924_;
	public final ServerGamePacketListenerImpl f_8906_ = new ServerGamePacketListenerImpl();
	private final int permissionLevel;
	private PlayerAdvancements advancements = new PlayerAdvancements(this);

	public ServerPlayer(MinecraftServer server, ServerLevel level, String name, int permissionLevel) {
		super(level, name);
		this.f_8924_ = server;
		this.permissionLevel = permissionLevel;
		f_8906_.player = this;
	}

	/** getAdvancements */
	public PlayerAdvancements m_8960_() {
		return advancements;
	}

	/** getRespawnPosition: the bed or anchor the player respawns at; nothing here sets one, so null (the world spawn). */
	public BlockPos m_8961_() {
		return null;
	}

	/** getRespawnDimension: the overworld, the one level here. */
	public ResourceKey<Level> m_8963_() {
		return Level.f_46428_;
	}

	/** What a respawned player carries over from its old object: advancements. */
	public void restoreFrom(ServerPlayer old) {
		advancements = old.advancements;
		advancements.setPlayer(this);
	}

	@Override
	protected int getPermissionLevel() {
		return permissionLevel;
	}

	@Override
	public void m_5661_(Component message, boolean actionBar) {
		f_8906_.show(actionBar ? "action bar" : "chat", message.getString());
	}

	@Override
	public void m_213846_(Component message) {
		f_8906_.show("chat", message.getString());
	}

	@Override
	public boolean m_6999_() {
		return true;
	}

	@Override
	public boolean m_7028_() {
		return true;
	}

	/** hasDisconnected: the stand-in host never disconnects a player. */
	public boolean m_9232_() {
		return false;
	}
}
