/*
 * Shows a player one of five lore lines. First, when the level's side check is false and a server
 * exists, it runs a title timing command as the entity. Then it draws a number from 1 to 5 and
 * sends the matching line.
 */
package com.valmerel.fathomless.procedures;

import net.minecraft.commands.CommandSource;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;

public class DivinityBannerOpinionProcedure {
	public static void execute(Entity entity) {
		if (entity == null)
			return;

		// random is a double, so the int draw is widened and compared against 1.0 to 4.0.
		double random = 0;

		Entity ent = (entity);

		if (!ent.m_9236_().m_5776_()) {
			if (ent.m_20194_() != null) {
				// The source carries the entity's position, rotation, level and names with
				// permission level 4, so @s resolves to this entity.
				ent.m_20194_().m_129892_().m_230957_(new CommandSourceStack(CommandSource.f_80164_, ent.m_20182_(),
						ent.m_20155_(), ent.m_9236_() instanceof ServerLevel ? (ServerLevel) ent.m_9236_() : null, 4,
						ent.m_7755_().getString(), ent.m_5446_(), ent.m_9236_().m_7654_(), ent), "title @s times 10t 40 10t");
			}
		}

		// Values 1 to 4 pick the first four lines; any other value, such as 5, falls to the final
		// else.
		random = Mth.m_216271_(RandomSource.m_216327_(), (int) 1, (int) 5);
		if (random == (double) 1) {
			if (entity instanceof Player _player) {
				if (!_player.m_9236_().m_5776_())
					_player.m_5661_(Component.m_237113_("An old kingdom plundered by a man cloaked by noise."), (true));
			}
		} else if (random == (double) 2) {
			if (entity instanceof Player _player) {
				if (!_player.m_9236_().m_5776_())
					_player.m_5661_(Component.m_237113_("Even grains of sand are lost to time."), (true));
			}
		} else if (random == (double) 3) {
			if (entity instanceof Player _player) {
				if (!_player.m_9236_().m_5776_())
					_player.m_5661_(Component.m_237113_("The sundial overpowered by the clock."), (true));
			}
		} else if (random == (double) 4) {
			if (entity instanceof Player _player) {
				if (!_player.m_9236_().m_5776_())
					_player.m_5661_(Component.m_237113_("Gone, and to be forgotten."), (true));
			}
		} else {
			if (entity instanceof Player _player) {
				if (!_player.m_9236_().m_5776_())
					_player.m_5661_(Component.m_237113_("The brightest star."), (true));
			}
		}
	}
}
