// Stand-in for Minecraft's Items: the vanilla items this project names, registered under "minecraft:" ids.
package net.minecraft.world.item;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistry;

import java.util.LinkedHashMap;
import java.util.Map;

public class Items {
	private static final Map<String, Item> VANILLA = new LinkedHashMap<>();
	public static final Item f_41852_ = add("air", new Item(new Item.Properties()));
	public static final Item f_42412_ = add("arrow", new Item(new Item.Properties()));
	public static final Item f_42415_ = add("diamond", new Item(new Item.Properties()));
	public static final Item f_42416_ = add("iron_ingot", new Item(new Item.Properties()));
	public static final Item f_42417_ = add("gold_ingot", new Item(new Item.Properties()));
	public static final Item f_42455_ = add("milk_bucket", new Item(new Item.Properties().m_41487_(1)));
	public static final Item f_42500_ = add("bone", new Item(new Item.Properties()));
	public static final Item f_42534_ = add("lapis_lazuli", new Item(new Item.Properties()));
	public static final Item f_42583_ = add("rotten_flesh", new Item(new Item.Properties()));
	public static final Item f_42587_ = add("gold_nugget", new Item(new Item.Properties()));
	public static final Item f_42590_ = add("glass_bottle", new Item(new Item.Properties()));
	public static final Item f_42706_ = add("music_disc_mellohi", new Item(new Item.Properties().m_41487_(1).m_41497_(Rarity.RARE)));
	public static final Item f_42710_ = add("music_disc_11", new Item(new Item.Properties().m_41487_(1).m_41497_(Rarity.RARE)));
	public static final Item f_42740_ = add("shield", new ShieldItem(new Item.Properties().m_41503_(336)));
	public static final Item f_42747_ = add("totem_of_undying", new Item(new Item.Properties().m_41487_(1).m_41497_(Rarity.UNCOMMON)));
	public static final Item f_42749_ = add("iron_nugget", new Item(new Item.Properties()));
	public static final Item f_42752_ = add("music_disc_13", new Item(new Item.Properties().m_41487_(1).m_41497_(Rarity.RARE)));
	/**
	 * A plain item here, so unlike Minecraft's honey bottle it cannot be drunk and leaves no glass
	 * bottle behind in crafting.
	 */
	public static final Item f_42787_ = add("honey_bottle", new Item(new Item.Properties().m_41487_(16)));
	public static final Item f_186363_ = add("music_disc_otherside", new Item(new Item.Properties().m_41487_(1).m_41497_(Rarity.RARE)));

	private static Item add(String name, Item item) {
		VANILLA.put(name, item);
		return item;
	}

	/** Registers the items above in the item registry (called once, when it is made). */
	public static <R extends ForgeRegistry<Item>> R fill(R registry) {
		VANILLA.forEach((name, item) -> registry.register(new ResourceLocation("minecraft", name), item));
		return registry;
	}

	/** A plain item for any other "minecraft:" id looked up (e.g. the item form of a vanilla block). */
	public static Item byId(ResourceLocation id) {
		// Ignores id and makes a new item per call, so two lookups of one id differ; Minecraft
		// returns the one registered item.
		return new Item(new Item.Properties());
	}
}
