/*
 * Drives the Archivist's trade screens end to end: each test has the player interact with one
 * archivist and then works the screen that opens through the player's open menu. trade, put and
 * press are meant to be called in that order. put and slot read the menu that trade's interaction
 * leaves open, and press clicks the first widget of the screen that trade returned. Results are
 * read back from the player's inventory, from the screen's own menu, from render calls, from the
 * sounds each side played and from the lines host.tick reports as shown to the player.
 */
package com.valmerel.fathomless.client;

import com.valmerel.TestHost;
import com.valmerel.fathomless.client.gui.ArchivistTradeGUIScreen;
import com.valmerel.fathomless.client.gui.BardGUIScreen;
import com.valmerel.fathomless.client.gui.ScribeGUIScreen;
import com.valmerel.fathomless.client.gui.SculptorGUIScreen;
import com.valmerel.fathomless.entity.ArchivistEntity;
import com.valmerel.fathomless.init.FathomlessModEntities;
import com.valmerel.fathomless.init.FathomlessModItems;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import org.junit.jupiter.api.Test;

import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Supplier;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

/** The trade items are those of the mod's item tags data/fathomless/tags/items/trade1..3.json. */
class ArchivistTradeTest {
	private final TestHost host = new TestHost();
	private final ServerPlayer player = host.player;
	private final Minecraft client = Minecraft.m_91087_();
	/**
	 * Because this is a field, it is spawned again for each test instance (JUnit's default
	 * per-method lifecycle), at 0, 0, 3 in the host's level.
	 */
	private final ArchivistEntity archivist = FathomlessModEntities.ARCHIVIST.get().m_262496_(host.level, new BlockPos(0, 0, 3), MobSpawnType.SPAWN_EGG);

	private Screen trade(String type) {
		// The type is written under ArchivistEntity.DATA_type before the interaction, so the
		// screen that opens depends on it. The returned screen is whatever the client holds after
		// host.shown(), or null when nothing opened.
		archivist.m_20088_().m_135381_(ArchivistEntity.DATA_type, type);
		player.interactOn(archivist, InteractionHand.MAIN_HAND);
		host.shown();
		return client.f_91080_;
	}

	@SuppressWarnings("unchecked")
	private Slot slot() {
		// The open menu is read as a supplier of a slot map keyed by index, and index 0 is the
		// trade slot the tests fill. The cast only holds while a trade menu is open, so call trade
		// first.
		return ((Supplier<Map<Integer, Slot>>) player.f_36096_).get().get(0);
	}

	/** The player moves count items into the trade slot; false if the slot refuses them. */
	private boolean put(Item item, int count) {
		ItemStack stack = new ItemStack(item, count);
		// Refused items, such as Crimson Dust in the second test, never reach the slot: nothing is
		// placed and false comes back.
		if (!slot().m_5857_(stack))
			return false;
		// The menu's m_38946_ runs after the stack goes in; the later checks on what the screen
		// and the slot show rest on this.
		slot().m_5852_(stack);
		player.f_36096_.m_38946_();
		return true;
	}

	/** Clicks the trade button; returns what the player was shown by the next tick. */
	private List<String> press(Screen screen) {
		// The trade button is taken to be the screen's first child widget. The click lands 2
		// pixels inside its top-left corner with mouse button 0, so a button at 200, 100 is
		// clicked at 202, 102.
		AbstractWidget button = (AbstractWidget) screen.m_6702_().get(0);
		screen.m_6375_(button.m_252754_() + 2, button.m_252907_() + 2, 0);
		// One tick lets the click take effect. The returned list is what that tick showed the
		// player, such as an advancement line.
		return host.tick(1);
	}

	private int count(Item item) {
		// Sums stack sizes over the inventory's f_35974_ list, so stacks of 1 and 3 count as 4.
		// Items still in the trade slot are not counted.
		return player.m_150109_().f_35974_.stream().filter(s -> s.m_150930_(item)).mapToInt(ItemStack::m_41613_).sum();
	}

	@Test
	void rightClickingAnArchivistOpensTheScreenOfItsTradeUnlessItIsFighting() {
		// Four keeper types map to their own screen classes; plain is expected to open
		// ArchivistTradeGUIScreen.
		for (Map.Entry<String, ? extends Class<?>> type : Map.<String, Class<?>>of("embodiment", ArchivistTradeGUIScreen.class, "scribe", ScribeGUIScreen.class, "bard", BardGUIScreen.class, "sculptor",
				SculptorGUIScreen.class, "plain", ArchivistTradeGUIScreen.class).entrySet()) {
			Screen screen = trade(type.getKey());
			assertInstanceOf(type.getValue(), screen, type.getKey());
			// The title is the class's simple name without Screen; for example, ScribeGUIScreen
			// must be titled ScribeGUI.
			assertEquals(type.getValue().getSimpleName().replace("Screen", ""), screen.m_96636_().getString());
			// Key 256 (Escape) closes the screen, so the next round starts with nothing open.
			screen.m_7933_(256, 0, 0);
			assertNull(client.f_91080_);
		}
		// With the player set as its target the archivist must refuse to trade, so trade returns
		// null.
		archivist.m_6710_(player);
		assertNull(trade("bard"), "no trade while it has a target");
	}

