// Stand-in for Minecraft's MobEffects: the vanilla effects this project names, registered under "minecraft:" ids.
package net.minecraft.world.effect;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraftforge.registries.ForgeRegistry;

import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Holds only twelve of Minecraft's effects, with no numeric ids.
 */
public class MobEffects {
	private static final Map<ResourceLocation, MobEffect> VANILLA = new LinkedHashMap<>();
	public static final MobEffect f_19596_ = add("speed", MobEffectCategory.BENEFICIAL, 0x33EBFF, Attributes.f_22279_, 0.2, AttributeModifier.Operation.MULTIPLY_TOTAL);
	public static final MobEffect f_19597_ = add("slowness", MobEffectCategory.HARMFUL, 0x8BAFE0, Attributes.f_22279_, -0.15, AttributeModifier.Operation.MULTIPLY_TOTAL);
	public static final MobEffect f_19598_ = add("haste", MobEffectCategory.BENEFICIAL, 0xD9C043, Attributes.f_22283_, 0.1, AttributeModifier.Operation.MULTIPLY_TOTAL);
	public static final MobEffect f_19600_ = add("strength", MobEffectCategory.BENEFICIAL, 0xFFC700, Attributes.f_22281_, 3, AttributeModifier.Operation.ADDITION);
	/** Heals one point every 50 ticks, twice as often per level. */
	public static final MobEffect f_19605_ = add("regeneration", new MobEffect(MobEffectCategory.BENEFICIAL, 0xCD5CAB) {
		@Override
		public void m_6742_(LivingEntity entity, int amplifier) {
			if (entity.m_21223_() < entity.m_21233_())
				entity.m_5634_(1);
		}

		@Override
		public boolean m_6584_(int duration, int amplifier) {
			int period = 50 >> amplifier;
			return period <= 0 || duration % period == 0;
		}
	});
	/** Takes a fifth off incoming damage per level (see LivingEntity's damage handling). */
	public static final MobEffect f_19606_ = add("resistance", new MobEffect(MobEffectCategory.BENEFICIAL, 0x9146F0));
	/** Keeps fire damage off (see LivingEntity's damage handling). */
	public static final MobEffect f_19607_ = add("fire_resistance", new MobEffect(MobEffectCategory.BENEFICIAL, 0xFF9900));
	public static final MobEffect f_19610_ = add("blindness", new MobEffect(MobEffectCategory.HARMFUL, 0x1F1F23));
	public static final MobEffect f_19613_ = add("weakness", MobEffectCategory.HARMFUL, 0x484D48, Attributes.f_22281_, -4, AttributeModifier.Operation.ADDITION);
	public static final MobEffect f_19621_ = add("luck", MobEffectCategory.BENEFICIAL, 0x59C106, Attributes.f_22286_, 1, AttributeModifier.Operation.ADDITION);
	public static final MobEffect f_19590_ = add("unluck", MobEffectCategory.HARMFUL, 0xC0A44D, Attributes.f_22286_, -1, AttributeModifier.Operation.ADDITION);
	public static final MobEffect f_216964_ = add("darkness", new MobEffect(MobEffectCategory.HARMFUL, 0x292721));

	private static MobEffect add(String name, MobEffect effect) {
		VANILLA.put(new ResourceLocation("minecraft", name), effect);
		return effect;
	}

	private static MobEffect add(String name, MobEffectCategory category, int color, Attribute attribute, double amount, AttributeModifier.Operation operation) {
		// The modifier UUID is derived from the effect's id here, so it differs from the fixed
		// UUID Minecraft gives each effect.
		String uuid = UUID.nameUUIDFromBytes(("minecraft:" + name).getBytes(StandardCharsets.UTF_8)).toString();
		return add(name, new MobEffect(category, color).m_19472_(attribute, uuid, amount, operation));
	}

	/** Registers the vanilla values under their "minecraft:" ids in the registry, and returns it. */
	public static <R extends ForgeRegistry<MobEffect>> R fill(R registry) {
		// Minecraft's effects enter the registry as the class loads, but here none do until this
		// is called.
		VANILLA.forEach(registry::register);
		return registry;
	}
}
