// Stand-in for Forge's PlayMessages: the entity spawn message a modded entity's client copy is built from.
package net.minecraftforge.network;

import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.phys.Vec3;

public class PlayMessages {
	public static class SpawnEntity implements Packet<ClientGamePacketListener> {
		private final EntityType<?> type;
		private final double x, y, z;
		private final float yRot, xRot, yHeadRot;
		private final Vec3 motion;

		public SpawnEntity(Entity entity) {
			this.type = entity.m_6095_();
			this.x = entity.m_20185_();
			this.y = entity.m_20186_();
			this.z = entity.m_20189_();
			this.yRot = entity.m_146908_();
			this.xRot = entity.m_146909_();
			this.yHeadRot = entity.m_6080_();
			this.motion = entity.m_20184_();
		}

		/** Builds the client copy with the type's client factory (or its plain one) and places it as the server's. */
		@Override
		public void handle(ClientGamePacketListener listener) {
			Entity entity = type.customClientSpawn(this, listener.getLevel());
			if (entity == null)
				entity = type.m_20615_(listener.getLevel());
			if (entity == null)
				return;
			entity.m_6034_(x, y, z);
			entity.m_146922_(yRot);
			entity.m_146926_(xRot);
			entity.m_5616_(yHeadRot);
			entity.m_20256_(motion);
			listener.addEntity(entity);
		}
	}
}
