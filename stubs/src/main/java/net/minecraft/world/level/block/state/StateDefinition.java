// Stand-in for Minecraft's StateDefinition: every combination of an owner's property values, one state each.
package net.minecraft.world.level.block.state;

import net.minecraft.world.level.block.state.properties.Property;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BiFunction;

public class StateDefinition<O, S> {
	private final Map<String, Property<?>> properties;
	private final List<S> states = new ArrayList<>();
	private final Map<Map<Property<?>, Comparable<?>>, S> byValues = new HashMap<>();

	private StateDefinition(O owner, Map<String, Property<?>> properties, BiFunction<O, Map<Property<?>, Comparable<?>>, S> factory) {
		this.properties = properties;
		List<Map<Property<?>, Comparable<?>>> combinations = new ArrayList<>();
		combinations.add(new LinkedHashMap<>());
		// Properties go in the order they were added; Minecraft sorts them by name first, so the
		// list of states can come out in another order.
		for (Property<?> property : properties.values()) {
			List<Map<Property<?>, Comparable<?>>> next = new ArrayList<>();
			for (Map<Property<?>, Comparable<?>> partial : combinations)
				for (Comparable<?> value : property.getPossibleValues()) {
					Map<Property<?>, Comparable<?>> values = new LinkedHashMap<>(partial);
					values.put(property, value);
					next.add(values);
				}
			combinations = next;
		}
		for (Map<Property<?>, Comparable<?>> values : combinations) {
			Map<Property<?>, Comparable<?>> fixed = java.util.Collections.unmodifiableMap(values);
			S state = factory.apply(owner, fixed);
			states.add(state);
			byValues.put(fixed, state);
		}
	}

	/** The first state: every property at its first value. */
	public S m_61090_() {
		return states.get(0);
	}

	/** The property of that name, or null. */
	public Property<?> m_61081_(String name) {
		return properties.get(name);
	}

	/** The state with exactly these values, or null if the values are not this definition's. */
	public S getState(Map<Property<?>, Comparable<?>> values) {
		return byValues.get(values);
	}

	public static class Builder<O, S> {
		private final O owner;
		private final Map<String, Property<?>> properties = new LinkedHashMap<>();

		public Builder(O owner) {
			this.owner = owner;
		}

		public Builder<O, S> m_61104_(Property<?>... added) {
			for (Property<?> property : added) {
				// Only duplicates fail here; Minecraft also rejects invalid names and properties
				// with fewer than two values.
				if (properties.containsKey(property.m_61708_()))
					throw new IllegalArgumentException(owner + " has property " + property.m_61708_() + " twice");
				properties.put(property.m_61708_(), property);
			}
			return this;
		}

		public StateDefinition<O, S> create(BiFunction<O, Map<Property<?>, Comparable<?>>, S> factory) {
			return new StateDefinition<>(owner, new LinkedHashMap<>(properties), factory);
		}
	}
}
