package com.valmerel.fathomless.undaunted;

import com.valmerel.TestHost;
import com.valmerel.fathomless.entity.FalseInvaderEntity;
import com.valmerel.fathomless.entity.FalseInvaderRusherEntity;
import com.valmerel.fathomless.entity.HallucinationEntity;
import com.valmerel.fathomless.entity.UndauntedBehindEntity;
import com.valmerel.fathomless.init.FathomlessModBlocks;
import com.valmerel.fathomless.procedures.EventExtremeProcedure;
import com.valmerel.fathomless.procedures.EventGolemDeathProcedure;
import com.valmerel.fathomless.procedures.EventMissingVillagersProcedure;
import com.valmerel.fathomless.procedures.EventMourningDovesProcedure;
import com.valmerel.fathomless.procedures.EventRottenGiftProcedure;
import com.valmerel.fathomless.procedures.EventSkeletalGiftProcedure;
import com.valmerel.fathomless.procedures.EventWeirdOccuranceProcedure;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.animal.IronGolem;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import java.util.List;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

class WorldEventsTest {
	private static final EntityType<IronGolem> IRON_GOLEM = EntityType.Builder.<IronGolem>m_20704_(IronGolem::new, MobCategory.MISC).m_20699_(1.4f, 2.7f).m_20712_("iron_golem");
	private static final EntityType<Villager> VILLAGER = EntityType.Builder.<Villager>m_20704_(Villager::new, MobCategory.MISC).m_20712_("villager");
	private final TestHost host = new TestHost();

	/** Queued moves outlive a test; they play out here (the longest lasts 802 ticks), so none reaches into the next test. */
	@AfterEach
	void playOut() {
		host.server.tick(850);
	}

	/** The player stands at the origin looking along +z, so "behind" is towards -z. */
	@BeforeEach
	void faceSouth() {
		host.player.m_146922_(0);
		host.player.m_146926_(0);
	}

	private List<Level.PlayedSound> soundsDuring(int ticks, Runnable event) {
		int before = host.level.playedSounds.size();
		event.run();
		host.server.tick(ticks);
		return List.copyOf(host.level.playedSounds.subList(before, host.level.playedSounds.size()));
	}

	private <T extends Entity> List<T> all(Class<T> type) {
		return host.level.m_6443_(type, host.player.m_20191_().m_82400_(64), e -> true);
	}

	private List<Item> items() {
		return all(ItemEntity.class).stream().map(e -> e.m_32055_().m_41720_()).toList();
	}

	@Test
	void aWeirdOccurrenceIsOneOfFiveSoundsFromBehindOrThunderOverhead() {
		List<String> behind = List.of("minecraft:entity.generic.big_fall", "minecraft:block.wooden_door.open", "minecraft:block.glass.break");
		for (int i = 0; i < 12; i++) {
			List<Level.PlayedSound> heard = soundsDuring(25, () -> EventWeirdOccuranceProcedure.execute(host.level, 7, 0, 7, host.player));
			String sound = heard.get(0).sound();
			assertTrue(heard.stream().allMatch(s -> s.sound().equals(sound)), heard.toString());
			if (sound.equals("minecraft:entity.lightning_bolt.thunder")) {
				assertEquals(List.of(7.5, 0.5, 7.5), List.of(heard.get(0).x(), heard.get(0).y(), heard.get(0).z()));
				assertEquals(1, heard.size());
				continue;
			}
			assertEquals(sound.equals("fathomless:undaunted.stepnew") ? 5 : 1, heard.size(), heard.toString());
			assertTrue(sound.equals("fathomless:undaunted.stepnew") || behind.contains(sound), sound);
			assertTrue(heard.stream().allMatch(s -> s.x() == 0.5 && s.y() == 0.5 && s.z() == -3.5), "four blocks behind: " + heard);
		}
	}

