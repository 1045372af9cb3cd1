/*
 * Tests the fathomless operator commands against a TestHost built fresh for each test. Each test
 * writes player or world variables directly, through the player's capability or
 * WorldVariables.get, then runs a command and compares the exact lines the player was shown. It
 * also checks that a permission-2 source is refused each command and that world ticks count
 * cooldowns down and repair bad values.
 */
package com.valmerel.fathomless;

import com.valmerel.fathomless.network.FathomlessModVariables;

import com.valmerel.TestHost;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import org.junit.jupiter.api.Test;

import java.util.List;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

class OperatorCommandsTest {
	private final TestHost host = new TestHost();
	private final MinecraftServer server = host.server;
	private final ServerPlayer player = host.player;

	private List<String> run(String command) {
		return host.run(command);
	}

	private FathomlessModVariables.PlayerVariables variables() {
		// If the capability is missing this returns null, and the first field access in a test
		// fails.
		return player.getCapability(FathomlessModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(null);
	}

	private FathomlessModVariables.WorldVariables world() {
		return FathomlessModVariables.WorldVariables.get(server.m_129783_());
	}

	@Test
	void getNameShowsTheExecutorsName() {
		// Every shown line carries its channel as a prefix, here "[chat] ".
		assertEquals(List.of("[chat] Tester"), run("get_name"));
	}

	@Test
	void permabuffsResetClearsEveryFlag() {
		variables().divine_grace = true;
		variables().sanguine_effigy = true;
		variables().possessed_letter = true;
		assertEquals(List.of("[chat] Permabuffs have been reset"), run("permabuffs_reset"));
		// plundered_manuscript and butchery_compound were never set, yet they must also read false
		// after the reset.
		assertFalse(variables().divine_grace || variables().sanguine_effigy || variables().possessed_letter || variables().plundered_manuscript || variables().butchery_compound);
	}

	@Test
	void resetPutsTheReadoutBackToTheDefaults() {
		world().undaunted_spawned = true;
		// Stored as 42 and expected in the readout as "42.0".
		world().accumilated_chance = 42;
		world().undaunted_cooldown = 6000;
		variables().radiance = 120;
		List<String> changed = run("undaunted_debug");
		assertEquals("[chat] §8[Fathomless Crimson Variable Debug]", changed.get(0));
		assertTrue(changed.contains("[chat] §7Undaunted Spawned?: true") && changed.contains("[chat] §7Accumilated Chance: 42.0") && changed.contains("[chat] §7Radiance: 120.0"));
		// After the reset the chance reads 500.0 and both cooldown and usages read 0.0, while
		// radiance keeps its 120.0, so the command leaves that player value alone.
		assertEquals(List.of("[chat] §7Undaunted variables have been reset"), run("undaunted_reset"));
		assertEquals(List.of("[chat] §8[Fathomless Crimson Variable Debug]", "[chat] §7Undaunted Spawned?: false", "[chat] §7Undaunted Banished?: false", "[chat] §7Accumilated Chance: 500.0",
				"[chat] §7Undaunted Cooldown (In Ticks): 0.0", "[chat] §7Wavering Flame Usages: 0.0", "[chat] §7Radiance: 120.0"), run("undaunted_debug"));
	}

	@Test
	void anticipateAndBehindEachShowOneLineOnTheActionBar() {
		List<String> shown = run("undaunted_anticipate");
		assertEquals(1, shown.size(), "each of the fifteen draws shows a line");
		assertTrue(shown.get(0).startsWith("[action bar] "), shown.get(0));
		shown = run("undaunted_behind");
		assertEquals(1, shown.size(), "each of the fifteen draws shows a warning");
		assertTrue(shown.get(0).startsWith("[action bar] §4") && shown.get(0).toLowerCase().matches(".*(behind|turn|look back).*"), shown.get(0));
	}

	@Test
	void sourcesBelowLevelFourAreRefused() {
		// The same player and position at permission level 2, where the host's own player joined
		// at 4.
		CommandSourceStack low = new CommandSourceStack(player, player.m_20182_(), player.m_20155_(), server.m_129783_(), 2, "Tester", player.m_5446_(), server, player);
		for (String command : List.of("get_name", "permabuffs_reset", "undaunted_debug", "undaunted_reset", "undaunted_anticipate", "undaunted_behind"))
			assertEquals(0, server.m_129892_().m_230957_(low, command));
		// Counts over the player's whole shown list rather than shown(): six refusals, one per
		// command.
		assertEquals(6, player.f_8906_.shown.stream().filter(line -> line.equals("[chat] §cUnknown or incomplete command")).count());
	}

	@Test
	void worldTickCountsTheCooldownsDownAndRepairsBadValues() {
		// Three and one tick of cooldown are both spent within five ticks, and each stops at 0
		// rather than going negative.
		world().undaunted_cooldown = 3;
		world().hallucination_cooldown = 1;
		server.tick(5);
		assertEquals(0, world().undaunted_cooldown);
		assertEquals(0, world().hallucination_cooldown);
		// One tick is enough to bring a negative cooldown back to 0 and a negative chance back to
		// 500.
		world().undaunted_cooldown = -4;
		world().accumilated_chance = -1;
		server.tick();
		assertEquals(0, world().undaunted_cooldown);
		assertEquals(500, world().accumilated_chance);
	}
}
