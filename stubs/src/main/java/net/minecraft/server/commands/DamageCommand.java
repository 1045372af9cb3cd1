// Stand-in for Minecraft's /damage: damage <target> <amount> [<damageType> [by <entity> [from <cause>]]].
package net.minecraft.server.commands;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.FloatArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.arguments.EntityArgument;
import net.minecraft.commands.arguments.ResourceLocationArgument;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.entity.Entity;

public class DamageCommand {
	public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
		// The at <location> form of Minecraft's /damage is not registered here.
		dispatcher.register(Commands.m_82127_("damage").requires(s -> s.m_6761_(2))
				.then(Commands.m_82129_("target", EntityArgument.entity())
						.then(Commands.m_82129_("amount", FloatArgumentType.floatArg(0))
								.executes(c -> damage(c, new ResourceLocation("minecraft", "generic"), null, null))
								.then(Commands.m_82129_("damageType", ResourceLocationArgument.id())
										.executes(c -> damage(c, ResourceLocationArgument.getId(c, "damageType"), null, null))
										.then(Commands.m_82127_("by")
												.then(Commands.m_82129_("entity", EntityArgument.entity())
														.executes(c -> damage(c, ResourceLocationArgument.getId(c, "damageType"), EntityArgument.getEntity(c, "entity"), null))
														.then(Commands.m_82127_("from")
																.then(Commands.m_82129_("cause", EntityArgument.entity())
																		.executes(c -> damage(c, ResourceLocationArgument.getId(c, "damageType"), EntityArgument.getEntity(c, "entity"), EntityArgument.getEntity(c, "cause")))))))))));
	}

	/** Hurts the target with a damage source of the registered type; "by" is the dealer, "from" the one credited (the dealer when absent). */
	private static int damage(CommandContext<CommandSourceStack> context, ResourceLocation typeId, Entity by, Entity from) throws CommandSyntaxException {
		CommandSourceStack source = context.getSource();
		Entity target = EntityArgument.getEntity(context, "target");
		float amount = FloatArgumentType.getFloat(context, "amount");
		Registry<DamageType> types = source.m_81372_().m_9598_().m_175515_(Registries.f_268580_);
		if (types.m_7745_(typeId) == null)
			throw new CommandSyntaxException("Can't find element '" + typeId + "' of type 'minecraft:damage_type'");
		DamageSource damage = new DamageSource(types.m_246971_(ResourceKey.m_135785_(Registries.f_268580_, typeId)), by, from != null ? from : by);
		if (!target.m_6469_(damage, amount))
			throw new CommandSyntaxException("Target either is invulnerable or cannot be damaged");
		source.m_288197_(() -> Component.m_237113_("Applied " + amount + " damage to " + target.m_5446_().getString()), true);
		return 1;
	}
}
