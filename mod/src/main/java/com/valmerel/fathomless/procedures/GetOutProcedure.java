/*
 * Shows a player one threatening line, picked at random from fifteen values, through m_5661_ with
 * true. A message is only sent when the entity is a Player and its level fails the m_5776_ check.
 */
package com.valmerel.fathomless.procedures;

import net.minecraft.network.chat.Component;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;

public class GetOutProcedure {
	public static void execute(Entity entity) {
		if (entity == null)
			return;
		// The pick is stored as a double, so each branch compares against a whole number held as a
		// double.
		double Random = 0;
		// The value is drawn between 1 and 15, and each value is handled by one of the three if
		// chains below.
		Random = Mth.m_216271_(RandomSource.m_216327_(), 1, 15);
		// The branches are split into three separate chains covering 1 to 5, 6 to 10 and 11 to 15;
		// since a value falls into only one range, at most one message is sent per call.
		if (Random == 1) {
			if ((entity instanceof Player _player && !_player.m_9236_().m_5776_()))
				_player.m_5661_(Component.m_237113_(("\u00A74GET OUT OF HERE NOW.")), (true));
		} else if (Random == 2) {
			if ((entity instanceof Player _player && !_player.m_9236_().m_5776_()))
				_player.m_5661_(Component.m_237113_(("\u00A74YOU WILL NOT FIND SOLACE HERE.")), (true));
		} else if (Random == 3) {
			if ((entity instanceof Player _player && !_player.m_9236_().m_5776_()))
				_player.m_5661_(Component.m_237113_(("\u00A74DO NOT RETURN ONCE MORE.")), (true));
		} else if (Random == 4) {
			if ((entity instanceof Player _player && !_player.m_9236_().m_5776_()))
				_player.m_5661_(Component.m_237113_(("\u00A74GET OUT NOW.")), (true));
		} else if (Random == 5) {
			if ((entity instanceof Player _player && !_player.m_9236_().m_5776_()))
				_player.m_5661_(Component.m_237113_(("\u00A74RUN. YOU WILL DIE.")), (true));
		}
		// Values 9 and 10 here and 11 and 12 in the next chain all show the same line, so that
		// line comes up for 4 of the 15 values.
		if (Random == 6) {
			if ((entity instanceof Player _player && !_player.m_9236_().m_5776_()))
				_player.m_5661_(Component.m_237113_(("\u00A74YOU ARE GOING TO DIE.")), (true));
		} else if (Random == 7) {
			if ((entity instanceof Player _player && !_player.m_9236_().m_5776_()))
				_player.m_5661_(Component.m_237113_(("\u00A74RUN, PLEASE.")), (true));
		} else if (Random == 8) {
			if ((entity instanceof Player _player && !_player.m_9236_().m_5776_()))
				_player.m_5661_(Component.m_237113_(("\u00A74I BEG YOU TO RUN.")), (true));
		} else if (Random == 9) {
			if ((entity instanceof Player _player && !_player.m_9236_().m_5776_()))
				_player.m_5661_(Component.m_237113_(("\u00A74Nobody came.")), (true));
		} else if (Random == 10) {
			if ((entity instanceof Player _player && !_player.m_9236_().m_5776_()))
				_player.m_5661_(Component.m_237113_(("\u00A74Nobody came.")), (true));
		}
		// The last chain covers 11 to 15; values 13 to 15 each have their own line.
		if (Random == 11) {
			if ((entity instanceof Player _player && !_player.m_9236_().m_5776_()))
				_player.m_5661_(Component.m_237113_(("\u00A74Nobody came.")), (true));
		} else if (Random == 12) {
			if ((entity instanceof Player _player && !_player.m_9236_().m_5776_()))
				_player.m_5661_(Component.m_237113_(("\u00A74Nobody came.")), (true));
		} else if (Random == 13) {
			if ((entity instanceof Player _player && !_player.m_9236_().m_5776_()))
				_player.m_5661_(Component.m_237113_(("\u00A74EVERYTHING IS DIFFERENT.")), (true));
		} else if (Random == 14) {
			if ((entity instanceof Player _player && !_player.m_9236_().m_5776_()))
				_player.m_5661_(Component.m_237113_(("\u00A74THERE IS NOTHING LEFT HERE FOR YOU.")), (true));
		} else if (Random == 15) {
			if ((entity instanceof Player _player && !_player.m_9236_().m_5776_()))
				_player.m_5661_(Component.m_237113_(("\u00A74LEAVE THIS HOLLOW PLACE BEHIND.")), (true));
		}
	}
}
