// Stand-in for Minecraft's /stopsound: stopsound <targets> [<source>|* [<sound>]], recorded for each player as a "stop sound" line.
package net.minecraft.server.commands;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.arguments.EntityArgument;
import net.minecraft.commands.arguments.ResourceLocationArgument;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;

import java.util.Collection;
import java.util.List;

public class StopSoundCommand {
	/** The names the sound sources go by in commands, in SoundSource order. */
	private static final List<String> SOURCE_NAMES = List.of("master", "music", "record", "weather", "block", "hostile", "neutral", "player", "ambient", "voice");

	public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
		var targets = Commands.m_82129_("targets", EntityArgument.players())
				.executes(c -> stop(c, null, null))
				.then(Commands.m_82127_("*")
						.then(Commands.m_82129_("sound", ResourceLocationArgument.id())
								.executes(c -> stop(c, null, ResourceLocationArgument.getId(c, "sound")))));
		for (SoundSource source : SoundSource.values())
			targets.then(Commands.m_82127_(SOURCE_NAMES.get(source.ordinal()))
					.executes(c -> stop(c, source, null))
					.then(Commands.m_82129_("sound", ResourceLocationArgument.id())
							.executes(c -> stop(c, source, ResourceLocationArgument.getId(c, "sound")))));
		LiteralArgumentBuilder<CommandSourceStack> command = Commands.m_82127_("stopsound").requires(s -> s.m_6761_(2));
		dispatcher.register(command.then(targets));
	}

	private static int stop(CommandContext<CommandSourceStack> context, SoundSource source, ResourceLocation sound) throws CommandSyntaxException {
		Collection<ServerPlayer> players = EntityArgument.getPlayers(context, "targets");
		String what = (source == null ? "*" : SOURCE_NAMES.get(source.ordinal())) + (sound == null ? "" : " " + sound);
		for (ServerPlayer player : players)
			player.f_8906_.show("stop sound", what);
		// One message for every form; Minecraft's wording varies with whether a source and a sound
		// were given.
		context.getSource().m_288197_(() -> Component.m_237113_("Stopped sound " + what), true);
		return players.size();
	}
}
