// Stand-in for Minecraft's ComponentArgument: a JSON text component (string, {"text", "extra"} or a list), kept as its plain text.
package net.minecraft.commands.arguments;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import net.minecraft.network.chat.Component;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Keeps only plain text, dropping style; Minecraft builds a styled component and also reads
 * translate, score, selector, keybind and nbt content.
 */
public class ComponentArgument implements ArgumentType<Component> {
	public static ComponentArgument textComponent() {
		return new ComponentArgument();
	}

	public static Component getComponent(CommandContext<?> context, String name) {
		return context.getArgument(name, Component.class);
	}

	@Override
	public Component parse(StringReader reader) throws CommandSyntaxException {
		int start = reader.getCursor();
		try {
			return Component.m_237113_(text(value(reader)));
		} catch (IllegalArgumentException e) {
			reader.setCursor(start);
			throw new CommandSyntaxException("Invalid chat component: " + e.getMessage(), start);
		}
	}

	private static String text(Object value) {
		if (value instanceof Map<?, ?> object) {
			// An object with no "text" gives just its extras' text, or empty; Minecraft rejects an
			// object with no content key.
			StringBuilder text = new StringBuilder(object.containsKey("text") ? text(object.get("text")) : "");
			if (object.get("extra") instanceof List<?> extra)
				for (Object part : extra)
					text.append(text(part));
			return text.toString();
		}
		if (value instanceof List<?> list) {
			StringBuilder text = new StringBuilder();
			for (Object part : list)
				text.append(text(part));
			return text.toString();
		}
		return String.valueOf(value);
	}

	/** One JSON value: object, list, string, or a bare word (number, true, false, or text). */
	private static Object value(StringReader reader) {
		reader.skipWhitespace();
		if (!reader.canRead())
			throw new IllegalArgumentException("expected a value");
		char c = reader.peek();
		if (c == '{') {
			reader.skip();
			Map<String, Object> object = new LinkedHashMap<>();
			reader.skipWhitespace();
			if (reader.canRead() && reader.peek() == '}') {
				reader.skip();
				return object;
			}
			while (true) {
				reader.skipWhitespace();
				String key = string(reader);
				reader.skipWhitespace();
				expect(reader, ':');
				object.put(key, value(reader));
				reader.skipWhitespace();
				if (reader.canRead() && reader.peek() == ',') {
					reader.skip();
					continue;
				}
				expect(reader, '}');
				return object;
			}
		}
		if (c == '[') {
			reader.skip();
			List<Object> list = new ArrayList<>();
			reader.skipWhitespace();
			if (reader.canRead() && reader.peek() == ']') {
				reader.skip();
				return list;
			}
			while (true) {
				list.add(value(reader));
				reader.skipWhitespace();
				if (reader.canRead() && reader.peek() == ',') {
					reader.skip();
					continue;
				}
				expect(reader, ']');
				return list;
			}
		}
		if (c == '"')
			return string(reader);
		StringBuilder word = new StringBuilder();
		while (reader.canRead() && ",:]} \t".indexOf(reader.peek()) < 0) {
			word.append(reader.peek());
			reader.skip();
		}
		if (word.length() == 0)
			throw new IllegalArgumentException("expected a value");
		return word.toString();
	}

	private static void expect(StringReader reader, char c) {
		if (!reader.canRead() || reader.peek() != c)
			throw new IllegalArgumentException("expected '" + c + "'");
		reader.skip();
	}

	private static String string(StringReader reader) {
		expect(reader, '"');
		StringBuilder text = new StringBuilder();
		while (true) {
			if (!reader.canRead())
				throw new IllegalArgumentException("unterminated string");
			char c = reader.peek();
			reader.skip();
			if (c == '"')
				return text.toString();
			if (c != '\\') {
				text.append(c);
				continue;
			}
			if (!reader.canRead())
				throw new IllegalArgumentException("unterminated escape");
			char e = reader.peek();
			reader.skip();
			switch (e) {
				case 'n' -> text.append('\n');
				case 't' -> text.append('\t');
				case 'r' -> text.append('\r');
				case 'b' -> text.append('\b');
				case 'f' -> text.append('\f');
				case 'u' -> {
					String hex = reader.getRemaining().length() >= 4 ? reader.getRemaining().substring(0, 4) : "";
					try {
						text.append((char) Integer.parseInt(hex, 16));
					} catch (NumberFormatException ex) {
						throw new IllegalArgumentException("bad \\u escape");
					}
					reader.setCursor(reader.getCursor() + 4);
				}
				default -> text.append(e);
			}
		}
	}
}
