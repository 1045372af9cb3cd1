/*
 * Shows message to a player one letter more at a time from index starting. It queues one task per
 * remaining character with delays 0, 2, 4 and so on, counting through the "letters" value in
 * persistent data.
 */
package com.valmerel.fathomless.procedures;

import com.valmerel.fathomless.FathomlessMod;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.LevelAccessor;

public class MessageFunctionProcedure {
	public static void execute(LevelAccessor world, Entity recipient, double starting, String message) {
		if (recipient == null || message == null)
			return;
		double wait = 0;
		wait = 0;
		recipient.getPersistentData().m_128347_("letters", 1);
		// For message "Hello" and starting 0 the loop runs 5 times with letters 1 to 5, so the
		// steps show "H" up to "Hello"; the stored "letters" ends at 6.
		for (int index0 = 0; index0 < (int) (message.length() - starting); index0++) {
			final double letters = recipient.getPersistentData().m_128459_("letters");
			FathomlessMod.queueServerWork((int) wait, () -> {
				// Only players get text. Each step shows the message from starting up to starting
				// plus "letters", taken when the step is queued.
				if (recipient instanceof Player _player && !_player.m_9236_().m_5776_())
					_player.m_5661_(Component.m_237113_(message.substring((int) starting, (int) (letters + starting))), (true));
			});
			wait += 2;
			recipient.getPersistentData().m_128347_("letters", (recipient.getPersistentData().m_128459_("letters") + 1));
		}
	}
}
