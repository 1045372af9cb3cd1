/*
 * Checks four items by using one from the main hand, using one on a cultist summoned 3 blocks
 * away, or carrying one in the inventory. It then reads the lines shown, stack tags and entity
 * data that result. The Fun Fact-O-Meter and Prephaser tests step the host tick by tick to find
 * exactly where each cooldown ends. The Emissary is checked across two inventory ticks.
 */
package com.valmerel.fathomless.item;

import com.valmerel.TestHost;
import com.valmerel.fathomless.entity.CultistEntity;
import com.valmerel.fathomless.init.FathomlessModItems;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import org.junit.jupiter.api.Test;

import java.util.List;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

/** Fun Fact-O-Meter, Variant Assigner, Prephaser and The Emissary's first inventory tick. */
class GadgetItemsTest {
	private final TestHost host = new TestHost();
	private final ServerPlayer player = host.player;

	private ItemStack hold(Item item) {
		ItemStack stack = new ItemStack(item);
		player.m_8061_(EquipmentSlot.MAINHAND, stack);
		return stack;
	}

	private List<String> use() {
		player.useItem(InteractionHand.MAIN_HAND);
		return host.shown();
	}

	@Test
	void theFunFactOMeterShowsOneOfItsFactsEveryTwentyTicks() {
		// A fact is picked at random, so the tests only check that the shown one is among these
		// seven.
		List<String> facts = List.of("Echolocation has an effective range of 90 meters. It is not a long-range option.", "Don't you remember anything?",
				"There is nothing left here for you.", "Weren't there 4 of you?", "And so she was put into an antlered form, baring basalt teeth and lacerating claws.",
				"Glory is dead. Alternation is forgotten.", "Relentless, his plight. Featureless as he is, he searches, and so he finds.");
		hold(FathomlessModItems.FUN_FACT_O_METER.get());
		List<String> first = use();
		// Only the first use brings the advancement line; it and the title timing come before the
		// fact.
		assertEquals(List.of("[advancement] fathomless:do_you_miss_me", "[title times] 10 200 10"), first.subList(0, 2));
		assertEquals(3, first.size());
		assertTrue(facts.stream().anyMatch(fact -> first.get(2).equals("[action bar] Fun Fact: " + fact)), first.get(2));
		for (int i = 0; i < 10; i++) {
			assertEquals(List.of(), host.tick(19));
			// Nineteen ticks after the last fact, a use is refused and shows nothing. One tick
			// later it works, so the cooldown is 20 ticks.
			assertEquals(List.of(), use(), "still cooling down");
			host.tick(1);
			List<String> again = use();
			// Without the advancement line a use shows two lines, and the fact is the second.
			assertEquals(2, again.size(), "the advancement comes only once: " + again);
			assertTrue(facts.stream().anyMatch(fact -> again.get(1).equals("[action bar] Fun Fact: " + fact)), again.get(1));
		}
	}

	@Test
	void theVariantAssignerMakesACultistASavant() {
		host.run("summon fathomless:cultist ~ ~ ~3");
		// The cultist is found by type across all entities, taking the first, because it is the
		// only one.
		CultistEntity cultist = (CultistEntity) host.level.getAllEntities().stream().filter(e -> e instanceof CultistEntity).findFirst().orElseThrow();
		hold(FathomlessModItems.VARIANT_ASSIGNER.get());
		player.interactOn(cultist, InteractionHand.MAIN_HAND);
		assertEquals("savant", cultist.m_20088_().m_135370_(CultistEntity.DATA_type));
		// The variant data changes, but the texture stays the plain cultist one.
		assertEquals("cultist", cultist.getTexture());
	}

	@Test
	void thePrephaserCountsItsTimingDownEveryFiveTicksAndCoolsDownForThirty() {
		ItemStack prephaser = hold(FathomlessModItems.PREPHASER.get());
		use();
		double[] timing = new double[27];
		// Each reading is taken before its tick runs, so index 0 is the value straight after the
		// use. The value is 5 for five readings, drops by 1 every 5 ticks, and is 0 from the 25th
		// tick on.
		for (int tick = 0; tick <= 26; tick++) {
			timing[tick] = prephaser.m_41784_().m_128459_("timing");
			host.tick(1);
		}
		assertEquals(List.of(5.0, 5.0, 5.0, 5.0, 5.0, 4.0, 4.0, 4.0, 4.0, 4.0, 3.0, 3.0, 3.0, 3.0, 3.0, 2.0, 2.0, 2.0, 2.0, 2.0, 1.0, 1.0, 1.0, 1.0, 1.0, 0.0, 0.0),
				java.util.Arrays.stream(timing).boxed().toList());
		host.tick(2);
		use();
		// 27 + 2 = 29 ticks have passed since the use, so this use is refused and timing stays at
		// 0.
		assertEquals(0, prephaser.m_41784_().m_128459_("timing"), "29 ticks after the use it still cools down");
		host.tick(1);
		use();
		// At 30 ticks a new use restarts timing at 5 and tickcount at 0.
		assertEquals(5, prephaser.m_41784_().m_128459_("timing"));
		assertEquals(0, prephaser.m_41784_().m_128459_("tickcount"));
	}

	@Test
	void theEmissaryGetsItsUpgradeTagsOnceWhileCarried() {
		ItemStack emissary = new ItemStack(FathomlessModItems.THE_EMISSARY.get());
		player.m_150109_().f_35974_.set(5, emissary);
		host.tick(1);
		CompoundTag tag = emissary.m_41783_();
		assertTrue(tag.m_128471_("assigned"));
		for (String upgrade : List.of("vainglory", "soul_edge", "inferno", "frost"))
			assertTrue(tag.m_128441_(upgrade) && tag.m_128459_(upgrade) == 0, upgrade);
		tag.m_128347_("frost", 2);
		host.tick(1);
		// Once assigned, a later tick leaves the upgrade tags alone: frost, set to 2 after
		// assignment, is still 2.
		assertEquals(2, emissary.m_41783_().m_128459_("frost"), "an assigned Emissary keeps its upgrades");
	}
}