	@Test
	void anExtremeEventShowsAnInvaderOrTheBeastBehindThePlayer() {
		List<String> warnings = List.of("Behind you.", "Face the beast behind you.", "It's behind you.", "Look back.", "Look behind you.", "The Beast is behind you.",
				"There's something behind you.", "Turn around and face it.", "Turn around.", "Turn towards danger.", "Was it raining? Look behind you.");
		for (int i = 0; i < 12; i++) {
			List<Level.PlayedSound> heard = soundsDuring(1, () -> EventExtremeProcedure.execute(host.level, host.player));
			List<String> shown = host.shown();
			List<FalseInvaderEntity> invaders = all(FalseInvaderEntity.class);
			List<FalseInvaderRusherEntity> rushers = all(FalseInvaderRusherEntity.class);
			List<UndauntedBehindEntity> beasts = all(UndauntedBehindEntity.class);
			assertEquals(1, invaders.size() + rushers.size() + beasts.size());
			if (!beasts.isEmpty()) {
				assertEquals(-2.5, beasts.get(0).m_20189_(), 0.01, "three blocks behind");
				assertEquals(1, shown.size());
				assertTrue(warnings.stream().anyMatch(w -> shown.get(0).equals("[action bar] §4" + w)), shown.toString());
				host.tick(49);
				assertTrue(beasts.get(0).m_213877_());
				continue;
			}
			assertEquals(List.of(), shown);
			assertEquals("fathomless:entity.false_invader.appear", heard.get(0).sound());
			if (!invaders.isEmpty()) {
				assertEquals(12.5, invaders.get(0).m_20189_(), 0.01, "twelve blocks ahead");
				assertEquals(12.5, heard.get(0).z());
				host.tick(9);
				assertTrue(invaders.get(0).m_213877_(), "only a glimpse");
			} else {
				assertEquals(-15.5, rushers.get(0).m_20189_(), 1, "sixteen blocks behind");
				assertEquals(-15.5, heard.get(0).z());
				assertSame(host.player, rushers.get(0).m_5448_(), "it runs at the player");
				rushers.get(0).m_146870_();
			}
		}
	}

	@Test
	void mourningDovesKnockSixTimesAndMayLeaveAHallucination() {
		List<Level.PlayedSound> heard = soundsDuring(34, () -> EventMourningDovesProcedure.execute(host.level, host.player, 10, -6)).stream()
				.filter(s -> s.sound().equals("minecraft:block.wood.break")).toList();
		assertEquals(6, heard.size());
		assertTrue(heard.stream().allMatch(s -> s.x() == 10.5 && s.z() == -5.5), heard.toString());
		assertEquals(List.of(), all(HallucinationEntity.class));
		host.tick(1);
		List<HallucinationEntity> hallucinations = all(HallucinationEntity.class);
		assertTrue(hallucinations.size() <= 1);
		hallucinations.forEach(h -> assertEquals(List.of(10.5, 1.0, -5.5), List.of(h.m_20185_(), h.m_20186_(), h.m_20189_())));
	}

	@Test
	void giftsAreLeftAtTheBedNotWhereThePlayerStands() {
		host.player.setRespawnPosition(host.level.m_46472_(), new BlockPos(30, 0, 30));
		EventSkeletalGiftProcedure.execute(host.level, host.player);
		EventRottenGiftProcedure.execute(host.level, host.player);
		List<ItemEntity> gifts = all(ItemEntity.class);
		assertEquals(7, gifts.size());
		assertTrue(gifts.stream().allMatch(e -> e.m_20185_() == 30 && e.m_20189_() == 30), "at the bed");
		List<Item> items = items();
		assertEquals(List.of(1L, 2L, 1L, 2L, 1L), List.of(Items.f_42500_, Items.f_42412_, Items.f_42417_, Items.f_42583_, Items.f_42416_).stream()
				.map(item -> items.stream().filter(i -> i == item).count()).toList());
	}

	@Test
	void theGolemNearestTheSpawnFallsAndLeavesItsIron() {
		IronGolem near = IRON_GOLEM.m_262496_(host.level, new BlockPos(3, 0, 3), MobSpawnType.MOB_SUMMONED);
		IronGolem far = IRON_GOLEM.m_262496_(host.level, new BlockPos(20, 0, 20), MobSpawnType.MOB_SUMMONED);
		List<Level.PlayedSound> heard = soundsDuring(0, () -> EventGolemDeathProcedure.execute(host.level, 1, 0, 1, host.player));
		assertEquals("minecraft:block.beacon.power_select", heard.get(0).sound());
		assertFalse(near.m_6084_());
		assertTrue(far.m_6084_(), "one golem only");
		List<Item> items = items();
		assertEquals(3, items.stream().filter(i -> i == Blocks.f_50075_.m_5456_()).count());
		assertEquals(1, items.stream().filter(i -> i == FathomlessModBlocks.SPRUCE_COVER.get().m_5456_()).count());
	}

	@Test
	void oneVillagerUnderTheOpenSkyGoesMissing() {
		Villager sheltered = VILLAGER.m_262496_(host.level, new BlockPos(1, 0, 1), MobSpawnType.MOB_SUMMONED);
		host.level.m_7731_(new BlockPos(1, 3, 1), Blocks.f_50652_.m_49966_(), 3);
		Villager first = VILLAGER.m_262496_(host.level, new BlockPos(4, 0, 4), MobSpawnType.MOB_SUMMONED);
		Villager second = VILLAGER.m_262496_(host.level, new BlockPos(8, 0, 8), MobSpawnType.MOB_SUMMONED);
		EventMissingVillagersProcedure.execute(host.level, host.player);
		assertFalse(sheltered.m_213877_(), "a roof keeps it");
		assertTrue(first.m_213877_());
		assertFalse(second.m_213877_(), "only one goes");
	}
}
