/*
 * Exercises shields and armour through two players on one host: the test player, who wears or
 * raises the gear, and a foe two blocks ahead who strikes it. Every test starts after the
 * constructor has placed the foe and let 20 ticks pass. raise equips a shield, uses it and waits 5
 * ticks before any hit is dealt. Hits come from the foe's own swing, from foeHits as player-attack
 * damage, or from damage commands. Results are read from effects, item cooldowns, stack tags and
 * the radiance field of the player's variables capability.
 */
package com.valmerel.fathomless.item;

import com.valmerel.TestHost;
import com.valmerel.fathomless.init.FathomlessModItems;
import com.valmerel.fathomless.init.FathomlessModMobEffects;
import com.valmerel.fathomless.network.FathomlessModVariables;
import com.valmerel.nexus.init.NexuslayerModMobEffects;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.phys.Vec3;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

/** Disk of Alternation against a raised shield, the Smitten set, and the Ruinous and Sanguine shields. */
class ArmourAndShieldsTest {
	/**
	 * JUnit makes a new instance for each test method, so each test starts on its own host and
	 * level.
	 */
	private final TestHost host = new TestHost();
	private final ServerPlayer player = host.player;
	/** A second player 2 blocks in front of the first (both look along +z). */
	private final ServerPlayer foe = host.server.m_6846_().join("Foe", 0);

	ArmourAndShieldsTest() {
		foe.m_6034_(0, 0, 2);
		// Twenty ticks is the same wait the tests put between swings so that a swing recharges
		// fully.
		host.tick(20);
	}

	private static void wear(LivingEntity wearer, Item head, Item chest, Item legs, Item feet) {
		wearer.m_8061_(EquipmentSlot.HEAD, new ItemStack(head));
		wearer.m_8061_(EquipmentSlot.CHEST, new ItemStack(chest));
		wearer.m_8061_(EquipmentSlot.LEGS, new ItemStack(legs));
		wearer.m_8061_(EquipmentSlot.FEET, new ItemStack(feet));
	}

	/** The player raises the shield and holds it up long enough to block. */
	private ItemStack raise(Item shield) {
		ItemStack stack = new ItemStack(shield);
		player.m_8061_(EquipmentSlot.MAINHAND, stack);
		player.useItem(InteractionHand.MAIN_HAND);
		host.tick(5);
		return stack;
	}

	/** The foe's melee hit lands on the player for that damage, with the foe's swing as it is now. */
	private void foeHits(float damage) {
		player.m_6469_(foe.m_269291_().playerAttack(foe), damage);
	}

