/*
 * Uses one-time items from the main hand and checks four results: the lines each use shows, the
 * flags it sets in the player's variables capability, the stack count left and the effects
 * applied. hold places a stack of the given count, and use returns host.shown() right after the
 * use, so each comparison covers exactly one use. Stacks of 2 or 3 let a second use show whether
 * the item is taken again or kept.
 */
package com.valmerel.fathomless.item;

import com.valmerel.TestHost;
import com.valmerel.fathomless.init.FathomlessModItems;
import com.valmerel.fathomless.init.FathomlessModMobEffects;
import com.valmerel.fathomless.network.FathomlessModVariables;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import org.junit.jupiter.api.Test;

import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

/** The right-click permabuffs with their one-time flags, the Incompatible Amalgamation and the Core of Hatred. */
class ConsumableItemsTest {
	private final TestHost host = new TestHost();
	private final ServerPlayer player = host.player;

	private FathomlessModVariables.PlayerVariables variables() {
		return player.getCapability(FathomlessModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(null);
	}

	private ItemStack hold(Item item, int count) {
		ItemStack stack = new ItemStack(item, count);
		player.m_8061_(EquipmentSlot.MAINHAND, stack);
		return stack;
	}

	private List<String> use() {
		player.useItem(InteractionHand.MAIN_HAND);
		return host.shown();
	}

	@Test
	void divineGraceIsTakenOnceAndTheImmortalEffigyTakesItBack() {
		ItemStack grace = hold(FathomlessModItems.DIVINE_GRACE.get(), 2);
		assertEquals(List.of("[action bar] We're safe now."), use());
		assertTrue(variables().divine_grace);
		assertEquals(1, grace.m_41613_());
		// The flag is already set, so the second Divine Grace shows nothing and the count stays at
		// 1.
		assertEquals(List.of(), use(), "a second Divine Grace does nothing");
		assertEquals(1, grace.m_41613_());

		ItemStack effigy = hold(FathomlessModItems.IMMORTAL_EFFIGY.get(), 2);
		assertEquals(List.of("[action bar] Hope that was worth it."), use());
		assertFalse(variables().divine_grace);
		assertEquals(1, effigy.m_41613_());
		// The effigy acts only while the flag is set. With the flag cleared, the second effigy is
		// neither taken nor shows a line.
		assertEquals(List.of(), use(), "without Divine Grace the effigy is kept");
		assertEquals(1, effigy.m_41613_());
	}

	@Test
	void eachPermabuffSetsItsOwnFlagOnceAndIsKeptAfterwards() {
		// Map.of fixes no iteration order. That does not matter here, because each item's flag is
		// checked false before its own use and the three items touch different flags.
		Map<Item, Predicate<FathomlessModVariables.PlayerVariables>> flags = Map.of(
				FathomlessModItems.PLUNDERED_MANUSCRIPT.get(), v -> v.plundered_manuscript,
				FathomlessModItems.POSSESSED_LETTER.get(), v -> v.possessed_letter,
				FathomlessModItems.SANGUINE_EFFIGY.get(), v -> v.sanguine_effigy);
		flags.forEach((item, flag) -> {
			ItemStack stack = hold(item, 2);
			assertFalse(flag.test(variables()));
			use();
			assertTrue(flag.test(variables()), item + " sets its flag");
			assertEquals(1, stack.m_41613_(), item + " is used up");
			assertEquals(InteractionHand.MAIN_HAND, player.swingingArm());
			use();
			assertEquals(1, stack.m_41613_(), item + " is kept once its flag is set");
		});
		// None of the three items touches these two other flags.
		assertFalse(variables().divine_grace || variables().butchery_compound);
	}

	@Test
	void aReadPlunderedManuscriptGivesResistanceWheneverAShieldBlocks() {
		ServerPlayer foe = host.server.m_6846_().join("Foe", 0);
		foe.m_6034_(0, 0, 2);
		hold(FathomlessModItems.PLUNDERED_MANUSCRIPT.get(), 1);
		use();
		// The manuscript's flag outlives the item. The shield then takes the main hand, and 5
		// ticks pass before the hit.
		hold(Items.f_42740_, 1);
		player.useItem(InteractionHand.MAIN_HAND);
		host.tick(5);
		player.m_6469_(foe.m_269291_().playerAttack(foe), 4);
		MobEffectInstance resistance = player.m_21124_(MobEffects.f_19606_);
		assertEquals(60, resistance.m_19557_());
		// The Resistance comes from the block itself, since the 4 damage never lands.
		assertEquals(20, player.m_21223_(), "the hit was blocked");
	}

	@Test
	void theAmalgamationIsTakenOnEveryUseAndGrantsFalteringProtection() {
		ItemStack amalgam = hold(FathomlessModItems.INCOMPATIBLE_AMALGAMATION.get(), 3);
		assertEquals(List.of("[action bar] These peace won't last long. Make haste.", "[advancement] fathomless:amalgam_use"), use());
		// The advancement line appears only on the first use, but every use takes one item: 3 - 2
		// = 1.
		assertEquals(List.of("[action bar] These peace won't last long. Make haste."), use());
		assertEquals(1, amalgam.m_41613_());
		MobEffectInstance protection = player.m_21124_(FathomlessModMobEffects.FALTERING_PROTECTION.get());
		assertEquals(24000, protection.m_19557_());
		assertEquals(0, protection.m_19564_());
	}

	@Test
	void drinkingTheCoreOfHatredTakesFortyTicksAndLeavesWrathAndABottle() {
		hold(FathomlessModItems.CORE_OF_HATRED.get(), 1);
		use();
		host.tick(39);
		// At 39 ticks the drink is unfinished: there is no WRATH yet and the item is still in
		// hand.
		assertNull(player.m_21124_(FathomlessModMobEffects.WRATH.get()), "still drinking");
		assertEquals(FathomlessModItems.CORE_OF_HATRED.get(), player.m_21205_().m_41720_());
		host.tick(1);
		MobEffectInstance wrath = player.m_21124_(FathomlessModMobEffects.WRATH.get());
		// The fortieth tick finishes the drink: WRATH at amplifier 1 for 7200 ticks, and the main
		// hand now holds the item the test name calls a bottle.
		assertEquals(1, wrath.m_19564_());
		assertEquals(7200, wrath.m_19557_());
		assertEquals(Items.f_42590_, player.m_21205_().m_41720_());
	}
}
