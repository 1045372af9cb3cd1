/*
 * Right-click uses of the Aspect Seeker and the Muse, with a foe 2 blocks ahead for the parry
 * tests. Results are read from the test player's position, effects, item cooldown, stack tags and
 * the lines sent to it. hold builds a stack carrying one number tag that picks the upgrade under
 * test, and further tags go on the returned stack. Each cooldown end is located by ticking one
 * short of the expected length, checking the item still cools down, then ticking once more.
 */
package com.valmerel.fathomless.item;

import com.valmerel.TestHost;
import com.valmerel.fathomless.init.FathomlessModItems;
import com.valmerel.fathomless.init.FathomlessModMobEffects;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.Vec3;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

/** Right-clicking the Aspect Seeker, and the Muse's parry: its use, its fading and getting hit while it lasts. */
class WeaponUsesTest {
	private final TestHost host = new TestHost();
	private final ServerPlayer player = host.player;
	/** A second player 2 blocks in front of the first (both look along +z). */
	private final ServerPlayer foe = host.server.m_6846_().join("Foe", 0);

	WeaponUsesTest() {
		foe.m_6034_(0, 0, 2);
		host.tick(20);
	}

	/**
	 * Each call makes a new stack, replacing whatever the main hand held.
	 */
	private ItemStack hold(Item item, String tag, double value) {
		ItemStack stack = new ItemStack(item);
		stack.m_41784_().m_128347_(tag, value);
		player.m_8061_(EquipmentSlot.MAINHAND, stack);
		return stack;
	}

	private boolean coolsDown(ItemStack stack) {
		return player.m_36335_().m_41519_(stack.m_41720_());
	}

	@Test
	void theAspectSeekerWithIdentityBlinksEightBlocksAheadAndCoolsDown() {
		ItemStack seeker = hold(FathomlessModItems.ASPECT_SEEKER.get(), "identity", 1);
		seeker.m_41784_().m_128347_("glory", 1);
		player.useItem(InteractionHand.MAIN_HAND);
		// The procedure moves the player to the block its eyes' 8-block ray ends in (+0.5 up), then works the ray out
		// again from there for the teleport it sends, so on open ground the player lands 16 blocks ahead.
		assertTrue(player.m_20189_() >= 8 && player.m_20185_() == 0, "ahead along the look: " + player.m_20182_());
		// The teleport line sent to the player carries the coordinates the player ended at, with x
		// 0 and both angles 0.
		assertTrue(player.f_8906_.shown.contains("[teleport] 0.0 " + player.m_20186_() + " " + player.m_20189_() + " 0.0 0.0"));
		MobEffectInstance slowness = player.m_21124_(MobEffects.f_19597_);
		// Slowness lasts 80 - 20 × 1 = 60 ticks.
		assertEquals(60, slowness.m_19557_(), "80 - 20 × identity");
		// Glory 1 is set as well, but with identity present CREST_PHASE is not applied.
		assertNull(player.m_21124_(FathomlessModMobEffects.CREST_PHASE.get()), "identity comes before glory");
		assertTrue(host.level.sentParticles.stream().anyMatch(p -> p.type().equals("minecraft:reverse_portal") && p.count() == 75));
		host.tick(199);
		// The cooldown is 230 - 30 × 1 = 200 ticks: it holds at 199 and is gone at 200.
		assertTrue(coolsDown(seeker), "230 - 30 × identity ticks");
		host.tick(1);
		assertFalse(coolsDown(seeker));
	}

	@Test
	void theAspectSeekerStopsInFrontOfAWall() {
		for (int y = 0; y < 5; y++)
			host.level.m_7731_(new BlockPos(0, y, 5), Blocks.f_50652_.m_49966_(), 3);
		hold(FathomlessModItems.ASPECT_SEEKER.get(), "identity", 1);
		player.useItem(InteractionHand.MAIN_HAND);
		// The player stops at z 4, the last open position before the column.
		assertEquals(4, player.m_20189_(), "in the open block before the wall, not inside it: " + player.m_20182_());
	}

