/*
 * Runs one trade at the player's open menu. When slot 0 holds an item tagged fathomless:trade1,
 * trade2 or trade3, it takes one of that item, plays a brewing sound on the client and pays out a
 * reward. The tag sets the odds of the rare reward, one butcher's compound: certain for trade3,
 * one in three for trade2, one in ten for trade1. If that roll fails, trade2 gives the next
 * Smitten armor piece and trade1 gives a random stack of one of five materials. Both outcomes
 * grant every remaining criterion of the archivist_meet advancement.
 */
package com.valmerel.fathomless.procedures;

import com.valmerel.fathomless.init.FathomlessModItems;

import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.advancements.Advancement;
import net.minecraft.advancements.AdvancementProgress;
import net.minecraft.network.chat.Component;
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
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraftforge.items.ItemHandlerHelper;
import net.minecraftforge.registries.ForgeRegistries;

public class TradeItemFunctionProcedure {
	/**
	 * Slot 0 is reached only when the player's open menu is a Supplier whose value is a Map of
	 * slots. For any other entity or menu, each tag test reads the empty stack instead.
	 */
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		if (entity == null)
			return;
		// Random holds the 1 to 5 roll used only by the trade1 payout. chance holds the
		// denominator of the rare-reward odds.
		double Random = 0;
		double chance = 0;
		if ((entity instanceof Player _plrCldRem5 && _plrCldRem5.f_36096_ instanceof Supplier _current5 && _current5.get() instanceof Map _slots5 ? ((Slot) _slots5.get(0)).m_7993_() : ItemStack.f_41583_)
						.m_204117_(ItemTags.create(new ResourceLocation("fathomless:trade1")))
				|| (entity instanceof Player _plrCldRem13 && _plrCldRem13.f_36096_ instanceof Supplier _current13
						&& _current13.get() instanceof Map _slots13
								? ((Slot) _slots13.get(0)).m_7993_()
								: ItemStack.f_41583_)
										.m_204117_(ItemTags.create(new ResourceLocation("fathomless:trade2")))
				|| (entity instanceof Player _plrCldRem21 && _plrCldRem21.f_36096_ instanceof Supplier _current21
						&& _current21.get() instanceof Map _slots21
								? ((Slot) _slots21.get(0)).m_7993_()
								: ItemStack.f_41583_)
										.m_204117_(ItemTags.create(new ResourceLocation("fathomless:trade3")))) {
			// The higher the trade tier, the smaller the chance value and the likelier the rare reward
			chance = 9
					+ 1;
			// chance starts at 10 and is reduced by tier: trade3 gives 10 - 9 = 1, trade2 gives 10
			// - 7 = 3, and trade1 keeps 10. trade3 is tested first, so an item tagged both trade2
			// and trade3 counts as trade3.
			if ((entity instanceof Player _plrCldRem26 && _plrCldRem26.f_36096_ instanceof Supplier _current26
					&& _current26.get() instanceof Map _slots26 ? ((Slot) _slots26.get(0)).m_7993_() : ItemStack.f_41583_)
							.m_204117_(ItemTags.create(new ResourceLocation("fathomless:trade3")))) {
				chance = chance - 9;
			} else if ((entity instanceof Player _plrCldRem41 && _plrCldRem41.f_36096_ instanceof Supplier _current41
					&& _current41.get() instanceof Map _slots41
							? ((Slot) _slots41.get(0)).m_7993_()
							: ItemStack.f_41583_)
									.m_204117_(ItemTags.create(new ResourceLocation("fathomless:trade2")))) {
				chance = chance - 7;
			} else {
				chance = chance - 0;
			}
			// The tier is settled above before one item is removed here, because taking the last
			// item empties slot 0. broadcastChanges then pushes the shrunk slot to the client.
			if (entity instanceof Player _player58 && _player58.f_36096_ instanceof Supplier _current58
					&& _current58.get() instanceof Map _slots58) {
				((Slot) _slots58.get(0)).m_6201_(1);
				_player58.f_36096_.m_38946_();
			}
			// The sound plays only where the level is client side, as a local sound at x, y, z.
			if (world instanceof Level _level88 && _level88.m_5776_()) {
				_level88.m_7785_(x, y, z,
						ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("block.brewing_stand.brew")),
						SoundSource.NEUTRAL, 1f, 1f, false);
			}
			// Math.random() lies in [0, 1), so chance 1 always succeeds and the else branch is
			// never reached for trade3. trade2 succeeds one time in three and trade1 one time in
			// ten.
			if (Math.random() < 1f / (float) chance) {
				// Only a ServerPlayer has advancement progress here. Each criterion still missing
				// is awarded, and an advancement that is already done is skipped.
				if (entity instanceof ServerPlayer _player78) {
					Advancement _adv77 = _player78.f_8924_.m_129889_()
							.m_136041_(new ResourceLocation("fathomless:archivist_meet"));
					AdvancementProgress _ap77 = _player78.m_8960_().m_135996_(_adv77);
					if (!_ap77.m_8193_()) {
						for (String criteria : _ap77.m_8219_())
							_player78.m_8960_().m_135988_(_adv77, criteria);
					}
				}
				// A fresh stack of one is handed over by giveItemToPlayer, which drops whatever
				// does not fit in the inventory.
				if (entity instanceof Player) {
					ItemStack _setstack100 = new ItemStack(FathomlessModItems.BUTCHERS_COMPOUND.get())
							.m_41777_();
					_setstack100.m_41764_(1);
					ItemHandlerHelper.giveItemToPlayer((Player) entity, _setstack100);
				}
			} else {
				// This is the same grant as in the rare branch, so either outcome completes
				// archivist_meet for a server player.
				if (entity instanceof ServerPlayer _player111) {
					Advancement _adv110 = _player111.f_8924_.m_129889_()
							.m_136041_(new ResourceLocation("fathomless:archivist_meet"));
					AdvancementProgress _ap110 = _player111.m_8960_().m_135996_(_adv110);
					if (!_ap110.m_8193_()) {
						for (String criteria : _ap110.m_8219_())
							_player111.m_8960_().m_135988_(_adv110, criteria);
					}
				}
				// chance is 3 only when the traded item was tagged trade2 and not trade3, so this
				// tests the traded item rather than what is left in slot 0 after the trade.
				if (chance == 3) {
					// The hint goes to the action bar (the true flag) and only from the server
					// side.
					if (entity instanceof Player && !((Player) entity).m_9236_().m_5776_()) {
						((Player) entity).m_5661_(Component.m_237113_(
								"If you are looking for the full set, make sure to keep the armor pieces you have in your inventory!"),
								true);
					}
					// Hand out the next missing piece of the armor set
					if (entity instanceof Player && ((Player) entity).m_150109_()
							.m_36063_(new ItemStack(FathomlessModItems.SMITTEN_ARMOR_LEGGINGS.get()))) {
						// The checks run from the highest piece held downward, so a player holding
						// leggings gets boots even without a helmet. A player who already has
						// boots and leggings gets boots again.
						if (entity instanceof Player) {
							ItemStack _setstack147 = new ItemStack(
									FathomlessModItems.SMITTEN_ARMOR_BOOTS.get())
											.m_41777_();
							_setstack147.m_41764_(1);
							ItemHandlerHelper.giveItemToPlayer((Player) entity, _setstack147);
						}
					} else if (entity instanceof Player && ((Player) entity).m_150109_()
							.m_36063_(new ItemStack(FathomlessModItems.SMITTEN_ARMOR_CHESTPLATE.get()))) {
						if (entity instanceof Player) {
							ItemStack _setstack159 = new ItemStack(
									FathomlessModItems.SMITTEN_ARMOR_LEGGINGS.get())
											.m_41777_();
							_setstack159.m_41764_(1);
							ItemHandlerHelper.giveItemToPlayer((Player) entity, _setstack159);
						}
					} else if (entity instanceof Player && ((Player) entity).m_150109_()
							.m_36063_(new ItemStack(FathomlessModItems.SMITTEN_ARMOR_HELMET.get()))) {
						if (entity instanceof Player) {
							ItemStack _setstack171 = new ItemStack(
									FathomlessModItems.SMITTEN_ARMOR_CHESTPLATE.get())
											.m_41777_();
							_setstack171.m_41764_(1);
							ItemHandlerHelper.giveItemToPlayer((Player) entity, _setstack171);
						}
					} else {
						// Reached when the inventory holds no helmet, chestplate or leggings,
						// whether or not it has boots.
						if (entity instanceof Player) {
							ItemStack _setstack178 = new ItemStack(
									FathomlessModItems.SMITTEN_ARMOR_HELMET.get())
											.m_41777_();
							_setstack178.m_41764_(1);
							ItemHandlerHelper.giveItemToPlayer((Player) entity, _setstack178);
						}
					}
				} else {
					// Mth.nextInt is inclusive at both ends, so Random is 1 to 5, each with odds
					// of 1 in 5. For example, a roll of 3 gives 2 to 4 Fragments of Divinity, with
					// the count rolled separately from a freshly created RandomSource.
					Random = Mth.m_216271_(RandomSource.m_216327_(), 1, 5);
					if (Random == 1) {
						if (entity instanceof Player) {
							ItemStack _setstack208 = new ItemStack(FathomlessModItems.LIQUID_AETHER.get())
									.m_41777_();
							_setstack208.m_41764_(Mth.m_216271_(RandomSource.m_216327_(), 3, 6));
							ItemHandlerHelper.giveItemToPlayer((Player) entity, _setstack208);
						}
					} else if (Random == 2) {
						if (entity instanceof Player) {
							ItemStack _setstack219 = new ItemStack(FathomlessModItems.ALTERNATING_FLAME.get())
									.m_41777_();
							_setstack219.m_41764_(Mth.m_216271_(RandomSource.m_216327_(), 3, 6));
							ItemHandlerHelper.giveItemToPlayer((Player) entity, _setstack219);
						}
					} else if (Random == 3) {
						if (entity instanceof Player) {
							ItemStack _setstack228 = new ItemStack(
									FathomlessModItems.FRAGMENT_OF_DIVINITY.get())
											.m_41777_();
							_setstack228.m_41764_(Mth.m_216271_(RandomSource.m_216327_(), 2, 4));
							ItemHandlerHelper.giveItemToPlayer((Player) entity, _setstack228);
						}
					} else if (Random == 4) {
						if (entity instanceof Player) {
							ItemStack _setstack237 = new ItemStack(FathomlessModItems.CORE_OF_HATRED.get())
									.m_41777_();
							_setstack237.m_41764_(1);
							ItemHandlerHelper.giveItemToPlayer((Player) entity, _setstack237);
						}
					} else {
						if (entity instanceof Player) {
							ItemStack _setstack246 = new ItemStack(FathomlessModItems.SPECKLED_FABRIC.get())
									.m_41777_();
							_setstack246.m_41764_(Mth.m_216271_(RandomSource.m_216327_(), 2, 4));
							ItemHandlerHelper.giveItemToPlayer((Player) entity, _setstack246);
						}
					}
				}
			}
		}
	}
}
