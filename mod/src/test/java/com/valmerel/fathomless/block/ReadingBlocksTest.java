/*
 * Places each readable block, uses it with the main hand, and compares the title, subtitle and
 * action-bar lines that TestHost records. The tests call host.shown() once before using a block
 * and rely on it returning only the lines sent since the previous call. That way, each comparison
 * sees just what the use produced. Some tests also check what the use leaves behind: the gate's
 * unchanged state, and the pedestal's swap, facing, particle burst and item count.
 */
package com.valmerel.fathomless.block;

import com.valmerel.TestHost;
import com.valmerel.fathomless.init.FathomlessModBlocks;
import com.valmerel.fathomless.init.FathomlessModItems;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.HorizontalDirectionalBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.registries.RegistryObject;
import org.junit.jupiter.api.Test;

import java.util.List;
import java.util.Map;
import java.util.Set;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

/** The blocks a player reads by using them: the hold gate, the murals, the pedestals, the monolith, the banner. */
class ReadingBlocksTest {
	private final TestHost host = new TestHost();
	private final BlockPos at = new BlockPos(0, 0, 3);

	/**
	 * Places the block, clears the shown lines, uses the block, which must return SUCCESS, and
	 * returns only the lines that use produced.
	 */
	private List<String> use(Block block) {
		host.level.placeBlock(host.player, at, block);
		host.shown();
		assertEquals(InteractionResult.SUCCESS, host.level.useBlock(host.player, InteractionHand.MAIN_HAND, at));
		return host.shown();
	}

	@Test
	void theHoldGateSaysTwoKeysAreNeededAndStaysShut() {
		BlockState placed = host.level.placeBlock(host.player, at, FathomlessModBlocks.HOLD_GATE.get());
		host.shown();
		host.level.useBlock(host.player, InteractionHand.MAIN_HAND, at);
		// The three numbers in the title-times line are the fade-in, stay and fade-out times in
		// ticks.
		assertEquals(List.of("[title times] 20 80 30", "[subtitle] Two keys will be needed to open the door. They must be inserted at the same time.", "[title] "), host.shown());
		// The state is the same object as before the use, so the gate stays shut.
		assertSame(placed, host.level.m_8055_(at));
	}

	@Test
	void everyMuralReadsTheLineOfItsFamily() {
		Map<String, List<String>> lines = Map.of(
				"crowned", List.of("[title times] 20 80 30", "[subtitle] Seems like the Devoted was crowned and put to protecting the hold.", "[title] "),
				"locked", List.of("[title times] 20 100 30", "[subtitle] The Devoted was locked away by the guards he was put in control of.", "[title] "),
				"sunken", List.of("[title times] 20 140 30", "[subtitle] The ancient guards watched as the hold was sunken. It was deemed imperative that the Devoted was taken out of power.", "[title] "),
				"open", List.of("[title times] 20 50 30", "[subtitle] The Undaunted..?", "[title] "));
		int murals = 0;
		for (RegistryObject<Block> block : FathomlessModBlocks.REGISTRY.getEntries()) {
			String id = block.getId().m_135815_();
			if (!id.startsWith("devoted"))
				continue;
			// Strips "devoted" with an optional underscore and any underscore-digit part; for
			// example, "devoted_locked_3" becomes "locked", which selects its line from the map.
			String family = id.replaceAll("devoted_?|_\\d", "");
			assertEquals(lines.get(family), use(block.get()), id);
			murals++;
		}
		// Every registered id starting with "devoted" is a mural, 24 in all.
		assertEquals(24, murals);
	}

	@Test
	void theAethwayIsTakenOnceFromItsPedestal() {
		// Sets the facing the pedestal is placed with, which the empty pedestal must keep after
		// the swap.
		host.player.m_146922_(-90);
		host.level.placeBlock(host.player, at, FathomlessModBlocks.AETHWAY_PEDESTAL.get());
		host.level.useBlock(host.player, InteractionHand.MAIN_HAND, at);
		assertTrue(host.player.m_150109_().m_36063_(new ItemStack(FathomlessModItems.AETHWAY.get())));
		BlockState left = host.level.m_8055_(at);
		assertSame(FathomlessModBlocks.EMPTY_PEDESTAL.get(), left.m_60734_());
		assertEquals(Direction.WEST, left.m_61143_(HorizontalDirectionalBlock.f_54117_), "the empty pedestal keeps the facing");
		var burst = host.level.sentParticles.get(host.level.sentParticles.size() - 1);
		// The last particle sent is a burst of 8 at x 0.0, y 0.5, z 3.0, which is half a block
		// above the block's position.
		assertEquals(List.of("fathomless:divinity", 8, 0.0, 0.5, 3.0), List.of(burst.type(), burst.count(), burst.x(), burst.y(), burst.z()));
		host.shown();
		host.level.useBlock(host.player, InteractionHand.MAIN_HAND, at);
		assertEquals(List.of("[action bar] It's empty."), host.shown());
		// Counted across every inventory slot, so the second use must not have added another copy.
		assertEquals(1, host.player.m_150109_().f_35974_.stream().filter(s -> s.m_41720_() == FathomlessModItems.AETHWAY.get()).mapToInt(ItemStack::m_41613_).sum());
	}

	@Test
	void theDeactivatedMonolithSaysSo() {
		assertEquals(List.of("[action bar] It's been deactivated."), use(FathomlessModBlocks.DEACTIVATED_MONOLITH.get()));
	}

	@Test
	void theDivinityBannerGivesOneOfItsFiveLines() {
		Set<String> lines = Set.of("An old kingdom plundered by a man cloaked by noise.", "Even grains of sand are lost to time.", "The sundial overpowered by the clock.",
				"Gone, and to be forgotten.", "The brightest star.");
		// Thirty uses; each must give exactly a title-times line and an action-bar line from the
		// set.
		for (int i = 0; i < 30; i++) {
			List<String> shown = use(FathomlessModBlocks.DIVINITY_BANNER.get());
			assertEquals(2, shown.size(), shown.toString());
			assertEquals("[title times] 10 40 10", shown.get(0));
			// substring(13) drops the 13-character "[action bar] " prefix before the set lookup.
			assertTrue(shown.get(1).startsWith("[action bar] ") && lines.contains(shown.get(1).substring(13)), shown.get(1));
		}
	}
}
