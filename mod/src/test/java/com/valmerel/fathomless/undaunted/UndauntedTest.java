/*
 * Drives the Undaunted mobs through a TestHost world tick by tick. It checks which move each one
 * picks and what that move then does: damage, effects, sounds, particles, chat lines and
 * advancement lines. Entities are spawned at exact coordinates around the player, and host.tick
 * returns the lines shown during those ticks. The level records played sounds and sent particles
 * so tests can count them. Move choice is read from the synced boolean flags listed in MOVES.
 * Moves keep running after a test's last assertion, so every test ends by ticking the server until
 * they have finished.
 */
package com.valmerel.fathomless.undaunted;

import com.valmerel.TestHost;
import com.valmerel.fathomless.entity.FacelessPigEntity;
import com.valmerel.fathomless.entity.FalseUndauntedEntity;
import com.valmerel.fathomless.entity.UndauntedEntity;
import com.valmerel.fathomless.entity.UndauntedHuntingEntity;
import com.valmerel.fathomless.init.FathomlessModBlocks;
import com.valmerel.fathomless.init.FathomlessModEntities;
import com.valmerel.fathomless.init.FathomlessModMobEffects;

import net.minecraft.core.BlockPos;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.animal.IronGolem;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import java.util.List;
import java.util.Map;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

class UndauntedTest {
	/**
	 * Each move name maps to the synced flag the Undaunted sets when it begins that move. moves()
	 * reads only these flags, so a move missing from this map is never reported.
	 */
	private static final Map<String, EntityDataAccessor<Boolean>> MOVES = Map.of("breaker", UndauntedEntity.DATA_breaker, "lunge", UndauntedEntity.DATA_lunge, "quad_combo",
			UndauntedEntity.DATA_quad_combo, "relocation", UndauntedEntity.DATA_relocation, "screech", UndauntedEntity.DATA_screech, "slashes", UndauntedEntity.DATA_slashes, "sonic_boom",
			UndauntedEntity.DATA_sonic_boom);
	/**
	 * An iron golem type is built here with a 1.4 by 2.7 box under the id iron_golem, so the golem
	 * test can spawn an IronGolem through spawn() like any other type.
	 */
	private static final EntityType<IronGolem> IRON_GOLEM = EntityType.Builder.<IronGolem>m_20704_(IronGolem::new, MobCategory.MISC).m_20699_(1.4f, 2.7f).m_20712_("iron_golem");
	private final TestHost host = new TestHost();

	/** Queued moves outlive a test; they play out here (the longest lasts 802 ticks), so none reaches into the next test. */
	@AfterEach
	void playOut() {
		host.server.tick(850);
	}

	private <T extends Entity> T spawn(EntityType<T> type, double x, double y, double z) {
		// The spawn call takes only a block position, so the next line moves the entity onto the
		// exact coordinates; without it, positions such as 0.5 would be lost.
		T entity = type.m_262496_(host.level, BlockPos.m_274561_(x, y, z), MobSpawnType.MOB_SUMMONED);
		entity.m_6021_(x, y, z);
		return entity;
	}

	private static boolean flag(UndauntedEntity undaunted, EntityDataAccessor<Boolean> data) {
		return undaunted.m_20088_().m_135370_(data);
	}

	/** The moves the Undaunted has begun: the flags set on it. */
	private static List<String> moves(UndauntedEntity undaunted) {
		// Map.of leaves its iteration order unspecified, so the names are sorted to make the
		// result comparable with List.of(...). An empty list means no move was picked.
		return MOVES.keySet().stream().filter(move -> flag(undaunted, MOVES.get(move))).sorted().toList();
	}

	/** An Undaunted standing still at the place that picks its move once the player becomes its target. */
	private UndauntedEntity picking(double x, double y, double z) {
		UndauntedEntity undaunted = spawn(FathomlessModEntities.UNDAUNTED.get(), x, y, z);
		undaunted.m_21557_(true);
		// The move is chosen inside this target assignment, so callers can read moves() straight
		// away without ticking.
		undaunted.m_6710_(host.player);
		return undaunted;
	}

	private long sounds(String name) {
		return host.level.playedSounds.stream().filter(sound -> sound.sound().equals(name)).count();
	}

