/*
 * Handles a use of the item: it puts the item on a 20 cooldown, grants the
 * "fathomless:do_you_miss_me" advancement, runs a title timing command as the player, and then
 * shows one randomly picked line. Every message goes through m_5661_ with true and is only sent
 * when the player's level fails the m_5776_ check. A null entity stops everything before any of
 * these steps.
 */
package com.valmerel.fathomless.procedures;

import net.minecraft.advancements.Advancement;
import net.minecraft.advancements.AdvancementProgress;
import net.minecraft.commands.CommandSource;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.LevelAccessor;
import net.minecraftforge.server.ServerLifecycleHooks;

public class FunFactOMeterUseProcedure {
	public static void execute(LevelAccessor world, Entity entity, ItemStack itemstack) {
		if (entity == null)
			return;
		// ran holds the random pick; it starts at 0, which matches no branch.
		double ran = 0;
		if (entity instanceof Player _player)
			_player.m_36335_().m_41524_((itemstack.m_41720_()), 20);
		if (entity instanceof ServerPlayer _player) {
			// Only a ServerPlayer can be granted the advancement; any other entity skips this
			// block.
			Advancement _adv = _player.f_8924_.m_129889_().m_136041_(new ResourceLocation("fathomless:do_you_miss_me"));
			AdvancementProgress _ap = _player.m_8960_().m_135996_(_adv);
			// Criteria are awarded one by one only while the advancement is not yet done, so
			// repeated uses after it is complete do nothing here.
			if (!_ap.m_8193_()) {
				for (String criteria : _ap.m_8219_())
					_player.m_8960_().m_135988_(_adv, criteria);
			}
		}
		{
			Entity _ent = entity;
			// The command runs with permission level 4 from a source built on the entity's
			// position, rotation, level, names and the entity itself, so @s in the command
			// resolves to the user; it is skipped when m_20194_ returns null.
			if (!_ent.m_9236_().m_5776_() && _ent.m_20194_() != null)
				_ent.m_20194_().m_129892_().m_230957_(new CommandSourceStack(CommandSource.f_80164_, _ent.m_20182_(), _ent.m_20155_(), _ent.m_9236_() instanceof ServerLevel ? (ServerLevel) _ent.m_9236_() : null, 4,
						_ent.m_7755_().getString(), _ent.m_5446_(), _ent.m_9236_().m_7654_(), _ent),
						("title @s times 10t 200t 10t"));
		}
		// The pick is drawn between 1 and 7, and each value selects one of the branches below.
		ran = Mth.m_216271_(RandomSource.m_216327_(), 1, 7);
		if (ran == 1) {
			if ((entity instanceof Player _player && !_player.m_9236_().m_5776_()))
				_player.m_5661_(Component.m_237113_("Fun Fact: Echolocation has an effective range of 90 meters. It is not a long-range option."), (true));
		} else if (ran == 2) {
			if ((entity instanceof Player _player && !_player.m_9236_().m_5776_()))
				_player.m_5661_(Component.m_237113_("Fun Fact: Don't you remember anything?"), (true));
		} else if (ran == 3) {
			if ((entity instanceof Player _player && !_player.m_9236_().m_5776_()))
				_player.m_5661_(Component.m_237113_("Fun Fact: There is nothing left here for you."), (true));
		} else if (ran == 4) {
			// For ran == 4 the text depends on a combined check of the world, its m_7654_ value
			// and m_129792_ on the current server: when all hold, one line is shown, otherwise the
			// other.
			if (!(world.m_5776_()) && world.m_7654_() != null && !ServerLifecycleHooks.getCurrentServer().m_129792_()) {
				if ((entity instanceof Player _player && !_player.m_9236_().m_5776_()))
					_player.m_5661_(Component.m_237113_("Fun Fact: I remember 3 more of your kind."), (true));
			} else {
				if ((entity instanceof Player _player && !_player.m_9236_().m_5776_()))
					_player.m_5661_(Component.m_237113_("Fun Fact: Weren't there 4 of you?"), (true));
			}
		} else if (ran == 5) {
			if ((entity instanceof Player _player && !_player.m_9236_().m_5776_()))
				_player.m_5661_(Component.m_237113_("Fun Fact: And so she was put into an antlered form, baring basalt teeth and lacerating claws."), (true));
		} else if (ran == 6) {
			if ((entity instanceof Player _player && !_player.m_9236_().m_5776_()))
				_player.m_5661_(Component.m_237113_("Fun Fact: Glory is dead. Alternation is forgotten."), (true));
		} else if (ran == 7) {
			if ((entity instanceof Player _player && !_player.m_9236_().m_5776_()))
				_player.m_5661_(Component.m_237113_("Fun Fact: Relentless, his plight. Featureless as he is, he searches, and so he finds."), (true));
		} else if (ran == 8) {
			if ((entity instanceof Player _player && !_player.m_9236_().m_5776_()))
				_player.m_5661_(Component.m_237113_("Fun Fact: Dredging along with mind so electric, for whom the bell tolls."), (true));
		} else if (ran == 9) {
			if ((entity instanceof Player _player && !_player.m_9236_().m_5776_()))
				_player.m_5661_(Component.m_237113_("Fun Fact: The order of which you beg to hold you down, to the ground."), (true));
		} else if (ran == 10) {
			if ((entity instanceof Player _player && !_player.m_9236_().m_5776_()))
				_player.m_5661_(Component.m_237113_("Fun Fact: The ruler of our soul left never crowned, forever bound."), (true));
		}
	}
}
