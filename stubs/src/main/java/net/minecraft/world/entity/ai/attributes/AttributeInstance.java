// Stand-in for Minecraft's AttributeInstance: one entity's base value of an attribute and the modifiers on it.
package net.minecraft.world.entity.ai.attributes;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

public class AttributeInstance {
	private final Attribute attribute;
	private final Runnable onChange;
	private final Map<UUID, AttributeModifier> modifiers = new LinkedHashMap<>();
	private double baseValue;

	public AttributeInstance(Attribute attribute, Runnable onChange) {
		this.attribute = attribute;
		this.onChange = onChange;
		this.baseValue = attribute.m_22082_();
	}

	public double m_22115_() {
		return baseValue;
	}

	public void m_22100_(double value) {
		if (value != baseValue) {
			baseValue = value;
			onChange.run();
		}
	}

	/** Adds a modifier that is not saved; a second modifier under the same id is refused. */
	public void m_22118_(AttributeModifier modifier) {
		if (modifiers.putIfAbsent(modifier.m_22209_(), modifier) != null)
			throw new IllegalArgumentException("Modifier is already applied on this attribute!");
		onChange.run();
	}

	public void m_22120_(UUID id) {
		if (modifiers.remove(id) != null)
			onChange.run();
	}

	public void m_22130_(AttributeModifier modifier) {
		m_22120_(modifier.m_22209_());
	}

	/** Base plus the additions, then each MULTIPLY_BASE adds its share of that sum, then each MULTIPLY_TOTAL scales the result. */
	public double m_22135_() {
		double sum = baseValue;
		for (AttributeModifier m : modifiers.values())
			if (m.m_22217_() == AttributeModifier.Operation.ADDITION)
				sum += m.m_22218_();
		double value = sum;
		for (AttributeModifier m : modifiers.values())
			if (m.m_22217_() == AttributeModifier.Operation.MULTIPLY_BASE)
				value += sum * m.m_22218_();
		for (AttributeModifier m : modifiers.values())
			if (m.m_22217_() == AttributeModifier.Operation.MULTIPLY_TOTAL)
				value *= 1 + m.m_22218_();
		return attribute.m_6740_(value);
	}
}
