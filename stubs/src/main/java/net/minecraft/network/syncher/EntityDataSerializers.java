// Stand-in for Minecraft's EntityDataSerializers: the value kinds this project synchs.
package net.minecraft.network.syncher;

import net.minecraft.network.FriendlyByteBuf;

public class EntityDataSerializers {
	public static final EntityDataSerializer<Boolean> f_135035_ = new EntityDataSerializer<>() {
		public void write(FriendlyByteBuf buf, Boolean value) {
			buf.writeBoolean(value);
		}

		public Boolean read(FriendlyByteBuf buf) {
			return buf.readBoolean();
		}
	};
	/**
	 * Writes a fixed four-byte int in this stub, unlike Minecraft, whose int serializer writes a
	 * VarInt.
	 */
	public static final EntityDataSerializer<Integer> f_135028_ = new EntityDataSerializer<>() {
		public void write(FriendlyByteBuf buf, Integer value) {
			buf.writeInt(value);
		}

		public Integer read(FriendlyByteBuf buf) {
			return buf.readInt();
		}
	};
	public static final EntityDataSerializer<String> f_135030_ = new EntityDataSerializer<>() {
		public void write(FriendlyByteBuf buf, String value) {
			buf.m_130070_(value);
		}

		public String read(FriendlyByteBuf buf) {
			return buf.m_130277_();
		}
	};
}