	@Test
	void aLevel3ItemAlwaysBuysTheRareRewardOfTheTrader() {
		Screen screen = trade("embodiment");
		// Centres a 176 by 166 area in the window. For a window 500 wide and 400 tall, left is
		// (500 - 176) / 2 = 162 and top is (400 - 166) / 2 = 117.
		int left = (client.m_91268_().m_85445_() - 176) / 2, top = (client.m_91268_().m_85446_() - 166) / 2;
		// With the slot empty, a frame with the mouse at 0, 0 must draw the
		// archivist_gui_unuseable texture.
		assertTrue(client.render(0, 0, 0).calls.stream().anyMatch(c -> c.contains("archivist_gui_unuseable")), "the button is greyed out while the slot is empty");
		assertFalse(put(FathomlessModItems.CRIMSON_DUST.get(), 1), "the slot takes trade items only");
		assertTrue(put(FathomlessModItems.ILLAGIUM_TALENT.get(), 3));
		// With three level 3 items in the slot, a frame with the mouse at left + 150, top + 60
		// drops the greyed texture and shows the level 3 tooltip exactly at the mouse.
		List<String> drawn = client.render(left + 150, top + 60, 0).calls;
		assertFalse(drawn.stream().anyMatch(c -> c.contains("archivist_gui_unuseable")));
		assertTrue(drawn.contains("tooltip \"Level 3: 100% chance for a rare item\" at " + (left + 150) + "," + (top + 60)), drawn.toString());
		// Earlier client sounds are dropped, so the check below sees only those of the press.
		client.f_91073_.playedSounds.clear();

		List<String> shown = press(screen);
		// One press pays one reward and uses one of the three items, leaving 2 both in the slot
		// and in the screen's view of it.
		assertEquals(1, count(FathomlessModItems.BUTCHERS_COMPOUND.get()));
		assertEquals(2, slot().m_7993_().m_41613_());
		assertEquals(2, ((ArchivistTradeGUIScreen) screen).m_6262_().get().get(0).m_7993_().m_41613_(), "the screen shows what is left");
		assertEquals(List.of("[advancement] fathomless:archivist_meet"), shown);
		assertTrue(client.f_91073_.playedSounds.stream().anyMatch(s -> s.sound().equals("minecraft:block.brewing_stand.brew")), "played by the client's own run");
		assertTrue(host.level.playedSounds.stream().noneMatch(s -> s.sound().equals("minecraft:block.brewing_stand.brew")), "and by it only");
		screen.m_7933_(256, 0, 0);
		// Closing hands the 2 remaining items back to the inventory.
		assertEquals(2, count(FathomlessModItems.ILLAGIUM_TALENT.get()), "what is left in the slot comes back on closing");

		screen = trade("bard");
		// A single level 3 item at the Bard pays the Muse and leaves the slot empty.
		put(FathomlessModItems.ILLAGIUM_TALENT.get(), 1);
		press(screen);
		assertEquals(1, count(FathomlessModItems.MUSE.get()), "the Bard's rare reward");
		assertFalse(slot().m_6657_());
	}

	@Test
	void lowerLevelsPayTheRareRewardOrALesserOne() {
		Screen screen = trade("sculptor");
		// Four rounds of one press each must pay four rewards in all.
		for (int i = 0; i < 4; i++) {
			put(FathomlessModItems.CIRCULATED_ILLAGIUM.get(), 2);
			press(screen);
		}
		// Level 2 with more left in the slot: the rare reward, or the Smitten pieces in order.
		int smitten = count(FathomlessModItems.SMITTEN_ARMOR_HELMET.get()) + count(FathomlessModItems.SMITTEN_ARMOR_CHESTPLATE.get())
				+ count(FathomlessModItems.SMITTEN_ARMOR_LEGGINGS.get()) + count(FathomlessModItems.SMITTEN_ARMOR_BOOTS.get());
		assertEquals(4, smitten + count(FathomlessModItems.BUTCHERS_COMPOUND.get()));
		// Smitten pieces come in order, helmet first and then chestplate. One piece means only the
		// helmet; two or more include the chestplate.
		assertEquals(smitten > 0 ? 1 : 0, count(FathomlessModItems.SMITTEN_ARMOR_HELMET.get()));
		assertEquals(smitten > 1 ? 1 : 0, count(FathomlessModItems.SMITTEN_ARMOR_CHESTPLATE.get()));

		List<Item> rewards = List.of(FathomlessModItems.BUTCHERS_COMPOUND.get(), FathomlessModItems.LIQUID_AETHER.get(), FathomlessModItems.ALTERNATING_FLAME.get(),
				FathomlessModItems.FRAGMENT_OF_DIVINITY.get(), FathomlessModItems.CORE_OF_HATRED.get(), FathomlessModItems.SPECKLED_FABRIC.get());
		// The inventory is wiped so that the level 1 payout below is the only non-empty stack.
		player.m_150109_().f_35974_.replaceAll(s -> ItemStack.f_41583_);
		put(FathomlessModItems.CRUDE_TALISMAN.get(), 1);
		press(screen);
		List<ItemStack> got = player.m_150109_().f_35974_.stream().filter(s -> !s.m_41619_()).toList();
		assertEquals(1, got.size());
		assertTrue(rewards.contains(got.get(0).m_41720_()), got.toString());
		// A level 1 item pays one of six items in a count from 1 to 6.
		assertTrue(Set.of(1, 2, 3, 4, 5, 6).contains(got.get(0).m_41613_()));
		// Compared as strings, the client player's inventory must list the same stacks, so the
		// amount shown is the server's roll.
		assertEquals(got.toString(), client.f_91074_.m_150109_().f_35974_.stream().filter(s -> !s.m_41619_()).toList().toString(), "the client's copy follows the server's roll, not its own run's");
	}
}
