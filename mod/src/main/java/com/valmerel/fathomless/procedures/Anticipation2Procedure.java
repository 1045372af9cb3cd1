/*
 * Shows a player one of fifteen random short messages above the hotbar. A number from 1 to 15 is
 * drawn, and the matching branch sends its text. The text goes out only when the entity is a
 * player and the call runs on the server side; any other entity gets nothing.
 */
package com.valmerel.fathomless.procedures;

import net.minecraft.network.chat.Component;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;

public class Anticipation2Procedure {
	public static void execute(Entity entity) {
		if (entity == null)
			return;
		double Random = 0;
		// Mth.m_216271_ draws an integer with both bounds included, so each of the 15 values has a
		// 1 in 15 chance. A new random source is created on every call.
		Random = Mth.m_216271_(RandomSource.m_216327_(), 1, 15);
		// The branches are split across three separate if chains (1 to 5, 6 to 10, 11 to 15).
		// Because the values don't overlap, exactly one branch matches any draw.
		if (Random == 1) {
			// Passing true shows the text in the action bar above the hotbar instead of in chat,
			// and the side check limits sending to the server side.
			if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
				_player.m_5661_(Component.m_237113_("My ears are ringing."), true);
		} else if (Random == 2) {
			if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
				_player.m_5661_(Component.m_237113_("\u00A74It's so cold."), true);
		} else if (Random == 3) {
			if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
				_player.m_5661_(Component.m_237113_("\u00A74When they lurk around, tell a..."), true);
		} else if (Random == 4) {
			if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
				_player.m_5661_(Component.m_237113_("\u00A74Stranger, danger..."), true);
		} else if (Random == 5) {
			if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
				_player.m_5661_(Component.m_237113_("You heard the birds sing, but there were none in the air."), true);
		}
		if (Random == 6) {
			if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
				_player.m_5661_(Component.m_237113_("\u00A74I live. I die. I live again. I die again."), true);
		} else if (Random == 7) {
			if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
				_player.m_5661_(Component.m_237113_("\u00A74It's eternity in here."), true);
		} else if (Random == 8) {
			if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
				_player.m_5661_(Component.m_237113_("\u00A74Who am I? Who are you?"), true);
		} else if (Random == 9) {
			if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
				_player.m_5661_(Component.m_237113_("\u00A74Don't end up like us."), true);
		} else if (Random == 10) {
			if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
				_player.m_5661_(Component.m_237113_(
						"\u00A74Beast. Animal. Beast. Animal. Beast. Animal. Beast. Animal. Beast. Animal. Beast. Animal. Beast. Animal. Beast. Animal. Beast. Animal. Beast. Animal. Beast. Animal. Beast. Animal. Beast. Animal. Beast. Animal. Beast. Animal. Beast. Animal. Beast. Animal. Beast. Animal. Beast. Animal. Beast. Animal. Beast. Animal. Beast. Animal. Beast. Animal. Beast. Animal. Beast. Animal. Beast. Animal. Beast. Animal. Beast. Animal. Beast. Animal. Beast. Animal. Beast. Animal. Beast. Animal. Beast. Animal. Beast. Animal. Beast. Animal. Beast. Animal. Beast. Animal. "),
						true);
		}
		if (Random == 11) {
			if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
				_player.m_5661_(Component.m_237113_("Subtle downpour ended as quickly as it came."), true);
		} else if (Random == 12) {
			if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
				_player.m_5661_(Component.m_237113_("Can't feel my legs."), true);
		} else if (Random == 13) {
			if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
				_player.m_5661_(Component.m_237113_("\u00A74Westward wind blew fiercely that morning."), true);
		} else if (Random == 14) {
			if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
				_player.m_5661_(Component.m_237113_("Someone pressed against my lungs."), true);
		} else if (Random == 15) {
			if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
				_player.m_5661_(Component.m_237113_("Smells like a dead body."), true);
		}
	}
}
