/*
 * Checks the stacks in slots 0, 1 and 2 of the player's open menu and, if they qualify, raises a
 * numeric entry on the slot 0 stack by one. Slot 1's stack supplies the rules as named entries:
 * "upgrade" names the entry to raise, "maxLevel" caps it, "recipient" must equal slot 0's item
 * registry key, and "blacklist" names an entry that must not be positive on slot 0. Slot 2 must
 * hold FUSION_REAGENT. On success it plays three sounds, emits particles, shows a title to the
 * entity and calls m_6201_(1) on slots 1 and 2.
 */
package com.valmerel.fathomless.procedures;

import com.valmerel.fathomless.init.FathomlessModItems;
import com.valmerel.fathomless.init.FathomlessModParticleTypes;

import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.commands.CommandSource;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraftforge.registries.ForgeRegistries;

public class UpgradeCoreButtonProcedure {
	/**
	 * Every slot read goes through the player's f_36096_, which must be a Supplier whose get()
	 * returns a Map from slot index to Slot. For a non-player entity or any other kind of menu,
	 * each read falls back to ItemStack.f_41583_, and the slot calls at the end are skipped. The
	 * x, y and z arguments only place the sounds and particles.
	 */
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		// A null entity exits before any slot is read, so nothing is played or changed.
		if (entity == null)
			return;
		// The outer gate needs a non-zero count in slot 0 and FUSION_REAGENT in slot 2. Because &&
		// short-circuits, an empty slot 0 never reaches the slot 2 item comparison.
		if (new Object() {
			// getAmount returns m_41613_ of the stack in slot sltid, or 0 when that stack is null
			// or the entity has no Map-backed menu.
			public int getAmount(int sltid) {
				if (entity instanceof Player _plr) {
					// The Supplier and Map tests come before the casts, so a menu of another type
					// yields 0 instead of a ClassCastException.
					if (_plr.f_36096_ instanceof Supplier && ((Supplier) _plr.f_36096_).get() instanceof Map) {
						ItemStack _stk = ((Map<Integer, Slot>) ((Supplier) _plr.f_36096_).get()).get(sltid).m_7993_();
						return _stk != null ? _stk.m_41613_()
								: 0;
					}
				}
				return 0;
			}
		}.getAmount(0) != 0 && (entity instanceof Player _plr && _plr.f_36096_ instanceof Supplier && ((Supplier) _plr.f_36096_).get() instanceof Map ? ((Map<Integer, Slot>) ((Supplier) _plr.f_36096_).get()).get(2).m_7993_() : ItemStack.f_41583_)
				.m_41720_() == FathomlessModItems.FUSION_REAGENT.get()) {
			// This branch demands five things at once. Example: slot 1 has "upgrade" = "power",
			// "maxLevel" = 3, and a "recipient" equal to slot 0's item key, and slot 0 holds
			// "power" = 2. Then 2 + 1 = 3 <= 3 passes. At "power" = 3 the sum 4 exceeds 3 and the
			// pair is rejected. "recipient" is compared with
			// ForgeRegistries.ITEMS.getKey(...).toString(), so it must be in full namespace:path
			// form. Both stacks must also have "gilded" above 0.
			if ((entity instanceof Player _plr && _plr.f_36096_ instanceof Supplier && ((Supplier) _plr.f_36096_).get() instanceof Map ? ((Map<Integer, Slot>) ((Supplier) _plr.f_36096_).get()).get(0).m_7993_() : ItemStack.f_41583_)
					.m_41784_()
					.m_128459_((entity instanceof Player _plr && _plr.f_36096_ instanceof Supplier && ((Supplier) _plr.f_36096_).get() instanceof Map ? ((Map<Integer, Slot>) ((Supplier) _plr.f_36096_).get()).get(1).m_7993_() : ItemStack.f_41583_)
							.m_41784_()
							.m_128461_("upgrade"))
					+ 1 <= (entity instanceof Player _plr && _plr.f_36096_ instanceof Supplier && ((Supplier) _plr.f_36096_).get() instanceof Map ? ((Map<Integer, Slot>) ((Supplier) _plr.f_36096_).get()).get(1).m_7993_() : ItemStack.f_41583_)
							.m_41784_()
							.m_128459_("maxLevel") && (ForgeRegistries.ITEMS.getKey((entity instanceof Player _plr && _plr.f_36096_ instanceof Supplier && ((Supplier) _plr.f_36096_).get() instanceof Map ? ((Map<Integer, Slot>) ((Supplier) _plr.f_36096_).get()).get(0).m_7993_() : ItemStack.f_41583_)
									.m_41720_())
											.toString()
							.equals((entity instanceof Player _plr && _plr.f_36096_ instanceof Supplier && ((Supplier) _plr.f_36096_).get() instanceof Map ? ((Map<Integer, Slot>) ((Supplier) _plr.f_36096_).get()).get(1).m_7993_() : ItemStack.f_41583_)
													.m_41784_()
													.m_128461_("recipient")))
					&& (entity instanceof Player _plr && _plr.f_36096_ instanceof Supplier && ((Supplier) _plr.f_36096_).get() instanceof Map ? ((Map<Integer, Slot>) ((Supplier) _plr.f_36096_).get()).get(0).m_7993_() : ItemStack.f_41583_)
							.m_41784_()
							.m_128459_((entity instanceof Player _plr && _plr.f_36096_ instanceof Supplier && ((Supplier) _plr.f_36096_).get() instanceof Map ? ((Map<Integer, Slot>) ((Supplier) _plr.f_36096_).get()).get(1).m_7993_() : ItemStack.f_41583_)
									.m_41784_()
									.m_128461_("blacklist")) <= 0
					&& (entity instanceof Player _plr && _plr.f_36096_ instanceof Supplier && ((Supplier) _plr.f_36096_).get() instanceof Map ? ((Map<Integer, Slot>) ((Supplier) _plr.f_36096_).get()).get(0).m_7993_() : ItemStack.f_41583_)
							.m_41784_()
							.m_128459_("gilded") > 0
					&& (entity instanceof Player _plr && _plr.f_36096_ instanceof Supplier && ((Supplier) _plr.f_36096_).get() instanceof Map ? ((Map<Integer, Slot>) ((Supplier) _plr.f_36096_).get()).get(1).m_7993_() : ItemStack.f_41583_)
							.m_41784_()
							.m_128459_("gilded") > 0) {
				{
					// The three sounds play at BlockPos.m_274561_(x, y, z). Each uses m_5594_ with
					// a null first argument when m_5776_ is false and m_7785_ otherwise. If world
					// is not a Level, none of them play.
					if (world instanceof Level _level) {
						if (!_level.m_5776_()) {
							_level.m_5594_(null, BlockPos.m_274561_(x, y, z),
									ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("block.enchantment_table.use")), SoundSource.NEUTRAL, 1, 0.85f);
						} else {
							_level.m_7785_(x, y, z, ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("block.enchantment_table.use")), SoundSource.NEUTRAL, 1, 0.85f,
									false);
						}
					}
				}
				if (world instanceof Level _level) {
					if (!_level.m_5776_()) {
						_level.m_5594_(null, BlockPos.m_274561_(x, y, z),
								ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("block.smithing_table.use")), SoundSource.NEUTRAL, 1, 1);
					} else {
						_level.m_7785_(x, y, z, ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("block.smithing_table.use")), SoundSource.NEUTRAL, 1, 1, false);
					}
				}
				if (world instanceof Level _level) {
					if (!_level.m_5776_()) {
						_level.m_5594_(null, BlockPos.m_274561_(x, y, z),
								ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("block.end_portal_frame.fill")), SoundSource.NEUTRAL, 1, 1.1f);
					} else {
						_level.m_7785_(x, y, z, ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("block.end_portal_frame.fill")), SoundSource.NEUTRAL, 1, 1.1f, false);
					}
				}
				// Particles go out only on a ServerLevel, centred one block above y.
				if (world instanceof ServerLevel _level)
					_level.m_8767_((SimpleParticleType) (FathomlessModParticleTypes.WHITE_STAR.get()), x, (y + 1), z, 5, 0.4, 0.6, 0.4, 0.05);
				// The statement after this call reads slot 1's "upgrade" string as the key. It
				// hands m_128347_ on slot 0's stack that key and its current value plus one, so 2
				// becomes 3. It must run before slot 1 is changed below, because it reads slot 1
				// again.
				if (world instanceof ServerLevel _level)
					_level.m_8767_(ParticleTypes.f_123745_, x, (y + 1), z, 5, 0.4, 0.6, 0.4, 0.05);
				(entity instanceof Player _plr && _plr.f_36096_ instanceof Supplier && ((Supplier) _plr.f_36096_).get() instanceof Map ? ((Map<Integer, Slot>) ((Supplier) _plr.f_36096_).get()).get(0).m_7993_() : ItemStack.f_41583_)
						.m_41784_()
						.m_128347_((entity instanceof Player _plr && _plr.f_36096_ instanceof Supplier && ((Supplier) _plr.f_36096_).get() instanceof Map ? ((Map<Integer, Slot>) ((Supplier) _plr.f_36096_).get()).get(1).m_7993_() : ItemStack.f_41583_)
										.m_41784_()
										.m_128461_("upgrade"),
								(entity instanceof Player _plr && _plr.f_36096_ instanceof Supplier && ((Supplier) _plr.f_36096_).get() instanceof Map ? ((Map<Integer, Slot>) ((Supplier) _plr.f_36096_).get()).get(0).m_7993_() : ItemStack.f_41583_)
										.m_41784_()
										.m_128459_((entity instanceof Player _plr && _plr.f_36096_ instanceof Supplier && ((Supplier) _plr.f_36096_).get() instanceof Map ? ((Map<Integer, Slot>) ((Supplier) _plr.f_36096_).get()).get(1).m_7993_() : ItemStack.f_41583_)
												.m_41784_()
												.m_128461_("upgrade"))
												+ 1);
				{
					// Commands run as the entity only when m_5776_ is false and m_20194_ is
					// non-null. The "times" command comes first so that the title shown next uses
					// 1 tick in, 0 ticks held and 15 ticks out.
					Entity _ent = entity;
					if (!_ent.m_9236_().m_5776_() && _ent.m_20194_() != null) {
						_ent.m_20194_().m_129892_().m_230957_(
								new CommandSourceStack(CommandSource.f_80164_, _ent.m_20182_(), _ent.m_20155_(), _ent.m_9236_() instanceof ServerLevel ? (ServerLevel) _ent.m_9236_() : null, 4,
										_ent.m_7755_().getString(), _ent.m_5446_(), _ent.m_9236_().m_7654_(), _ent),
								"title @s times 1t 0t 15t");
					}
				}
				{
					// Shows the title text given in the command string to this entity alone,
					// through the @s selector.
					Entity _ent = entity;
					if (!_ent.m_9236_().m_5776_() && _ent.m_20194_() != null) {
						_ent.m_20194_().m_129892_().m_230957_(
								new CommandSourceStack(CommandSource.f_80164_, _ent.m_20182_(), _ent.m_20155_(), _ent.m_9236_() instanceof ServerLevel ? (ServerLevel) _ent.m_9236_() : null, 4,
										_ent.m_7755_().getString(), _ent.m_5446_(), _ent.m_9236_().m_7654_(), _ent),
								"title @s title {\"text\":\"\\uEF37\"}");
					}
				}
				// m_6201_(1) is called on slot 1 and then on slot 2 (the stack carrying the rule
				// entries, then the reagent), after every read of slot 1 above. Each call is
				// followed by m_38946_ on the menu. Slot 0 is not touched, so the upgraded stack
				// stays in place.
				if (entity instanceof Player _player && _player.f_36096_ instanceof Supplier && ((Supplier) _player.f_36096_).get() instanceof Map) {
					((Slot) ((Map<?, ?>) ((Supplier) _player.f_36096_).get()).get(1)).m_6201_(1);
					_player.f_36096_.m_38946_();
				}
				if (entity instanceof Player _player && _player.f_36096_ instanceof Supplier && ((Supplier) _player.f_36096_).get() instanceof Map) {
					((Slot) ((Map<?, ?>) ((Supplier) _player.f_36096_).get()).get(2)).m_6201_(1);
					_player.f_36096_.m_38946_();
				}
			} else if ((entity instanceof Player _plr && _plr.f_36096_ instanceof Supplier && ((Supplier) _plr.f_36096_).get() instanceof Map ? ((Map<Integer, Slot>) ((Supplier) _plr.f_36096_).get()).get(0).m_7993_() : ItemStack.f_41583_)
					.m_41784_()
					.m_128459_((entity instanceof Player _plr && _plr.f_36096_ instanceof Supplier && ((Supplier) _plr.f_36096_).get() instanceof Map ? ((Map<Integer, Slot>) ((Supplier) _plr.f_36096_).get()).get(1).m_7993_() : ItemStack.f_41583_)
							.m_41784_()
							.m_128461_("upgrade"))
					+ 1 <= (entity instanceof Player _plr && _plr.f_36096_ instanceof Supplier && ((Supplier) _plr.f_36096_).get() instanceof Map ? ((Map<Integer, Slot>) ((Supplier) _plr.f_36096_).get()).get(1).m_7993_() : ItemStack.f_41583_)
							.m_41784_()
							.m_128459_("maxLevel") && (ForgeRegistries.ITEMS.getKey((entity instanceof Player _plr && _plr.f_36096_ instanceof Supplier && ((Supplier) _plr.f_36096_).get() instanceof Map ? ((Map<Integer, Slot>) ((Supplier) _plr.f_36096_).get()).get(0).m_7993_() : ItemStack.f_41583_)
									.m_41720_())
											.toString()
							.equals((entity instanceof Player _plr && _plr.f_36096_ instanceof Supplier && ((Supplier) _plr.f_36096_).get() instanceof Map ? ((Map<Integer, Slot>) ((Supplier) _plr.f_36096_).get()).get(1).m_7993_() : ItemStack.f_41583_)
													.m_41784_()
													.m_128461_("recipient")))
					&& (entity instanceof Player _plr && _plr.f_36096_ instanceof Supplier && ((Supplier) _plr.f_36096_).get() instanceof Map ? ((Map<Integer, Slot>) ((Supplier) _plr.f_36096_).get()).get(0).m_7993_() : ItemStack.f_41583_)
							.m_41784_()
							.m_128459_((entity instanceof Player _plr && _plr.f_36096_ instanceof Supplier && ((Supplier) _plr.f_36096_).get() instanceof Map ? ((Map<Integer, Slot>) ((Supplier) _plr.f_36096_).get()).get(1).m_7993_() : ItemStack.f_41583_)
									.m_41784_()
									.m_128461_("blacklist")) <= 0) {
				{
					// Reached when the gilded branch fails. It repeats the level, recipient and
					// blacklist checks without looking at "gilded". A pair that passes those three
					// runs the same sounds, particles, increment, titles and slot calls as above,
					// whether or not either stack is gilded.
					if (world instanceof Level _level) {
						if (!_level.m_5776_()) {
							_level.m_5594_(null, BlockPos.m_274561_(x, y, z),
									ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("block.enchantment_table.use")), SoundSource.NEUTRAL, 1, 0.85f);
						} else {
							_level.m_7785_(x, y, z, ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("block.enchantment_table.use")), SoundSource.NEUTRAL, 1, 0.85f,
									false);
						}
					}
				}
				if (world instanceof Level _level) {
					if (!_level.m_5776_()) {
						_level.m_5594_(null, BlockPos.m_274561_(x, y, z),
								ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("block.smithing_table.use")), SoundSource.NEUTRAL, 1, 1);
					} else {
						_level.m_7785_(x, y, z, ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("block.smithing_table.use")), SoundSource.NEUTRAL, 1, 1, false);
					}
				}
				if (world instanceof Level _level) {
					if (!_level.m_5776_()) {
						_level.m_5594_(null, BlockPos.m_274561_(x, y, z),
								ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("block.end_portal_frame.fill")), SoundSource.NEUTRAL, 1, 1.1f);
					} else {
						_level.m_7785_(x, y, z, ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("block.end_portal_frame.fill")), SoundSource.NEUTRAL, 1, 1.1f, false);
					}
				}
				if (world instanceof ServerLevel _level)
					_level.m_8767_((SimpleParticleType) (FathomlessModParticleTypes.WHITE_STAR.get()), x, (y + 1), z, 5, 0.4, 0.6, 0.4, 0.05);
				if (world instanceof ServerLevel _level)
					_level.m_8767_(ParticleTypes.f_123745_, x, (y + 1), z, 5, 0.4, 0.6, 0.4, 0.05);
				(entity instanceof Player _plr && _plr.f_36096_ instanceof Supplier && ((Supplier) _plr.f_36096_).get() instanceof Map ? ((Map<Integer, Slot>) ((Supplier) _plr.f_36096_).get()).get(0).m_7993_() : ItemStack.f_41583_)
						.m_41784_()
						.m_128347_((entity instanceof Player _plr && _plr.f_36096_ instanceof Supplier && ((Supplier) _plr.f_36096_).get() instanceof Map ? ((Map<Integer, Slot>) ((Supplier) _plr.f_36096_).get()).get(1).m_7993_() : ItemStack.f_41583_)
										.m_41784_()
										.m_128461_("upgrade"),
								(entity instanceof Player _plr && _plr.f_36096_ instanceof Supplier && ((Supplier) _plr.f_36096_).get() instanceof Map ? ((Map<Integer, Slot>) ((Supplier) _plr.f_36096_).get()).get(0).m_7993_() : ItemStack.f_41583_)
										.m_41784_()
										.m_128459_((entity instanceof Player _plr && _plr.f_36096_ instanceof Supplier && ((Supplier) _plr.f_36096_).get() instanceof Map ? ((Map<Integer, Slot>) ((Supplier) _plr.f_36096_).get()).get(1).m_7993_() : ItemStack.f_41583_)
												.m_41784_()
												.m_128461_("upgrade"))
												+ 1);
				{
					Entity _ent = entity;
					if (!_ent.m_9236_().m_5776_() && _ent.m_20194_() != null) {
						_ent.m_20194_().m_129892_().m_230957_(
								new CommandSourceStack(CommandSource.f_80164_, _ent.m_20182_(), _ent.m_20155_(), _ent.m_9236_() instanceof ServerLevel ? (ServerLevel) _ent.m_9236_() : null, 4,
										_ent.m_7755_().getString(), _ent.m_5446_(), _ent.m_9236_().m_7654_(), _ent),
								"title @s times 1t 0t 15t");
					}
				}
				{
					Entity _ent = entity;
					if (!_ent.m_9236_().m_5776_() && _ent.m_20194_() != null) {
						_ent.m_20194_().m_129892_().m_230957_(
								new CommandSourceStack(CommandSource.f_80164_, _ent.m_20182_(), _ent.m_20155_(), _ent.m_9236_() instanceof ServerLevel ? (ServerLevel) _ent.m_9236_() : null, 4,
										_ent.m_7755_().getString(), _ent.m_5446_(), _ent.m_9236_().m_7654_(), _ent),
								"title @s title {\"text\":\"\\uEF37\"}");
					}
				}
				// As in the first branch, slot 1 was last read by the increment above, so these
				// slot calls stay at the end.
				if (entity instanceof Player _player && _player.f_36096_ instanceof Supplier && ((Supplier) _player.f_36096_).get() instanceof Map) {
					((Slot) ((Map<?, ?>) ((Supplier) _player.f_36096_).get()).get(1)).m_6201_(1);
					_player.f_36096_.m_38946_();
				}
				if (entity instanceof Player _player && _player.f_36096_ instanceof Supplier && ((Supplier) _player.f_36096_).get() instanceof Map) {
					((Slot) ((Map<?, ?>) ((Supplier) _player.f_36096_).get()).get(2)).m_6201_(1);
					_player.f_36096_.m_38946_();
				}
			}
		}
	}
}
