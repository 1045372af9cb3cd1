/*
 * Lands hits from the test player on a second player 2 blocks ahead and checks what each weapon
 * adds beyond damage. That covers stack tags, effects on either player, the foe's motion,
 * cooldowns, particles and sounds. The constructor places the foe and waits 20 ticks. Tests that
 * swing more than once wait again between swings, because a swing that has not recharged does
 * nothing extra. Upgrades are set as number tags on the held stack before the hit.
 */
package com.valmerel.fathomless.item;

import com.valmerel.TestHost;
import com.valmerel.fathomless.init.FathomlessModItems;
import com.valmerel.fathomless.init.FathomlessModMobEffects;
import com.valmerel.nexus.init.NexuslayerModMobEffects;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.Vec3;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

/** What a hit with Blue Linen, the Sanguine Dagger, Paradise and the Aspect Seeker does besides its damage. */
class WeaponHitsTest {
	private final TestHost host = new TestHost();
	private final ServerPlayer player = host.player;
	/** A second player 2 blocks in front of the first (both look along +z). */
	private final ServerPlayer foe = host.server.m_6846_().join("Foe", 0);

	WeaponHitsTest() {
		foe.m_6034_(0, 0, 2);
		host.tick(20);
	}

	private ItemStack hold(Item item) {
		ItemStack stack = new ItemStack(item);
		player.m_8061_(EquipmentSlot.MAINHAND, stack);
		return stack;
	}

	private boolean sent(String particle) {
		// A particle counts as sent at the foe when its x and z match the two values read from the
		// foe; its height is not compared.
		return host.level.sentParticles.stream().anyMatch(p -> p.type().equals(particle) && p.x() == foe.m_20185_() && p.z() == foe.m_20189_());
	}

	@Test
	void blueLinenStoresChargeOnTheGroundAndReleasesItTwentyTicksAfterAnAirborneHit() {
		foe.m_8061_(EquipmentSlot.HEAD, new ItemStack(FathomlessModItems.CRIMSON_HELMET.get()));
		foe.m_8061_(EquipmentSlot.CHEST, new ItemStack(FathomlessModItems.CRIMSON_CHESTPLATE.get()));
		ItemStack linen = hold(FathomlessModItems.BLUE_LINEN.get());
		// After ten ticks in hand, the first grounded hit stores a charge of 2.
		host.tick(10);
		player.m_5706_(foe);
		assertEquals(2, linen.m_41783_().m_128459_("linen"));
		player.m_5706_(foe);
		assertEquals(2, linen.m_41783_().m_128459_("linen"), "a swing not fully recharged does nothing");

		// A charge of 130 is planted directly. The 20 ticks recharge the swing, and the 0.42 on y
		// plus one tick make the next hit an airborne one.
		linen.m_41783_().m_128347_("linen", 130);
		host.tick(20);
		player.m_20256_(new Vec3(0, 0.42, 0));
		host.tick(1);
		assertFalse(player.m_20096_());
		player.m_5706_(foe);
		assertTrue(player.m_36335_().m_41519_(linen.m_41720_()));
		host.tick(19);
		// Nineteen ticks after the airborne hit the charge is still 130 and the foe lives; the
		// twentieth tick releases it.
		assertEquals(130, linen.m_41783_().m_128459_("linen"));
		assertTrue(foe.m_6084_());
		host.tick(1);
		assertEquals(0, linen.m_41783_().m_128459_("linen"));
		assertFalse(foe.m_6084_(), "130 - 1.5 × 11 damage");
		// (0, 2, 5) is 2 upward and 5 along +z, the way both players face.
		assertEquals(new Vec3(0, 2, 5), foe.m_20184_(), "launched along the attacker's look");
		assertTrue(player.f_8906_.shown.contains("[advancement] fathomless:blue_linen_nuke"));
		assertTrue(host.level.playedSounds.stream().anyMatch(s -> s.sound().equals("minecraft:entity.generic.explode")));
	}

	@Test
	void theSanguineDaggerStacksSunderedEverySixtyTicksUpToFourAndGivesAbsorptionAndBleeding() {
		hold(FathomlessModItems.SANGUINE_DAGGER.get());
		player.m_5706_(foe);
		assertEquals(0, foe.m_21124_(FathomlessModMobEffects.SUNDERED.get()).m_19564_());
		assertEquals(200, foe.m_21124_(FathomlessModMobEffects.SUNDERED.get()).m_19557_());
		// The reading the test name calls absorption is 1 after the first hit.
		assertEquals(1, player.m_6103_());
		assertTrue(sent("fathomless:flamebladed_poke"));
		MobEffectInstance bleeding = foe.m_21124_(NexuslayerModMobEffects.BLEEDING.get());
		assertEquals(1, bleeding.m_19564_(), "Bleeding II");
		assertEquals(140, bleeding.m_19557_(), "for 7 s");
		float health = foe.m_21223_();
		host.tick(59);
		// Bleeding II for 140 ticks lowers the foe's reading within the 59 ticks that follow.
		assertTrue(foe.m_21223_() < health, "it bleeds");
		// At 59 ticks the dagger is still cooling down, so this hit neither raises Sundered nor
		// adds to the absorption reading.
		player.m_5706_(foe);
		assertEquals(0, foe.m_21124_(FathomlessModMobEffects.SUNDERED.get()).m_19564_(), "the dagger still cools down");
		assertEquals(1, player.m_6103_());
		// Each later hit comes 60 ticks after the one before. It raises Sundered one step from 1
		// up to 4, and the fifth hit leaves it at 4.
		for (int amplifier : new int[] { 1, 2, 3, 4, 4 }) {
			foe.m_21195_(NexuslayerModMobEffects.BLEEDING.get()); // a bleed just before a hit keeps the foe in the hurt cooldown this hit cannot pass
			host.tick(60);
			foe.m_5634_(20);
			player.m_5706_(foe);
			assertEquals(amplifier, foe.m_21124_(FathomlessModMobEffects.SUNDERED.get()).m_19564_());
		}
	}

