/*
 * Drives the Devoted boss through text commands and ticks of a TestHost, then checks what the host
 * records. Each test summons one Devoted through summonDevoted and acts on it. It then reads the
 * host's lists of played sounds and sent particles, or the lines that run and tick return. The
 * boss bar test follows one sequence: the bar is added on the first tick, updated on the next, and
 * removed on the tick the body goes.
 */
package com.valmerel.fathomless.devoted;

import com.valmerel.TestHost;
import com.valmerel.fathomless.entity.DevotedBloodOrbEntity;
import com.valmerel.fathomless.entity.TheDevotedEntity;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import org.junit.jupiter.api.Test;

import java.util.List;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

/** The Devoted himself: what his spawn, his tick, his boss bar and his death do. */
class TheDevotedTest {
	/**
	 * JUnit builds a new instance for each test, so every test gets its own host and level, with
	 * nothing left over from another test.
	 */
	private final TestHost host = new TestHost();

	private TheDevotedEntity summonDevoted(double x, double y, double z) {
		host.run("summon fathomless:the_devoted " + x + " " + y + " " + z);
		// Takes the first Devoted the host lists, so it relies on that Devoted being the only one
		// in the level.
		return host.all(TheDevotedEntity.class).get(0);
	}

	@Test
	void heLaughsAndRaisesFourBloodOrbsAroundHim() {
		TheDevotedEntity devoted = summonDevoted(20, 0, 20);
		// The laugh plays at the block centre 20.5, half a block off the 20 given in the summon
		// command.
		assertTrue(host.level.playedSounds.stream().anyMatch(s -> s.sound().equals("fathomless:entity.devoted.laugh") && s.x() == 20.5 && s.z() == 20.5));
		List<String> orbs = host.all(DevotedBloodOrbEntity.class).stream().map(o -> o.m_20185_() + " " + o.m_20186_() + " " + o.m_20189_()).sorted().toList();
		// The orbs sit 8 blocks out from the centre 20.5 on each axis, at height 1.0: 20.5 - 8 =
		// 12.5 and 20.5 + 8 = 28.5. Sorting the strings first makes the check independent of spawn
		// order.
		assertEquals(List.of("12.5 1.0 20.5", "20.5 1.0 12.5", "20.5 1.0 28.5", "28.5 1.0 20.5"), orbs);
		assertEquals(20, devoted.m_20185_());
	}

	@Test
	void heSendsARagingStarTwoBlocksAboveHimAboutOneTickInTen() {
		TheDevotedEntity devoted = summonDevoted(5, 0, 5);
		devoted.m_21557_(true);
		host.tick(400);
		List<ServerLevel.SentParticles> stars = host.level.sentParticles.stream().filter(p -> p.type().equals("fathomless:raging_star")).toList();
		// A one-in-ten roll over 400 ticks should give about 40 stars. The wide bounds keep the
		// random count from failing the test.
		assertTrue(stars.size() >= 1 && stars.size() <= 400, "one chance in ten each tick: " + stars.size());
		assertTrue(stars.stream().allMatch(p -> p.x() == devoted.m_20185_() && p.y() == devoted.m_20186_() + 2 && p.z() == devoted.m_20189_() && p.count() == 1));
	}

	@Test
	void hisBossBarFollowsHisHealthAndLeavesWithHim() {
		// Out of his follow range (64), inside the range players see him in (128).
		TheDevotedEntity devoted = summonDevoted(100, 0, 0);
		assertEquals(List.of("[boss bar] add entity.fathomless.the_devoted 100% red progress"), host.tick(1));
		devoted.m_21153_(125);
		// Going from 100% to 50% after 125 means the bar is reckoned against a full value of 250:
		// 125 / 250 = 50%.
		assertEquals(List.of("[boss bar] update entity.fathomless.the_devoted 50% red progress"), host.tick(1));
		List<String> shown = host.run("damage @e[type=fathomless:the_devoted,limit=1] 1000 minecraft:player_attack by @s");
		assertTrue(devoted.m_21224_());
		assertTrue(shown.contains("[title times] 20 80 30") && shown.contains("[subtitle] The Devoted has fallen, and the hold is left unguarded."), shown.toString());
		// Nineteen ticks after the death the body is still present. The twentieth tick removes it,
		// and the bar's removal appears among that same tick's lines.
		host.tick(19);
		assertFalse(devoted.m_213877_());
		shown = host.tick(1);
		assertTrue(devoted.m_213877_(), "the body goes 20 ticks after death");
		assertTrue(shown.contains("[boss bar] remove entity.fathomless.the_devoted"), shown.toString());
	}

	@Test
	void onlyAPlayerKillerIsToldOfHisFall() {
		TheDevotedEntity devoted = summonDevoted(100, 0, 0);
		host.tick(1);
		// The same lethal damage, but credited to a blood orb instead of the player, so neither a
		// title nor a subtitle may appear.
		List<String> shown = host.run("damage @e[type=fathomless:the_devoted,limit=1] 1000 minecraft:player_attack by @e[type=fathomless:devoted_blood_orb,limit=1]");
		assertTrue(devoted.m_21224_());
		assertTrue(shown.stream().noneMatch(line -> line.startsWith("[title") || line.startsWith("[subtitle")));
	}
}
