// Stand-in for Brigadier's CommandNode (literal, argument and root in one): plain, members this project calls.
package com.mojang.brigadier.tree;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.arguments.ArgumentType;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Predicate;

public class CommandNode<S> {
	private final String name;
	private final ArgumentType<?> type;
	private final Map<String, CommandNode<S>> children = new LinkedHashMap<>();
	private Command<S> command;
	private Predicate<S> requirement;

	/** A literal when type is null, else an argument; the root has an empty name. */
	public CommandNode(String name, ArgumentType<?> type, Command<S> command, Predicate<S> requirement) {
		this.name = name;
		this.type = type;
		this.command = command;
		this.requirement = requirement;
	}

	public String getName() {
		return name;
	}

	public ArgumentType<?> getType() {
		return type;
	}

	public Command<S> getCommand() {
		return command;
	}

	public boolean canUse(S source) {
		return requirement.test(source);
	}

	public Collection<CommandNode<S>> getChildren() {
		return children.values();
	}

	/** A node registered again under the same name merges into the one there. */
	public void addChild(CommandNode<S> node) {
		CommandNode<S> present = children.get(node.name);
		if (present == null) {
			children.put(node.name, node);
			return;
		}
		if (node.command != null)
			present.command = node.command;
		present.requirement = node.requirement;
		for (CommandNode<S> child : node.getChildren())
			present.addChild(child);
	}
}
