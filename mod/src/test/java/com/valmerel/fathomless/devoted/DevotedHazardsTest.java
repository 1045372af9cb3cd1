/*
 * Checks the hazards the Devoted's moves leave behind by summoning each piece at a fixed spot,
 * advancing the world a counted number of ticks and reading back entity state plus the level
 * events, sounds and particles the host records. Tick counts add up within a test, so each
 * asserted timing (10, 16, 43 and so on) is the sum of the host.tick calls before it. JUnit builds
 * a new instance for each test method, so every test gets its own host from the field initializer.
 */
package com.valmerel.fathomless.devoted;

import com.valmerel.TestHost;
import com.valmerel.fathomless.entity.BloodOrbEntity;
import com.valmerel.fathomless.entity.CrimsonMonolithEntity;
import com.valmerel.fathomless.entity.DevotedBloodOrbEntity;
import com.valmerel.fathomless.entity.DevotedShockwaveEntity;
import com.valmerel.fathomless.entity.MonolithLineEntity;
import com.valmerel.fathomless.entity.TheDevotedEntity;
import com.valmerel.fathomless.init.FathomlessModMobEffects;

import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.animal.IronGolem;
import net.minecraft.world.level.Level;
import org.junit.jupiter.api.Test;

import java.util.List;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

/** What the Devoted's moves leave behind: monoliths, monolith lines, shockwaves and blood orbs. */
class DevotedHazardsTest {
	private final TestHost host = new TestHost();

	@Test
	void aCrimsonMonolithEmergesThrowsUpWhatStandsOnItAndSinks() {
		CrimsonMonolithEntity monolith = host.summon("fathomless:crimson_monolith", CrimsonMonolithEntity.class, "4 0 4");
		IronGolem golem = host.summon("minecraft:iron_golem", IronGolem.class, "4 0 4");
		TheDevotedEntity devoted = host.summon("fathomless:the_devoted", TheDevotedEntity.class, "4 0 4");
		devoted.m_21557_(true);
		host.tick(1);
		assertEquals("animation.crimson_monolith.emerge2", monolith.getSyncedAnimation());
		host.tick(9);
		// Exactly one level event of type 2001 is expected after ten ticks, and the count at tick
		// 16 then fixes how many follow.
		assertEquals(1, host.level.levelEvents.stream().filter(e -> e.type() == 2001).count(), "the ground breaks at 10");
		host.tick(5);
		assertEquals(100, golem.m_21223_());
		host.tick(1);
		// Seven by tick 16, with the first at 10, means one at each of ticks 10 through 16.
		assertEquals(7, host.level.levelEvents.stream().filter(e -> e.type() == 2001).count(), "one burst a tick for seven ticks");
		// The golem reads 100 at tick 15 and 95 at tick 16, so the hit lands on the sixteenth
		// tick, the last of the bursts.
		assertEquals(95, golem.m_21223_(), "5 damage at 16");
		assertTrue(golem.m_20184_().f_82480_ > 0, "thrown up");
		assertEquals(250, devoted.m_21223_(), "the Devoted's own kind are spared");
		assertTrue(host.level.playedSounds.stream().map(Level.PlayedSound::sound).toList().contains("minecraft:block.netherite_block.break"));
		// Twenty-six more ticks reach 42 with the monolith still present, and the next tick, 43,
		// removes it, so its lifetime is pinned on both sides.
		host.tick(26);
		assertFalse(monolith.m_213877_());
		host.tick(1);
		assertTrue(monolith.m_213877_(), "gone at 43");
	}

	@Test
	void aMonolithLineRunsOut31TicksAfterItIsThrown() {
		MonolithLineEntity line = host.summon("fathomless:monolith_line", MonolithLineEntity.class, "0 0 5");
		host.tick(30);
		assertFalse(line.m_213877_());
		host.tick(1);
		assertTrue(line.m_213877_());
	}

