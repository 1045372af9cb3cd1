/*
 * Types a message out one character at a time to the command's entity, with a colour code and the
 * prefix in front of each partial line. Per-entity capability fields carry the state: tick_none
 * gates new runs, wait builds up the delay for each queued step, and char_count sets how many
 * characters the next step shows. execute resets these fields, then queues one task per character
 * through NexuslayerMod.queueServerWork. Each task reads char_count when it runs, sends the text,
 * plays the typewriter sound and increments char_count.
 */
package com.valmerel.nexus.procedures;

import com.valmerel.nexus.NexuslayerMod;
import com.valmerel.nexus.network.NexuslayerModVariables;
import com.mojang.brigadier.arguments.DoubleArgumentType;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.context.CommandContext;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraftforge.registries.ForgeRegistries;

public class MessageTestPrefixProcedure {
	public static void execute(LevelAccessor world, CommandContext<CommandSourceStack> arguments, Entity entity) {
		if (entity == null)
			return;
		// A run starts only when tick_none is not positive, so a second command while it is still
		// set does nothing. If the capability is absent, orElse supplies a fresh PlayerVariables
		// to read from.
		if (!((entity.getCapability(NexuslayerModVariables.PLAYER_VARIABLES_CAPABILITY, null)
				.orElse(new NexuslayerModVariables.PlayerVariables())).tick_none > 0)) {
			{
				// tick_none spans the whole run plus two: for message "hello" and interval 2 it
				// becomes 5 * 2 + 2 = 12.
				double _setval = StringArgumentType.getString(arguments, "message").length() * DoubleArgumentType.getDouble(arguments, "interval") + 2;
				entity.getCapability(NexuslayerModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					capability.tick_none = _setval;
					capability.syncPlayerVariables(entity);
				});
			}
			{
				// char_count starts at 1 so the first task shows one character, and the task for
				// the last character shows the whole message.
				double _setval = 1;
				entity.getCapability(NexuslayerModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					capability.char_count = _setval;
					capability.syncPlayerVariables(entity);
				});
			}
			{
				double _setval = 0;
				entity.getCapability(NexuslayerModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					capability.wait = _setval;
					capability.syncPlayerVariables(entity);
				});
			}
			// One delayed step per character, each showing one more character of the message
			for (int index0 = 0; index0 < StringArgumentType.getString(arguments, "message").length(); index0++) {
				// The delay is wait truncated to int at queue time, so interval 1.5 gives delays
				// 0, 1, 3, 4 for four characters. Because interval is at least 1, the truncated
				// delays still strictly increase.
				NexuslayerMod.queueServerWork((int) (entity.getCapability(NexuslayerModVariables.PLAYER_VARIABLES_CAPABILITY, null)
						.orElse(new NexuslayerModVariables.PlayerVariables())).wait, () -> {
							// type is compared exactly, so red, blue, yellow and dark_red pick the
							// section-sign codes c, 9, e and 4. Any other word sends the prefix
							// and text with no colour code.
							if (StringArgumentType.getString(arguments, "type").equals("red")) {
								if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
									_player.m_5661_(Component.m_237113_(("§c" + StringArgumentType.getString(arguments, "prefix")
											+ (StringArgumentType.getString(arguments, "message").substring(0, (int) (entity.getCapability(NexuslayerModVariables.PLAYER_VARIABLES_CAPABILITY, null)
													.orElse(new NexuslayerModVariables.PlayerVariables())).char_count)))), true);
							} else if (StringArgumentType.getString(arguments, "type").equals("blue")) {
								if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
									_player.m_5661_(Component.m_237113_(("§9" + StringArgumentType.getString(arguments, "prefix")
											+ (StringArgumentType.getString(arguments, "message").substring(0, (int) (entity.getCapability(NexuslayerModVariables.PLAYER_VARIABLES_CAPABILITY, null)
													.orElse(new NexuslayerModVariables.PlayerVariables())).char_count)))), true);
							} else if (StringArgumentType.getString(arguments, "type").equals("yellow")) {
								if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
									_player.m_5661_(Component.m_237113_(("§e" + StringArgumentType.getString(arguments, "prefix")
											+ (StringArgumentType.getString(arguments, "message").substring(0, (int) (entity.getCapability(NexuslayerModVariables.PLAYER_VARIABLES_CAPABILITY, null)
													.orElse(new NexuslayerModVariables.PlayerVariables())).char_count)))), true);
							} else if (StringArgumentType.getString(arguments, "type").equals("dark_red")) {
								if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
									_player.m_5661_(Component.m_237113_(("§4" + StringArgumentType.getString(arguments, "prefix")
											+ (StringArgumentType.getString(arguments, "message").substring(0, (int) (entity.getCapability(NexuslayerModVariables.PLAYER_VARIABLES_CAPABILITY, null)
													.orElse(new NexuslayerModVariables.PlayerVariables())).char_count)))), true);
							} else {
								if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
									_player.m_5661_(
											Component.m_237113_((StringArgumentType.getString(arguments, "prefix")
													+ (StringArgumentType.getString(arguments, "message").substring(0, (int) (entity.getCapability(NexuslayerModVariables.PLAYER_VARIABLES_CAPABILITY, null)
															.orElse(new NexuslayerModVariables.PlayerVariables())).char_count)))),
											true);
							}
							// The sound is looked up by its registered name on every step and
							// played at the entity's current position with volume 1, whichever
							// branch is taken.
							if (world instanceof Level _level) {
								if (!_level.m_5776_()) {
									_level.m_5594_(null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()), (SoundEvent) ForgeRegistries.SOUND_EVENTS
											.getValue(new ResourceLocation("nexuslayer:sfx.typewriter")), SoundSource.NEUTRAL, 1, Mth.m_216271_(RandomSource.m_216327_(), 1, 1));
								} else {
									_level.m_7785_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), (SoundEvent) ForgeRegistries.SOUND_EVENTS
											.getValue(new ResourceLocation("nexuslayer:sfx.typewriter")), SoundSource.NEUTRAL, 1, Mth.m_216271_(RandomSource.m_216327_(), 1, 1), false);
								}
							}
							{
								// char_count is read and written when the task runs, not captured
								// at queue time, which is what lets each later task show one more
								// character.
								double _setval = (entity.getCapability(NexuslayerModVariables.PLAYER_VARIABLES_CAPABILITY, null)
										.orElse(new NexuslayerModVariables.PlayerVariables())).char_count + 1;
								entity.getCapability(NexuslayerModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
									capability.char_count = _setval;
									capability.syncPlayerVariables(entity);
								});
							}
						});
				{
					// wait grows by interval after each task is queued, so the next task gets a
					// later delay.
					double _setval = (entity.getCapability(NexuslayerModVariables.PLAYER_VARIABLES_CAPABILITY, null)
							.orElse(new NexuslayerModVariables.PlayerVariables())).wait + DoubleArgumentType.getDouble(arguments, "interval");
					entity.getCapability(NexuslayerModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
						capability.wait = _setval;
						capability.syncPlayerVariables(entity);
					});
				}
			}
		}
	}
}
