/*
 * Exercises the upgrade table: a table is placed 2 blocks from the player, and opening it must
 * show UpgradeCoreGUIScreen. Items are moved from the inventory into its slots (0 for the weapon,
 * 1 for the core, 2 for the reagent) before the first widget is clicked. An upgrade raises a
 * numeric key in the weapon's tag, uses up the core and the reagent and plays effects, while each
 * refused case leaves every slot as it was. Closing with Escape returns slot contents to the
 * inventory, which the refusal loop relies on to reuse its single core.
 */
package com.valmerel.fathomless.client;

import com.valmerel.TestHost;
import com.valmerel.fathomless.client.gui.UpgradeCoreGUIScreen;
import com.valmerel.fathomless.init.FathomlessModBlocks;
import com.valmerel.fathomless.init.FathomlessModItems;
import com.valmerel.fathomless.world.inventory.UpgradeCoreGUIMenu;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import org.junit.jupiter.api.Test;

import java.util.List;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

class UpgradeTableTest {
	private static final BlockPos TABLE = new BlockPos(0, 0, 2);
	private final TestHost host = new TestHost();
	private final ServerLevel level = host.level;
	private final ServerPlayer player = host.player;
	private final Minecraft client = Minecraft.m_91087_();

	UpgradeTableTest() {
		// Placed in the constructor, so each test instance has its own table at TABLE.
		level.placeBlock(player, TABLE, FathomlessModBlocks.UPGRADE_TABLE.get());
	}

	/** Gives the player the stack; a tick later the cores carry their tags (their inventory tick writes them). */
	private void give(Item item) {
		player.m_150109_().m_36054_(new ItemStack(item));
	}

	private UpgradeCoreGUIScreen open() {
		level.useBlock(player, InteractionHand.MAIN_HAND, TABLE);
		// Opening must show the player exactly one line, and the client's screen must be of this
		// class; assertInstanceOf returns it cast.
		assertEquals(List.of("[screen] UpgradeCoreGUI"), host.shown());
		return assertInstanceOf(UpgradeCoreGUIScreen.class, client.f_91080_);
	}

	private Slot slot(int index) {
		// Valid only while the table's menu is open; with any other menu the cast fails.
		return ((UpgradeCoreGUIMenu) player.f_36096_).get().get(index);
	}

	/** The player moves the item from its inventory into the screen's slot. */
	private void put(int index, Item item) {
		Inventory inventory = player.m_150109_();
		// The first matching inventory stack is taken whole into the slot. The menu's m_38946_
		// follows so the screen sees the change.
		for (int i = 0; i < inventory.m_6643_(); i++)
			if (inventory.m_8020_(i).m_150930_(item)) {
				slot(index).m_5852_(inventory.m_8016_(i));
				player.f_36096_.m_38946_();
				return;
			}
		// Reached when no stack matches, for example when an earlier close did not hand an item
		// back.
		throw new AssertionError("no " + item + " to put");
	}

	private void press(UpgradeCoreGUIScreen screen) {
		AbstractWidget button = (AbstractWidget) screen.m_6702_().get(0);
		// The screen must accept the click, which lands 2 pixels inside the first widget's
		// top-left corner.
		assertTrue(screen.m_6375_(button.m_252754_() + 2, button.m_252907_() + 2, 0));
	}

	/** The empty-slot hints the screen draws. */
	private List<String> hints() {
		// Keeps the three slot hint textures and cuts each call to its file name, so
		// ...screens/fusion_agent_icon.png... becomes fusion_agent_icon. A hint shows only while
		// its slot is empty.
		return client.render(0, 0, 0).calls.stream().filter(c -> c.contains("upgrade_core_recipient") || c.contains("upgrade_core_core") || c.contains("fusion_agent_icon"))
				.map(c -> c.substring(c.indexOf("screens/") + 8, c.indexOf(".png"))).toList();
	}

	/** The tag of the Muse in the player's inventory. */
	private CompoundTag muse() {
		for (ItemStack stack : player.m_150109_().f_35974_)
			if (stack.m_150930_(FathomlessModItems.MUSE.get()))
				return stack.m_41784_();
		throw new AssertionError("no Muse in the inventory");
	}

