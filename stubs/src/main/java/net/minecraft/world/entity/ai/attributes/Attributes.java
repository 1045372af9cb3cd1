// Stand-in for Minecraft's Attributes: the vanilla attributes with their defaults and ranges, registered under "minecraft:" ids.
package net.minecraft.world.entity.ai.attributes;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistry;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Only ten vanilla attributes exist here, fewer than in Minecraft, and fill is a stub addition
 * that Minecraft's class does not have.
 */
public class Attributes {
	private static final Map<ResourceLocation, Attribute> VANILLA = new LinkedHashMap<>();
	public static final Attribute f_22276_ = make("generic.max_health", 20, 1, 1024);
	public static final Attribute f_22277_ = make("generic.follow_range", 32, 0, 2048);
	public static final Attribute f_22278_ = make("generic.knockback_resistance", 0, 0, 1);
	public static final Attribute f_22279_ = make("generic.movement_speed", 0.7, 0, 1024);
	public static final Attribute f_22281_ = make("generic.attack_damage", 2, 0, 2048);
	public static final Attribute f_22282_ = make("generic.attack_knockback", 0, 0, 5);
	public static final Attribute f_22283_ = make("generic.attack_speed", 4, 0, 1024);
	public static final Attribute f_22284_ = make("generic.armor", 0, 0, 30);
	public static final Attribute f_22285_ = make("generic.armor_toughness", 0, 0, 20);
	public static final Attribute f_22286_ = make("generic.luck", 0, -1024, 1024);

	private static Attribute make(String name, double defaultValue, double min, double max) {
		Attribute attribute = new RangedAttribute("attribute.name." + name, defaultValue, min, max);
		VANILLA.put(new ResourceLocation("minecraft", name), attribute);
		return attribute;
	}

	/** Registers the vanilla values under their "minecraft:" ids in the registry, and returns it. */
	public static <R extends ForgeRegistry<Attribute>> R fill(R registry) {
		VANILLA.forEach(registry::register);
		return registry;
	}
}
