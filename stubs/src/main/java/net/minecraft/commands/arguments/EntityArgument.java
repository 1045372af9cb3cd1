// Stand-in for Minecraft's EntityArgument: a player name, an entity UUID or a selector (@s, @p, @a, @e; type, limit, distance, sort), resolved for the source.
package net.minecraft.commands.arguments;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.registries.ForgeRegistries;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class EntityArgument implements ArgumentType<EntityArgument.Selector> {
	private final boolean single;
	private final boolean playersOnly;

	private EntityArgument(boolean single, boolean playersOnly) {
		this.single = single;
		this.playersOnly = playersOnly;
	}

	public static EntityArgument entity() {
		return new EntityArgument(true, false);
	}

	public static EntityArgument entities() {
		return new EntityArgument(false, false);
	}

	public static EntityArgument players() {
		return new EntityArgument(false, true);
	}

	public static Entity getEntity(CommandContext<CommandSourceStack> context, String name) throws CommandSyntaxException {
		List<? extends Entity> found = context.getArgument(name, Selector.class).find(context.getSource());
		if (found.isEmpty())
			throw new CommandSyntaxException("No entity was found");
		if (found.size() > 1)
			throw new CommandSyntaxException("Only one entity is allowed, but the provided selector allows more than one");
		return found.get(0);
	}

	public static Collection<? extends Entity> getEntities(CommandContext<CommandSourceStack> context, String name) throws CommandSyntaxException {
		List<? extends Entity> found = context.getArgument(name, Selector.class).find(context.getSource());
		if (found.isEmpty())
			throw new CommandSyntaxException("No entity was found");
		return found;
	}

	public static Collection<ServerPlayer> getPlayers(CommandContext<CommandSourceStack> context, String name) throws CommandSyntaxException {
		List<ServerPlayer> players = new ArrayList<>();
		for (Entity entity : context.getArgument(name, Selector.class).find(context.getSource()))
			if (entity instanceof ServerPlayer player)
				players.add(player);
		if (players.isEmpty())
			throw new CommandSyntaxException("No player was found");
		return players;
	}

	@Override
	public Selector parse(StringReader reader) throws CommandSyntaxException {
		int start = reader.getCursor();
		Selector selector = new Selector();
		if (reader.canRead() && reader.peek() == '@') {
			reader.skip();
			char kind = reader.canRead() ? reader.peek() : ' ';
			// Only @s, @p, @a and @e are known here; Minecraft also takes @r for a random player.
			if ("spae".indexOf(kind) < 0)
				throw new CommandSyntaxException("Unknown selector type '@" + kind + "'", start);
			reader.skip();
			selector.kind = kind;
			if (kind == 'p') {
				selector.sort = "nearest";
				selector.limit = 1;
			}
			if (reader.canRead() && reader.peek() == '[')
				readOptions(reader, selector);
		} else {
			selector.playerName = reader.readUnquotedString();
			if (selector.playerName.isEmpty())
				throw new CommandSyntaxException("Invalid name or UUID", start);
		}
		if (single && selector.limit != 1 && selector.kind != 's' && selector.playerName == null) {
			reader.setCursor(start);
			throw new CommandSyntaxException("Only one entity is allowed, but the provided selector allows more than one", start);
		}
		if (playersOnly && selector.kind == 'e' && selector.type != EntityType.f_20532_) {
			reader.setCursor(start);
			throw new CommandSyntaxException("Only players may be affected by this command, but the provided selector includes entities", start);
		}
		return selector;
	}

	private static void readOptions(StringReader reader, Selector selector) throws CommandSyntaxException {
		reader.skip();
		while (reader.canRead() && reader.peek() != ']') {
			int at = reader.getCursor();
			// Spaces in the brackets are not skipped and the character after the key is skipped
			// unchecked; Minecraft allows spaces around keys and values and requires '='.
			String key = readUntil(reader, "=");
			if (!reader.canRead())
				throw new CommandSyntaxException("Expected value for option '" + key + "'", at);
			reader.skip();
			at = reader.getCursor();
			String value = readUntil(reader, ",]");
			switch (key) {
				case "type" -> {
					selector.negateType = value.startsWith("!");
					// A #-prefixed entity type tag is not accepted here, though Minecraft accepts
					// one.
					ResourceLocation id = new ResourceLocation(selector.negateType ? value.substring(1) : value);
					selector.type = ForgeRegistries.ENTITY_TYPES.containsKey(id) ? ForgeRegistries.ENTITY_TYPES.getValue(id) : null;
					if (selector.type == null)
						throw new CommandSyntaxException("Invalid or unknown entity type '" + id + "'", at);
				}
				case "limit" -> {
					try {
						selector.limit = Integer.parseInt(value);
					} catch (NumberFormatException e) {
						throw new CommandSyntaxException("Invalid integer '" + value + "'", at);
					}
					if (selector.limit < 1)
						throw new CommandSyntaxException("Limit must be at least 1", at);
				}
				case "distance" -> {
					int dots = value.indexOf("..");
					try {
						if (dots < 0) {
							selector.minDistance = selector.maxDistance = Double.parseDouble(value);
						} else {
							if (dots > 0)
								selector.minDistance = Double.parseDouble(value.substring(0, dots));
							if (dots + 2 < value.length())
								selector.maxDistance = Double.parseDouble(value.substring(dots + 2));
						}
					} catch (NumberFormatException e) {
						throw new CommandSyntaxException("Invalid range '" + value + "'", at);
					}
				}
				case "sort" -> {
					if (!List.of("nearest", "furthest", "random", "arbitrary").contains(value))
						throw new CommandSyntaxException("Invalid or unknown sort type '" + value + "'", at);
					selector.sort = value;
				}
				// Options other than these four are rejected; Minecraft also reads others such as
				// x, y, z, name, tag, team, scores, gamemode and nbt.
				default -> throw new CommandSyntaxException("Unknown option '" + key + "'", at);
			}
			if (reader.canRead() && reader.peek() == ',')
				reader.skip();
		}
		if (!reader.canRead())
			throw new CommandSyntaxException("Expected end of options", reader.getCursor());
		reader.skip();
	}

	private static String readUntil(StringReader reader, String stops) {
		StringBuilder text = new StringBuilder();
		while (reader.canRead() && stops.indexOf(reader.peek()) < 0 && !Character.isWhitespace(reader.peek())) {
			text.append(reader.peek());
			reader.skip();
		}
		return text.toString().trim();
	}

	/** What a name or selector picks out; players are the server's, other entities those of the source's level. */
	public static class Selector {
		char kind;
		String playerName;
		EntityType<?> type;
		boolean negateType;
		int limit = Integer.MAX_VALUE;
		double minDistance = 0;
		double maxDistance = Double.MAX_VALUE;
		String sort = "arbitrary";

		public List<? extends Entity> find(CommandSourceStack source) {
			List<Entity> candidates = new ArrayList<>();
			if (playerName != null) {
				// Names must match exactly, where Minecraft ignores case; a UUID is sought only in
				// the source's level, not in every level.
				for (ServerPlayer player : source.m_81377_().m_6846_().m_11314_())
					if (player.m_7755_().getString().equals(playerName))
						candidates.add(player);
				if (candidates.isEmpty() && source.m_81372_() != null)
					for (Entity entity : source.m_81372_().getAllEntities())
						if (entity.m_20149_().equals(playerName))
							candidates.add(entity);
				return candidates;
			}
			switch (kind) {
				case 's' -> {
					if (source.m_81373_() != null)
						candidates.add(source.m_81373_());
				}
				case 'p', 'a' -> candidates.addAll(source.m_81377_().m_6846_().m_11314_());
				// @e searches only the source's level; Minecraft's searches every level unless a
				// position option such as distance limits it.
				default -> {
					if (source.m_81372_() != null)
						for (Entity entity : source.m_81372_().getAllEntities())
							if (entity.m_6084_())
								candidates.add(entity);
				}
			}
			Vec3 origin = source.m_81371_();
			candidates.removeIf(entity -> type != null && (entity.m_6095_() == type) == negateType);
			candidates.removeIf(entity -> {
				double distance = Math.sqrt(entity.m_20238_(origin));
				return distance < minDistance || distance > maxDistance;
			});
			switch (sort) {
				case "nearest" -> candidates.sort(Comparator.comparingDouble(entity -> entity.m_20238_(origin)));
				case "furthest" -> candidates.sort(Comparator.comparingDouble(entity -> -entity.m_20238_(origin)));
				case "random" -> Collections.shuffle(candidates);
				default -> {
				}
			}
			return candidates.size() > limit ? candidates.subList(0, limit) : candidates;
		}
	}
}
