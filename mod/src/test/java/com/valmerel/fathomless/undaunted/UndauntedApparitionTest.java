/*
 * Summons each undaunted apparition by command and follows it tick by tick. It checks its synced
 * animation and flags, when it is removed, the sounds and particles it leaves, and the world
 * variables that gate and time the apparitions. Tests write undaunted_spawned and
 * accumilated_chance directly to set up the state under check, and read them back through world()
 * after each phase. The summon helper picks the last entity of the requested type that the level
 * returns around the player.
 */
package com.valmerel.fathomless.undaunted;

import com.valmerel.TestHost;
import com.valmerel.fathomless.entity.HallucinationEntity;
import com.valmerel.fathomless.entity.UndauntedBehindEntity;
import com.valmerel.fathomless.entity.UndauntedChestEntity;
import com.valmerel.fathomless.entity.UndauntedStalkingEntity;
import com.valmerel.fathomless.init.FathomlessModItems;
import com.valmerel.fathomless.init.FathomlessModMobEffects;
import com.valmerel.fathomless.network.FathomlessModVariables;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import java.util.List;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

class UndauntedApparitionTest {
	private final TestHost host = new TestHost();

	/** Queued moves outlive a test; they play out here (the longest lasts 802 ticks), so none reaches into the next test. */
	@AfterEach
	void playOut() {
		host.server.tick(850);
	}

	private FathomlessModVariables.WorldVariables world() {
		// The world's shared variables; every read and write in these tests goes through this
		// call.
		return FathomlessModVariables.WorldVariables.get(host.level);
	}

	private <T extends Entity> T summon(Class<T> type, String id, String pos) {
		host.run("summon fathomless:" + id + " " + pos);
		List<T> found = host.level.m_6443_(type, host.player.m_20191_().m_82400_(64), e -> true);
		// Takes the last match, relying on the new entity coming last; an empty result would
		// throw.
		return found.get(found.size() - 1);
	}

	private long sounds(String name) {
		return host.level.playedSounds.stream().filter(sound -> sound.sound().equals(name)).count();
	}

	@Test
	void aHallucinationWalksAtThePlayerAndVanishesAfterTenSeconds() {
		// Set before summoning so that the hallucination's removal can be seen clearing it.
		world().undaunted_spawned = true;
		HallucinationEntity hallucination = summon(HallucinationEntity.class, "hallucination", "0 0 12");
		host.tick(1);
		assertEquals("animation.undaunted.hallucination_spawn", hallucination.getSyncedAnimation());
		// By tick 80 it is no longer occupied and has walked from z 12 to under 10.
		host.tick(79);
		assertFalse(hallucination.m_20088_().m_135370_(HallucinationEntity.DATA_occupied));
		assertTrue(hallucination.m_20189_() < 10, "it comes closer: " + hallucination.m_20189_());
		assertEquals(20, host.player.m_21223_(), 0.01, "it does no harm");
		// Removed on tick 200, ten seconds: 1 + 79 + 119 + 1.
		host.tick(119);
		assertFalse(hallucination.m_213877_());
		assertEquals(0, sounds("fathomless:generic.demon_death"));
		host.tick(1);
		assertTrue(hallucination.m_213877_());
		assertEquals(1, sounds("fathomless:generic.demon_death"));
		// Counts every burst recorded in the whole run, so this is the full total for the
		// hallucination's life.
		assertEquals(4, host.level.sentParticles.size());
		assertFalse(world().undaunted_spawned);
	}

	@Test
	void aStalkingUndauntedRisesDiesAndSetsTheCooldown() {
		// Starts at 700; the stalker's death brings it down to 100.
		world().accumilated_chance = 700;
		UndauntedStalkingEntity stalking = summon(UndauntedStalkingEntity.class, "undaunted_stalking", "0 0 10");
		// The flag turns true on tick 80, not on tick 79.
		host.tick(79);
		assertFalse(world().undaunted_spawned);
		host.tick(1);
		assertTrue(world().undaunted_spawned, "it shows itself after 80 ticks");
		host.tick(1);
		assertEquals("animation.undaunted.hallucination_spawn", stalking.getSyncedAnimation());
		// The death animation is showing by tick 136, and the Flash effect is on.
		host.tick(55);
		assertEquals("animation.undaunted.death", stalking.getSyncedAnimation());
		assertTrue(stalking.m_21023_(FathomlessModMobEffects.FLASH_EFFECT.get()));
		host.tick(27);
		assertFalse(stalking.m_213877_());
		host.tick(1);
		assertTrue(stalking.m_213877_());
		assertFalse(world().undaunted_spawned);
		// Accepted between 5991 and 6000 inclusive.
		assertTrue(world().undaunted_cooldown > 5990 && world().undaunted_cooldown <= 6000, "cooldown " + world().undaunted_cooldown);
		assertEquals(100, world().accumilated_chance, 0.01);
		assertEquals(1, sounds("minecraft:entity.dragon_fireball.explode"));
		assertEquals(1, sounds("minecraft:block.beacon.activate"));

		// A second stalker run for its full 1 + 55 + 80 + 28 = 164 ticks leaves 605 unchanged.
		world().accumilated_chance = 605;
		summon(UndauntedStalkingEntity.class, "undaunted_stalking", "0 0 10");
		host.tick(164);
		assertEquals(605, world().accumilated_chance, 0.01, "the chance is lowered only while it stays above 10");
	}

