/*
 * Sends one of fifteen lines, selected at random, to the given entity when it is a player. A value
 * drawn with bounds 1 and 15 is matched against three consecutive if/else chains (1–5, 6–10,
 * 11–15). The matching branch sends its fixed text only when the player's level reports false from
 * m_5776_.
 */
package com.valmerel.fathomless.procedures;

import net.minecraft.network.chat.Component;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;

public class Anticipation5Procedure {
	/**
	 * A null entity returns early, before the draw. Other non-player entities still draw a number,
	 * but every branch skips them.
	 */
	public static void execute(Entity entity) {
		if (entity == null)
			return;
		double Random = 0;
		// Each call draws afresh, so case 9's line, for example, can appear on two calls in a row.
		// The int result is held as a double and compared exactly.
		Random = Mth.m_216271_(RandomSource.m_216327_(), (int) (1), (int) (15));
		if (Random == 1) {
			if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
				_player.m_5661_(Component.m_237113_("It's too quiet to be safe."), (true));
		} else if (Random == 2) {
			if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
				_player.m_5661_(Component.m_237113_("It's not a warning anymore. It's a fact."), (true));
		} else if (Random == 3) {
			if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
				_player.m_5661_(Component.m_237113_("Something is here now."), (true));
		} else if (Random == 4) {
			if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
				_player.m_5661_(Component.m_237113_("I prayed it had missed us."), (true));
		} else if (Random == 5) {
			if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
				_player.m_5661_(Component.m_237113_("The night leaned closer."), (true));
		}
		// Only one of the three chains can fire per call, since they all test the same unchanged
		// Random.
		if (Random == 6) {
			if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
				_player.m_5661_(Component.m_237113_("\u00A74No one made any noise. It heard us anyway."), (true));
		} else if (Random == 7) {
			if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
				_player.m_5661_(Component.m_237113_("\u00A74It was as if Glory herself was watching us."), (true));
		} else if (Random == 8) {
			if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
				_player.m_5661_(Component.m_237113_("Whatever's coming has rehearsed this."), (true));
		} else if (Random == 9) {
			if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
				_player.m_5661_(Component.m_237113_("The stars are shifting, as if to make room for something else."), (true));
		} else if (Random == 10) {
			if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
				_player.m_5661_(Component.m_237113_("\u00A74The darkness wore a decieving visage."), (true));
		}
		if (Random == 11) {
			if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
				_player.m_5661_(Component.m_237113_("I saw her face before. Promise of serendipity, what happened?"), (true));
		} else if (Random == 12) {
			if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
				_player.m_5661_(Component.m_237113_("Not everything announces itself as evil."), (true));
		} else if (Random == 13) {
			if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
				_player.m_5661_(Component.m_237113_("\u00A74We mistook stillness for safety."), (true));
		} else if (Random == 14) {
			if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
				_player.m_5661_(Component.m_237113_("\u00A74Stars took witness and withdrew."), (true));
		} else if (Random == 15) {
			// This last case closes the range. A draw outside 1 to 15 would reach here with no
			// branch taken and end without output.
			if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
				_player.m_5661_(Component.m_237113_("We have to run. There is nothing we can do."), (true));
		}
	}
}
