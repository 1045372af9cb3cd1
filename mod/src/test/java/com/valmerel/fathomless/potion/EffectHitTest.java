/*
 * Checks the mod's hit-driven effects with two server players: the host's player, and a second one
 * joined and placed two blocks away on z. Each test either gives an effect by command or adds an
 * effect instance, then drives attacks or a shield block. It compares health, armour, effect
 * amplifiers, dropped items, and recorded sounds and particles against figures worked from the
 * effect's level. The two helpers read one effect's amplifier and count every recorded play of one
 * sound id.
 */
package com.valmerel.fathomless.potion;

import com.valmerel.TestHost;
import com.valmerel.fathomless.init.FathomlessModItems;
import com.valmerel.fathomless.init.FathomlessModMobEffects;

import net.minecraft.commands.arguments.EntityAnchorArgument;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import org.junit.jupiter.api.Test;

import java.util.List;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

/** Effects that act when their bearer hits or is hit, through the mod's attack and shield-block handlers. */
class EffectHitTest {
	/**
	 * Field initialisers run once per test instance, so each test works on its own host, level and
	 * players.
	 */
	private final TestHost host = new TestHost();
	private final ServerLevel level = host.level;
	private final ServerPlayer player = host.player;
	private final ServerPlayer other = host.server.m_6846_().join("Other", 0);

	/**
	 * These steps run before every test body, so each test starts with a full-strength first swing
	 * and the damage figures below depend on that.
	 */
	EffectHitTest() {
		// Puts other at (0, 0, 2), the spot where the treasure test later expects its drops.
		other.m_6034_(0, 0, 2);
		host.tick(10); // both swings fully recharged
	}

	/**
	 * Returns -1 when the effect is absent, so no effect can be told apart from level I, which is
	 * amplifier 0.
	 */
	private int amplifier(ServerPlayer who, MobEffect effect) {
		return who.m_21023_(effect) ? who.m_21124_(effect).m_19564_() : -1;
	}

	/**
	 * Counts matches over everything recorded so far in the test, so a later assertion on the same
	 * sound includes earlier plays.
	 */
	private long played(String sound) {
		return level.playedSounds.stream().filter(s -> s.sound().equals(sound)).count();
	}

	@Test
	void wrathAddsASecondHitScaledByItsLevel() {
		// Amplifier 9 for 30 seconds, so the extra hit is 1 x 9 x 0.2 = 1.8 on top of the fist's
		// 1, and other ends at 20 - 2.8 = 17.2.
		host.run("effect give @s fathomless:wrath 30 9");
		player.m_5706_(other);
		assertEquals(20 - 1 - 1 * 9 * 0.2, other.m_21223_(), 1e-5, "the fist's 1 and a hit of 1 x 9 x 0.2");
	}

	@Test
	void sunderedLowersTheBearersBlowsByFivePercentALevel() {
		// Amplifier 4 is level V, and 5 % a level cuts the fist's 1 by 25 % to 0.75, so other ends
		// at 19.25.
		host.run("effect give @s fathomless:sundered 10 4");
		player.m_5706_(other);
		assertEquals(20 - 0.75, other.m_21223_(), 1e-5);
	}

	@Test
	void warfrontStacksOnACrimsonWearerAndTheConquererHelmMarksTheAttacker() {
		// A Conquerer helmet with three crimson pieces; the stacking needs this outfit, and the
		// helmet decides whether the attacker gets marked.
		other.m_8061_(EquipmentSlot.HEAD, new ItemStack(FathomlessModItems.CONQUERER_HELMET.get()));
		other.m_8061_(EquipmentSlot.CHEST, new ItemStack(FathomlessModItems.CRIMSON_CHESTPLATE.get()));
		other.m_8061_(EquipmentSlot.LEGS, new ItemStack(FathomlessModItems.CRIMSON_LEGGINGS.get()));
		other.m_8061_(EquipmentSlot.FEET, new ItemStack(FathomlessModItems.CRIMSON_BOOTS.get()));
		MobEffect warfront = FathomlessModMobEffects.WARFRONT.get();
		MobEffect eyesOnMe = FathomlessModMobEffects.EYES_ON_ME.get();
		// The outfit alone gives 20 armour, the base that the Warfront factors below multiply.
		assertEquals(20, other.m_21133_(Attributes.f_22284_), 1e-9);
		player.m_5706_(other);
		assertEquals(0, amplifier(other, warfront));
		assertEquals(20 * 1.15, other.m_21133_(Attributes.f_22284_), 1e-9, "Warfront I: armour x 1.15");
		assertEquals(1, played("minecraft:block.amethyst_block.resonate"));
		player.m_5706_(other);
		assertEquals(1, amplifier(other, warfront));
		// At two stacks the attacker is still unmarked; the mark comes with the third.
		assertFalse(player.m_21023_(eyesOnMe));
		player.m_5706_(other);
		assertEquals(2, amplifier(other, warfront));
		assertTrue(player.m_21023_(eyesOnMe), "Warfront III on a Conquerer helm marks the attacker");
		// Clearing the mark and swapping in the crimson helmet lets the hits below show that only
		// the Conquerer helm marks anyone.
		player.m_21195_(eyesOnMe);
		other.m_8061_(EquipmentSlot.HEAD, new ItemStack(FathomlessModItems.CRIMSON_HELMET.get()));
		// These four hits would take the amplifier from 2 to 6, but it stops at 5, and each
		// stacking hit leaves the effect at 160 ticks.
		for (int hit = 4; hit <= 7; hit++)
			player.m_5706_(other);
		assertEquals(5, amplifier(other, warfront), "capped at level VI");
		assertEquals(160, other.m_21124_(warfront).m_19557_());
		// Level VI works out to 20 x (1 + 6 x 0.15) = 38, but the reading is held at 30.
		assertEquals(30, other.m_21133_(Attributes.f_22284_), 1e-9, "20 x 1.9, held at the armour cap");
		assertFalse(player.m_21023_(eyesOnMe), "the crimson helmet marks no one");
		assertEquals(1, played("minecraft:block.amethyst_block.resonate"), "the sound only when it starts");
	}

