/*
 * Builds item tooltips as plain strings with the client's shift state set by hand. The short form
 * must show the weapon header and a shift hint, and holding shift must show the ability details.
 * Values stored in a stack's tag swap base abilities for upgraded ones whose numbers scale with
 * the stored level.
 */
package com.valmerel.fathomless.client;

import com.valmerel.TestHost;
import com.valmerel.fathomless.init.FathomlessModItems;

import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import java.util.List;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

class TooltipTest {
	private final TestHost host = new TestHost();

	@AfterEach
	void releaseShift() {
		// shiftDown is shared client state; without this reset, a shifted hover would leak into
		// the next test's plain tooltips.
		Minecraft.m_91087_().shiftDown = false;
	}

	private List<String> hover(ItemStack stack, boolean shift) {
		Minecraft.m_91087_().shiftDown = shift;
		// Each line keeps its formatting codes as text, which is why the expected lines contain §
		// codes.
		return stack.m_41651_(host.player, TooltipFlag.f_256752_).stream().map(Component::getString).toList();
	}

	private List<String> hover(Item item, boolean shift) {
		return hover(new ItemStack(item), shift);
	}

	@Test
	void hoverTextShowsTheHeaderUntilShiftIsHeldThenTheDetails() {
		List<String> plain = hover(FathomlessModItems.MUSE.get(), false);
		assertEquals(List.of("\uEC39 §4Fathomless Weapon", "\uEF01 §8Hold Shift for details"), plain.subList(1, plain.size()));
		assertEquals(hover(FathomlessModItems.SANGUINE_DAGGER.get(), false).subList(1, 3), plain.subList(1, 3));

		List<String> dagger = hover(FathomlessModItems.SANGUINE_DAGGER.get(), true);
		// With shift, the dagger shows 11 lines, with the Bleeding line at index 9.
		assertEquals(11, dagger.size());
		assertEquals("\uef03 §7Alongside Sundered, afflict §cBleeding II (00:07)§7.", dagger.get(9));

		List<String> muse = hover(FathomlessModItems.MUSE.get(), true);
		assertEquals("\uEC39 §4Fathomless Weapon", muse.get(1));
		assertTrue(muse.containsAll(List.of("\uEF03§fLegato", "\uEF03§fResonance", "\uEF03§fMelody (1s)")), muse.toString());
		// Legato, Resonance and Melody have base text; Overture has none.
		assertTrue(muse.stream().noneMatch(line -> line.contains("Overture")), "no base text for Overture");
	}

	@Test
	void upgradeLevelsOnTheStackReplaceTheBaseAbilitiesAndScaleTheirNumbers() {
		ItemStack stack = new ItemStack(FathomlessModItems.MUSE.get());
		// Four upgrade keys go into the stack's tag as numbers: choir 2, dissonance 1, tempo 2 and
		// overture 2.
		stack.m_41784_().m_128347_("choir", 2);
		stack.m_41784_().m_128347_("dissonance", 1);
		stack.m_41784_().m_128347_("tempo", 2);
		stack.m_41784_().m_128347_("overture", 2);
		List<String> muse = hover(stack, true);
		// Each upgraded line shows its level as a multiplier. The scaled numbers are 60.0 % for
		// Choir at 2, 1.0 extra damage for Dissonance at 1, 100 % for Tempo at 2 and 11.0 for
		// Overture at 2.
		assertTrue(muse.containsAll(List.of("\uEF03§fChoir's Delay §8[2.0§8x]", "\uEF03 §7cause a second impale that deals 60.0§7% of the", "\uEF03§fDissonance §8[1.0§8x]",
				"\uEF03 §7and dealing 1.0§7 extra damage each.", "\uEF03§fHigh Tempo (2s) §8[2.0§8x]", "\uEF03 §7negating all incoming damage and returning 100%",
				"\uEF03§fOverture §8[2.0§8x]", "\uEF03 §7with Internal Hellflame and Fire for 11.0")), muse.toString());
		// Legato and Melody vanish once upgraded forms are present, while the short form stays the
		// same.
		assertTrue(muse.stream().noneMatch(line -> line.contains("Legato") || line.contains("Melody")));
		assertEquals(List.of("\uEC39 §4Fathomless Weapon", "\uEF01 §8Hold Shift for details"), hover(stack, false).subList(1, 3));
	}
}
