// Stand-in for Minecraft's Language: English names from assets/<namespace>/lang/en_us.json on the classpath,
// the namespace read from the key ("entity.fathomless.archbishop"); a key with no entry stands for itself.
package net.minecraft.locale;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Language {
	private static final Pattern ENTRY = Pattern.compile("\"((?:[^\"\\\\]|\\\\.)*)\"\\s*:\\s*\"((?:[^\"\\\\]|\\\\.)*)\"");
	private static final Map<String, Map<String, String>> BY_NAMESPACE = new ConcurrentHashMap<>();

	public static String translate(String key) {
		String[] parts = key.split("\\.");
		String namespace = parts.length >= 3 ? parts[1] : "minecraft";
		return BY_NAMESPACE.computeIfAbsent(namespace, Language::load).getOrDefault(key, key);
	}

	private static Map<String, String> load(String namespace) {
		Map<String, String> entries = new HashMap<>();
		try (InputStream in = Language.class.getClassLoader().getResourceAsStream("assets/" + namespace + "/lang/en_us.json")) {
			if (in != null) {
				Matcher m = ENTRY.matcher(new String(in.readAllBytes(), StandardCharsets.UTF_8));
				while (m.find())
					entries.put(unescape(m.group(1)), unescape(m.group(2)));
			}
		} catch (IOException e) {
			throw new IllegalStateException("Cannot read the language of " + namespace, e);
		}
		return entries;
	}

	private static String unescape(String text) {
		StringBuilder out = new StringBuilder();
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			if (c != '\\' || i + 1 == text.length()) {
				out.append(c);
			} else if (text.charAt(++i) == 'u') {
				out.append((char) Integer.parseInt(text.substring(i + 1, i + 5), 16));
				i += 4;
			} else {
				out.append(switch (text.charAt(i)) {
					case 'n' -> '\n';
					case 't' -> '\t';
					default -> text.charAt(i);
				});
			}
		}
		return out.toString();
	}
}
