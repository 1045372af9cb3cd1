// Stand-in for Minecraft's SavedData: plain, members this project calls.
package net.minecraft.world.level.saveddata;

import net.minecraft.nbt.CompoundTag;

public abstract class SavedData {
	public abstract CompoundTag m_7176_(CompoundTag tag);

	/** setDirty: nothing here saves, so nothing reads it. */
	public void m_77762_() {
	}
}
