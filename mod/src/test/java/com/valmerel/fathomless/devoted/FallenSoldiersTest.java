/*
 * Tests the Smitten, the Betrayed and a summoned Betrayed: which variant and texture a Smitten
 * takes, what killing one does to its killer and to its own body, and the owner guard on a summon.
 * burst flattens every recorded particle send into "type count" strings, so a death's smoke can be
 * compared as one list. Kills use the damage command with 1000, and the lines it returns are
 * searched for an advancement.
 */
package com.valmerel.fathomless.devoted;

import com.valmerel.TestHost;
import com.valmerel.fathomless.entity.BetrayedEntity;
import com.valmerel.fathomless.entity.BetrayedSummonEntity;
import com.valmerel.fathomless.entity.SmittenEntity;
import com.valmerel.fathomless.init.FathomlessModMobEffects;

import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import org.junit.jupiter.api.Test;

import java.util.List;
import java.util.Map;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

/** The Smitten, the Betrayed and the Betrayed summoned for a player. */
class FallenSoldiersTest {
	private final TestHost host = new TestHost();

	/**
	 * Covers all sends so far. The Smitten test divides its length by three to count bursts.
	 */
	private List<String> burst() {
		return host.level.sentParticles.stream().map(p -> p.type() + " " + p.count()).toList();
	}

	@Test
	void aSmittenTakesOneOfThreeVariantsWithItsOwnTexture() {
		SmittenEntity smitten = host.summon("fathomless:smitten", SmittenEntity.class, "0 0 20");
		String type = smitten.m_20088_().m_135370_(SmittenEntity.DATA_type);
		// The test cannot know which variant is picked, so it checks that the name is one of the
		// three, then checks the texture that belongs to it.
		Map<String, String> textures = Map.of("regular", "smitten_0", "guardian", "smitten_1", "vanquisher", "smitten_2");
		assertTrue(textures.containsKey(type), type);
		assertEquals(textures.get(type), smitten.getTexture());
	}

	@Test
	void killingASmittenLiftsTheKillersLeechingMarkAndItFadesInSmoke() {
		// With the mark on, the kill must show the advancement line, lift the mark, reset the
		// animation to empty at once and send one smoke burst at y + 1.5. After 20 ticks the body
		// is removed with a second, identical burst.
		SmittenEntity smitten = host.summon("fathomless:smitten", SmittenEntity.class, "0 0 20");
		smitten.setAnimation("animation.smitten.swing");
		host.player.m_7292_(new MobEffectInstance(FathomlessModMobEffects.LEECHING_MARK.get(), 600, 0));
		List<String> shown = host.run("damage @e[type=fathomless:smitten,limit=1] 1000 minecraft:player_attack by @s");
		assertTrue(shown.contains("[advancement] fathomless:defeat_fallen_soldier"), shown.toString());
		assertFalse(host.player.m_21023_(FathomlessModMobEffects.LEECHING_MARK.get()));
		assertEquals("empty", smitten.getSyncedAnimation());
		List<String> once = List.of("minecraft:large_smoke 25", "fathomless:darkness_grey 25", "fathomless:darkness_black 25");
		assertEquals(once, burst());
		assertTrue(host.level.sentParticles.stream().allMatch(p -> p.y() == smitten.m_20186_() + 1.5));
		host.tick(20);
		assertTrue(smitten.m_213877_());
		// Six sends in all means two bursts of three.
		assertEquals(2, burst().size() / 3, "the same burst again when the body goes");
		assertTrue(host.level.playedSounds.stream().map(Level.PlayedSound::sound).toList().contains("fathomless:generic.demon_death"));
		// A later damage command must show no advancement line.
		assertTrue(host.run("damage @e[type=fathomless:smitten,limit=1] 1 minecraft:player_attack by @s").stream().noneMatch(l -> l.startsWith("[advancement]")));
	}

	@Test
	void aBetrayedDiesInTheSameSmokeWithoutTheAdvancement() {
		host.summon("fathomless:betrayed", BetrayedEntity.class, "0 0 20");
		List<String> shown = host.run("damage @e[type=fathomless:betrayed,limit=1] 1000 minecraft:player_attack by @s");
		assertTrue(shown.stream().noneMatch(l -> l.startsWith("[advancement]")), shown.toString());
		assertEquals(List.of("minecraft:large_smoke 25", "fathomless:darkness_grey 25", "fathomless:darkness_black 25"), burst());
	}

	@Test
	void aSummonedBetrayedIsSparedItsOwnersBlowsUnlessHeSneaks() {
		BetrayedSummonEntity summoned = host.summon("fathomless:betrayed_summon", BetrayedSummonEntity.class, "0 0 2");
		summoned.m_21816_(host.player.m_20148_());
		// The result is discarded, so the next call holds only the line produced by the owner's
		// blow.
		host.shown();
		host.player.m_5706_(summoned);
		assertEquals(List.of("[action bar] Attack while sneaking to attack your own summon!"), host.shown());
		assertEquals(40, summoned.m_21223_());
		// The owner's plain blow leaves it at 40. After m_20260_(true) the same blow lands.
		host.player.m_20260_(true);
		host.player.m_5706_(summoned);
		assertTrue(summoned.m_21223_() < 40, "a sneaking owner's blow lands");
	}
}
