/*
 * Registers a server command "typewriter" whose arguments come in a fixed order: type, message,
 * interval and an optional prefix. Ending after interval runs MessageTestProcedure, and adding
 * prefix runs MessageTestPrefixProcedure. Both receive the level, the whole argument context and
 * an entity. When the source has no entity on a server level, a fake player takes its place so the
 * procedures still get a non-null entity.
 */
package com.valmerel.nexus.command;

import com.valmerel.nexus.procedures.MessageTestPrefixProcedure;
import com.valmerel.nexus.procedures.MessageTestProcedure;
import com.mojang.brigadier.arguments.DoubleArgumentType;
import com.mojang.brigadier.arguments.StringArgumentType;

import net.minecraft.commands.Commands;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.util.FakePlayerFactory;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class NexusDebugCommand {
	@SubscribeEvent
	public static void registerCommand(RegisterCommandsEvent event) {
		// Only sources that pass the level-4 check in requires can run the command. The parser
		// limits interval to 1 through 60, so a value such as 0.5 is rejected before any procedure
		// runs.
		event.getDispatcher().register(Commands.m_82127_("typewriter").requires(s -> s.m_6761_(4))
				.then(Commands.m_82129_("type", StringArgumentType.word())
						.then(Commands.m_82129_("message", StringArgumentType.string())
								.then(Commands.m_82129_("interval", DoubleArgumentType.doubleArg(1, 60))
										.then(Commands.m_82129_("prefix", StringArgumentType.string()).executes(arguments -> {
											Level world = arguments.getSource().getUnsidedLevel();
											double x = arguments.getSource().m_81371_().m_7096_();
											double y = arguments.getSource().m_81371_().m_7098_();
											double z = arguments.getSource().m_81371_().m_7094_();
											Entity entity = arguments.getSource().m_81373_();
											// Without this fallback the procedures would return at
											// once, because each one exits on a null entity.
											if (entity == null && world instanceof ServerLevel _servLevel)
												entity = FakePlayerFactory.getMinecraft(_servLevel);
											Direction direction = Direction.DOWN;
											if (entity != null)
												direction = entity.m_6350_();
											// Returning 0 after dispatch reports the same result
											// to the dispatcher whatever the procedure did.
											MessageTestPrefixProcedure.execute(world, arguments, entity);
											return 0;
										}))
										.executes(arguments -> {
											Level world = arguments.getSource().getUnsidedLevel();
											double x = arguments.getSource().m_81371_().m_7096_();
											double y = arguments.getSource().m_81371_().m_7098_();
											double z = arguments.getSource().m_81371_().m_7094_();
											Entity entity = arguments.getSource().m_81373_();
											if (entity == null && world instanceof ServerLevel _servLevel)
												entity = FakePlayerFactory.getMinecraft(_servLevel);
											Direction direction = Direction.DOWN;
											if (entity != null)
												direction = entity.m_6350_();
											MessageTestProcedure.execute(world, arguments, entity);
											return 0;
										})))));
	}
}
