/*
 * Drives the archbishop boss, its static greeter form and the herald inside a TestHost built fresh
 * for each test. Each test steps the server an exact number of ticks, then checks animations, data
 * flags, effects, health, chat, sounds and particles. The tick counts are themselves expectations:
 * the opener lands on tick 18, and the body is removed 60 ticks after death. Sounds and particles
 * are read from the level's logs starting at an index saved just before the step under test, so
 * earlier events don't count.
 */
package com.valmerel.fathomless.archbishop;

import com.valmerel.TestHost;
import com.valmerel.fathomless.configuration.CommonConfigConfiguration;
import com.valmerel.fathomless.entity.ArchbishopEntity;
import com.valmerel.fathomless.entity.ArchbishopStaticEntity;
import com.valmerel.fathomless.entity.HeraldEntity;
import com.valmerel.fathomless.init.FathomlessModMobEffects;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.LerpingBossEvent;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.BossEvent;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import org.junit.jupiter.api.Test;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

class ArchbishopTest {
	/**
	 * Tests count matches in these sets rather than naming one line, so any of the three passes,
	 * but exactly one must be shown. The full set is expected at full health, the half set once
	 * health is 125, half of the 250 the boss bar test reads as 100%.
	 */
	private static final Set<String> FULL_HEALTH_TAUNTS = Set.of("[chat] <Archbishop> What a shame, I really hoped I could learn something from you.",
			"[chat] <Archbishop> Seems like I've damaged the specimen past inspection.", "[chat] <Archbishop> Forgive my sudden questioning, but have we been here before?");
	private static final Set<String> HALF_HEALTH_TAUNTS = Set.of("[chat] <Archbishop> You'll be back, won't you?",
			"[chat] <Archbishop> I've heard stories of your grandeur, and I must say that this has been sufficiently satiating.",
			"[chat] <Archbishop> Fascinating... I think I've reached a conclusion to my studies.");

	private final TestHost host = new TestHost();

	/**
	 * Returns the sound names logged from index first onward; callers save the log's size before a
	 * step.
	 */
	private List<String> soundsFrom(int first) {
		return host.level.playedSounds.subList(first, host.level.playedSounds.size()).stream().map(s -> s.sound()).toList();
	}

	private List<String> particlesFrom(int first) {
		return host.level.sentParticles.subList(first, host.level.sentParticles.size()).stream().map(p -> p.type()).toList();
	}

	/** Summons the archbishop at the position given; the two heralds it brings are sent away so only it acts. */
	private ArchbishopEntity archbishop(String at) {
		host.run("summon fathomless:archbishop " + at);
		// Each herald is removed with m_146870_ so only the boss acts, and get(0) assumes a single
		// archbishop.
		host.all(HeraldEntity.class).forEach(Entity::m_146870_);
		return host.all(ArchbishopEntity.class).get(0);
	}

	private static boolean flag(ArchbishopEntity boss, net.minecraft.network.syncher.EntityDataAccessor<Boolean> key) {
		return boss.m_20088_().m_135370_(key);
	}

