// Stand-in for Minecraft's /effect: effect give <targets> <effect> [<seconds> [<amplifier> [<hideParticles>]]].
package net.minecraft.server.commands;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.BoolArgumentType;
import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.arguments.EntityArgument;
import net.minecraft.commands.arguments.ResourceLocationArgument;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.registries.ForgeRegistries;

public class EffectCommands {
	public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
		// Only the give branch is registered; Minecraft's /effect also has clear.
		dispatcher.register(Commands.m_82127_("effect").requires(s -> s.m_6761_(2))
				.then(Commands.m_82127_("give")
						.then(Commands.m_82129_("targets", EntityArgument.entities())
								.then(Commands.m_82129_("effect", ResourceLocationArgument.id())
										.executes(c -> give(c, 30, 0, false))
										.then(Commands.m_82129_("seconds", IntegerArgumentType.integer(1, 1000000))
												.executes(c -> give(c, IntegerArgumentType.getInteger(c, "seconds"), 0, false))
												.then(Commands.m_82129_("amplifier", IntegerArgumentType.integer(0, 255))
														.executes(c -> give(c, IntegerArgumentType.getInteger(c, "seconds"), IntegerArgumentType.getInteger(c, "amplifier"), false))
														.then(Commands.m_82129_("hideParticles", BoolArgumentType.bool())
																.executes(c -> give(c, IntegerArgumentType.getInteger(c, "seconds"), IntegerArgumentType.getInteger(c, "amplifier"), BoolArgumentType.getBool(c, "hideParticles"))))))))));
	}

	/** Adds the registered effect to every living target; fails when the id is unknown or no target took it. */
	private static int give(CommandContext<CommandSourceStack> context, int seconds, int amplifier, boolean hideParticles) throws CommandSyntaxException {
		ResourceLocation id = ResourceLocationArgument.getId(context, "effect");
		MobEffect effect = ForgeRegistries.MOB_EFFECTS.getValue(id);
		if (effect == null)
			throw new CommandSyntaxException("Can't find element '" + id + "' of type 'minecraft:mob_effect'");
		int given = 0;
		for (Entity target : EntityArgument.getEntities(context, "targets"))
			if (target instanceof LivingEntity living && living.m_7292_(new MobEffectInstance(effect, seconds * 20, amplifier, false, !hideParticles)))
				given++;
		if (given == 0)
			throw new CommandSyntaxException("Unable to apply this effect (target is either immune to effects, or has something stronger)");
		int count = given;
		// Always the count form; Minecraft names the target when only one took the effect.
		context.getSource().m_288197_(() -> Component.m_237113_("Applied effect " + id + " to " + count + " targets"), true);
		return given;
	}
}
