package com.valmerel.fathomless.procedures;

import net.minecraft.network.chat.Component;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.LevelAccessor;

/**
 * After the Undaunted has killed a player, tells every player one random line in chat. Only the
 * server sends it.
 */
public class KillMessageProcedure {
	public static void execute(LevelAccessor world) {
		double Random = 0;
		// Both bounds are inclusive, so each of the five lines comes up once in five.
		Random = Mth.m_216271_(RandomSource.m_216327_(), 1, 5);
		if (Random == 1) {
			if (!world.m_5776_() && world.m_7654_() != null)
				world.m_7654_().m_6846_().m_240416_(Component.m_237113_("\u00A74It claimed another."), false);
		} else if (Random == 2) {
			if (!world.m_5776_() && world.m_7654_() != null)
				world.m_7654_().m_6846_().m_240416_(Component.m_237113_("\u00A74The Beast has fed."), false);
		} else if (Random == 3) {
			if (!world.m_5776_() && world.m_7654_() != null)
				world.m_7654_().m_6846_().m_240416_(Component.m_237113_("\u00A74Another voice joins the chorus."), false);
		} else if (Random == 4) {
			if (!world.m_5776_() && world.m_7654_() != null)
				world.m_7654_().m_6846_().m_240416_(Component.m_237113_("\u00A74Nobody will come looking."), false);
		} else if (Random == 5) {
			if (!world.m_5776_() && world.m_7654_() != null)
				world.m_7654_().m_6846_().m_240416_(Component.m_237113_("\u00A74It will return."), false);
		}
	}
}
