// Stand-in for Minecraft's AttributeMap: an entity's attribute instances, made from its type's supplier.
package net.minecraft.world.entity.ai.attributes;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Consumer;

public class AttributeMap {
	private final Map<Attribute, AttributeInstance> instances = new LinkedHashMap<>();
	private Consumer<Attribute> listener = a -> {
	};

	public AttributeMap(AttributeSupplier supplier) {
		for (Map.Entry<Attribute, Double> e : supplier.bases().entrySet()) {
			Attribute attribute = e.getKey();
			AttributeInstance instance = new AttributeInstance(attribute, () -> listener.accept(attribute));
			instance.m_22100_(e.getValue());
			instances.put(attribute, instance);
		}
	}

	/** Told the attribute whenever an instance's base value or modifiers change. */
	public void setListener(Consumer<Attribute> listener) {
		this.listener = listener;
	}

	public boolean m_22171_(Attribute attribute) {
		return instances.containsKey(attribute);
	}

	/** The instance, or null when the entity's type does not have the attribute. */
	public AttributeInstance m_22146_(Attribute attribute) {
		return instances.get(attribute);
	}

	public double m_22181_(Attribute attribute) {
		AttributeInstance instance = instances.get(attribute);
		if (instance == null)
			throw new IllegalArgumentException("Can't find attribute " + attribute);
		return instance.m_22135_();
	}
}