	@Test
	void thereBeTreasureFeedsTheAttackerAndDropsNuggets() {
		other.m_7292_(new MobEffectInstance(FathomlessModMobEffects.THERE_BE_TREASURE.get(), 200, 0));
		player.m_21153_(10);
		player.m_5706_(other);
		// A full blow of 1 gives back 0.3, hence 10 + 0.3.
		assertEquals(10.3, player.m_21223_(), 1e-5, "health set to itself plus 30 % of the blow");
		List<ItemEntity> nuggets = level.getAllEntities().stream().filter(e -> e instanceof ItemEntity).map(e -> (ItemEntity) e).toList();
		assertEquals(2, nuggets.size(), "a blow of 1 or more drops two");
		// Both nuggets lie at the target's x and z, one block above its feet at y 0.
		assertTrue(nuggets.stream().allMatch(n -> n.m_32055_().m_150930_(Items.f_42587_) && n.m_20186_() == 1 && n.m_20189_() == 2));
		assertEquals(1, played("minecraft:block.amethyst_block.resonate"));
		player.m_5706_(other); // an uncharged swing: a blow under 1
		assertTrue(player.m_21223_() > 10.3 && player.m_21223_() < 10.6, "plus 30 % of a weak blow: " + player.m_21223_());
		// Two drops from the first blow plus one from this weaker blow make three item entities.
		assertEquals(3, level.getAllEntities().stream().filter(e -> e instanceof ItemEntity).count(), "a weaker blow drops one");
	}

	@Test
	void resonanceTurnsABlockedMuseCounterIntoABackfire() {
		// Kept in a variable so that its damage value can be read at the end.
		ItemStack muse = new ItemStack(FathomlessModItems.MUSE.get());
		player.m_21008_(InteractionHand.MAIN_HAND, muse);
		// Other turns to the player's eyes and starts using its off-hand item; after five ticks it
		// must be blocking, which every later step relies on.
		other.m_21008_(InteractionHand.OFF_HAND, new ItemStack(Items.f_42740_));
		other.m_7618_(EntityAnchorArgument.Anchor.EYES, player.m_20299_(1));
		other.m_6672_(InteractionHand.OFF_HAND);
		host.tick(5);
		assertTrue(other.m_21254_());
		// A blocked hit from the Muse bearer without Resonance: no backfire.
		player.m_5706_(other);
		host.tick(20);
		assertEquals(0, played("fathomless:sfx.riser"));
		assertEquals(20, player.m_21223_(), 1e-6);
		assertEquals(20, other.m_21223_(), 1e-6);
		// The shield bearer strikes into a Muse parry; the counter it blocks comes from a resonant Muse.
		player.useItem(InteractionHand.MAIN_HAND);
		other.m_5706_(player);
		assertFalse(player.m_21023_(FathomlessModMobEffects.RESONANCE.get()), "the backfire spends the attacker's Resonance");
		assertEquals(1, played("fathomless:sfx.riser"));
		// The backfire lands on the fourteenth tick after the block: after thirteen ticks both
		// players still have 20, and one more tick takes 5 from each.
		host.tick(13);
		assertEquals(20, player.m_21223_(), 1e-6);
		host.tick(1);
		assertEquals(15, player.m_21223_(), 1e-6, "the backfire hurts the Muse bearer");
		assertEquals(15, other.m_21223_(), 1e-6, "and the blocker");
		// The parry cost 1 and the backfire 15, so the Muse reads 16.
		assertEquals(16, muse.m_41773_(), "1 for the parry, 15 for the backfire");
		assertEquals(1, level.sentParticles.stream().filter(p -> p.type().equals("fathomless:backfire")).count());
	}
}
