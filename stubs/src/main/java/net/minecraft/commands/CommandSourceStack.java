// Stand-in for Minecraft's CommandSourceStack: plain, members this project calls.
package net.minecraft.commands;

import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec2;
import net.minecraft.world.phys.Vec3;

public class CommandSourceStack {
	private final CommandSource source;
	private final Vec3 position;
	private final Vec2 rotation;
	private final ServerLevel level;
	private final int permissionLevel;
	private final MinecraftServer server;
	private final Entity entity;

	/**
	 * textName and displayName are dropped, unlike Minecraft.
	 */
	public CommandSourceStack(CommandSource source, Vec3 position, Vec2 rotation, ServerLevel level, int permissionLevel, String textName, Component displayName, MinecraftServer server, Entity entity) {
		this.source = source;
		this.position = position;
		this.rotation = rotation;
		this.level = level;
		this.permissionLevel = permissionLevel;
		this.server = server;
		this.entity = entity;
	}

	public boolean m_6761_(int level) {
		return permissionLevel >= level;
	}

	public int permissionLevel() {
		return permissionLevel;
	}

	public Vec3 m_81371_() {
		return position;
	}

	public Vec2 m_81376_() {
		return rotation;
	}

	public Entity m_81373_() {
		return entity;
	}

	public ServerLevel m_81372_() {
		return level;
	}

	/** Forge's side-neutral view of the level. */
	public Level getUnsidedLevel() {
		return level;
	}

	public MinecraftServer m_81377_() {
		return server;
	}

	public void m_81352_(Component message) {
		// Flattens to red plain text; Minecraft keeps the component's styling.
		if (source.m_7028_())
			source.m_213846_(Component.m_237113_("§c" + message.getString()));
	}

	public void m_288197_(java.util.function.Supplier<Component> message, boolean broadcastToAdmins) {
		// broadcastToAdmins is ignored; Minecraft then also tells operators.
		if (source.m_6999_())
			source.m_213846_(message.get());
	}
}
