/*
 * Picks one of fifteen fixed lines at random and shows it to the entity if it is a player. A
 * number is drawn with bounds 1 and 15, kept in a double, and matched against three if/else chains
 * covering 1–5, 6–10 and 11–15. Because only one value is tested, at most one line is sent per
 * call. Non-player entities get nothing, and so do players whose level answers true to m_5776_.
 */
package com.valmerel.fathomless.procedures;

import net.minecraft.network.chat.Component;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;

public class Anticipation3Procedure {
	/**
	 * A null entity returns at once, before any number is drawn.
	 */
	public static void execute(Entity entity) {
		if (entity == null)
			return;
		double Random = 0;
		// The int result widens to double exactly, so the == tests below against whole literals
		// match as integer comparisons would. A value outside 1..15 would fall through every chain
		// and show nothing.
		Random = Mth.m_216271_(RandomSource.m_216327_(), (int) (1), (int) (15));
		// Each branch repeats the same guard: the entity must be a Player and its level's m_5776_
		// must be false. Otherwise the drawn case is skipped without any message.
		if (Random == 1) {
			if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
				_player.m_5661_(Component.m_237113_("A gentle breeze passes by."), (true));
		} else if (Random == 2) {
			if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
				_player.m_5661_(Component.m_237113_("Heavy winds suddenly blow past."), (true));
		} else if (Random == 3) {
			if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
				_player.m_5661_(Component.m_237113_("But there were none in the air."), (true));
		} else if (Random == 4) {
			if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
				_player.m_5661_(Component.m_237113_("\u00A74Drowning in an ocean of blood. For all of eternity."), (true));
		} else if (Random == 5) {
			if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
				_player.m_5661_(Component.m_237113_("\u00A74Cloaked by noise; In mind and heart"), (true));
		}
		// This is a fresh if, not an else-if, so it is still tested after a hit in 1..5. A single
		// value cannot match both ranges, though, so only one line goes out.
		if (Random == 6) {
			if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
				_player.m_5661_(Component.m_237113_("\u00A74There is nothing except pain past this point."), (true));
		} else if (Random == 7) {
			if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
				_player.m_5661_(Component.m_237113_("\u00A74Let the bells ring, whereever they are."), (true));
		} else if (Random == 8) {
			if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
				_player.m_5661_(Component.m_237113_("\u00A74There's nothing to be afraid of. There's nothing to be afraid of. There's nothing to be afraid of. There's nothing to be afraid of. There's nothing to be afraid of. There's nothing to be afraid of. There's nothing to be afraid of. There's nothing to be afraid of."), (true));
		} else if (Random == 9) {
			if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
				_player.m_5661_(Component.m_237113_("\u00A74Nobody came."), (true));
		} else if (Random == 10) {
			if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
				_player.m_5661_(Component.m_237113_("\u00A74It just kept feasting, and feasting, and feasting, and feasting, and feasting, and feasting, and feasting, and feasting, and feasting, and feasting, and feasting, and feasting, and feasting, and feasting, and feasting, and feasting, and feasting, and feasting, and feasting, and feasting, and feasting."), (true));
		}
		if (Random == 11) {
			if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
				_player.m_5661_(Component.m_237113_("A star just flickered."), (true));
		} else if (Random == 12) {
			if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
				_player.m_5661_(Component.m_237113_("\u00A74Hello, old friend."), (true));
		} else if (Random == 13) {
			if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
				_player.m_5661_(Component.m_237113_("Making room. Passing through."), (true));
		} else if (Random == 14) {
			if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
				_player.m_5661_(Component.m_237113_("\u00A74When did your hands get so dirty?"), (true));
		} else if (Random == 15) {
			if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
				_player.m_5661_(Component.m_237113_("\u00A74Do you remember me?"), (true));
		}
	}
}
