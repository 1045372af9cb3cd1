// Stand-in for Minecraft's GoalSelector: plain, members this project calls.
package net.minecraft.world.entity.ai.goal;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

public class GoalSelector {
	private final List<Entry> goals = new ArrayList<>();
	private final Map<Goal.Flag, Entry> holders = new EnumMap<>(Goal.Flag.class);

	private static final class Entry {
		final int priority;
		final Goal goal;
		boolean running;

		Entry(int priority, Goal goal) {
			this.priority = priority;
			this.goal = goal;
		}
	}

	/** addGoal: lower numbers come first; goals of equal priority keep the order they were added in. */
	public void m_25352_(int priority, Goal goal) {
		int i = goals.size();
		while (i > 0 && goals.get(i - 1).priority > priority)
			i--;
		goals.add(i, new Entry(priority, goal));
	}

	/** One server tick: running goals that may not go on stop, goals that can use their controls start, running goals tick. */
	public void m_25373_() {
		for (Entry entry : new ArrayList<>(goals))
			if (entry.running && !entry.goal.m_8045_())
				stop(entry);
		for (Entry entry : new ArrayList<>(goals)) {
			if (entry.running || !canTakeControls(entry) || !entry.goal.m_8036_())
				continue;
			for (Goal.Flag flag : entry.goal.m_7684_()) {
				Entry holder = holders.get(flag);
				if (holder != null && holder.running)
					stop(holder);
				holders.put(flag, entry);
			}
			entry.running = true;
			entry.goal.m_8056_();
		}
		for (Entry entry : new ArrayList<>(goals))
			if (entry.running)
				entry.goal.m_8037_();
	}

	private boolean canTakeControls(Entry entry) {
		for (Goal.Flag flag : entry.goal.m_7684_()) {
			Entry holder = holders.get(flag);
			if (holder != null && holder.running && (holder.priority <= entry.priority || !holder.goal.m_6767_()))
				return false;
		}
		return true;
	}

	private void stop(Entry entry) {
		entry.running = false;
		for (Goal.Flag flag : entry.goal.m_7684_())
			if (holders.get(flag) == entry)
				holders.remove(flag);
		entry.goal.m_8041_();
	}
}
