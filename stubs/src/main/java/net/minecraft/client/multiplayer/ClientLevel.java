// Stand-in for Minecraft's ClientLevel: the client's view of the world, with the client copies of the server's
// entities (they do not tick).
package net.minecraft.client.multiplayer;

import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;

public class ClientLevel extends Level {
	public ClientLevel() {
		super(true);
	}

	/** The client has no server. */
	@Override
	public MinecraftServer m_7654_() {
		return null;
	}

	/** The client's copy of a server entity comes (its spawn packet) or goes. */
	public void addEntity(Entity entity) {
		entities.add(entity);
	}

	public void removeEntity(Entity entity) {
		entities.remove(entity);
		entity.m_146870_();
	}
}
