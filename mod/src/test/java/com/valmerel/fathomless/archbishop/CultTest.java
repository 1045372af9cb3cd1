/*
 * Tests the cult mobs (cultist, priest, bishop and executioner) in a TestHost built fresh for each
 * test. Each test summons mobs at set distances from the player and steps exact tick counts.
 * Checks cover variant textures and stats, moves chosen by range or by a raised shield, damage
 * measured in units of CULT_DAMAGE, applied effects, spawned beams and daggers, and recorded
 * advancements. Several tests follow one timeline, so each tick count builds on the ones before
 * it.
 */
package com.valmerel.fathomless.archbishop;

import com.valmerel.TestHost;
import com.valmerel.fathomless.configuration.CommonConfigConfiguration;
import com.valmerel.fathomless.entity.BishopEntity;
import com.valmerel.fathomless.entity.CrushingBeamEntity;
import com.valmerel.fathomless.entity.CultistEntity;
import com.valmerel.fathomless.entity.ExecutionerEntity;
import com.valmerel.fathomless.entity.HellBeamEntity;
import com.valmerel.fathomless.entity.PossessedDaggerEntity;
import com.valmerel.fathomless.entity.PriestEntity;
import com.valmerel.fathomless.init.FathomlessModMobEffects;
import com.valmerel.nexus.init.NexuslayerModMobEffects;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import org.junit.jupiter.api.Test;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

class CultTest {
	private final TestHost host = new TestHost();

	private List<String> soundsFrom(int first) {
		return host.level.playedSounds.subList(first, host.level.playedSounds.size()).stream().map(s -> s.sound()).toList();
	}

	@Test
	void cultistsAndPriestsComeInPairedVariants() {
		// Twelve of each, 40 blocks apart along x, with cultists 200 blocks one way along z and
		// priests 200 the other. Whatever types come out are checked.
		for (int i = 0; i < 12; i++) {
			host.run("summon fathomless:cultist ~" + 40 * i + " ~ ~200");
			host.run("summon fathomless:priest ~" + 40 * i + " ~ ~-200");
		}
		Map<String, String> cultistTextures = Map.of("regular", "cultist_0", "bulwark", "cultist_1", "savage", "cultist_2", "perforator", "cultist_3");
		// For every cultist: the texture set by its type, full health of 20 × CULT_HEALTH,
		// cautiousness 3, and armor 5 for bulwark or 2 otherwise.
		for (CultistEntity cultist : host.all(CultistEntity.class)) {
			String type = cultist.m_20088_().m_135370_(CultistEntity.DATA_type);
			assertEquals(cultistTextures.get(type), cultist.getTexture(), type);
			assertEquals(20 * CommonConfigConfiguration.CULT_HEALTH.get(), cultist.m_21233_(), 1e-4);
			assertEquals(cultist.m_21233_(), cultist.m_21223_());
			assertEquals(3, cultist.m_20088_().m_135370_(CultistEntity.DATA_cautiousness));
			assertEquals(type.equals("bulwark") ? 5 : 2, cultist.m_21133_(Attributes.f_22284_), 1e-4, type);
		}
		// A regular priest may wear either of two textures; every other type has one.
		Map<String, Set<String>> priestTextures = Map.of("regular", Set.of("priest_0", "priest_1"), "savage", Set.of("priest_2"), "keeper", Set.of("priest_3"), "brazen", Set.of("priest_4"));
		Map<String, Integer> priestArmor = Map.of("regular", 2, "savage", 4, "keeper", 5, "brazen", 3);
		for (PriestEntity priest : host.all(PriestEntity.class)) {
			String type = priest.m_20088_().m_135370_(PriestEntity.DATA_type);
			assertTrue(priestTextures.get(type).contains(priest.getTexture()), type + " " + priest.getTexture());
			assertEquals(20 * CommonConfigConfiguration.CULT_HEALTH.get(), priest.m_21223_(), 1e-4);
			assertEquals(priestArmor.get(type), priest.m_21133_(Attributes.f_22284_), 1e-4, type);
		}
	}

