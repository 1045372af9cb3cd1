// Stand-in for Minecraft's /title: title <targets> title|subtitle <component> | times <in> <stay> <out>, shown to each player.
package net.minecraft.server.commands;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.arguments.ComponentArgument;
import net.minecraft.commands.arguments.EntityArgument;
import net.minecraft.commands.arguments.TimeArgument;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;

import java.util.Collection;

public class TitleCommand {
	public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
		// Only title, subtitle and times; Minecraft's /title also has clear, reset and actionbar.
		dispatcher.register(Commands.m_82127_("title").requires(s -> s.m_6761_(2))
				.then(Commands.m_82129_("targets", EntityArgument.players())
						.then(Commands.m_82127_("title")
								.then(Commands.m_82129_("title", ComponentArgument.textComponent())
										.executes(c -> show(c, "title", ComponentArgument.getComponent(c, "title").getString()))))
						.then(Commands.m_82127_("subtitle")
								.then(Commands.m_82129_("title", ComponentArgument.textComponent())
										.executes(c -> show(c, "subtitle", ComponentArgument.getComponent(c, "title").getString()))))
						.then(Commands.m_82127_("times")
								.then(Commands.m_82129_("fadeIn", TimeArgument.time())
										.then(Commands.m_82129_("stay", TimeArgument.time())
												.then(Commands.m_82129_("fadeOut", TimeArgument.time())
														.executes(c -> show(c, "title times", TimeArgument.getTime(c, "fadeIn") + " " + TimeArgument.getTime(c, "stay") + " " + TimeArgument.getTime(c, "fadeOut")))))))));
	}

	private static int show(CommandContext<CommandSourceStack> context, String kind, String text) throws CommandSyntaxException {
		Collection<ServerPlayer> players = EntityArgument.getPlayers(context, "targets");
		for (ServerPlayer player : players)
			player.f_8906_.show(kind, text);
		// Minecraft words times changes as changed display times, and names the player when there
		// is only one.
		context.getSource().m_288197_(() -> Component.m_237113_("Showing new " + kind + " for " + players.size() + " players"), true);
		return players.size();
	}
}
