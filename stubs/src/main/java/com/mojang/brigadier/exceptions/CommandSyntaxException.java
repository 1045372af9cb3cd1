// Stand-in for Brigadier's CommandSyntaxException: plain, members this project calls.
package com.mojang.brigadier.exceptions;

public class CommandSyntaxException extends Exception {
	private final String input;
	private final int cursor;

	public CommandSyntaxException(String message, String input, int cursor) {
		super(message);
		this.input = input;
		this.cursor = cursor;
	}

	/** A failure found while running the command, not tied to a place in the input. */
	public CommandSyntaxException(String message) {
		this(message, null, -1);
	}

	public String getInput() {
		return input;
	}

	public int getCursor() {
		return cursor;
	}
}
