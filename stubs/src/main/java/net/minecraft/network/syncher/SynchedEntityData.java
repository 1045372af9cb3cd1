// Stand-in for Minecraft's SynchedEntityData: an entity's defined entries and their current values; the entries
// defined or changed since they were last sent to the entity's client copy are dirty.
package net.minecraft.network.syncher;

import io.netty.buffer.Unpooled;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.Entity;

import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

public class SynchedEntityData {
	/** Last id handed out per entity class; a subclass's ids follow its superclasses'. */
	private static final Map<Class<?>, Integer> LAST_IDS = new HashMap<>();
	private final Entity entity;
	private final Map<Integer, Object> values = new HashMap<>();
	private final Set<EntityDataAccessor<?>> dirty = new LinkedHashSet<>();

	public SynchedEntityData(Entity entity) {
		this.entity = entity;
	}

	public static synchronized <T> EntityDataAccessor<T> m_135353_(Class<? extends Entity> owner, EntityDataSerializer<T> serializer) {
		int id = 0;
		if (LAST_IDS.containsKey(owner))
			id = LAST_IDS.get(owner) + 1;
		else
			for (Class<?> c = owner.getSuperclass(); c != null; c = c.getSuperclass())
				if (LAST_IDS.containsKey(c)) {
					id = LAST_IDS.get(c) + 1;
					break;
				}
		LAST_IDS.put(owner, id);
		return new EntityDataAccessor<>(id, serializer);
	}

	public <T> void m_135372_(EntityDataAccessor<T> key, T value) {
		if (values.containsKey(key.getId()))
			throw new IllegalArgumentException("Duplicate id value for " + key.getId() + " in " + entity.getClass().getSimpleName());
		values.put(key.getId(), value);
		dirty.add(key);
	}

	@SuppressWarnings("unchecked")
	public <T> T m_135370_(EntityDataAccessor<T> key) {
		if (!values.containsKey(key.getId()))
			throw new IllegalArgumentException("Unknown data id " + key.getId() + " in " + entity.getClass().getSimpleName());
		return (T) values.get(key.getId());
	}

	/** set: a new value (not an equal one) makes the entry dirty. */
	public <T> void m_135381_(EntityDataAccessor<T> key, T value) {
		if (!Objects.equals(m_135370_(key), value)) {
			values.put(key.getId(), value);
			dirty.add(key);
		}
	}

	/** What the entity tracker sends: each dirty entry, written and read back by its serializer, becomes the copy's value; none is dirty after. */
	public void sendDirty(SynchedEntityData copy) {
		for (EntityDataAccessor<?> key : dirty)
			copy.values.put(key.getId(), send(key));
		dirty.clear();
	}

	private <T> T send(EntityDataAccessor<T> key) {
		FriendlyByteBuf buffer = new FriendlyByteBuf(Unpooled.buffer());
		key.getSerializer().write(buffer, m_135370_(key));
		return key.getSerializer().read(buffer);
	}
}
