/*
 * Boots a server with one joined player and runs the typewriter command through the server's
 * command dispatch, then reads what the player's connection has shown. tick() advances the server
 * one tick at a time and labels each new line with the tick, counted from 1 within that call, on
 * which it appeared. The tests check the typed-out steps and their colour code, the sound each
 * step plays, the prefix, the guard that blocks a second run and its survival across a respawn,
 * and the argument and permission checks.
 */
package com.valmerel.nexus;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.server.Main;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import java.util.ArrayList;
import java.util.List;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

class TypewriterCommandTest {
	private MinecraftServer server;
	private ServerPlayer player;

	@BeforeEach
	void boot() {
		server = Main.boot();
		player = server.m_6846_().join("Tester", 4);
	}

	private void run(String command) {
		server.m_129892_().m_230957_(player.m_20203_(), command);
	}

	/** The lines shown over the next ticks, each as "tick: line". */
	private List<String> tick(int ticks) {
		List<String> lines = new ArrayList<>();
		for (int t = 1; t <= ticks; t++) {
			// New lines are found by their position in the connection's shown list, so output from
			// earlier ticks is never counted twice.
			int before = player.f_8906_.shown.size();
			server.tick();
			for (String line : player.f_8906_.shown.subList(before, player.f_8906_.shown.size()))
				lines.add(t + ": " + line);
		}
		return lines;
	}

	@Test
	void typesTheMessageOnTheActionBarWithASoundEachStep() {
		run("/typewriter red \"Hello\" 2");
		// With an interval of 2, the first two steps come one tick apart and later ones two ticks
		// apart. Red gives the §c code, and each of the five steps plays one sound.
		assertEquals(List.of("1: [action bar] §cH", "2: [action bar] §cHe", "4: [action bar] §cHel", "6: [action bar] §cHell", "8: [action bar] §cHello"), tick(12));
		assertEquals(5, server.m_129783_().playedSounds.stream().filter(s -> s.sound().equals("nexuslayer:sfx.typewriter")).count());
	}

	@Test
	void prefixComesFirstAndAnUnknownTypeShowsPlainText() {
		run("typewriter blue \"Hi\" 1 \"Bob: \"");
		assertEquals(List.of("1: [action bar] §9Bob: H", "1: [action bar] §9Bob: Hi"), tick(5));
		run("typewriter green \"ok\" 1");
		assertEquals(List.of("1: [action bar] o", "1: [action bar] ok"), tick(5));
	}

	@Test
	void aSecondRunStartsOnlyOnceTheFirstIsOver() {
		run("typewriter yellow \"abc\" 1");
		tick(1);
		run("typewriter dark_red \"z\" 1");
		// The second run, issued while the first is still typing, shows nothing, even after the
		// first ends.
		assertEquals(List.of("1: [action bar] §eabc"), tick(4));
		run("typewriter dark_red \"z\" 1");
		assertEquals(List.of("1: [action bar] §4z"), tick(3));
	}

	@Test
	void aRunKeepsItsGuardThroughARespawn() {
		run("typewriter yellow \"abcdef\" 1");
		tick(1);
		player = server.m_6846_().m_11236_(player, false);
		run("typewriter dark_red \"z\" 1");
		assertEquals(List.of(), tick(2));
	}

	@Test
	void intervalOutOfBoundsAndLowPermissionAreRefused() {
		run("typewriter red \"x\" 0");
		run("typewriter red \"x\" 61");
		// Both out-of-range runs fail while parsing and report to chat in order, so the first two
		// shown lines are their errors.
		assertEquals("[chat] §cDouble must not be less than 1.0, found 0.0", player.f_8906_.shown.get(0));
		assertTrue(player.f_8906_.shown.get(1).contains("more than 60.0"));
		CommandSourceStack low = new CommandSourceStack(player, player.m_20182_(), player.m_20155_(), server.m_129783_(), 2, "Tester", player.m_5446_(), server, player);
		assertEquals(0, server.m_129892_().m_230957_(low, "typewriter red \"x\" 1"));
		assertEquals("[chat] §cUnknown or incomplete command", player.f_8906_.shown.get(2));
		assertEquals(List.of(), tick(3));
	}
}
