/*
 * Drives the effects that act on their own, tick by tick, on the host's player. It checks damage,
 * position, attribute values, particle bursts and sounds recorded by the host's level. Effects go
 * on either as added instances or by command, and host.tick advances time. Pulse periods are
 * checked by counting bursts over a known number of ticks. Re-applying an effect at level II or
 * III checks the shorter periods. The sent helper reads bursts from a given index onward, so a
 * later phase can be counted apart from earlier ones.
 */
package com.valmerel.fathomless.potion;

import com.valmerel.TestHost;
import com.valmerel.fathomless.entity.ArchbishopEntity;
import com.valmerel.fathomless.init.FathomlessModEntities;
import com.valmerel.fathomless.init.FathomlessModItems;
import com.valmerel.fathomless.init.FathomlessModMobEffects;
import com.valmerel.fathomless.network.FathomlessModVariables;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.Vec3;
import org.junit.jupiter.api.Test;

import java.util.List;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

/** The effects that act on their own: each is put on its bearer the way the game does, and the host ticks. */
class EffectTickTest {
	private final TestHost host = new TestHost();
	private final ServerLevel level = host.level;
	private final ServerPlayer player = host.player;

	/**
	 * Adds the instance directly; re-adding at a higher amplifier is how the tests switch level
	 * partway through.
	 */
	private void give(MobEffect effect, int ticks, int amplifier) {
		player.m_7292_(new MobEffectInstance(effect, ticks, amplifier));
	}

	/** The particle bursts of that type sent since the list had `from` entries. */
	private List<ServerLevel.SentParticles> sent(String type, int from) {
		// from must not exceed the list's size, or subList throws.
		return level.sentParticles.subList(from, level.sentParticles.size()).stream().filter(p -> p.type().equals(type)).toList();
	}

	private long played(String sound) {
		return level.playedSounds.stream().filter(s -> s.sound().equals(sound)).count();
	}

	@Test
	void crestPhaseDashesAlongTheLookAndSlowsToAQuarterWhenItEnds() {
		// A yaw of -90 faces +x, so each dash step moves along x only and z stays 0.
		player.m_146922_(-90);
		// Starts with a fall distance of 10 so that the dash's clearing of it can be seen.
		player.f_19789_ = 10;
		// Ten ticks of the effect: nine full steps of 1.5 and a last step cut short at expiry.
		give(FathomlessModMobEffects.CREST_PHASE.get(), 10, 0);
		host.tick(1);
		assertEquals(1.5, player.m_20185_(), 1e-6, "one dash step along +x");
		assertEquals(0, player.m_20189_(), 1e-6);
		assertTrue(player.f_19789_ < 1, "the dash clears the fall distance: " + player.f_19789_);
		for (String type : List.of("fathomless:divine_inversion", "fathomless:divinity", "fathomless:benevolence", "fathomless:benevolence_inversion"))
			assertEquals(1, sent(type, 0).size(), type);
		host.tick(8);
		assertEquals(13.5, player.m_20185_(), 1e-6, "nine dashes of 1.5");
		host.tick(1);
		assertFalse(player.m_21023_(FathomlessModMobEffects.CREST_PHASE.get()));
		// 13.5 plus a quarter of 1.5, that is 0.375, gives 13.875.
		assertEquals(13.875, player.m_20185_(), 1e-6, "the last step is cut to a quarter by the expiry");
		host.tick(1);
		// Only a bound, well under another full 1.5 step.
		assertTrue(player.m_20185_() < 14.2, "no dash after the end: " + player.m_20185_());
	}

