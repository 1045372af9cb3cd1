// Stand-in for Minecraft's EntityDataSerializer: writes and reads one kind of synched value.
package net.minecraft.network.syncher;

import net.minecraft.network.FriendlyByteBuf;

public interface EntityDataSerializer<T> {
	void write(FriendlyByteBuf buf, T value);

	T read(FriendlyByteBuf buf);
}