	@Test
	void staticArchbishopGreetsTalksBlastsAndRisesWithTwoHeralds() {
		host.run("summon fathomless:archbishop_static ~ ~ ~3");
		ArchbishopStaticEntity greeter = host.all(ArchbishopStaticEntity.class).get(0);
		// One tick lets the greeter take its first animation.
		host.tick(1);
		assertEquals("animation.archbishop.greet", greeter.getSyncedAnimation());
		List<String> chat = new ArrayList<>();
		// Chat is gathered one tick at a time for 240 ticks. The expected list holds six lines in
		// this exact order, so a repeat or a reordering fails.
		for (int t = 0; t < 240; t++)
			host.tick(1).stream().filter(line -> line.startsWith("[chat] ")).forEach(chat::add);
		assertEquals(List.of("[chat] <Archbishop> Ah, Courier...", "[chat] <Archbishop> Did you receive Gabrielle's lett-", "[chat] <Archbishop> You! How did you get past the guards?",
				"[chat] <Archbishop> You came crawling back after all that happened?", "[chat] <Archbishop> Doesn't matter...", "[chat] <Archbishop> I'll end this quick."), chat,
				"five lines, one each, though the target is set again every tick");
		// Health 20 less the blast's 5 leaves 15.
		assertEquals(15, host.player.m_21223_(), "the blast hits the player standing 3 away for 5");
		assertTrue(greeter.m_213877_());
		List<ArchbishopEntity> bosses = host.all(ArchbishopEntity.class);
		assertEquals(1, bosses.size());
		ArchbishopEntity boss = bosses.get(0);
		assertTrue(Math.abs(boss.m_20185_() - greeter.m_20185_()) <= 1 && Math.abs(boss.m_20189_() - greeter.m_20189_()) <= 1, "it rises where the greeter stood");
		assertSame(host.player, boss.m_5448_());
		assertEquals(2, host.all(HeraldEntity.class).size());
		assertTrue(soundsFrom(0).containsAll(List.of("fathomless:devoted.explosion", "minecraft:entity.wither.spawn", "minecraft:entity.evoker.prepare_summon")));
	}

	@Test
	void greeterWaitsForATargetWithinTwelve() {
		host.run("summon fathomless:archbishop_static ~ ~ ~20");
		ArchbishopStaticEntity greeter = host.all(ArchbishopStaticEntity.class).get(0);
		// Forty ticks at 20 blocks away show nothing. The greeter has its target, but its
		// attacking flag stays off until the player is moved to 0, 0, 9.
		assertTrue(host.tick(40).isEmpty());
		assertSame(host.player, greeter.m_5448_(), "it has the player in sight, 20 away");
		assertFalse(greeter.m_20088_().m_135370_(ArchbishopStaticEntity.DATA_attacking));
		host.player.m_6021_(0, 0, 9);
		assertTrue(host.tick(30).contains("[chat] <Archbishop> Ah, Courier..."));
	}

	@Test
	void closeTargetMeetsTheOpenerThenACombo() {
		ArchbishopEntity boss = archbishop("~ ~ ~3");
		// Two ticks after the summon, the boss 3 blocks away has started the opener with the
		// attacking and combo-opening flags set.
		host.tick(2);
		assertEquals("animation.archbishop.normal_opener", boss.getSyncedAnimation());
		assertTrue(flag(boss, ArchbishopEntity.DATA_attacking) && flag(boss, ArchbishopEntity.DATA_combo_opening));
		assertEquals(255, boss.m_21124_(MobEffects.f_19597_).m_19564_(), "it holds still while it winds up");
		// Seventeen ticks have passed after this step, so the next single tick is tick 18. The
		// drop is 5 times ARCHBISHOP_DAMAGE, within 1e-4: for example, 5 at a setting of 1.0.
		host.tick(15);
		float before = host.player.m_21223_();
		int sounds = host.level.playedSounds.size();
		host.tick(1);
		assertEquals(5 * CommonConfigConfiguration.ARCHBISHOP_DAMAGE.get(), before - host.player.m_21223_(), 1e-4, "the opener lands on tick 18");
		assertTrue(soundsFrom(sounds).contains("minecraft:entity.player.attack.strong"));
		host.tick(6);
		assertTrue(Set.of("animation.archbishop.normal_combo", "animation.archbishop.combo_flash").contains(boss.getSyncedAnimation()), boss.getSyncedAnimation());
		assertTrue(flag(boss, ArchbishopEntity.DATA_combo_inbetween));
	}

	@Test
	void aRaisedShieldTurnsTheOpenerAndDrawsTheBreakerCombo() {
		ItemStack shield = new ItemStack(Items.f_42740_);
		host.player.m_21008_(InteractionHand.OFF_HAND, shield);
		// The shield is raised before the summon so it is up when the opener lands. The block
		// costs it 1 durability, and six ticks later the combo is the breaker.
		host.player.useItem(InteractionHand.OFF_HAND);
		ArchbishopEntity boss = archbishop("~ ~ ~3");
		host.tick(17);
		assertTrue(host.player.m_21254_());
		float before = host.player.m_21223_();
		int sounds = host.level.playedSounds.size();
		host.tick(1);
		assertEquals(before, host.player.m_21223_(), "the opener lands on the shield");
		assertTrue(soundsFrom(sounds).contains("minecraft:item.shield.block"));
		assertEquals(1, shield.m_41773_(), "which takes the wear");
		host.tick(6);
		assertEquals("animation.archbishop.breaker_combo", boss.getSyncedAnimation(), "a blocking target draws the breaker");
	}

