// Stand-in for Forge's ForgeConfigSpec: nested keys with defaults; values readable once the spec is registered.
package net.minecraftforge.common;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ForgeConfigSpec {
	private boolean loaded;

	/** The host loads the defaults when the mod registers the spec. */
	public void load() {
		loaded = true;
	}

	public static class Builder {
		private final List<String> path = new ArrayList<>();
		private final Map<String, ConfigValue<?>> values = new LinkedHashMap<>();
		private final List<ConfigValue<?>> made = new ArrayList<>();

		/**
		 * Comments are dropped here; Forge writes them above the next value in the config file.
		 */
		public Builder comment(String... comment) {
			return this;
		}

		public Builder push(String name) {
			path.add(name);
			return this;
		}

		public Builder pop() {
			if (path.isEmpty())
				throw new IllegalArgumentException("Attempted to pop off more elements than have been pushed!");
			path.remove(path.size() - 1);
			return this;
		}

		public <T> ConfigValue<T> define(String name, T defaultValue) {
			List<String> full = new ArrayList<>(path);
			full.add(name);
			String key = String.join(".", full);
			if (values.containsKey(key))
				throw new IllegalArgumentException("Duplicate config key " + key);
			ConfigValue<T> value = new ConfigValue<>(key, defaultValue);
			values.put(key, value);
			made.add(value);
			return value;
		}

		public ForgeConfigSpec build() {
			if (!path.isEmpty())
				throw new IllegalArgumentException("Missing pop in config builder: " + path);
			ForgeConfigSpec spec = new ForgeConfigSpec();
			for (ConfigValue<?> value : made)
				value.spec = spec;
			return spec;
		}
	}

	public static class ConfigValue<T> {
		private final String path;
		private final T defaultValue;
		private ForgeConfigSpec spec;

		ConfigValue(String path, T defaultValue) {
			this.path = path;
			this.defaultValue = defaultValue;
		}

		public T get() {
			if (spec == null || !spec.loaded)
				throw new IllegalStateException("Cannot get config value before config is loaded: " + path);
			// Always the default here; Forge returns the value read from the config file.
			return defaultValue;
		}
	}
}