	private void raiseShield() {
		host.player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(Items.f_42740_));
		host.player.useItem(InteractionHand.MAIN_HAND);
		// A shield counts as blocking only after it has been in use for five ticks; the assertion
		// fails early if the item never started being used.
		host.tick(5);
		assertTrue(host.player.m_21254_());
	}

	@Test
	void aPlayerCaughtCloseIsCutDownAndTheUndauntedLeavesAfterTheKill() {
		UndauntedEntity undaunted = spawn(FathomlessModEntities.UNDAUNTED.get(), 0, 0, 4);
		// With no target set by hand, one tick is enough for it to find the player 4 away along z
		// and begin the close combo.
		host.tick(1);
		assertEquals("animation.undaunted.quad_combo", undaunted.getSyncedAnimation());
		assertEquals(List.of("quad_combo"), moves(undaunted));
		host.tick(11);
		assertTrue(host.player.m_21223_() < 20, "it cuts the player by tick 12");
		assertTrue(sounds("fathomless:undaunted.whoosh") >= 1 && sounds("fathomless:undaunted.hurt") >= 1);
		// The count starts at 12, the ticks already run, so the loop gives up at tick 60 instead
		// of waiting forever if the combo stops short of a kill.
		int tick = 12;
		while (host.player.m_6084_() && tick++ < 60)
			host.tick(1);
		assertFalse(host.player.m_6084_(), "the combo kills a player without armour");
		assertEquals("animation.undaunted.kill", undaunted.getSyncedAnimation());
		assertTrue(undaunted.m_21023_(FathomlessModMobEffects.FLASH_EFFECT.get()));
		// Within 52 ticks of the death being seen, the chase sound is stopped while the Undaunted
		// is still present; two more ticks remove it.
		List<String> shown = host.tick(52);
		assertTrue(shown.contains("[stop sound] master fathomless:undaunted.chase"), shown.toString());
		assertFalse(undaunted.m_213877_());
		host.tick(2);
		assertTrue(undaunted.m_213877_(), "it leaves some 54 ticks after the kill");
		shown = host.tick(20);
		// At most one line may follow its leaving, and any line shown must be one of these claims
		// in the §4 colour code.
		List<String> claims = List.of("It claimed another.", "The Beast has fed.", "Another voice joins the chorus.", "Nobody will come looking.", "It will return.");
		assertTrue(shown.size() <= 1 && shown.stream().allMatch(line -> claims.stream().anyMatch(claim -> line.equals("[chat] §4" + claim))), shown.toString());
	}

	@Test
	void theMoveIsPickedByDistanceHeightShieldAndWhatItRides() {
		raiseShield();
		// The shield case runs first because the shield is lowered right after it, and without the
		// shield the same distance of 4 gives the quad combo instead.
		assertEquals(List.of("breaker"), moves(picking(0, 0, 4)), "a raised shield within 5 draws the breaker");
		host.player.m_5810_();
		UndauntedEntity close = picking(0, 0, 4);
		assertEquals(List.of("quad_combo"), moves(close));
		// The attacking flag rises together with the move. At 12 no move fits and the flag stays
		// down, so 12 falls in the gap between lunge at 7 and sonic boom at 17.
		assertTrue(flag(close, UndauntedEntity.DATA_attacking));
		// At 20 a fresh pick would give the screech, so the unchanged flags show that a running
		// move blocks a new choice.
		close.m_6021_(0, 0, 20);
		close.m_6710_(host.player);
		assertEquals(List.of("quad_combo"), moves(close), "no second move while one runs");
		assertEquals(List.of("lunge"), moves(picking(0, 0, 7)));
		UndauntedEntity idle = picking(0, 0, 12);
		assertEquals(List.of(), moves(idle));
		assertFalse(flag(idle, UndauntedEntity.DATA_attacking));
		assertEquals(List.of("sonic_boom"), moves(picking(0, 0, 17)));
		assertEquals(List.of("screech"), moves(picking(0, 0, 20)));
		assertEquals(List.of("relocation"), moves(picking(0, 6, 4)), "a target 5 or more below is reached by teleport");

		FacelessPigEntity boat = spawn(FathomlessModEntities.FACELESS_PIG.get(), 3, 0, 3);
		UndauntedEntity rider = spawn(FathomlessModEntities.UNDAUNTED.get(), 3, 0, 3);
		rider.m_21557_(true);
		// Because it mounts before the target is set, the pick sees it riding: it breaks its mount
		// and dismounts instead of starting any move.
		rider.m_20329_(boat);
		rider.m_6710_(host.player);
		assertTrue(boat.m_213877_(), "what it rides is broken");
		assertFalse(rider.m_20159_());
		assertEquals(1, sounds("minecraft:entity.zombie.break_wooden_door"));
		assertEquals(List.of(), moves(rider));
	}

	@Test
	void theBreakerCracksARaisedShield() {
		// A yaw of 0 faces the player toward +z, where the Undaunted spawns, so the raised shield
		// faces the attack.
		host.player.m_146922_(0);
		raiseShield();
		ItemStack shield = host.player.m_21211_();
		spawn(FathomlessModEntities.UNDAUNTED.get(), 0, 0, 4);
		List<String> shown = host.tick(20);
		// Within 20 ticks the breaker must both wear the shield by at least 10 points and put the
		// shield item on cooldown.
		assertTrue(shield.m_41773_() >= 10, "worn by " + shield.m_41773_());
		assertTrue(host.player.m_36335_().m_41519_(Items.f_42740_));
		assertTrue(shown.contains("[advancement] fathomless:surprise"), shown.toString());
		assertEquals(1, sounds("minecraft:item.shield.break"));
	}

	@Test
	void aFarTargetHearsTheScreechAndFalseUndauntedTakeItUp() {
		UndauntedEntity undaunted = spawn(FathomlessModEntities.UNDAUNTED.get(), 0, 0, 20);
		// The follower stands about 12.8 from the Undaunted (8 across on x, 10 along z).
		FalseUndauntedEntity follower = spawn(FathomlessModEntities.FALSE_UNDAUNTED.get(), 8, 0, 30);
		host.tick(1);
		assertEquals("animation.undaunted.screech", undaunted.getSyncedAnimation());
		// Darkness arrives on exactly tick 17: it is checked absent after 16 ticks and present
		// after 17.
		host.tick(15);
		assertFalse(host.player.m_21023_(MobEffects.f_216964_));
		host.tick(1);
		assertTrue(host.player.m_21023_(MobEffects.f_216964_), "the screech darkens the player");
		assertTrue(follower.m_21023_(MobEffects.f_216964_));
		assertEquals(2, sounds("fathomless:undaunted.new_screech"));
		host.tick(1);
		// The follower takes up the target one tick after the screech lands, not on the same tick.
		assertSame(host.player, follower.m_5448_(), "false Undaunted within 64 take up its target");
		// The particle is placed 1.5 above the Undaunted's spawn point and is matched by exact
		// equality on the doubles.
		assertTrue(host.level.sentParticles.stream().anyMatch(p -> p.type().equals("fathomless:darkness_black") && p.x() == 0 && p.y() == 1.5 && p.z() == 20));
	}

	@Test
	void aTargetFarBelowIsReachedByTeleportAndBurnedOnArrival() {
		// A block at y 5 lets the player stand at y 6, leaving a height gap of 6 to the Undaunted
		// spawned 6 away along z at y 0.
		host.level.m_7731_(new BlockPos(0, 5, 0), Blocks.f_50652_.m_49966_(), 3);
		host.player.m_6021_(0.5, 6, 0.5);
		UndauntedEntity undaunted = spawn(FathomlessModEntities.UNDAUNTED.get(), 0.5, 0, 6.5);
		undaunted.m_21557_(true);
		undaunted.m_6710_(host.player);
		assertTrue(flag(undaunted, UndauntedEntity.DATA_relocation));
		// For 46 ticks it stays near its start on z. On tick 47 it stands exactly on the player's
		// position.
		host.tick(46);
		assertEquals(6.5, undaunted.m_20189_(), 1.5);
		host.tick(1);
		assertEquals(0.5, undaunted.m_20185_(), 0.01);
		assertEquals(6, undaunted.m_20186_(), 0.01);
		assertEquals(0.5, undaunted.m_20189_(), 0.01);
		assertEquals(20, host.player.m_21223_(), 0.01, "the burst where it left does not reach the target");
		// Over the next 25 ticks the player drops from 20 to 14 health and is set on fire, so the
		// harm comes from the arrival and not the departure.
		host.tick(25);
		assertEquals(14, host.player.m_21223_(), 0.01);
		assertTrue(host.player.m_6060_());
	}

	@Test
	void theSonicBoomHitsATargetSixteenToTwentyEightAway() {
		spawn(FathomlessModEntities.UNDAUNTED.get(), 0, 0, 17);
		// For 21 ticks only the warning sound plays. By tick 23 the player has lost 10 health and
		// has been darkened.
		host.tick(21);
		assertEquals(20, host.player.m_21223_(), 0.01);
		assertEquals(1, sounds("fathomless:undaunted.warning"));
		host.tick(2);
		assertEquals(10, host.player.m_21223_(), 0.01);
		assertTrue(host.player.m_21023_(MobEffects.f_216964_));
		assertEquals(2, sounds("minecraft:entity.warden.sonic_boom"));
		assertEquals(29, host.level.sentParticles.stream().filter(p -> p.type().equals("fathomless:undaunted_sonic_boom")).count());
	}

	@Test
	void killingAnIronGolemHealsItAndLeavesTheGolemsIron() {
		// The player stands on a block at y 10 and is checked alive at the end, while the golem
		// waits 3 beyond the Undaunted.
		host.level.m_7731_(new BlockPos(0, 9, 0), Blocks.f_50652_.m_49966_(), 3);
		host.player.m_6021_(0.5, 10, 0.5);
		UndauntedEntity undaunted = spawn(FathomlessModEntities.UNDAUNTED.get(), 20, 0, 0);
		// Health is set to 100 so the rise to 300 after the kill shows the heal. The golem's 5
		// health lets it die within the 40 ticks.
		undaunted.m_21153_(100);
		IronGolem golem = spawn(IRON_GOLEM, 23, 0, 0);
		golem.m_21153_(5);
		List<String> shown = host.tick(40);
		assertFalse(golem.m_6084_());
		assertEquals(300, undaunted.m_21223_(), 0.01);
		// Drops are gathered only from the Undaunted's box grown by 10 on each side, so items
		// scattered farther away are not counted.
		List<Item> drops = host.level.m_6443_(ItemEntity.class, undaunted.m_20191_().m_82400_(10), e -> true).stream().map(e -> e.m_32055_().m_41720_()).toList();
		assertEquals(4, drops.stream().filter(item -> item == Blocks.f_50075_.m_5456_()).count());
		assertEquals(1, drops.stream().filter(item -> item == FathomlessModBlocks.SPRUCE_COVER.get().m_5456_()).count());
		assertTrue(shown.contains("[advancement] fathomless:nooo_bobby"), shown.toString());
		assertTrue(host.player.m_6084_());
	}

	@Test
	void aHuntingUndauntedEvisceratesAPlayerWithinSixThreeTimes() {
		UndauntedHuntingEntity hunter = spawn(FathomlessModEntities.UNDAUNTED_HUNTING.get(), 0, 0, 3);
		host.tick(1);
		// A player 3 away sets both flags within one tick.
		assertTrue(hunter.m_20088_().m_135370_(UndauntedHuntingEntity.DATA_attacking) && hunter.m_20088_().m_135370_(UndauntedHuntingEntity.DATA_eviscerate));
		float health = host.player.m_21223_();
		host.tick(11);
		assertEquals(1, sounds("fathomless:undaunted.hurt"));
		assertEquals(health - 6, host.player.m_21223_(), "the cut lands for 6");
		// An amplifier of 1 is the effect's second level.
		assertEquals(1, host.player.m_21124_(MobEffects.f_19596_).m_19564_(), "a cut player is spurred to run");
		// By tick 38 there have been three swings, and each one has landed.
		host.tick(26);
		assertEquals(3, sounds("fathomless:undaunted.whoosh"));
		assertEquals(3, sounds("fathomless:undaunted.hurt"));
		host.tick(14);
		// Attacking has cleared by tick 52, while eviscerate stays set until sometime up to tick
		// 62, so the two flags clear at different times.
		assertFalse(hunter.m_20088_().m_135370_(UndauntedHuntingEntity.DATA_attacking));
		assertTrue(hunter.m_20088_().m_135370_(UndauntedHuntingEntity.DATA_eviscerate));
		host.tick(10);
		assertFalse(hunter.m_20088_().m_135370_(UndauntedHuntingEntity.DATA_eviscerate));
	}

	@Test
	void aPlayerAcrossTheOriginIsTooFarToEviscerate() {
		host.player.m_6021_(0, 0, -4);
		UndauntedHuntingEntity hunter = spawn(FathomlessModEntities.UNDAUNTED_HUNTING.get(), 0, 0, 4);
		host.tick(1);
		assertSame(host.player, hunter.m_5448_());
		// The player at z -4 and the hunter at z 4 are 8 apart, beyond the 6 of the previous test.
		// The hunter still takes the player as its target.
		assertFalse(hunter.m_20088_().m_135370_(UndauntedHuntingEntity.DATA_eviscerate), "8 apart across z = 0");
	}
}
