// Stand-in for Brigadier's StringArgumentType: plain, members this project calls.
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

public class StringArgumentType implements ArgumentType<String> {
	private final boolean quotable;
	private final boolean greedy;

	private StringArgumentType(boolean quotable, boolean greedy) {
		this.quotable = quotable;
		this.greedy = greedy;
	}

	public static StringArgumentType word() {
		return new StringArgumentType(false, false);
	}

	public static StringArgumentType string() {
		return new StringArgumentType(true, false);
	}

	/** The rest of the input, spaces included. */
	public static StringArgumentType greedyString() {
		return new StringArgumentType(false, true);
	}

	public static String getString(CommandContext<?> context, String name) {
		return context.getArgument(name, String.class);
	}

	@Override
	public String parse(StringReader reader) throws CommandSyntaxException {
		if (greedy) {
			String rest = reader.getRemaining();
			reader.setCursor(reader.getString().length());
			return rest;
		}
		return quotable ? reader.readString() : reader.readUnquotedString();
	}
}
