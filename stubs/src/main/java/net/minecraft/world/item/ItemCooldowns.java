// Stand-in for Minecraft's ItemCooldowns: a player's per-item cooldowns, counted in ticks.
package net.minecraft.world.item;

import java.util.HashMap;
import java.util.Map;

public class ItemCooldowns {
	private final Map<Item, int[]> cooldowns = new HashMap<>();
	private int tickCount;

	public boolean m_41519_(Item item) {
		return m_41521_(item, 0) > 0;
	}

	/** The part of the item's cooldown still to run, 1 just after it started, 0 when there is none. */
	public float m_41521_(Item item, float partialTicks) {
		int[] cooldown = cooldowns.get(item);
		if (cooldown == null)
			return 0;
		float total = cooldown[1] - cooldown[0];
		float left = cooldown[1] - (tickCount + partialTicks);
		return Math.max(0, Math.min(1, left / total));
	}

	/** Starts (or restarts) the item's cooldown; 0 ticks or less clears it. */
	public void m_41524_(Item item, int ticks) {
		if (ticks <= 0)
			cooldowns.remove(item);
		else
			cooldowns.put(item, new int[] { tickCount, tickCount + ticks });
	}

	/** Takes on the other's cooldowns as they stand (the client's copy of its server player's). */
	public void copyFrom(ItemCooldowns other) {
		cooldowns.clear();
		other.cooldowns.forEach((item, cooldown) -> cooldowns.put(item, cooldown.clone()));
		tickCount = other.tickCount;
	}

	/** One tick of the owning player; cooldowns that ran out are dropped. */
	public void tick() {
		tickCount++;
		cooldowns.values().removeIf(cooldown -> cooldown[1] <= tickCount);
	}
}
