/*
 * Handles one trade using slot 0 of the player's open menu. If the stack there carries the
 * fathomless trade1, trade2 or trade3 item tag, one item is taken from it and a librarian work
 * sound plays. A reward roll then follows. The tag sets a denominator, chance (10, 3 or 1), and
 * MUSE is given with probability 1/chance; on a miss a consolation item is given instead. The
 * archivist_meet advancement is completed on both outcomes. A non-player, or a stack outside all
 * three tags, causes nothing at all.
 */
package com.valmerel.fathomless.procedures;

import com.valmerel.fathomless.init.FathomlessModItems;

import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.advancements.Advancement;
import net.minecraft.advancements.AdvancementProgress;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.ItemTags;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraftforge.items.ItemHandlerHelper;
import net.minecraftforge.registries.ForgeRegistries;

public class BardTradeSetProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		if (entity == null)
			return;
		// Slot 0 is read only when the player's f_36096_ is a Supplier whose value is a Map; any
		// other case tests ItemStack.f_41583_, which matches none of the tags.
		double random = 0;
		// chance is set only inside the tag branch, so the 1/chance division below never sees the
		// initial 0.
		double chance = 0;
		if (((entity instanceof Player _plrSlotItem && _plrSlotItem.f_36096_ instanceof Supplier _splr
				&& _splr.get() instanceof Map _slt ? ((Slot) _slt.get(0)).m_7993_() : ItemStack.f_41583_)
				.m_204117_(ItemTags.create(new ResourceLocation("fathomless:trade1")))
				|| (entity instanceof Player _plrSlotItem1 && _plrSlotItem1.f_36096_ instanceof Supplier _splr1
						&& _splr1.get() instanceof Map _slt1 ? ((Slot) _slt1.get(0)).m_7993_() : ItemStack.f_41583_)
						.m_204117_(ItemTags.create(new ResourceLocation("fathomless:trade2")))
				|| (entity instanceof Player _plrSlotItem2 && _plrSlotItem2.f_36096_ instanceof Supplier _splr2
						&& _splr2.get() instanceof Map _slt2 ? ((Slot) _slt2.get(0)).m_7993_() : ItemStack.f_41583_)
						.m_204117_(ItemTags.create(new ResourceLocation("fathomless:trade3"))))) {
			// All three tags start at 10 and the branch below lowers it. trade3 is checked first,
			// so a stack tagged both trade2 and trade3 gets chance 1.
			chance = 10;
			if ((entity instanceof Player _plrSlotItem3 && _plrSlotItem3.f_36096_ instanceof Supplier _splr3
					&& _splr3.get() instanceof Map _slt3 ? ((Slot) _slt3.get(0)).m_7993_() : ItemStack.f_41583_)
					.m_204117_(ItemTags.create(new ResourceLocation("fathomless:trade3")))) {
				// 10 - 9 = 1, so the roll below is 1/1 and always succeeds, since Math.random()
				// stays below 1.
				chance -= 9;
			} else {
				if ((entity instanceof Player _plrSlotItem4 && _plrSlotItem4.f_36096_ instanceof Supplier _splr4
						&& _splr4.get() instanceof Map _slt4 ? ((Slot) _slt4.get(0)).m_7993_() : ItemStack.f_41583_)
						.m_204117_(ItemTags.create(new ResourceLocation("fathomless:trade2")))) {
					// 10 - 7 = 3 gives a 1-in-3 roll, and this value also selects the two
					// upgrade-core consolation prizes.
					chance -= 7;
				} else {
					// Only trade1 is left here, so chance stays 10: a 1-in-10 roll and the
					// four-item consolation pool.
					chance -= 0;
				}
			}
			{
				// One item leaves slot 0 before the roll, so the payment is spent whether or not
				// MUSE drops; m_38946_ is then called on the menu to pick up the change.
				if (entity instanceof Player _player && _player.f_36096_ instanceof Supplier _current
						&& _current.get() instanceof Map _slots) {
					((Slot) _slots.get(0)).m_6201_(1);
					_player.f_36096_.m_38946_();
				}
			}
			// The sound is played only when m_5776_ is true, at the passed x, y, z rather than at
			// the entity.
			if (world instanceof Level _level && _level.m_5776_()) {
				_level.m_7785_(x, y, z,
						(SoundEvent) ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.villager.work_librarian")),
						SoundSource.NEUTRAL, 1, 1, false);
			}
			// The hit probability is 1/chance: 0.1 for trade1, about 0.33 for trade2 and 1 for
			// trade3.
			if ((Math.random() < (1 / (float) chance))) {
				if (entity instanceof Player _player) {
					// Each reward is a fresh one-item stack passed to Forge's
					// ItemHandlerHelper.giveItemToPlayer, which inserts it into the inventory or
					// drops what does not fit.
					ItemStack _setstack = new ItemStack((FathomlessModItems.MUSE.get())).m_41777_();
					_setstack.m_41764_(1);
					ItemHandlerHelper.giveItemToPlayer(_player, _setstack);
				}
				// Completes archivist_meet by awarding each still-remaining criterion, skipped if
				// it is already done; the same block repeats on the miss path, so both outcomes
				// grant it.
				if (entity instanceof ServerPlayer _player) {
					Advancement _adv = _player.f_8924_.m_129889_().m_136041_(new ResourceLocation("fathomless:archivist_meet"));
					AdvancementProgress _ap = _player.m_8960_().m_135996_(_adv);
					if (!_ap.m_8193_()) {
						for (String criteria : _ap.m_8219_())
							_player.m_8960_().m_135988_(_adv, criteria);
					}
				}
			} else {
				if (entity instanceof ServerPlayer _player) {
					Advancement _adv = _player.f_8924_.m_129889_().m_136041_(new ResourceLocation("fathomless:archivist_meet"));
					AdvancementProgress _ap = _player.m_8960_().m_135996_(_adv);
					if (!_ap.m_8193_()) {
						for (String criteria : _ap.m_8219_())
							_player.m_8960_().m_135988_(_adv, criteria);
					}
				}
				// Only trade2 reaches here with chance 3. trade3 (chance 1) never misses, so the
				// else serves trade1 alone.
				if (chance == 3) {
					// Two equally likely picks: 1 gives the dissonance core and 2 gives the tempo
					// core.
					random = Mth.m_216271_(RandomSource.m_216327_(), 1, 2);
					if (random == 1) {
						if (entity instanceof Player _player) {
							ItemStack _setstack = new ItemStack((FathomlessModItems.UPGRADE_CORE_DISSONANCE.get())).m_41777_();
							_setstack.m_41764_(1);
							ItemHandlerHelper.giveItemToPlayer(_player, _setstack);
						}
					} else {
						if (entity instanceof Player _player) {
							ItemStack _setstack = new ItemStack((FathomlessModItems.UPGRADE_CORE_TEMPO.get())).m_41777_();
							_setstack.m_41764_(1);
							ItemHandlerHelper.giveItemToPlayer(_player, _setstack);
						}
					}
				} else {
					// Four picks from 1 to 4, each mapped to one vanilla item; the last else takes
					// 4.
					random = Mth.m_216271_(RandomSource.m_216327_(), 1, 4);
					if (random == 1) {
						if (entity instanceof Player _player) {
							ItemStack _setstack = new ItemStack(Items.f_42710_).m_41777_();
							_setstack.m_41764_(1);
							ItemHandlerHelper.giveItemToPlayer(_player, _setstack);
						}
					} else {
						if (random == 2) {
							if (entity instanceof Player _player) {
								ItemStack _setstack = new ItemStack(Items.f_42752_).m_41777_();
								_setstack.m_41764_(1);
								ItemHandlerHelper.giveItemToPlayer(_player, _setstack);
							}
						} else {
							if (random == 3) {
								if (entity instanceof Player _player) {
									ItemStack _setstack = new ItemStack(Items.f_186363_).m_41777_();
									_setstack.m_41764_(1);
									ItemHandlerHelper.giveItemToPlayer(_player, _setstack);
								}
							} else {
								if (entity instanceof Player _player) {
									ItemStack _setstack = new ItemStack(Items.f_42706_).m_41777_();
									_setstack.m_41764_(1);
									ItemHandlerHelper.giveItemToPlayer(_player, _setstack);
								}
							}
						}
					}
				}
			}
		}
	}
}