	@Test
	void cultistChargesFromAfarWhileItsFellowsFlourishThenCutsUpClose() {
		host.run("summon fathomless:cultist ~ ~ ~3");
		CultistEntity fellow = host.all(CultistEntity.class).get(0);
		// The fellow is ticked once before the second summon, so it is already after the player
		// when the charge begins.
		host.tick(1);
		host.run("summon fathomless:cultist ~ ~ ~10");
		CultistEntity cultist = host.all(CultistEntity.class).stream().filter(c -> c != fellow).findFirst().get();
		host.tick(1);
		assertEquals("animation.cultist.charge", cultist.getSyncedAnimation());
		assertTrue(cultist.m_20088_().m_135370_(CultistEntity.DATA_charge));
		assertTrue(host.player.m_21023_(FathomlessModMobEffects.MINE_AND_YOURS.get()), "the charged player is marked");
		assertEquals("animation.cultist.flourish", fellow.getSyncedAnimation(), "a cultist after the same target flourishes");
		// Twelve ticks later the effect the fellow took still has more than 150 ticks left.
		host.tick(12);
		assertTrue(fellow.m_21124_(MobEffects.f_19606_).m_19557_() > 150, "and takes a long guard");
		fellow.m_146870_();
		host.player.m_21195_(NexuslayerModMobEffects.BLEEDING.get()); // from the fellow's first cut, so that only the next swing counts below
		assertEquals(2, cultist.m_21124_(MobEffects.f_19596_).m_19564_(), "it speeds in");
		float health = host.player.m_21223_();
		int sounds = host.level.playedSounds.size();
		// Ticks until the first health drop, at most 100. Dividing by CULT_DAMAGE recovers the
		// base hit: at a setting of 2.0, a drop of 14 reads as 7.
		for (int t = 0; t < 100 && host.player.m_21223_() == health; t++)
			host.tick(1);
		double cut = (health - host.player.m_21223_()) / CommonConfigConfiguration.CULT_DAMAGE.get();
		assertTrue(cut == 5 || cut == 7, "a swing of 5 or 7: " + cut);
		assertTrue(soundsFrom(sounds).contains("minecraft:entity.player.attack.sweep"));
		assertTrue(Set.of("animation.cultist.swing", "animation.cultist.double_swing").contains(cultist.getSyncedAnimation()), cultist.getSyncedAnimation());
	}

	@Test
	void cultistsDoubleSwingLeavesThePlayerBleeding() {
		// Three blocks away with no shield, the first move is the double swing; 14 ticks later
		// bleeding is on at amplifier 0.
		host.run("summon fathomless:cultist ~ ~ ~3");
		CultistEntity cultist = host.all(CultistEntity.class).get(0);
		host.tick(1);
		assertEquals("animation.cultist.double_swing", cultist.getSyncedAnimation());
		host.tick(14);
		assertEquals(0, host.player.m_21124_(NexuslayerModMobEffects.BLEEDING.get()).m_19564_());
	}

	@Test
	void aRaisedShieldCloseByDrawsTheKickThatKnocksItAside() {
		ItemStack shield = new ItemStack(Items.f_42740_);
		host.player.m_21008_(InteractionHand.OFF_HAND, shield);
		host.player.useItem(InteractionHand.OFF_HAND);
		// Five ticks with the shield up before the cultist is summoned 2.5 blocks away, so its
		// first move is the kick.
		host.tick(5);
		host.run("summon fathomless:cultist ~ ~ ~2.5");
		CultistEntity cultist = host.all(CultistEntity.class).get(0);
		host.tick(1);
		assertEquals("animation.cultist.kick", cultist.getSyncedAnimation());
		int sounds = host.level.playedSounds.size();
		// Nine ticks later the shield breaks and goes on cooldown with 2 wear, and the player
		// loses 4 × CULT_DAMAGE, leaving 16 at a setting of 1.0.
		host.tick(9);
		assertTrue(soundsFrom(sounds).contains("minecraft:item.shield.break"));
		assertFalse(host.player.m_21254_(), "the shield is knocked down");
		assertTrue(host.player.m_36335_().m_41519_(Items.f_42740_), "and cannot be raised for a while");
		assertEquals(2, shield.m_41773_());
		assertEquals(20 - 4 * CommonConfigConfiguration.CULT_DAMAGE.get(), host.player.m_21223_(), 1e-4);
	}