	@Test
	void aShockwaveCannotBeStruck() {
		DevotedShockwaveEntity shockwave = host.summon("fathomless:devoted_shockwave", DevotedShockwaveEntity.class, "0 0 2");
		host.player.m_5706_(shockwave);
		host.run("damage @e[type=fathomless:devoted_shockwave,limit=1] 100 minecraft:player_attack by @s");
		assertEquals(shockwave.m_21233_(), shockwave.m_21223_());
		assertFalse(shockwave.m_21224_());
	}

	@Test
	void breakingADevotedBloodOrbFeedsWhoeverBrokeIt() {
		// The Devoted at 30 0 0 gets 20 ticks so that devoted_blood_orb entities exist for the
		// limit=1 damage commands to pick.
		TheDevotedEntity devoted = host.summon("fathomless:the_devoted", TheDevotedEntity.class, "30 0 0");
		devoted.m_21557_(true);
		host.tick(20);
		// The player is set to 10 first, so a gain of 4 reads as 14.
		host.player.m_21153_(10);
		host.run("damage @e[type=fathomless:devoted_blood_orb,limit=1] 100 minecraft:player_attack by @s");
		assertEquals(14, host.player.m_21223_(), "4 health back");
		assertEquals(0, host.player.m_21124_(MobEffects.f_19600_).m_19564_());
		assertEquals(200, host.player.m_21124_(MobEffects.f_19600_).m_19557_());
		assertEquals(1, host.level.sentParticles.stream().filter(p -> p.type().equals("fathomless:flamebladed_poke")).count());

		// Setting the Devoted to 100 makes its gain of 5 read as 105. The breaker comes from the
		// command's "by" selector, so the same command path is used for the player and for the
		// Devoted.
		devoted.m_21153_(100);
		host.run("damage @e[type=fathomless:devoted_blood_orb,limit=1] 100 minecraft:player_attack by @e[type=fathomless:the_devoted,limit=1]");
		assertEquals(105, devoted.m_21223_(), "the Devoted takes 5 back, and no strength");
		assertFalse(devoted.m_21023_(MobEffects.f_19600_));
		// Counts the orbs that are neither removed nor report m_21224_ after the two breaks.
		assertEquals(2, host.level.getAllEntities().stream().filter(e -> e instanceof DevotedBloodOrbEntity && !e.m_213877_() && !((DevotedBloodOrbEntity) e).m_21224_()).count());
	}

	@Test
	void aStruckBloodOrbIsBattedAwayAndFlashesEveryoneNear() {
		BloodOrbEntity orb = host.summon("fathomless:blood_orb", BloodOrbEntity.class, "0 0 2");
		// Golems at 10 and 30 bracket the flash reach: the near one is flashed and the far one is
		// not, so the reach ends somewhere between the two.
		IronGolem near = host.summon("minecraft:iron_golem", IronGolem.class, "10 0 0");
		IronGolem far = host.summon("minecraft:iron_golem", IronGolem.class, "30 0 0");
		// Both rotation setters get 0, so the striker's look is fixed before the blow. The orb's z
		// component is then expected to be exactly 4, within 1e-6 for rounding.
		host.player.m_146922_(0);
		host.player.m_146926_(0);
		host.player.m_5706_(orb);
		assertEquals(4, orb.m_20184_().f_82481_, 1e-6, "sent along the striker's look, four times over");
		assertTrue(orb.m_21023_(FathomlessModMobEffects.ALTERNATE_DAMAGE.get()));
		assertEquals(400, orb.m_21124_(FathomlessModMobEffects.ALTERNATE_DAMAGE.get()).m_19557_());
		assertTrue(host.player.m_21023_(FathomlessModMobEffects.FLASH_EFFECT.get()) && near.m_21023_(FathomlessModMobEffects.FLASH_EFFECT.get()));
		assertFalse(far.m_21023_(FathomlessModMobEffects.FLASH_EFFECT.get()));
		assertTrue(host.level.playedSounds.stream().anyMatch(s -> s.sound().equals("fathomless:generic.parry")));
		// At least one particle send must carry a count of 150.
		assertTrue(host.level.sentParticles.stream().anyMatch(p -> p.count() == 150));
	}
}