	@Test
	void theAspectSeekerWithGloryDashesAndWithoutUpgradesDoesNothing() {
		// War alone gives the use nothing to do: no cooldown and no CREST_PHASE.
		ItemStack plain = hold(FathomlessModItems.ASPECT_SEEKER.get(), "war", 1);
		player.useItem(InteractionHand.MAIN_HAND);
		assertFalse(coolsDown(plain));
		assertNull(player.m_21124_(FathomlessModMobEffects.CREST_PHASE.get()));

		ItemStack seeker = hold(FathomlessModItems.ASPECT_SEEKER.get(), "glory", 1);
		player.useItem(InteractionHand.MAIN_HAND);
		assertEquals(10, player.m_21124_(FathomlessModMobEffects.CREST_PHASE.get()).m_19557_());
		assertTrue(host.level.playedSounds.stream().anyMatch(s -> s.sound().equals("fathomless:entity.devoted.dash")));
		host.tick(259);
		// The cooldown is 400 - 140 × 1 = 260 ticks: it holds at 259 and is gone at 260.
		assertTrue(coolsDown(seeker), "400 - 140 × glory ticks");
		host.tick(1);
		assertFalse(coolsDown(seeker));
	}

	@Test
	void aMuseParryLastsTenTicksAndTurnsAHitBackOnTheAttacker() {
		ItemStack muse = hold(FathomlessModItems.MUSE.get(), "resonance", 0);
		player.useItem(InteractionHand.MAIN_HAND);
		assertEquals(10, muse.m_41783_().m_128459_("parryTicks"));
		assertTrue(coolsDown(muse));
		host.tick(3);
		// parryTicks counts down by one each tick: 10 - 3 = 7.
		assertEquals(7, muse.m_41783_().m_128459_("parryTicks"), "the parry fades a tick at a time");

		foe.m_5706_(player);
		assertEquals(20, player.m_21223_(), "the hit is parried");
		// The hit is turned back at half strength: 20 - 0.5 = 19.5.
		assertEquals(19.5f, foe.m_21223_(), "half the fist's 1 damage comes back");
		// A successful parry uses up the remaining parry ticks, adds one resonance and costs 1
		// durability.
		assertEquals(0, muse.m_41783_().m_128459_("parryTicks"));
		assertEquals(1, muse.m_41783_().m_128459_("resonance"));
		assertEquals(1, muse.m_41773_(), "a parry costs 1 durability");
		assertEquals(20, player.m_21124_(FathomlessModMobEffects.RESONANCE.get()).m_19557_());
		assertEquals(1, foe.m_21124_(MobEffects.f_19597_).m_19564_());
		// (0, 0, 1) is a push of 1 along +z, with nothing upward.
		assertEquals(new Vec3(0, 0, 1), foe.m_20184_(), "pushed along the parrying player's look");
		assertTrue(host.level.playedSounds.stream().anyMatch(s -> s.sound().equals("fathomless:generic.parry")));

		host.tick(20);
		foe.m_5706_(player);
		// Without the parry the fist's full 1 lands: 20 - 1 = 19.
		assertEquals(19, player.m_21223_(), "with the parry spent the next hit lands");
	}

	@Test
	void resonanceStopsAtThreeAndTempoCountersInFullAndFreesTheMuseAtOnce() {
		ItemStack muse = hold(FathomlessModItems.MUSE.get(), "resonance", 3);
		muse.m_41783_().m_128347_("tempo", 2);
		muse.m_41783_().m_128347_("overture", 1);
		player.useItem(InteractionHand.MAIN_HAND);
		// Tempo 2 makes the cooldown twice 20, so it still holds at 39 ticks.
		host.tick(39);
		assertTrue(coolsDown(muse), "tempo doubles the cooldown to 40");
		host.tick(1);
		// The first parry's 10 ticks ended long ago, so this second use starts a fresh parry that
		// catches the hit.
		player.useItem(InteractionHand.MAIN_HAND);
		foe.m_5706_(player);
		// A resonance already at 3 stays at 3.
		assertEquals(3, muse.m_41783_().m_128459_("resonance"));
		// With tempo the full 1 damage goes back: 20 - 1 = 19.
		assertEquals(19, foe.m_21223_(), "the full hit comes back");
		assertEquals(40, foe.m_21124_(FathomlessModMobEffects.INTERNAL_HELLFLAME.get()).m_19557_());
		assertTrue(foe.m_6060_(), "overture sets the attacker on fire");
		assertFalse(coolsDown(muse), "a tempo parry ends the cooldown");

		muse.m_41783_().m_128347_("resonance", 7);
		host.tick(1);
		// A resonance of 7 lies outside 0 to 3, so one tick puts it back to 0.
		assertEquals(0, muse.m_41783_().m_128459_("resonance"), "a resonance out of 0..3 is put back to 0");
	}
}