	@Test
	void theButtonRaisesTheWeaponsLevelAndUsesUpCoreAndReagent() {
		give(FathomlessModItems.MUSE.get());
		give(FathomlessModItems.UPGRADE_CORE_TEMPO.get());
		give(FathomlessModItems.FUSION_REAGENT.get());
		// The tick lets the core take on its tag before it is moved, as give's comment says.
		host.tick(1);
		UpgradeCoreGUIScreen screen = open();
		assertEquals(List.of("fusion_agent_icon", "upgrade_core_core", "upgrade_core_recipient"), hints());
		put(0, FathomlessModItems.MUSE.get());
		put(1, FathomlessModItems.UPGRADE_CORE_TEMPO.get());
		put(2, FathomlessModItems.FUSION_REAGENT.get());
		assertEquals(List.of(), hints(), "the screen sees the slots filled");
		// Earlier sounds are dropped, so the list below holds exactly the upgrade's three, in
		// order.
		level.playedSounds.clear();

		press(screen);
		List<String> shown = host.tick(1);
		// Tempo on the weapon in slot 0 goes from unset to 1.0.
		assertEquals(1.0, slot(0).m_7993_().m_41784_().m_128459_("tempo"));
		assertTrue(!slot(1).m_6657_() && !slot(2).m_6657_(), "core and reagent are used up");
		assertEquals(1.0, screen.m_6262_().get().get(0).m_7993_().m_41784_().m_128459_("tempo"), "the screen shows the upgraded weapon");
		// Only the weapon slot stays filled, so only its hint is gone.
		assertEquals(List.of("fusion_agent_icon", "upgrade_core_core"), hints());
		assertEquals(List.of("minecraft:block.enchantment_table.use", "minecraft:block.smithing_table.use", "minecraft:block.end_portal_frame.fill"),
				level.playedSounds.stream().map(s -> s.sound()).toList());
		// The white_star particle must be sent one block above the table's y.
		assertTrue(level.sentParticles.stream().anyMatch(p -> p.type().equals("fathomless:white_star") && p.y() == TABLE.m_123342_() + 1));
		assertEquals(List.of("[title times] 1 0 15", "[title] \uEF37"), shown);

		assertTrue(screen.m_7933_(256, 0, 0), "Escape closes the screen");
		assertNull(client.f_91080_);
		// After Escape the weapon is back in the inventory, still at tempo 1.0.
		assertEquals(1.0, muse().m_128459_("tempo"), "the upgraded weapon is handed back");
	}

	@Test
	void nothingHappensWithoutReagentForAnotherWeaponAtTheMaximumOrWithTheRivalUpgrade() {
		give(FathomlessModItems.UPGRADE_CORE_TEMPO.get());
		give(FathomlessModItems.ASPECT_SEEKER.get());
		give(FathomlessModItems.MUSE.get());
		host.tick(1);
		// Each refusal case holds the tag key and value set on the inventory Muse, the weapon put
		// in slot 0, and whether a reagent is given and used.
		record Case(String name, String key, double value, Item weapon, boolean reagent) {
		}
		for (Case c : List.of(new Case("no reagent", "tempo", 0, FathomlessModItems.MUSE.get(), false),
				new Case("a core meant for the Muse", "tempo", 0, FathomlessModItems.ASPECT_SEEKER.get(), true),
				new Case("Dissonance shuts out Tempo", "dissonance", 1, FathomlessModItems.MUSE.get(), true),
				new Case("Tempo at its maximum of 2", "tempo", 2, FathomlessModItems.MUSE.get(), true))) {
			// Dissonance is reset first so that only the case's own key differs. In the Aspect
			// Seeker case the Muse stays in the inventory while the core is tried on the other
			// weapon.
			muse().m_128347_("dissonance", 0);
			muse().m_128347_(c.key(), c.value());
			if (c.reagent())
				give(FathomlessModItems.FUSION_REAGENT.get());
			UpgradeCoreGUIScreen screen = open();
			put(0, c.weapon());
			put(1, FathomlessModItems.UPGRADE_CORE_TEMPO.get());
			if (c.reagent())
				put(2, FathomlessModItems.FUSION_REAGENT.get());
			// The tempo is read before and after the press; an unchanged value with both inputs
			// still present means the table refused.
			double before = slot(0).m_7993_().m_41784_().m_128459_("tempo");
			press(screen);
			host.tick(1);
			assertEquals(before, slot(0).m_7993_().m_41784_().m_128459_("tempo"), c.name());
			assertTrue(slot(1).m_6657_(), c.name() + ": the core stays");
			assertEquals(c.reagent(), slot(2).m_6657_(), c.name() + ": the reagent stays");
			// Closing returns the core and any reagent; only one tempo core was ever given, so the
			// next round's put depends on it coming back.
			screen.m_7933_(256, 0, 0);
		}
		// With dissonance left at 0 by the last case, tempo 1 plus a core reaches 2, and the
		// maximum itself is allowed.
		muse().m_128347_("tempo", 1);
		UpgradeCoreGUIScreen screen = open();
		put(0, FathomlessModItems.MUSE.get());
		put(1, FathomlessModItems.UPGRADE_CORE_TEMPO.get());
		put(2, FathomlessModItems.FUSION_REAGENT.get());
		press(screen);
		host.tick(1);
		assertEquals(2.0, slot(0).m_7993_().m_41784_().m_128459_("tempo"), "1 + 1 reaches the maximum and passes");
	}
}