	@Test
	void theUndauntedBehindAppearsForFiftyTicks() {
		// Summoned at whole coordinates, so its sound and particles are checked at the block
		// centre, x 3.5 and z -4.5.
		UndauntedBehindEntity behind = summon(UndauntedBehindEntity.class, "undaunted_behind", "3 0 -5");
		// The world flag is already set at summon time, before any tick.
		assertTrue(world().undaunted_spawned);
		host.tick(1);
		assertEquals("animation.undaunted.hallucination_spawn", behind.getSyncedAnimation());
		// Not attacking at tick 15; removed on tick 50: 1 + 14 + 34 + 1.
		host.tick(14);
		assertFalse(behind.m_20088_().m_135370_(UndauntedBehindEntity.DATA_attacking));
		host.tick(34);
		assertFalse(behind.m_213877_());
		host.tick(1);
		assertTrue(behind.m_213877_());
		assertTrue(host.level.playedSounds.stream().anyMatch(s -> s.sound().equals("fathomless:generic.demon_death") && s.x() == 3.5 && s.z() == -4.5));
		assertTrue(host.level.sentParticles.stream().anyMatch(p -> p.type().equals("fathomless:darkness_black") && p.x() == 3.5 && p.y() == 1.5 && p.z() == -4.5));
	}

	@Test
	void theChestRisesAndWhenBrokenPoursOutItsLoot() {
		UndauntedChestEntity chest = summon(UndauntedChestEntity.class, "undaunted_chest", "2 0 2");
		host.tick(1);
		assertEquals("animation.loot_chest.emerge", chest.getSyncedAnimation());
		host.tick(19);
		// By tick 20, four level events of type 2001 carry this block's state id, matched by four
		// deepslate break sounds.
		int deepslate = Block.m_49956_(Blocks.f_152550_.m_49966_());
		assertEquals(4, host.level.levelEvents.stream().filter(e -> e.type() == 2001 && e.data() == deepslate).count());
		assertEquals(4, sounds("minecraft:block.deepslate.break"));
		assertFalse(chest.m_20088_().m_135370_(UndauntedChestEntity.DATA_occupied));

		// A player hit of 20 breaks the chest.
		chest.m_6469_(host.player.m_269291_().playerAttack(host.player), 20);
		host.player.m_6034_(0, 0, -40); // out of reach, so that it picks none of the loot up
		// Forty ticks for the loot to drop before the item entities within 16 of the chest are
		// counted.
		host.tick(40);
		List<Item> loot = host.level.m_6443_(ItemEntity.class, chest.m_20191_().m_82400_(16), e -> true).stream().map(e -> e.m_32055_().m_41720_()).toList();
		long iron = loot.stream().filter(i -> i == Items.f_42416_).count(), gold = loot.stream().filter(i -> i == Items.f_42417_).count();
		long crimson = loot.stream().filter(i -> i == FathomlessModItems.CRIMSON_INGOT.get()).count(), diamonds = loot.stream().filter(i -> i == Items.f_42415_).count();
		// Each type has its own range: iron 13 to 16, gold 8 to 13, crimson 5 to 8, diamonds 2 to
		// 6; the two other types may reach at most twice the iron and twice the gold count.
		assertTrue(iron >= 13 && iron <= 16 && gold >= 8 && gold <= 13 && crimson >= 5 && crimson <= 8 && diamonds >= 2 && diamonds <= 6, loot.toString());
		assertTrue(loot.stream().filter(i -> i == Items.f_42749_).count() <= 2 * iron && loot.stream().filter(i -> i == Items.f_42587_).count() <= 2 * gold);
		// Nothing outside these six item types may drop.
		assertTrue(loot.stream().allMatch(i -> List.of(Items.f_42416_, Items.f_42749_, Items.f_42417_, Items.f_42587_, Items.f_42415_, FathomlessModItems.CRIMSON_INGOT.get()).contains(i)), loot.toString());
	}
}
