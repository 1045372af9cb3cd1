// Stand-in for Minecraft's Rarity (with Forge's Rarity.create): a named rarity (its text colour is not kept: nothing here reads it).
package net.minecraft.world.item;

import net.minecraft.ChatFormatting;

public final class Rarity {
	public static final Rarity COMMON = new Rarity("COMMON", ChatFormatting.WHITE);
	public static final Rarity UNCOMMON = new Rarity("UNCOMMON", ChatFormatting.YELLOW);
	public static final Rarity RARE = new Rarity("RARE", ChatFormatting.AQUA);
	public static final Rarity EPIC = new Rarity("EPIC", ChatFormatting.LIGHT_PURPLE);

	private final String name;

	private Rarity(String name, ChatFormatting color) {
		this.name = name;
	}

	public static Rarity create(String name, ChatFormatting color) {
		return new Rarity(name, color);
	}

	@Override
	public String toString() {
		return name;
	}
}