	@Test
	void paradiseRenamesItselfAndBuildsUpToOneHundredFifty() {
		ItemStack paradise = hold(FathomlessModItems.PARADISE.get());
		player.m_5706_(foe);
		// The name is one of three leading glyphs, a space and one of twelve words, chosen at
		// random, so only its shape is checked.
		assertTrue(paradise.m_41786_().getString().matches("[\uED01\uED02\uED03] (Crying|Music|Doom|Wonder|Perigee|Apotheosis|Paradise|Apogee|Recalcitrance|Enlightenment|Fear|Hopelessness)"),
				paradise.m_41786_().getString());
		// Each hit adds 25 to the paradise tag.
		assertEquals(25, paradise.m_41783_().m_128459_("paradise"));
		assertTrue(sent("fathomless:paradise_swing"));
		assertNull(player.m_21124_(FathomlessModMobEffects.ASHES.get()), "no ashes upgrade");
		assertTrue(player.m_36335_().m_41519_(paradise.m_41720_()) && !foe.m_36335_().m_41519_(paradise.m_41720_()), "the wielder cools down, not the one struck");
		paradise.m_41783_().m_128347_("paradise", 140);
		// The 25 ticks wait out the wielder's cooldown. Then 140 + 25 would be 165, but the tag
		// stops at 150.
		host.tick(25);
		player.m_5706_(foe);
		assertEquals(150, paradise.m_41783_().m_128459_("paradise"));
	}

	@Test
	void paradiseWithAshesLiftsTheTargetThenCombustsItInTheAir() {
		ItemStack paradise = hold(FathomlessModItems.PARADISE.get());
		paradise.m_41784_().m_128347_("ashes", 1);
		paradise.m_41784_().m_128347_("song", 2);
		player.m_5706_(foe);
		assertEquals(1, player.m_21124_(FathomlessModMobEffects.ASHES.get()).m_19564_());
		MobEffectInstance singed = foe.m_21124_(NexuslayerModMobEffects.SINGED.get());
		assertEquals(1, singed.m_19564_(), "song - 1");
		// With song 2, the amplifier is 2 - 1 = 1 and the duration is (2 + 2 × 3) seconds = 8 × 20
		// = 160 ticks.
		assertEquals(160, singed.m_19557_(), "2 + song × 3 seconds");
		// The struck foe is lifted: the vector read from it is 0.5 on y and nothing sideways.
		assertEquals(new Vec3(0, 0.5, 0), foe.m_20184_());
		assertNull(foe.m_21124_(FathomlessModMobEffects.COMBUST.get()), "a target on the ground does not combust");
		host.tick(25);
		// After 25 ticks of cooldown, the 0.5 on y plus 3 ticks leave the foe in the air for the
		// second hit.
		foe.m_20256_(new Vec3(0, 0.5, 0));
		host.tick(3);
		player.m_5706_(foe);
		// Combust lasts song × 20 = 2 × 20 = 40 ticks, and applying it spends the ASHES effect.
		assertEquals(40, foe.m_21124_(FathomlessModMobEffects.COMBUST.get()).m_19557_(), "song × 20 ticks");
		assertNull(player.m_21124_(FathomlessModMobEffects.ASHES.get()), "the ashes are spent");
		// 25 for each of the two hits plus 25 for the combust gives 75.
		assertEquals(75, paradise.m_41783_().m_128459_("paradise"), "25 a hit, 25 more for the combust");
		assertTrue(sent("fathomless:ashes_proc"));
	}

	@Test
	void theAspectSeekerSetsHellflameAndItsWarAndEleganceUpgradesAddSlownessAndAJolt() {
		hold(FathomlessModItems.ASPECT_SEEKER.get());
		player.m_5706_(foe);
		assertEquals(40, foe.m_21124_(FathomlessModMobEffects.INTERNAL_HELLFLAME.get()).m_19557_());
		assertNull(foe.m_21124_(MobEffects.f_19597_));
		// Without elegance the hit leaves this reading at 0; with elegance 1 it lands between 10
		// and 20.
		assertEquals(0, foe.m_146909_());

		ItemStack upgraded = hold(FathomlessModItems.ASPECT_SEEKER.get());
		// The new stack replaces the plain one in hand. Its upgrades are set before the 20-tick
		// wait.
		upgraded.m_41784_().m_128347_("war", 2);
		upgraded.m_41784_().m_128347_("elegance", 1);
		host.tick(20);
		player.m_5706_(foe);
		MobEffectInstance slowness = foe.m_21124_(MobEffects.f_19597_);
		// The Slowness amplifier is 1 + war = 3, for 60 ticks, and the same hit adds DEBILITATED
		// for 160 ticks.
		assertEquals(3, slowness.m_19564_(), "1 + war");
		assertEquals(60, slowness.m_19557_());
		assertTrue(foe.m_146909_() >= 10 && foe.m_146909_() <= 20, "pitch " + foe.m_146909_());
		assertEquals(160, foe.m_21124_(NexuslayerModMobEffects.DEBILITATED.get()).m_19557_());
	}
}