	@Test
	void distantTargetMeetsARangedMove() {
		ArchbishopEntity boss = archbishop("~ ~ ~20");
		host.player.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 1000, 4));
		host.tick(2);
		assertTrue(Set.of("animation.archbishop.hell_raise", "animation.archbishop.hell_raiser", "animation.archbishop.fireball_throw", "animation.archbishop.fireball_delay",
				"animation.archbishop.crushing_beams", "animation.archbishop.teleport_smack", "animation.archbishop.teleport").contains(boss.getSyncedAnimation()), boss.getSyncedAnimation());
		assertTrue(flag(boss, ArchbishopEntity.DATA_attacking));
		// Saved now to choose the branch below, since the animation may have changed 18 ticks
		// later.
		String move = boss.getSyncedAnimation();
		host.tick(18);
		// Teleport moves are judged by where the boss ends up; any other move must have added some
		// other entity that is not removed.
		if (move.contains("teleport"))
			assertTrue(boss.m_20275_(host.player.m_20185_(), host.player.m_20186_(), host.player.m_20189_()) <= 36, "it comes down beside the target");
		else
			assertTrue(host.level.getAllEntities().stream().anyMatch(e -> e != boss && e != host.player && !e.m_213877_()), "beams or fireballs are in the world");
	}

	@Test
	void belowHalfHealthItIgnitesOnceAndCoolsWhenIgnitionEnds() {
		ArchbishopEntity boss = archbishop("~ ~ ~3");
		host.player.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 2000, 4));
		// 100 is below 125, half of 250. One tick brings the ignite animation with the ignite and
		// attacking flags.
		boss.m_21153_(100);
		List<String> shown = new ArrayList<>(host.tick(1));
		assertEquals("animation.archbishop.ignite", boss.getSyncedAnimation());
		assertTrue(flag(boss, ArchbishopEntity.DATA_ignite) && flag(boss, ArchbishopEntity.DATA_attacking));
		int sounds = host.level.playedSounds.size();
		shown.addAll(host.tick(20));
		// Across the first 21 ticks exactly one of the three shouts appears, along with the action
		// bar warning and the title timing.
		assertEquals(1, shown.stream().filter(Set.of("[chat] <Archbishop> ENOUGH!", "[chat] <Archbishop> THAT'S ENOUGH!", "[chat] <Archbishop> STOP IT!")::contains).count(), shown.toString());
		assertTrue(shown.contains("[action bar] Survive. §b§4Do not attempt combat.") && shown.contains("[title times] 10 80 10"), shown.toString());
		assertTrue(boss.m_21023_(FathomlessModMobEffects.IGNITION.get()) && boss.m_21023_(FathomlessModMobEffects.KEEPERS_BLESSING.get()));
		assertEquals("archbishop_reconception_ignited", boss.getTexture());
		assertTrue(boss.m_21223_() < 100, "it scorches itself as it ignites");
		assertTrue(soundsFrom(sounds).containsAll(List.of("fathomless:entity.archbishop.ignite", "fathomless:entity.archbishop.scream")));
		// 760 more ticks, 781 in all, must pass without a shout; by then ignition has ended and
		// the plain texture is back.
		for (int t = 0; t < 760; t++)
			assertFalse(host.tick(1).stream().anyMatch(line -> line.contains("ENOUGH") || line.contains("STOP IT")), "ignites only once");
		assertFalse(boss.m_21023_(FathomlessModMobEffects.IGNITION.get()));
		assertEquals("archbishop_reconception", boss.getTexture());
	}

	@Test
	void itMendsBelowFiftyAndAlternateDamageScorchesThoseAround() {
		ArchbishopEntity boss = archbishop("~ ~ ~3");
		boss.m_21557_(true);
		boss.m_21153_(40);
		host.tick(10);
		// Below 50 it mends 0.02 a tick: 40 + 10 × 0.02 = 40.2. At 60, ten ticks leave it
		// unchanged.
		assertEquals(40.2, boss.m_21223_(), 1e-3, "0.02 a tick below 50");
		boss.m_21153_(60);
		host.tick(10);
		assertEquals(60, boss.m_21223_(), 1e-3);
		// Ten ticks of ALTERNATE_DAMAGE on the boss hurt the player 3 blocks away and apply an
		// effect at amplifier 4, while the boss stays at 60.
		boss.m_7292_(new MobEffectInstance(FathomlessModMobEffects.ALTERNATE_DAMAGE.get(), 10, 0));
		host.tick(1);
		assertTrue(host.player.m_21223_() < 20, "the player 3 away is scorched");
		assertEquals(4, host.player.m_21124_(MobEffects.f_19597_).m_19564_());
		assertEquals(60, boss.m_21223_(), 1e-3, "not itself");
		host.player.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 1000, 4));
		host.player.m_6021_(0, 0, 12);
		// Removed first, so the next check sees only what the next tick applies.
		host.player.m_21195_(MobEffects.f_19597_);
		host.tick(1);
		assertFalse(host.player.m_21023_(MobEffects.f_19597_), "9 away is beyond the plain aura");
		boss.m_7292_(new MobEffectInstance(FathomlessModMobEffects.IGNITION.get(), 100, 0));
		host.tick(1);
		assertTrue(host.player.m_21023_(MobEffects.f_19597_), "ignited, the aura reaches 11");
	}

	@Test
	void killingAPlayerDrawsATauntThatDependsOnItsHealth() {
		// A second player at level 0 is there to see the taunt when the boss kills the first
		// player, and the other way round.
		ServerPlayer second = host.server.m_6846_().join("Second", 0);
		second.m_6021_(2, 0, 0);
		ArchbishopEntity boss = archbishop("~ ~ ~3");
		boss.m_21557_(true);
		host.run("damage @s 1000 minecraft:player_attack by @e[type=fathomless:archbishop,limit=1]");
		assertEquals(1, second.f_8906_.shown.stream().filter(FULL_HEALTH_TAUNTS::contains).count(), second.f_8906_.shown.toString());
		boss.m_21153_(125);
		host.run("damage Second 1000 minecraft:player_attack by @e[type=fathomless:archbishop,limit=1]");
		assertEquals(1, host.player.f_8906_.shown.stream().filter(HALF_HEALTH_TAUNTS::contains).count(), host.player.f_8906_.shown.toString());
		host.run("summon fathomless:accursed ~ ~ ~5");
		// Saved so the taunts already shown don't count against the mob kill.
		int lines = host.player.f_8906_.shown.size();
		host.run("damage @e[type=fathomless:accursed,limit=1] 1000 minecraft:player_attack by @e[type=fathomless:archbishop,limit=1]");
		assertTrue(host.player.f_8906_.shown.subList(lines, host.player.f_8906_.shown.size()).stream().noneMatch(line -> line.contains("<Archbishop>")), "no taunt for a mob");
	}

	@Test
	void onAnyDeathItCriesBurnsAndVanishesInAPoofSixtyTicksLater() {
		ArchbishopEntity boss = archbishop("~ ~ ~3");
		boss.m_21557_(true);
		// A tick first, so the summon's own sounds and particles fall before the saved indexes.
		host.tick(1);
		int sounds = host.level.playedSounds.size(), particles = host.level.sentParticles.size();
		// Generic damage with no attacker still brings the death cry and both kinds of particles.
		host.run("damage @e[type=fathomless:archbishop,limit=1] 1000 minecraft:generic");
		assertTrue(soundsFrom(sounds).contains("minecraft:entity.evoker.death"), "it cries out though no one dealt the blow");
		assertTrue(particlesFrom(particles).containsAll(List.of("fathomless:hellish_flame", "fathomless:raging_star")));
		// Fifty-eight ticks after death the body remains; two more make 60, when it is removed
		// with the poof sound and its boss bar is removed.
		host.tick(58);
		assertFalse(boss.m_213877_(), "the body stays for the death clip");
		sounds = host.level.playedSounds.size();
		List<String> shown = host.tick(2);
		assertTrue(boss.m_213877_());
		assertTrue(soundsFrom(sounds).contains("fathomless:entity.poof"));
		assertTrue(shown.contains("[boss bar] remove §4The Archbishop"), shown.toString());
	}

	@Test
	void bossBarFollowsItsHealthButNotExplosions() {
		ArchbishopEntity boss = archbishop("~ ~ ~100");
		assertEquals(List.of("[boss bar] add §4The Archbishop 100% red progress"), host.tick(1));
		// Fifty explosion damage leaves 250. Twenty-five generic damage then gives 225 of 250,
		// which is 90%.
		host.run("damage @e[type=fathomless:archbishop,limit=1] 50 minecraft:explosion");
		assertEquals(250, boss.m_21223_(), "explosions do not hurt it");
		host.run("damage @e[type=fathomless:archbishop,limit=1] 25 minecraft:generic");
		assertTrue(host.tick(1).contains("[boss bar] update §4The Archbishop 90% red progress"));

		Minecraft client = Minecraft.m_91087_();
		UUID other = UUID.randomUUID();
		// A second boss bar with a random id goes into the client's map, so the render has to draw
		// both kinds of bar.
		client.bossBars.put(other, new LerpingBossEvent(other, Component.m_237113_("Wither"), 0.5f, BossEvent.BossBarColor.PURPLE, BossEvent.BossBarOverlay.PROGRESS));
		try {
			List<String> drawn = client.render(0, 0, 0).calls;
			assertTrue(drawn.stream().anyMatch(call -> call.startsWith("blit fathomless:textures/screens/archbishop_progress_reconcept.png") && call.contains("size 166x20")), drawn.toString());
			assertTrue(drawn.stream().anyMatch(call -> call.startsWith("blit fathomless:textures/screens/archbishop_bossbar_reconcept.png")), drawn.toString());
			assertEquals(2, drawn.stream().filter(call -> call.startsWith("blit minecraft:textures/gui/bars.png")).count(), "only the other bar is drawn the usual way: " + drawn);
		} finally {
			// Removed in finally so the extra bar is gone even when an assertion fails; the client
			// is reached statically, not through the per-test host.
			client.bossBars.remove(other);
		}
	}

	@Test
	void heraldsFightHandToHandAndVanishInAPoof() {
		host.run("summon fathomless:herald ~ ~ ~3");
		HeraldEntity herald = host.all(HeraldEntity.class).get(0);
		// Within 40 ticks the herald has the player as its target and has landed a hit.
		host.tick(40);
		assertSame(host.player, herald.m_5448_());
		assertTrue(host.player.m_21223_() < 20, "it walks up and strikes");
		// A move and the attacking flag are forced before the kill, so the test can see death
		// clear both.
		herald.setAnimation("animation.herald.swing");
		herald.m_20088_().m_135381_(HeraldEntity.DATA_attacking, true);
		host.run("damage @e[type=fathomless:herald,limit=1] 1000 minecraft:generic");
		assertEquals("empty", herald.getSyncedAnimation(), "its move is dropped, whoever dealt the blow");
		assertFalse(herald.m_20088_().m_135370_(HeraldEntity.DATA_attacking));
		// Thirty-eight ticks after death the herald is still there; two more, 40 in all, remove it
		// with the poof sound.
		host.tick(38);
		assertFalse(herald.m_213877_());
		int sounds = host.level.playedSounds.size();
		host.tick(2);
		assertTrue(herald.m_213877_());
		assertTrue(soundsFrom(sounds).contains("fathomless:entity.poof"));
	}
}
