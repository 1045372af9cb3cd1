// Stand-in for Minecraft's ServerAdvancementManager: advancements read from data/<ns>/advancements/<path>.json on the classpath.
package net.minecraft.server;

import net.minecraft.advancements.Advancement;
import net.minecraft.resources.ResourceLocation;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.concurrent.ConcurrentHashMap;

public class ServerAdvancementManager {
	private final Map<ResourceLocation, Optional<Advancement>> loaded = new ConcurrentHashMap<>();

	/** getAdvancement: the advancement of that id, or null when no file defines it. */
	public Advancement m_136041_(ResourceLocation id) {
		// Loads lazily on first lookup and caches misses too; Minecraft loads every advancement
		// when data packs reload.
		return loaded.computeIfAbsent(id, ServerAdvancementManager::read).orElse(null);
	}

	private static Optional<Advancement> read(ResourceLocation id) {
		String file = "data/" + id.m_135827_() + "/advancements/" + id.m_135815_() + ".json";
		try (InputStream in = ServerAdvancementManager.class.getClassLoader().getResourceAsStream(file)) {
			if (in == null)
				return Optional.empty();
			// Only the criterion names are read from the file; its other fields are ignored.
			return Optional.of(new Advancement(id, criteria(new String(in.readAllBytes(), StandardCharsets.UTF_8))));
		} catch (IOException e) {
			throw new IllegalStateException("Cannot read " + file, e);
		}
	}

	/** The keys of the "criteria" object: the names at its first level. */
	private static List<String> criteria(String json) {
		List<String> names = new ArrayList<>();
		int at = json.indexOf("\"criteria\"");
		if (at < 0)
			return names;
		at = json.indexOf('{', at);
		int depth = 0;
		for (int i = at; i >= 0 && i < json.length(); i++) {
			char c = json.charAt(i);
			if (c == '"') {
				int end = i + 1;
				while (json.charAt(end) != '"')
					end += json.charAt(end) == '\\' ? 2 : 1;
				String text = json.substring(i + 1, end);
				int next = end + 1;
				while (Character.isWhitespace(json.charAt(next)))
					next++;
				if (depth == 1 && json.charAt(next) == ':')
					names.add(text);
				i = end;
			} else if (c == '{' || c == '[') {
				depth++;
			} else if (c == '}' || c == ']') {
				if (--depth == 0)
					break;
			}
		}
		return names;
	}
}
