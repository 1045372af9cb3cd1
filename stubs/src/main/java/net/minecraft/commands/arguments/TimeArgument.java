// Stand-in for Minecraft's TimeArgument: a duration in ticks, written as a number with an optional unit (t, s, d).
package net.minecraft.commands.arguments;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

public class TimeArgument implements ArgumentType<Integer> {
	public static TimeArgument time() {
		return new TimeArgument();
	}

	public static int getTime(CommandContext<?> context, String name) {
		return context.getArgument(name, Integer.class);
	}

	@Override
	public Integer parse(StringReader reader) throws CommandSyntaxException {
		int start = reader.getCursor();
		String word = reader.readUnquotedString();
		int factor = 1;
		String number = word;
		if (word.endsWith("t") || word.endsWith("s") || word.endsWith("d")) {
			factor = word.endsWith("s") ? 20 : word.endsWith("d") ? 24000 : 1;
			number = word.substring(0, word.length() - 1);
		}
		float amount;
		// Float.parseFloat takes forms Minecraft rejects, such as "1e2", "NaN" (which rounds to 0
		// ticks) or "5D".
		try {
			amount = Float.parseFloat(number);
		} catch (NumberFormatException e) {
			reader.setCursor(start);
			throw new CommandSyntaxException("Invalid unit or number '" + word + "'", start);
		}
		int ticks = Math.round(amount * factor);
		if (ticks < 0) {
			reader.setCursor(start);
			throw new CommandSyntaxException("Tick count must not be less than 0, found " + ticks, start);
		}
		return ticks;
	}
}
