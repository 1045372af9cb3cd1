/*
 * Spawns Archivists and Machinations by command through the host and checks their spawned state,
 * when they take the player as their target, and how a blocked blow pushes them back. Each test
 * reads entity state directly after a number of host ticks.
 */
package com.valmerel.fathomless.devoted;

import com.valmerel.TestHost;
import com.valmerel.fathomless.entity.ArchivistEntity;
import com.valmerel.fathomless.entity.MachinationEntity;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.phys.Vec3;
import org.junit.jupiter.api.Test;

import java.util.List;
import java.util.Map;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

/** The Archivist (its spawn variant and how it fights) and the Machination. */
class ArchivistAndMachinationTest {
	private final TestHost host = new TestHost();

	@Test
	void anArchivistSpawnsAtFullDivineHealthAsOneOfFourKeepersWithItsTexture() {
		ArchivistEntity archivist = host.summon("fathomless:archivist", ArchivistEntity.class, "0 0 20");
		assertEquals(40, archivist.m_21233_());
		assertEquals(40, archivist.m_21223_());
		// A summoned archivist must carry one of the four keeper types, never plain. Its texture
		// runs archivist_0 to archivist_3 in the order embodiment, scribe, bard, sculptor.
		String type = archivist.m_20088_().m_135370_(ArchivistEntity.DATA_type);
		Map<String, String> textures = Map.of("embodiment", "archivist_0", "scribe", "archivist_1", "bard", "archivist_2", "sculptor", "archivist_3");
		assertTrue(textures.containsKey(type), type);
		assertEquals(textures.get(type), archivist.getTexture());
	}

	@Test
	void anArchivistLeavesThePlayerBeUntilStruckWhileAMachinationComesAtOnce() {
		ArchivistEntity archivist = host.summon("fathomless:archivist", ArchivistEntity.class, "0 0 2");
		MachinationEntity machination = host.summon("fathomless:machination", MachinationEntity.class, "30 0 0");
		host.tick(40);
		assertNull(archivist.m_5448_());
		// After 40 ticks, only the machination, 30 blocks away, has the player as m_5448_, and it
		// has moved below x 29 towards the player.
		assertSame(host.player, machination.m_5448_());
		assertTrue(machination.m_20185_() < 29, "it walks at the player");
		// The machination is removed and the player's health set to 20 before the blow, so any
		// later loss comes from the archivist alone.
		machination.m_146870_();
		host.player.m_21153_(20);
		host.player.m_5706_(archivist);
		host.tick(40);
		assertSame(host.player, archivist.m_5448_());
		assertTrue(host.player.m_21223_() < 20, "and strikes back");
	}

	@Test
	void theirBlowsOnARaisedShieldThrowThemBack() {
		host.player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(Items.f_42740_));
		host.player.useItem(InteractionHand.MAIN_HAND);
		host.tick(6);
		for (String id : List.of("archivist", "machination")) {
			Mob attacker = host.summon("fathomless:" + id, Mob.class, "0 0 3");
			attacker.m_21557_(true);
			// At yaw 180 the attacker looks along negative z towards the player at the origin, so
			// being thrown back means moving towards positive z. Its motion is zeroed first so
			// that the 0.6 measured is the push alone.
			attacker.m_146922_(180);
			attacker.m_6853_(true);
			attacker.m_20256_(Vec3.f_82478_);
			host.run("damage @s 4 minecraft:player_attack by @e[type=fathomless:" + id + ",limit=1]");
			assertEquals(0.6, attacker.m_20184_().f_82481_, 1e-9, id + " is pushed back along its look");
			attacker.m_146870_();
		}
		// Both blows are stopped by the shield, so the player keeps 20 health.
		assertEquals(20, host.player.m_21223_());
	}
}
