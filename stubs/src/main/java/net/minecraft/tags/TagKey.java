// Stand-in for Minecraft's TagKey: a named tag of a registry; its members are read from the tag file on the classpath.
package net.minecraft.tags;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.HashSet;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Minecraft's TagKey is a record whose members the registry binds as data packs load, while this
 * one reads tag files from the classpath itself and caches each one.
 */
public final class TagKey<T> {
	private static final Map<String, Set<ResourceLocation>> LOADED = new ConcurrentHashMap<>();
	private static final Pattern VALUES = Pattern.compile("\"values\"\\s*:\\s*\\[(.*?)]", Pattern.DOTALL);
	private static final Pattern ENTRY = Pattern.compile("\"id\"\\s*:\\s*\"([^\"]+)\"|\"([^\"]+)\"");
	private final ResourceKey<? extends Registry<T>> registry;
	private final ResourceLocation location;

	private TagKey(ResourceKey<? extends Registry<T>> registry, ResourceLocation location) {
		this.registry = registry;
		this.location = location;
	}

	public static <T> TagKey<T> m_203882_(ResourceKey<? extends Registry<T>> registry, ResourceLocation location) {
		return new TagKey<>(registry, location);
	}

	/** The ids in the tag: data/<ns>/tags/<registry path>/<path>.json (items and entity types keep the game's older plural folder), with "#" entries followed; empty when there is no file. */
	public Set<ResourceLocation> values() {
		String folder = registry.m_135782_().m_135815_();
		return read(folder.equals("item") || folder.equals("entity_type") ? folder + "s" : folder, location, new HashSet<>());
	}

	public boolean contains(ResourceLocation id) {
		return id != null && values().contains(id);
	}

	private static Set<ResourceLocation> read(String folder, ResourceLocation tag, Set<String> seen) {
		String file = "data/" + tag.m_135827_() + "/tags/" + folder + "/" + tag.m_135815_() + ".json";
		Set<ResourceLocation> cached = LOADED.get(file);
		if (cached != null)
			return cached;
		Set<ResourceLocation> ids = new HashSet<>();
		if (seen.add(file)) {
			String json = resource(file);
			Matcher values = VALUES.matcher(json);
			if (values.find()) {
				Matcher entry = ENTRY.matcher(values.group(1));
				while (entry.find()) {
					// Ids are kept as written, with no registry check, whereas Minecraft leaves
					// out an optional entry whose id is not registered.
					String value = entry.group(1) != null ? entry.group(1) : entry.group(2);
					if (value.startsWith("#"))
						ids.addAll(read(folder, new ResourceLocation(value.substring(1)), seen));
					else if (entry.group(1) != null || !value.equals("id") && !value.equals("required"))
						ids.add(new ResourceLocation(value));
				}
			}
		}
		Set<ResourceLocation> result = Collections.unmodifiableSet(ids);
		LOADED.put(file, result);
		return result;
	}

	private static String resource(String file) {
		try (InputStream in = TagKey.class.getClassLoader().getResourceAsStream(file)) {
			return in == null ? "" : new String(in.readAllBytes(), StandardCharsets.UTF_8);
		} catch (IOException e) {
			return "";
		}
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof TagKey<?> other && other.registry == registry && other.location.equals(location);
	}

	@Override
	public int hashCode() {
		return Objects.hash(registry, location);
	}

	@Override
	public String toString() {
		return "TagKey[" + registry.m_135782_() + " / " + location + "]";
	}
}
