/*
 * Summons the archbishop's fireballs and beams into a TestHost world, advances ticks, and checks
 * the player's health, the sounds and particles the level recorded, and each entity's state. The
 * helpers read the level's shared sound and particle lists from a start index, so a check covers
 * only what happened after a chosen point. The accursed fireball and the hell and crushing beams
 * are shown to do no harm until arm gives them the ALTERNATE_DAMAGE effect. The alternating
 * fireball is shown to gain that effect by itself.
 */
package com.valmerel.fathomless.archbishop;

import com.valmerel.TestHost;
import com.valmerel.fathomless.entity.AccursedEntity;
import com.valmerel.fathomless.entity.AccursedFireballEntity;
import com.valmerel.fathomless.entity.AethwayBeamEntity;
import com.valmerel.fathomless.entity.AlternatingFireballEntity;
import com.valmerel.fathomless.entity.CrushingBeamEntity;
import com.valmerel.fathomless.entity.CultistEntity;
import com.valmerel.fathomless.entity.HellBeamEntity;
import com.valmerel.fathomless.entity.RuinousTeleportBeamEntity;
import com.valmerel.fathomless.init.FathomlessModMobEffects;

import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import org.junit.jupiter.api.Test;

import java.util.List;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

class ProjectileTest {
	/**
	 * JUnit 5 builds a new test instance for each test method, so every test starts from its own
	 * TestHost world.
	 */
	private final TestHost host = new TestHost();

	/**
	 * Entities for which m_213877_ is true are filtered out before the count, so a second summon
	 * of a type is still found after the first one has burst.
	 */
	private <T extends Entity> T only(Class<T> type) {
		List<T> found = host.level.getAllEntities().stream().filter(type::isInstance).map(type::cast).filter(e -> !e.m_213877_()).toList();
		assertEquals(1, found.size(), type.getSimpleName());
		return found.get(0);
	}

	/**
	 * Callers record the list size before an action and pass it here to see only the sounds that
	 * action played.
	 */
	private List<String> soundsFrom(int first) {
		return host.level.playedSounds.subList(first, host.level.playedSounds.size()).stream().map(s -> s.sound()).toList();
	}

	private List<String> particlesFrom(int first) {
		return host.level.sentParticles.subList(first, host.level.sentParticles.size()).stream().map(p -> p.type()).toList();
	}

	/**
	 * Amplifier 0 for the given number of ticks; the tests use this effect as the switch that lets
	 * a projectile or beam deal damage.
	 */
	private static void arm(LivingEntity entity, int ticks) {
		entity.m_7292_(new MobEffectInstance(FathomlessModMobEffects.ALTERNATE_DAMAGE.get(), ticks, 0));
	}

	@Test
	void accursedFireballWaitsUntilArmedThenBurstsOnItsTarget() {
		host.run("summon fathomless:accursed_fireball ~ ~ ~6");
		AccursedFireballEntity fireball = only(AccursedFireballEntity.class);
		// Read from index 0, so these are the particles and cast sound sent when the fireball was
		// summoned.
		assertTrue(particlesFrom(0).containsAll(List.of("fathomless:flamebladed_poke", "fathomless:hellish_flame")));
		assertTrue(soundsFrom(0).contains("fathomless:illager.evocation_cast"));
		host.tick(20);
		assertEquals(20, host.player.m_21223_(), "unarmed, it only hangs there");
		arm(fireball, 120);
		// Marks where the burst sounds begin, so the summon sounds don't count toward the
		// explosion check.
		int sounds = host.level.playedSounds.size();
		// Stops on the first tick where m_213877_ is true, so no extra ticks run after the burst;
		// 20 ticks is the upper limit.
		for (int t = 0; t < 20 && !fireball.m_213877_(); t++)
			host.tick(1);
		assertTrue(fireball.m_213877_(), "it bursts on reaching the player");
		// 15% of 20 is 3, leaving 20 - 3 = 17.
		assertEquals(17, host.player.m_21223_(), "15% of the player's 20");
		assertTrue(soundsFrom(sounds).contains("minecraft:entity.generic.explode"));

		// Placed 30 blocks away so it never reaches the player and only its lifetime is tested.
		host.run("summon fathomless:accursed_fireball ~ ~ ~30");
		AccursedFireballEntity idle = only(AccursedFireballEntity.class);
		// Alive at 299 ticks, then gone after 2 more, which pins the burn-out to the 300th tick.
		host.tick(299);
		assertTrue(idle.m_6084_());
		host.tick(2);
		assertFalse(idle.m_6084_(), "an unused fireball burns out after 300 ticks");
	}

