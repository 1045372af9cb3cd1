// Stand-in for Brigadier's CommandDispatcher: a small parser and dispatcher, members this project calls.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.tree.CommandNode;

import java.util.HashMap;
import java.util.Map;

public class CommandDispatcher<S> {
	private final CommandNode<S> root = new CommandNode<>("", null, null, s -> true);

	public CommandNode<S> register(LiteralArgumentBuilder<S> command) {
		CommandNode<S> node = command.build();
		root.addChild(node);
		return node;
	}

	/** Parses the whole input along the tree (trying children in turn) and runs the command found. */
	public int execute(String input, S source) throws CommandSyntaxException {
		Map<String, Object> arguments = new HashMap<>();
		CommandSyntaxException[] deepest = {null};
		CommandNode<S> node = parse(root, new StringReader(input), source, arguments, deepest, true);
		if (node == null)
			throw deepest[0] != null ? deepest[0] : new CommandSyntaxException("Unknown or incomplete command", 0);
		return node.getCommand().run(new CommandContext<>(source, arguments));
	}

	private CommandNode<S> parse(CommandNode<S> node, StringReader reader, S source, Map<String, Object> arguments, CommandSyntaxException[] deepest, boolean first) {
		if (!reader.canRead() || reader.getRemaining().isBlank())
			return node.getCommand() != null ? node : null;
		int start = reader.getCursor();
		// Children are tried in order, and the first branch that reaches a command wins. Brigadier
		// instead tries only the matching literal when there is one, and otherwise weighs every
		// argument branch.
		for (CommandNode<S> child : node.getChildren()) {
			reader.setCursor(start);
			if (!first) {
				if (!Character.isWhitespace(reader.peek()))
					continue;
				reader.skipWhitespace();
			}
			if (!child.canUse(source))
				continue;
			Object value = null;
			try {
				if (child.getType() == null) {
					if (!reader.readUnquotedString().equals(child.getName()))
						continue;
				} else {
					value = child.getType().parse(reader);
				}
			} catch (CommandSyntaxException e) {
				if (deepest[0] == null || e.getCursor() >= deepest[0].getCursor())
					deepest[0] = e;
				continue;
			}
			if (reader.canRead() && !Character.isWhitespace(reader.peek()))
				continue;
			if (value != null)
				arguments.put(child.getName(), value);
			CommandNode<S> found = parse(child, reader, source, arguments, deepest, false);
			if (found != null)
				return found;
			arguments.remove(child.getName());
		}
		reader.setCursor(start);
		return null;
	}
}
