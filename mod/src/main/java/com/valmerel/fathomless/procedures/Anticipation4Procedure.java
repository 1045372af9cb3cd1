/*
 * Shows one of fifteen fixed messages, chosen at random, to a player entity. The drawn value
 * (bounds 1 and 15) picks a branch across three separate if/else chains, split after 5 and after
 * 10. Each branch sends its text only if the entity is a Player whose level's m_5776_ is false.
 * Nothing is kept between calls, so repeated calls can show the same line again.
 */
package com.valmerel.fathomless.procedures;

import net.minecraft.network.chat.Component;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;

public class Anticipation4Procedure {
	/**
	 * A null entity causes no work and no draw. A non-null entity that is not a player still draws
	 * a number but receives no text.
	 */
	public static void execute(Entity entity) {
		if (entity == null)
			return;
		double Random = 0;
		// The value is stored as a double only to be compared with ==. Every int in this range
		// converts exactly, so case 7, for example, is hit precisely when the draw returns 7.
		Random = Mth.m_216271_(RandomSource.m_216327_(), (int) (1), (int) (15));
		if (Random == 1) {
			if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
				_player.m_5661_(Component.m_237113_("My hands froze up for a moment."), (true));
		} else if (Random == 2) {
			if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
				_player.m_5661_(Component.m_237113_("Something wicked this way comes."), (true));
		} else if (Random == 3) {
			if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
				_player.m_5661_(Component.m_237113_("Hell is empty, and a demon stands before me."), (true));
		} else if (Random == 4) {
			if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
				_player.m_5661_(Component.m_237113_("\u00A74We laughed - But it was too late to realize the sound had teeth."), (true));
		} else if (Random == 5) {
			if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
				_player.m_5661_(Component.m_237113_("\u00A74They arrived smiling, then more and more came till we were overran."), (true));
		}
		if (Random == 6) {
			if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
				_player.m_5661_(Component.m_237113_("\u00A74Our lamps were burning bright, but something walked between their fire."), (true));
		} else if (Random == 7) {
			if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
				_player.m_5661_(Component.m_237113_("Not all warnings come as screams."), (true));
		} else if (Random == 8) {
			if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
				_player.m_5661_(Component.m_237113_("\u00A74The night smiled. It was our mistake to laugh."), (true));
		} else if (Random == 9) {
			if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
				_player.m_5661_(Component.m_237113_("The stars are shifting, as if to make room for something else."), (true));
		} else if (Random == 10) {
			if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
				_player.m_5661_(Component.m_237113_("\u00A74Every clock had agreed it was too late."), (true));
		}
		// The third chain covers 11 to 15. Because Random holds one value, reaching this chain
		// after an earlier hit never sends a second line.
		if (Random == 11) {
			if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
				_player.m_5661_(Component.m_237113_("\u00A74The wind returned what it borrowed - What it borrowed, wrong."), (true));
		} else if (Random == 12) {
			if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
				_player.m_5661_(Component.m_237113_("\u00A74There are doors that only open when you stop running."), (true));
		} else if (Random == 13) {
			if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
				_player.m_5661_(Component.m_237113_("\u00A74It walked so softly, how could we have known?"), (true));
		} else if (Random == 14) {
			if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
				_player.m_5661_(Component.m_237113_("The stories were never that comforting anyway."), (true));
		} else if (Random == 15) {
			if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
				_player.m_5661_(Component.m_237113_("\u00A74The Aspects withdrew their promise. Why?"), (true));
		}
	}
}