	/**
	 * Gives null if the player lacks the capability, in which case a test fails at its first field
	 * access.
	 */
	private FathomlessModVariables.PlayerVariables variables() {
		return player.getCapability(FathomlessModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(null);
	}

	@Test
	void aGroundedFullSwingOfTheDiskBreaksARaisedShieldForOneHundredTicks() {
		ItemStack shield = raise(Items.f_42740_);
		foe.m_8061_(EquipmentSlot.MAINHAND, new ItemStack(FathomlessModItems.DISK_OF_ALTERNATION.get()));
		// The 0.42 on y plus one tick makes the next swing an airborne one, not a grounded one.
		foe.m_20256_(new Vec3(0, 0.42, 0));
		host.tick(1);
		foe.m_5706_(player);
		assertTrue(player.m_21254_(), "an airborne foe's hit is only blocked");
		host.tick(20);
		foe.m_36334_();
		foe.m_5706_(player);
		assertTrue(player.m_21254_(), "a swing not recharged is only blocked");
		host.tick(20);

		// Only this third swing, after two 20-tick waits, is both grounded and fully recharged.
		foe.m_5706_(player);
		assertFalse(player.m_6117_(), "the shield is lowered");
		assertEquals(20, player.m_21223_(), "the hit itself was blocked");
		MobEffectInstance slowness = player.m_21124_(MobEffects.f_19597_);
		assertEquals(255, slowness.m_19564_());
		assertEquals(20, slowness.m_19557_());
		assertTrue(host.level.sentParticles.stream().anyMatch(p -> p.type().equals("fathomless:ruinous_crit")));
		assertTrue(host.level.playedSounds.stream().anyMatch(s -> s.sound().equals("minecraft:item.shield.break")));
		// After 99 ticks the shield item is still on cooldown and one more tick frees it, so the
		// break lasts exactly 100 ticks.
		host.tick(99);
		assertTrue(player.m_36335_().m_41519_(shield.m_41720_()));
		host.tick(1);
		assertFalse(player.m_36335_().m_41519_(shield.m_41720_()));
	}

	@Test
	void aSonicBoomGoesThroughARaisedShieldAndArmourAndAHitWithinTheCooldownDealsWhatExceedsTheLast() {
		wear(player, FathomlessModItems.CRIMSON_HELMET.get(), FathomlessModItems.CRIMSON_CHESTPLATE.get(), FathomlessModItems.CRIMSON_LEGGINGS.get(),
				FathomlessModItems.CRIMSON_BOOTS.get());
		raise(Items.f_42740_);
		host.run("damage @s 10 minecraft:sonic_boom by Foe");
		assertTrue(player.m_21254_());
		// Neither the Crimson set nor the raised shield lessens the sonic boom: 20 - 10 = 10.
		assertEquals(10, player.m_21223_());
		host.tick(11);
		host.run("damage @s 4 minecraft:sonic_boom by Foe");
		host.run("damage @s 6 minecraft:sonic_boom by Foe");
		// After 11 ticks the boom of 4 lands in full (10 - 4 = 6). The boom of 6 right after falls
		// within the cooldown and deals only 6 - 4 = 2, leaving 4.
		assertEquals(4, player.m_21223_(), "4 after the cooldown, then 6 - 4");
	}

	@Test
	void theFullSmittenSetBuildsRadianceToOneThousandAndRadiatesFromFiveHundred() {
		wear(player, FathomlessModItems.SMITTEN_ARMOR_HELMET.get(), FathomlessModItems.SMITTEN_ARMOR_CHESTPLATE.get(), FathomlessModItems.SMITTEN_ARMOR_LEGGINGS.get(),
				FathomlessModItems.SMITTEN_ARMOR_BOOTS.get());
		host.tick(10);
		// With the full set, radiance grows by 1 a tick: 10 ticks give 10.
		assertEquals(10, variables().radiance);
		assertNull(player.m_21124_(FathomlessModMobEffects.RADIATED.get()));
		variables().radiance = 498;
		host.tick(2);
		assertEquals(500, variables().radiance);
		// 498 plus two ticks reaches 500, the level at which RADIATED appears.
		assertTrue(player.m_21023_(FathomlessModMobEffects.RADIATED.get()));

		raise(FathomlessModItems.RUINOUS_SHIELD.get());
		double before = variables().radiance;
		foeHits(2);
		// radiance is a double, so the expected value is built from the reading just before the
		// block.
		assertEquals(before + 50, variables().radiance, "a block with the Ruinous Shield adds 50");
		variables().radiance = 999;
		host.tick(5);
		// 999 plus five ticks stops at 1000, not 1004, so 1000 is the cap.
		assertEquals(1000, variables().radiance);

		player.m_7292_(new MobEffectInstance(FathomlessModMobEffects.EXHAUST.get(), 100, 0));
		variables().radiance = 600;
		host.tick(5);
		assertEquals(600, variables().radiance, "no radiance while exhausted");

		player.m_8061_(EquipmentSlot.HEAD, ItemStack.f_41583_);
		// With the helmet slot emptied the set is broken: radiance neither grows nor drops, and
		// RADIATED goes away.
		host.tick(2);
		assertEquals(600, variables().radiance);
		assertNull(player.m_21124_(FathomlessModMobEffects.RADIATED.get()), "the broken set stops radiating");
	}

	@Test
	void afterThePlunderedManuscriptABlockedHitGivesCounterattack() {
		player.m_8061_(EquipmentSlot.MAINHAND, new ItemStack(FathomlessModItems.PLUNDERED_MANUSCRIPT.get()));
		player.useItem(InteractionHand.MAIN_HAND);
		// raise puts the shield in place of the manuscript; the manuscript's flag, set by the use
		// just before, stays with the player.
		raise(Items.f_42740_);
		foe.m_5706_(player);
		assertEquals(5, player.m_21124_(NexuslayerModMobEffects.COUNTERATTACK.get()).m_19564_());
	}

	@Test
	void theRuinousShieldImbuesItsBearerOnEveryFifthBlock() {
		ItemStack crafted = new ItemStack(FathomlessModItems.RUINOUS_SHIELD.get());
		crafted.m_41784_().m_128347_("blocks", 3);
		crafted.m_41678_(host.level, player, 1);
		// A count of 3 set before the call with the level, the player and 1 is back to 0 after it.
		assertEquals(0, crafted.m_41783_().m_128459_("blocks"), "a crafted shield starts counting at 0");

		ItemStack shield = raise(FathomlessModItems.RUINOUS_SHIELD.get());
		for (int block = 1; block <= 4; block++)
			foeHits(2);
		assertEquals(4, shield.m_41783_().m_128459_("blocks"));
		assertNull(player.m_21124_(FathomlessModMobEffects.IMBUE_DELUGE.get()));
		// The fifth block takes the count from 4 back to 0 and applies IMBUE_DELUGE at amplifier 1
		// for 300 ticks.
		foeHits(2);
		assertEquals(0, shield.m_41783_().m_128459_("blocks"));
		MobEffectInstance deluge = player.m_21124_(FathomlessModMobEffects.IMBUE_DELUGE.get());
		assertEquals(1, deluge.m_19564_());
		assertEquals(300, deluge.m_19557_());
	}

	@Test
	void theSanguineShieldStoresAFifthOfWhatItBlocksAndHealsItBackOnTheSeventhBlock() {
		ItemStack crafted = new ItemStack(FathomlessModItems.SANGUINE_SHIELD.get());
		crafted.m_41784_().m_128347_("damage", 9);
		crafted.m_41678_(host.level, player, 1);
		assertEquals(0, crafted.m_41783_().m_128459_("damage"));

		ItemStack shield = raise(FathomlessModItems.SANGUINE_SHIELD.get());
		player.m_21153_(5);
		for (int block = 1; block <= 6; block++)
			foeHits(5);
		// Each blocked hit of 5 stores a fifth of it, 1, so six blocks store 6 while the player's
		// reading stays at 5.
		assertEquals(6, shield.m_41783_().m_128459_("damage"), "a fifth of 5, six times");
		assertEquals(5, player.m_21223_());
		foeHits(5);
		// The seventh block raises the reading by 2 + 6, where 6 is the stored total, and it
		// clears both the damage and blocks tags.
		assertEquals(5 + 2 + 6, player.m_21223_());
		assertEquals(0, shield.m_41783_().m_128459_("damage"));
		assertEquals(0, shield.m_41783_().m_128459_("blocks"));
	}
}
