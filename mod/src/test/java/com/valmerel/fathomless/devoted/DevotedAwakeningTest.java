/*
 * Checks the Devoted's statue as it wakes. Within reach of the player it becomes occupied, plays
 * the awaken animation and sound sequence and knocks nearby entities back. A little over 120 ticks
 * later it is replaced by the boss, which targets the player. Entities are summoned by command and
 * fetched back by type, and played sounds are read from the host level's record.
 */
package com.valmerel.fathomless.devoted;

import com.valmerel.TestHost;
import com.valmerel.fathomless.entity.DevotedBloodOrbEntity;
import com.valmerel.fathomless.entity.DevotedStaticEntity;
import com.valmerel.fathomless.entity.TheDevotedEntity;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.animal.IronGolem;
import net.minecraft.world.level.Level;
import org.junit.jupiter.api.Test;

import java.util.List;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

/** The Devoted's statue (devoted_static): it wakes when a target comes near and becomes the boss. */
class DevotedAwakeningTest {
	private final TestHost host = new TestHost();

	private <T extends Entity> T summon(String id, Class<T> type, double x, double y, double z) {
		host.run("summon " + id + " " + x + " " + y + " " + z);
		List<T> found = host.all(type);
		// Returns the last entry host.all gives for the type, taken as the one just summoned.
		return found.get(found.size() - 1);
	}

	private List<String> sounds() {
		return host.level.playedSounds.stream().map(Level.PlayedSound::sound).toList();
	}

	@Test
	void aStatueThatSeesAPlayerAwakensAsTheDevotedAimedAtHim() {
		DevotedStaticEntity statue = summon("fathomless:devoted_static", DevotedStaticEntity.class, 0, 0, 6);
		host.tick(3);
		assertTrue(statue.m_20088_().m_135370_(DevotedStaticEntity.DATA_occupied));
		assertEquals("animation.devoted.awaken", statue.getSyncedAnimation());
		List<String> shown = host.tick(125);

		assertTrue(statue.m_213877_(), "the statue is gone");
		TheDevotedEntity devoted = host.all(TheDevotedEntity.class).get(0);
		assertSame(host.player, devoted.m_5448_());
		// The boss arrives together with exactly four blood orbs, the only ones in the level.
		assertEquals(4, host.all(DevotedBloodOrbEntity.class).size(), "he spawns with his four blood orbs");
		assertTrue(shown.contains("[title times] 5 5 5") && shown.contains("[title] \uEF35"), shown.toString());
		assertTrue(shown.stream().anyMatch(line -> line.startsWith("[boss bar] add ")), shown.toString());
		List<String> sounds = sounds();
		List<String> awakening = List.of("minecraft:entity.wither_skeleton.ambient", "minecraft:entity.wither.ambient", "fathomless:undaunted.warning", "minecraft:entity.wither.hurt",
				"minecraft:entity.wither.spawn", "minecraft:entity.wither.ambient", "fathomless:deltarube.grehh", "fathomless:entity.devoted.laugh");
		int at = 0;
		// Matches the awakening as an ordered subsequence. Other sounds may come in between, but
		// each expected sound must come after the previous match; if wither.spawn never played, at
		// would stop at 4.
		for (String sound : sounds)
			if (at < awakening.size() && sound.equals(awakening.get(at)))
				at++;
		assertEquals(awakening.size(), at, "the awakening plays in order: " + sounds);
		// The opening sound plays exactly once, even though the statue keeps being given its
		// target.
		assertEquals(1, sounds.stream().filter(awakening.get(0)::equals).count(), "the target goal re-sets the target every tick, the sequence starts once");
	}

	@Test
	void theAwakeningKnocksBackWhatStandsCloseAndTitlesEveryoneWithin32() {
		// The statue is given its target directly; 28 (the sum of the axis gaps) is the farthest it wakes at.
		DevotedStaticEntity statue = summon("fathomless:devoted_static", DevotedStaticEntity.class, 0, 0, 28);
		statue.m_21557_(true);
		// The golem stands 2 blocks from the statue, inside the 4-block blast, while the player at
		// the origin is 28 away.
		IronGolem golem = summon("minecraft:iron_golem", IronGolem.class, 0, 0, 30);
		host.tick(1);
		statue.m_6710_(host.player);
		// Up to tick 34 the golem is untouched. The blast comes within the next two ticks, costs
		// it 4 health and throws it upward faster than 0.4.
		host.tick(33);
		assertEquals(100, golem.m_21223_());
		host.tick(2);
		assertEquals(96, golem.m_21223_(), "4 knocked damage within 4 blocks");
		assertTrue(golem.m_20184_().f_82480_ > 0.4, "thrown up: " + golem.m_20184_());
		assertEquals(20, host.player.m_21223_(), "the player 28 away is out of the blast");
		// The statue keeps its 250 health through the blast.
		assertEquals(250, statue.m_21223_());
		// Another 87 ticks bring the boss; the player, 28 away, still gets the title because the
		// reach is 32.
		List<String> shown = host.tick(87);
		assertTrue(shown.contains("[title] \uEF35"), shown.toString());
		assertEquals(1, host.all(TheDevotedEntity.class).size());
	}

	@Test
	void aStatueFartherThan28StaysAsleepAndDoesNotWalk() {
		// A gap of 29 along x alone gives a sum of 29, one past the waking limit of 28.
		DevotedStaticEntity statue = summon("fathomless:devoted_static", DevotedStaticEntity.class, 29, 0, 0);
		host.tick(60);
		assertSame(host.player, statue.m_5448_(), "it does see the player");
		assertFalse(statue.m_20088_().m_135370_(DevotedStaticEntity.DATA_occupied));
		// Its x stays 29 to within 1e-9: although it targets the player, it neither moves nor
		// plays any sound.
		assertEquals(29, statue.m_20185_(), 1e-9);
		assertTrue(sounds().isEmpty(), sounds().toString());
		assertTrue(host.all(TheDevotedEntity.class).isEmpty());
	}
}