	@Test
	void priestPraysHealsItsFlockDrawsALineAndConjuresADagger() {
		host.run("summon fathomless:cultist ~ ~ ~12");
		CultistEntity wounded = host.all(CultistEntity.class).get(0);
		wounded.m_21557_(true);
		// Health 4 before the priest arrives; its heal of 6 should bring it to 10.
		wounded.m_21153_(4);
		host.run("summon fathomless:priest ~ ~ ~10");
		PriestEntity priest = host.all(PriestEntity.class).get(0);
		host.tick(1);
		assertEquals("animation.priest.heal_prayer", priest.getSyncedAnimation());
		// The timeline from the summon: a beam at tick 18, the heal by 30, the line at 60 with its
		// end under the player by 95, the dagger spell at 125, the dagger spawned at 140, armed at
		// 155 and spent by 196.
		host.tick(17);
		assertEquals(1, host.all(HellBeamEntity.class).size(), "a hell beam rises on the priest");
		assertTrue(host.all(HellBeamEntity.class).get(0).m_20275_(priest.m_20185_(), priest.m_20186_(), priest.m_20189_()) <= 1);
		host.tick(12);
		assertEquals(10, wounded.m_21223_(), 1e-4, "the cult around it is healed by 6");
		assertTrue(wounded.m_21023_(MobEffects.f_19606_));
		host.tick(30);
		assertEquals("animation.priest.line", priest.getSyncedAnimation());
		host.tick(35);
		assertTrue(host.all(HellBeamEntity.class).stream().anyMatch(beam -> beam.m_20275_(host.player.m_20185_(), host.player.m_20186_(), host.player.m_20189_()) <= 1), "the line ends under the target");
		host.tick(30);
		assertEquals("animation.priest.dagger_spell", priest.getSyncedAnimation());
		host.tick(15);
		List<PossessedDaggerEntity> daggers = host.all(PossessedDaggerEntity.class);
		assertEquals(1, daggers.size());
		assertEquals("spawn", daggers.get(0).getSyncedAnimation());
		host.tick(15);
		assertTrue(daggers.get(0).m_21023_(FathomlessModMobEffects.ALTERNATE_DAMAGE.get()), "armed");
		host.tick(41);
		assertTrue(daggers.get(0).m_213877_() || daggers.get(0).m_21224_(), "spent");
	}

