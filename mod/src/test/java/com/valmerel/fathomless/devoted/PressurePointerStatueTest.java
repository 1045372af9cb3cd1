/*
 * Tests the statue's watch-and-shoot cycle against the player. Within 16 it targets the player,
 * sets the shoot flag and plays a piston sound, warns by tick 27 and fires on tick 42. The first
 * test also puts an iron golem at 5 and an archivist at 3 on the line toward the player, so one
 * shot shows who in the beam is hit. The second test places the statue at 17, where it targets but
 * never shoots.
 */
package com.valmerel.fathomless.devoted;

import com.valmerel.TestHost;
import com.valmerel.fathomless.entity.ArchivistEntity;
import com.valmerel.fathomless.entity.PressurePointerStatueEntity;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.animal.IronGolem;
import net.minecraft.world.level.Level;
import org.junit.jupiter.api.Test;

import java.util.List;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

/** The Pressure Pointer Statue: a player it sees within 16 is shot with a laser after a warning. */
class PressurePointerStatueTest {
	private final TestHost host = new TestHost();

	@Test
	void aPlayerWithin16IsWarnedThenShotAndTheDivineInTheBeamAreSpared() {
		PressurePointerStatueEntity statue = host.summon("fathomless:pressure_pointer_statue", PressurePointerStatueEntity.class, "0 0 10");
		IronGolem golem = host.summon("minecraft:iron_golem", IronGolem.class, "0 0 5");
		ArchivistEntity archivist = host.summon("fathomless:archivist", ArchivistEntity.class, "0 0 3");
		host.tick(2);
		assertSame(host.player, statue.m_5448_());
		assertTrue(statue.m_20088_().m_135370_(PressurePointerStatueEntity.DATA_shoot));
		assertEquals("animation.pressure_pointer.shoot", statue.getSyncedAnimation());
		assertEquals(List.of("minecraft:block.piston.extend"), host.level.playedSounds.stream().map(Level.PlayedSound::sound).toList());
		host.tick(25);
		// By tick 27 the second recorded sound must be the warning.
		assertEquals("fathomless:undaunted.warning", host.level.playedSounds.get(1).sound());
		host.tick(14);
		assertEquals(20, host.player.m_21223_());
		// The player reads 20 at tick 41 and 15 at tick 42, so the shot lands on tick 42.
		host.tick(1);
		assertEquals(15, host.player.m_21223_(), "5 × DIVINE_DAMAGE");
		assertEquals(95, golem.m_21223_(), "whatever stands in the beam");
		assertEquals(archivist.m_21233_(), archivist.m_21223_(), "the divine are spared unless targeted");
		// The shot must make exactly 24 laser particle sends.
		assertTrue(host.level.sentParticles.stream().filter(p -> p.type().equals("fathomless:divine_laser")).count() == 24);
		host.tick(20);
		assertFalse(statue.m_20088_().m_135370_(PressurePointerStatueEntity.DATA_attacking));
		// Eighty ticks after the shot, at tick 122, the player still reads 15.
		host.tick(60);
		assertEquals(15, host.player.m_21223_(), "one shot per 120 ticks");
	}

	@Test
	void aPlayerFartherThan16IsWatchedButNotShot() {
		PressurePointerStatueEntity statue = host.summon("fathomless:pressure_pointer_statue", PressurePointerStatueEntity.class, "0 0 17");
		// Sixty ticks at 17 give a target but no shoot flag, no sound at all and an unchanged 20.
		host.tick(60);
		assertSame(host.player, statue.m_5448_());
		assertFalse(statue.m_20088_().m_135370_(PressurePointerStatueEntity.DATA_shoot));
		assertTrue(host.level.playedSounds.isEmpty());
		assertEquals(20, host.player.m_21223_());
	}
}
