package com.valmerel;

import net.minecraft.server.Main;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;

import java.util.List;

/** A booted host with one operator player, as the tests act in it. */
public class TestHost {
	public final MinecraftServer server = Main.boot();
	public final ServerLevel level = server.m_129783_();
	public final ServerPlayer player = server.m_6846_().join("Tester", 4);
	private int seen;

	/** Runs the command as the player and returns what the player was shown by it. */
	public List<String> run(String command) {
		server.m_129892_().m_230957_(player.m_20203_(), command);
		return shown();
	}

	/** Ticks the server and returns what the player was shown meanwhile. */
	public List<String> tick(int ticks) {
		server.tick(ticks);
		return shown();
	}

	/** The entities of that class in the level that are not removed, oldest first. */
	public <T extends Entity> List<T> all(Class<T> type) {
		return level.getAllEntities().stream().filter(type::isInstance).map(type::cast).filter(e -> !e.m_213877_()).toList();
	}

	/** Summons with the command at pos and returns the newest entity of that class. */
	public <T extends Entity> T summon(String id, Class<T> type, String pos) {
		run("summon " + id + " " + pos);
		List<T> found = all(type);
		return found.get(found.size() - 1);
	}

	/** What the player was shown since the last call. */
	public List<String> shown() {
		List<String> lines = List.copyOf(player.f_8906_.shown.subList(seen, player.f_8906_.shown.size()));
		seen = player.f_8906_.shown.size();
		return lines;
	}
}
