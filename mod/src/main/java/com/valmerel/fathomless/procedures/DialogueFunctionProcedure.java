package com.valmerel.fathomless.procedures;

import net.minecraft.commands.CommandSource;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;

/**
 * Shows one line of dialogue to one entity: the Hold Gate's and the murals' readings and the
 * Archbishop's lines.
 */
public class DialogueFunctionProcedure {
	/**
	 * A non-empty times command ("title @s times ...") runs first, so the line is shown with that
	 * title timing; an empty one leaves the timing already set. The line is then the subtitle of an
	 * empty title, in italics when italic is true (the murals' readings). When chat is true the
	 * line also goes to a player's chat, where its "<Name> " prefix reads as a speaker's line. The
	 * commands run as the entity at permission level 4, on the server only, and show nothing to a
	 * non-player.
	 */
	public static void execute(Entity entity, boolean italic, boolean chat, String times, String text) {
		if (entity == null || times == null || text == null)
			return;
		if (!times.isEmpty()) {
			Entity _ent = entity;
			if (!_ent.m_9236_().m_5776_() && _ent.m_20194_() != null)
				_ent.m_20194_().m_129892_().m_230957_(new CommandSourceStack(CommandSource.f_80164_, _ent.m_20182_(), _ent.m_20155_(), _ent.m_9236_() instanceof ServerLevel ? (ServerLevel) _ent.m_9236_() : null, 4,
						_ent.m_7755_().getString(), _ent.m_5446_(), _ent.m_9236_().m_7654_(), _ent), times);
		}
		{
			Entity _ent = entity;
			// The text goes into a JSON string, so backslashes and quotes are escaped.
			if (!_ent.m_9236_().m_5776_() && _ent.m_20194_() != null)
				_ent.m_20194_().m_129892_().m_230957_(new CommandSourceStack(CommandSource.f_80164_, _ent.m_20182_(), _ent.m_20155_(), _ent.m_9236_() instanceof ServerLevel ? (ServerLevel) _ent.m_9236_() : null, 4,
						_ent.m_7755_().getString(), _ent.m_5446_(), _ent.m_9236_().m_7654_(), _ent),
						"title @s subtitle {\"text\":\"" + text.replace("\\", "\\\\").replace("\"", "\\\"") + "\",\"italic\":" + italic + "}");
		}
		{
			Entity _ent = entity;
			// A subtitle is only shown with a title, so an empty title brings it up.
			if (!_ent.m_9236_().m_5776_() && _ent.m_20194_() != null)
				_ent.m_20194_().m_129892_().m_230957_(new CommandSourceStack(CommandSource.f_80164_, _ent.m_20182_(), _ent.m_20155_(), _ent.m_9236_() instanceof ServerLevel ? (ServerLevel) _ent.m_9236_() : null, 4,
						_ent.m_7755_().getString(), _ent.m_5446_(), _ent.m_9236_().m_7654_(), _ent), "title @s title {\"text\":\"\"}");
		}
		if (chat) {
			if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
				_player.m_5661_(Component.m_237113_(text), false);
		}
	}
}
