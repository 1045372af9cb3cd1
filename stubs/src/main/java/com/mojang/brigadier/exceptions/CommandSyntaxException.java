// Stand-in for Brigadier's CommandSyntaxException: plain, members this project calls.
package com.mojang.brigadier.exceptions;

public class CommandSyntaxException extends Exception {
	private final int cursor;

	public CommandSyntaxException(String message, int cursor) {
		super(message);
		this.cursor = cursor;
	}

	/** A failure found while running the command, not tied to a place in the input. */
	public CommandSyntaxException(String message) {
		this(message, -1);
	}

	public int getCursor() {
		return cursor;
	}
}
