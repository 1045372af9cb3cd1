// Stand-in for Minecraft's AttributeSupplier: the attributes an entity type has, with their base values.
package net.minecraft.world.entity.ai.attributes;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public class AttributeSupplier {
	private final Map<Attribute, Double> bases;

	private AttributeSupplier(Map<Attribute, Double> bases) {
		this.bases = Collections.unmodifiableMap(new LinkedHashMap<>(bases));
	}

	public static Builder m_22244_() {
		return new Builder();
	}

	/** The attributes and base values, in the order they were added. */
	public Map<Attribute, Double> bases() {
		return bases;
	}

	public static class Builder {
		private final Map<Attribute, Double> bases = new LinkedHashMap<>();

		public Builder() {
		}

		public Builder m_22266_(Attribute attribute) {
			bases.put(attribute, attribute.m_22082_());
			return this;
		}

		public Builder m_22268_(Attribute attribute, double value) {
			bases.put(attribute, value);
			return this;
		}

		public AttributeSupplier m_22265_() {
			return new AttributeSupplier(bases);
		}
	}
}
