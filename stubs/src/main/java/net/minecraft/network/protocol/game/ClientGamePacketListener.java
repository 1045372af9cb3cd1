// Stand-in for Minecraft's ClientGamePacketListener: the client side of the game connection.
package net.minecraft.network.protocol.game;

import net.minecraft.network.PacketListener;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;

public interface ClientGamePacketListener extends PacketListener {
	/** The client's level, where spawned entities go. */
	Level getLevel();

	void addEntity(Entity entity);
}