	@Test
	void bishopCallsABeamOnItsTargetThatCrushesAfterAWarningThenRaisesAndLoosesDaggers() {
		host.run("summon fathomless:bishop ~ ~ ~20");
		BishopEntity bishop = host.all(BishopEntity.class).get(0);
		host.tick(1);
		assertEquals("animation.bishop.summon", bishop.getSyncedAnimation());
		host.tick(18);
		List<CrushingBeamEntity> beams = host.all(CrushingBeamEntity.class);
		assertEquals(1, beams.size());
		assertEquals(0.5, beams.get(0).m_20275_(host.player.m_20185_(), host.player.m_20186_() + 1, host.player.m_20189_()), 0.01, "one block over the target's block");
		List<String> hurt = new ArrayList<>();
		// Every LivingHurtEvent from here on is logged as entity name plus damage source id, so
		// the list shows exactly who was hurt and how.
		MinecraftForge.EVENT_BUS.addListener(EventPriority.NORMAL, false, LivingHurtEvent.class, e -> hurt.add(e.getEntity().m_7755_().getString() + " " + e.getSource().m_19385_()));
		// Twenty ticks of warning leave health at 20. Tick 21 takes half, 20 to 10, and the log
		// must hold only the one crushed hit on Tester.
		host.tick(20);
		assertEquals(20, host.player.m_21223_(), "a warning first");
		host.tick(1);
		assertEquals(10, host.player.m_21223_(), "then it crushes half the target's health");
		assertEquals(List.of("Tester crushed"), hurt);
		host.tick(10);
		assertTrue(host.all(CrushingBeamEntity.class).isEmpty(), "and is gone");
		// Forty ticks after the beam is gone, four daggers stand 2 blocks (within 0.2) from the
		// centre of the bishop's block, the floor of x and z plus 0.5.
		host.tick(40);
		List<PossessedDaggerEntity> daggers = host.all(PossessedDaggerEntity.class);
		assertEquals(4, daggers.size(), "an array of four daggers");
		for (PossessedDaggerEntity dagger : daggers)
			assertEquals(2, Math.hypot(dagger.m_20185_() - Math.floor(bishop.m_20185_()) - 0.5, dagger.m_20189_() - Math.floor(bishop.m_20189_()) - 0.5), 0.2, "two blocks out");
		// Forty more ticks bring the push animation, with each dagger armed and aimed at the
		// player; forty after that, all are spent.
		host.tick(40);
		assertEquals("animation.bishop.array_push", bishop.getSyncedAnimation());
		for (PossessedDaggerEntity dagger : daggers) {
			assertTrue(dagger.m_21023_(FathomlessModMobEffects.ALTERNATE_DAMAGE.get()));
			assertSame(host.player, dagger.m_5448_());
		}
		host.tick(40);
		assertTrue(daggers.stream().allMatch(dagger -> dagger.m_21224_() || dagger.m_213877_()), "the daggers are spent");
	}

	@Test
	void bishopUpCloseLungesAndLeavesHellBeamsAndItsDeathIsRecorded() {
		host.run("summon fathomless:bishop ~ ~ ~5");
		BishopEntity bishop = host.all(BishopEntity.class).get(0);
		host.tick(1);
		// Five blocks away, the bishop opens with a teleport rather than a summon; 45 ticks later
		// three hell beams stand around it.
		assertEquals("animation.bishop.teleport", bishop.getSyncedAnimation());
		host.tick(45);
		assertEquals(3, host.all(HellBeamEntity.class).size(), "three hell beams around it");
		// Killed by the player, it grants entry_point but not mage_duel_advance.
		List<String> shown = host.run("damage @e[type=fathomless:bishop,limit=1] 1000 minecraft:player_attack by @s");
		assertTrue(shown.contains("[advancement] fathomless:entry_point"), shown.toString());
		assertFalse(shown.contains("[advancement] fathomless:mage_duel_advance"), "not without the alluring staff");
	}

	@Test
	void executionerLungesUntilStruckBack() {
		host.run("summon fathomless:executioner ~ ~ ~10");
		ExecutionerEntity executioner = host.all(ExecutionerEntity.class).get(0);
		host.tick(2);
		// Two ticks in, its z velocity is about −0.2, toward the player on the lower z side.
		assertEquals(-0.2, executioner.m_20184_().f_82481_, 0.05, "it lunges at the player");
		// The player's m_5706_ on the executioner puts ALTERNATE_DAMAGE on it and sets its z
		// velocity to about 1.2.
		host.player.m_5706_(executioner);
		assertTrue(executioner.m_21023_(FathomlessModMobEffects.ALTERNATE_DAMAGE.get()));
		assertEquals(1.2, executioner.m_20184_().f_82481_, 0.05, "thrown along the player's look");
		host.tick(1);
		// While reeling it keeps moving away rather than lunging; 50 ticks later it lunges again
		// and is below full health.
		assertTrue(executioner.m_20184_().f_82481_ > 0.2, "no lunge while reeling");
		host.tick(50);
		assertEquals(-0.2, executioner.m_20184_().f_82481_, 0.05, "back at it");
		assertTrue(executioner.m_21223_() < executioner.m_21233_());
	}
}
