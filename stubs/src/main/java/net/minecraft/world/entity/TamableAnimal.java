// Stand-in for Minecraft's TamableAnimal: plain, members this project calls.
package net.minecraft.world.entity;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.level.Level;

import java.util.UUID;

/**
 * The owner is saved as a string here, where Minecraft saves it as a UUID int array.
 */
public abstract class TamableAnimal extends Animal {
	private UUID ownerUUID;

	protected TamableAnimal(EntityType<? extends TamableAnimal> type, Level level) {
		super(type, level);
	}

	/** setOwnerUUID */
	public void m_21816_(UUID ownerUUID) {
		this.ownerUUID = ownerUUID;
	}

	@Override
	protected void m_7380_(CompoundTag tag) {
		super.m_7380_(tag);
		if (ownerUUID != null)
			tag.m_128359_("Owner", ownerUUID.toString());
	}

	@Override
	protected void m_7378_(CompoundTag tag) {
		super.m_7378_(tag);
		ownerUUID = tag.m_128441_("Owner") ? UUID.fromString(tag.m_128461_("Owner")) : null;
	}

	/** isOwnedBy: the entity is this animal's owner. */
	public boolean m_21830_(LivingEntity entity) {
		return entity != null && entity.m_20148_().equals(ownerUUID);
	}
}
