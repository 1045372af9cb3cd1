/*
 * Shows one randomly chosen warning line to a player by rolling an integer from 1 to 15 and
 * mapping each value to a fixed message. The three if-chains are independent, but the roll is a
 * single value, so at most one of them prints. Text goes out through m_5661_ with true, and only
 * when m_5776_ is false on the player's level; non-players get nothing.
 */
package com.valmerel.fathomless.procedures;

import net.minecraft.network.chat.Component;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;

public class Behind1Procedure {
	public static void execute(Entity entity) {
		if (entity == null)
			return;
		double Random = 0;
		// Every value from 1 to 15 has a message, so each roll prints one. Some texts repeat:
		// "Behind you." at 2 and 5, "It's behind you." at 1 and 7, "Look behind you." at 4 and 9,
		// and "The Beast is behind you." at 6 and 15. That makes those four 2 in 15 each and the
		// rest 1 in 15.
		Random = Mth.m_216271_(RandomSource.m_216327_(), 1, 15);
		if (Random == 1) {
			if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
				_player.m_5661_(Component.m_237113_("\u00A74It's behind you."), true);
		} else {
			if (Random == 2) {
				if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
					_player.m_5661_(Component.m_237113_("\u00A74Behind you."), true);
			} else {
				if (Random == 3) {
					if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
						_player.m_5661_(Component.m_237113_("\u00A74Turn around."), true);
				} else {
					if (Random == 4) {
						if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
							_player.m_5661_(Component.m_237113_("\u00A74Look behind you."), true);
					} else {
						if (Random == 5) {
							if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
								_player.m_5661_(Component.m_237113_("\u00A74Behind you."), true);
						}
					}
				}
			}
		}
		// The second chain covers 6 to 10; a roll of 1 to 5 already printed above and matches
		// nothing here.
		if (Random == 6) {
			if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
				_player.m_5661_(Component.m_237113_("\u00A74The Beast is behind you."), true);
		} else {
			if (Random == 7) {
				if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
					_player.m_5661_(Component.m_237113_("\u00A74It's behind you."), true);
			} else {
				if (Random == 8) {
					if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
						_player.m_5661_(Component.m_237113_("\u00A74There's something behind you."), true);
				} else {
					if (Random == 9) {
						if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
							_player.m_5661_(Component.m_237113_("\u00A74Look behind you."), true);
					} else {
						if (Random == 10) {
							if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
								_player.m_5661_(Component.m_237113_("\u00A74Was it raining? Look behind you."), true);
						}
					}
				}
			}
		}
		// The third chain covers 11 to 15; lower rolls fall through it unmatched.
		if (Random == 11) {
			if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
				_player.m_5661_(Component.m_237113_("\u00A74Look back."), true);
		} else {
			if (Random == 12) {
				if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
					_player.m_5661_(Component.m_237113_("\u00A74Turn towards danger."), true);
			} else {
				if (Random == 13) {
					if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
						_player.m_5661_(Component.m_237113_("\u00A74Face the beast behind you."), true);
				} else {
					if (Random == 14) {
						if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
							_player.m_5661_(Component.m_237113_("\u00A74Turn around and face it."), true);
					} else {
						if (Random == 15) {
							if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
								_player.m_5661_(Component.m_237113_("\u00A74The Beast is behind you."), true);
						}
					}
				}
			}
		}
	}
}
