/*
 * Adds one literal command through Forge's command registration event; its handler picks an entity
 * for the calling source, using a fake player when the source has none and the level is a
 * ServerLevel, then hands that entity to Behind1Procedure.execute.
 */
package com.valmerel.fathomless.command;

import com.valmerel.fathomless.procedures.Behind1Procedure;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.util.FakePlayerFactory;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Registers /undaunted_behind, available only to sources passing m_6761_(4).
 */
@Mod.EventBusSubscriber
public class UndauntBehindCommand {
	/**
	 * The class-level EventBusSubscriber annotation lets Forge find this static method and call it
	 * for each RegisterCommandsEvent.
	 */
	@SubscribeEvent
	public static void registerCommand(RegisterCommandsEvent event) {
		// The cast through Object gives the builder the CommandSourceStack type that requires and
		// executes need.
		event.getDispatcher().register(((LiteralArgumentBuilder<CommandSourceStack>) (Object) Commands.m_82127_("undaunted_behind")).requires(s -> s.m_6761_(4)).executes(arguments -> {
			Level world = arguments.getSource().getUnsidedLevel();

			double x = arguments.getSource().m_81371_().m_7096_();
			double y = arguments.getSource().m_81371_().m_7098_();
			double z = arguments.getSource().m_81371_().m_7094_();
			Entity entity = arguments.getSource().m_81373_();
			// A source with no entity gets a fake player on a ServerLevel. On any other level,
			// entity can still be null here.
			if (entity == null && world instanceof ServerLevel) {
				entity = FakePlayerFactory.getMinecraft((ServerLevel) world);
			}
			Direction direction = Direction.DOWN;
			if (entity != null)
				direction = entity.m_6350_();
			// The entity is passed as is, so it is null when the source has no entity and the
			// level is not a ServerLevel.
			Behind1Procedure.execute(entity);
			// The command reports zero to Brigadier whatever the procedure did.
			return 0;
		}));
	}
}
