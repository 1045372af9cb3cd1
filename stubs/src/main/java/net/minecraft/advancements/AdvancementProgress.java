// Stand-in for Minecraft's AdvancementProgress: which criteria of an advancement one player has met.
package net.minecraft.advancements;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class AdvancementProgress {
	private final Advancement advancement;
	private final Set<String> met = new LinkedHashSet<>();

	public AdvancementProgress(Advancement advancement) {
		this.advancement = advancement;
	}

	/** isDone: every criterion met. */
	public boolean m_8193_() {
		return met.containsAll(advancement.getCriteria());
	}

	/** getRemainingCriteria: the criteria not met yet, as a new list (callers award while they iterate it). */
	public Iterable<String> m_8219_() {
		List<String> remaining = new ArrayList<>(advancement.getCriteria());
		remaining.removeAll(met);
		return remaining;
	}

	/** Marks the criterion met; false if it is not one of the advancement's or was met already. */
	public boolean grant(String criterion) {
		return advancement.getCriteria().contains(criterion) && met.add(criterion);
	}
}