	@Test
	void alternatingFireballArmsItselfThenBursts() {
		host.run("summon fathomless:alternating_fireball ~ ~ ~6");
		AlternatingFireballEntity fireball = only(AlternatingFireballEntity.class);
		assertTrue(particlesFrom(0).containsAll(List.of("fathomless:tidepiercer", "fathomless:alternating_fire")));
		host.tick(94);
		assertEquals(20, host.player.m_21223_());
		// At 94 ticks the effect is still absent and the player is unharmed.
		assertFalse(fireball.m_21023_(FathomlessModMobEffects.ALTERNATE_DAMAGE.get()), "not before 95 ticks");
		// Up to 60 more ticks for it to gain the effect, travel the 6 blocks and burst.
		for (int t = 0; t < 60 && !fireball.m_213877_(); t++)
			host.tick(1);
		assertTrue(fireball.m_213877_());
		// 20 - 5 = 15, a fixed amount rather than a share of health.
		assertEquals(15, host.player.m_21223_(), "a flat 5");
		assertTrue(soundsFrom(0).containsAll(List.of("fathomless:entity.poof", "minecraft:entity.blaze.shoot", "minecraft:entity.generic.explode")));
	}

	@Test
	void hellBeamBurnsItsColumnOnlyWhileArmedAndCannotBeHurt() {
		host.run("summon fathomless:hell_beam ~ ~ ~");
		HellBeamEntity beam = only(HellBeamEntity.class);
		host.run("summon fathomless:accursed ~3 ~ ~");
		AccursedEntity aside = only(AccursedEntity.class);
		aside.m_21557_(true);
		host.tick(10);
		assertEquals(20, host.player.m_21223_(), "unarmed it is harmless");
		// The effect lasts 5 ticks, but one tick is enough for the column to deal its damage.
		arm(beam, 5);
		host.tick(1);
		assertEquals(15, host.player.m_21223_(), "5 to whoever stands in it");
		// The accursed stands 3 blocks along x from the beam, and its health stays at its maximum.
		assertEquals(aside.m_21233_(), aside.m_21223_(), "3 blocks aside is out of it");
		// A 100-point player attack; the beam must stay alive at full health afterwards.
		host.run("damage @e[type=fathomless:hell_beam,limit=1] 100 minecraft:player_attack by @s");
		assertTrue(beam.m_6084_() && beam.m_21223_() == beam.m_21233_(), "beams are not to be struck down");
	}

	@Test
	void hellBeamAlsoBurnsTheColumnBelowIt() {
		// The beam hangs 3 blocks above the player, so the damage reaches down its column.
		host.run("summon fathomless:hell_beam ~ ~3 ~");
		arm(only(HellBeamEntity.class), 5);
		host.tick(1);
		assertEquals(15, host.player.m_21223_(), "the player stands under it");
	}

	@Test
	void crushingBeamHalvesThoseInItsColumnButSparesTheCult() {
		host.run("summon fathomless:crushing_beam ~ ~ ~");
		CrushingBeamEntity beam = only(CrushingBeamEntity.class);
		host.run("summon fathomless:accursed ~1 ~ ~");
		AccursedEntity accursed = only(AccursedEntity.class);
		host.run("summon fathomless:cultist ~ ~ ~1");
		CultistEntity cultist = only(CultistEntity.class);
		accursed.m_21557_(true);
		cultist.m_21557_(true);
		host.tick(5);
		assertEquals(20, host.player.m_21223_());
		arm(beam, 5);
		host.tick(1);
		// 20 halved is 10, compared with a small tolerance for floating-point health.
		assertEquals(10, host.player.m_21223_(), 1e-4, "half of 20");
		// A maximum of 30 halved is 15; the 0.5 tolerance leaves room for the armour's reduction.
		assertEquals(15, accursed.m_21223_(), 0.5, "half of 30, less what its armour takes off");
		assertEquals(cultist.m_21233_(), cultist.m_21223_(), "the cult is spared");
	}

	@Test
	void teleportBeamsPlayTheirSummonAndGoAfterTwentyTicks() {
		host.run("summon fathomless:aethway_beam ~3 ~ ~");
		host.run("summon fathomless:ruinous_teleport_beam ~-3 ~ ~");
		AethwayBeamEntity aethway = only(AethwayBeamEntity.class);
		RuinousTeleportBeamEntity ruinous = only(RuinousTeleportBeamEntity.class);
		// The two beams report different animation strings: a full animation path for one, a bare
		// clip name for the other.
		assertEquals("animation.recalcitrant_teleport_beam.summon", aethway.getSyncedAnimation());
		assertEquals("summon", ruinous.getSyncedAnimation());
		// Both are still present at tick 19, and both are gone at tick 20.
		host.tick(19);
		assertFalse(aethway.m_213877_() || ruinous.m_213877_());
		host.tick(1);
		assertTrue(aethway.m_213877_() && ruinous.m_213877_());
	}
}