	@Test
	void dominionShiftBurnsEveryFortyTicksOnlyWhileAethwayIsHeld() {
		// Aethway in the main hand is the condition for every pulse; it is taken away later to
		// show that a pulse then does nothing.
		player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(FathomlessModItems.AETHWAY.get()));
		give(FathomlessModMobEffects.DOMINION_SHIFT.get(), 120, 0);
		host.tick(1);
		// The first tick pulses: 2 damage, from 20 to 18, and one divine_flame burst.
		assertEquals(18, player.m_21223_(), 1e-6);
		assertEquals(1, sent("fathomless:divine_flame", 0).size());
		host.tick(39);
		assertEquals(18, player.m_21223_(), 1e-6, "nothing between the pulses");
		host.tick(1);
		assertEquals(16, player.m_21223_(), 1e-6);
		// Re-added at level II, it pulses on the next tick, giving a third burst in line with a
		// 20-tick period.
		give(FathomlessModMobEffects.DOMINION_SHIFT.get(), 20, 1);
		host.tick(1);
		assertEquals(3, sent("fathomless:divine_flame", 0).size(), "level II: every 20 ticks");
		player.m_21008_(InteractionHand.MAIN_HAND, ItemStack.f_41583_);
		// Taken after the hand is emptied, so only bursts from the next 40 ticks count.
		int before = level.sentParticles.size();
		host.tick(40);
		assertEquals(16, player.m_21223_(), 1e-6, "without Aethway the pulse does nothing");
		assertTrue(sent("fathomless:divine_flame", before).isEmpty());
	}

	@Test
	void soulSiphonDrainsAndHoldsTheBearerStill() {
		give(FathomlessModMobEffects.SOUL_SIPHON.get(), 30, 0);
		// A push of 1 on x just before a pulse tick shows that the pulse zeroes motion.
		player.m_20256_(new Vec3(1, 0, 0));
		host.tick(1);
		assertEquals(18, player.m_21223_(), 1e-6);
		assertEquals(0, player.m_20185_(), 1e-6, "the push is wiped on a pulse");
		assertEquals(1, sent("minecraft:soul", 0).size());
		assertEquals(1, played("minecraft:block.soul_sand.break"));
		// The same push on a tick between pulses carries the player past 0.5.
		player.m_20256_(new Vec3(1, 0, 0));
		host.tick(1);
		assertTrue(player.m_20185_() > 0.5, "between pulses the bearer moves");
		host.tick(28);
		assertTrue(player.m_21223_() < 18, "it keeps draining: " + player.m_21223_());
		// Pulses on ticks 1, 4, 7 … 28 make ten in the 30 ticks run so far.
		assertEquals(10, sent("minecraft:soul", 0).size(), "a pulse every third tick");
		// At level II each of the next four ticks pulses, so the count goes from 10 to 14.
		give(FathomlessModMobEffects.SOUL_SIPHON.get(), 4, 1);
		host.tick(4);
		assertEquals(14, sent("minecraft:soul", 0).size(), "level II: every tick");
	}

	@Test
	void buddingGrowthSlowsAndImplodesWhenItEnds() {
		// One second is twenty ticks; the reading drops from 0.1 to 0.09 at once and returns to
		// 0.1 at expiry.
		host.run("effect give @s fathomless:budding_growth 1");
		assertEquals(0.09, player.m_21133_(Attributes.f_22279_), 1e-9);
		host.tick(19);
		assertEquals(20, player.m_21223_(), 1e-6);
		host.tick(1);
		assertFalse(player.m_21023_(FathomlessModMobEffects.BUDDING_GROWTH.get()));
		assertEquals(10, player.m_21223_(), 1e-6, "10 magic damage on expiry");
		assertEquals(0.1, player.m_21133_(Attributes.f_22279_), 1e-9);
		assertEquals(1, sent("minecraft:explosion", 0).size());
		assertEquals(1, played("minecraft:block.amethyst_block.break"));
	}

	@Test
	void combustHurtsAndLiftsEveryOtherTick() {
		host.run("effect give @s fathomless:combust 1");
		host.tick(1);
		assertEquals(19, player.m_21223_(), 1e-6);
		assertTrue(player.m_20186_() > 0.3, "lifted: " + player.m_20186_());
		assertEquals(0, player.m_20185_(), 1e-6);
		assertEquals(1, played("minecraft:entity.player.hurt_on_fire"));
		assertEquals(1, played("minecraft:block.amethyst_block.chime"));
		assertEquals(1, sent("minecraft:flame", 0).size());
		host.tick(1);
		assertEquals(1, sent("minecraft:lava", 0).size(), "no pulse on the odd tick");
		host.tick(18);
		// One lava burst per pulse: ticks 1, 3 … 19 make ten.
		assertEquals(10, sent("minecraft:lava", 0).size());
		// At level II each of four ticks pulses, so the count goes from 10 to 14.
		host.run("effect give @s fathomless:combust 1 1");
		host.tick(4);
		assertEquals(14, sent("minecraft:lava", 0).size(), "level II pulses every tick");
	}

	@Test
	void reverberatedPulsesFasterAtHigherLevels() {
		give(FathomlessModMobEffects.REVERBERATED.get(), 80, 0);
		host.tick(1);
		assertEquals(18, player.m_21223_(), 1e-6, "2 magic damage");
		assertEquals(1, sent("fathomless:reverb_blast", 0).size());
		host.tick(79);
		assertEquals(2, sent("fathomless:reverb_impale", 0).size(), "level I: every 40 ticks");
		int before = level.sentParticles.size();
		// Level III for 34 ticks pulses twice, 17 ticks apart.
		give(FathomlessModMobEffects.REVERBERATED.get(), 34, 2);
		host.tick(34);
		assertEquals(2, sent("fathomless:reverb_impale", before).size(), "level III: every 17 ticks");
		// Four pulses of 2 in all, two at each level, take 20 down to 12.
		assertEquals(12, player.m_21223_(), 1e-6);
	}

	@Test
	void leechingMarkSendsThreeBurstsThatFollowTheBearer() {
		give(FathomlessModMobEffects.LEECHING_MARK.get(), 60, 0);
		host.tick(1);
		assertEquals(1, sent("minecraft:sculk_soul", 0).size());
		player.m_6034_(5, 0, 0);
		host.tick(10);
		player.m_6034_(9, 0, 0);
		host.tick(10);
		List<ServerLevel.SentParticles> souls = sent("minecraft:sculk_soul", 0);
		assertEquals(3, souls.size());
		// Each burst carries the x the player had on that tick, so the bursts follow the bearer
		// rather than staying where the mark began.
		assertEquals(List.of(0.0, 5.0, 9.0), souls.stream().map(ServerLevel.SentParticles::x).toList());
		assertEquals(3, sent("minecraft:sculk_charge_pop", 0).size());
		host.tick(39);
		// Running to 60 ticks in total adds no soul burst, so one pulse of three bursts covers 60
		// ticks.
		assertEquals(3, sent("minecraft:sculk_soul", 0).size(), "one pulse per 60 ticks");
		// Re-adding at level II starts a new pulse on the next tick.
		give(FathomlessModMobEffects.LEECHING_MARK.get(), 30, 1);
		host.tick(1);
		assertEquals(4, sent("minecraft:sculk_soul", 0).size(), "level II: one per 30 ticks");
	}

	@Test
	void radiatedStaysOnlyOnARadiantSmittenWearer() {
		// By command at level I, toughness reads 5 before any tick; without the set, the first
		// tick strips it.
		host.run("effect give @s fathomless:radiated 10");
		assertEquals(5, player.m_21133_(Attributes.f_22285_), 1e-9);
		host.tick(1);
		assertFalse(player.m_21023_(FathomlessModMobEffects.RADIATED.get()), "gone without the set");
		assertEquals(0, player.m_21133_(Attributes.f_22285_), 1e-9);
		player.m_8061_(EquipmentSlot.HEAD, new ItemStack(FathomlessModItems.SMITTEN_ARMOR_HELMET.get()));
		player.m_8061_(EquipmentSlot.CHEST, new ItemStack(FathomlessModItems.SMITTEN_ARMOR_CHESTPLATE.get()));
		player.m_8061_(EquipmentSlot.LEGS, new ItemStack(FathomlessModItems.SMITTEN_ARMOR_LEGGINGS.get()));
		player.m_8061_(EquipmentSlot.FEET, new ItemStack(FathomlessModItems.SMITTEN_ARMOR_BOOTS.get()));
		// orElse(null) would leave variables null if the player lacked the capability, and the
		// next line would then throw.
		FathomlessModVariables.PlayerVariables variables = player.getCapability(FathomlessModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(null);
		// 600 is over the 500 the effect needs; dropping to 100 below it ends the effect on the
		// next tick.
		variables.radiance = 600;
		host.tick(5);
		assertTrue(player.m_21023_(FathomlessModMobEffects.RADIATED.get()), "kept with the set and radiance 500 or more");
		variables.radiance = 100;
		host.tick(1);
		assertFalse(player.m_21023_(FathomlessModMobEffects.RADIATED.get()), "gone once radiance is below 500");
	}

	@Test
	void ignitionSetsNeighboursAlightAndSwapsTheArchbishopsTexture() {
		// Near at x 4 and far at x 12 fall on either side of the 6-block radius; the herald at -4
		// is the ally that must not burn.
		ServerPlayer near = host.server.m_6846_().join("Near", 0);
		near.m_6034_(4, 0, 0);
		ServerPlayer far = host.server.m_6846_().join("Far", 0);
		far.m_6034_(12, 0, 0);
		Entity friend = FathomlessModEntities.HERALD.get().m_20615_(level);
		friend.m_6034_(-4, 0, 0);
		level.m_7967_(friend);
		give(FathomlessModMobEffects.IGNITION.get(), 20, 0);
		host.tick(1);
		assertTrue(near.m_6060_(), "a living entity within 6 blocks burns");
		assertFalse(far.m_6060_() || friend.m_6060_() || player.m_6060_(), "not the far one, an undaunted friend or the bearer");
		assertEquals(1, sent("fathomless:hellish_flame", 0).size());
		host.tick(19);
		assertEquals(2, sent("fathomless:hellish_flame", 0).size(), "a pulse every 10 ticks");
		give(FathomlessModMobEffects.IGNITION.get(), 5, 1);
		host.tick(5);
		assertEquals(3, sent("fathomless:hellish_flame", 0).size(), "level II: every 5 ticks");

		// Placed 60 blocks away on z, well outside the player's 6-block reach.
		ArchbishopEntity archbishop = (ArchbishopEntity) FathomlessModEntities.ARCHBISHOP.get().m_20615_(level);
		archbishop.m_6034_(0, 0, 60);
		level.m_7967_(archbishop);
		archbishop.m_7292_(new MobEffectInstance(FathomlessModMobEffects.IGNITION.get(), 5, 0));
		// The texture switches as soon as the effect is added, before any tick, and switches back
		// once the effect expires after 5 ticks.
		assertEquals("archbishop_reconception_ignited", archbishop.getTexture());
		host.tick(5);
		assertFalse(archbishop.m_21023_(FathomlessModMobEffects.IGNITION.get()));
		assertEquals("archbishop_reconception", archbishop.getTexture());
	}

	@Test
	void divineInfluenceBurstsDivinityWhenItTakesHold() {
		// Read with no tick, so the burst of 8 comes when the effect is added.
		host.run("effect give @s fathomless:divine_influence 5");
		List<ServerLevel.SentParticles> burst = sent("fathomless:divinity", 0);
		assertEquals(1, burst.size());
		assertEquals(8, burst.get(0).count());
		assertEquals(1, burst.get(0).y(), 1e-6, "one block above the feet");
	}
}
