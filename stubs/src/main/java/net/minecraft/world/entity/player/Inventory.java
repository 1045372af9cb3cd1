// Stand-in for Minecraft's Inventory: a player's 36 slots (hotbar 0-8, selected slot), 4 armour slots and off hand.
package net.minecraft.world.entity.player;

import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.Predicate;

public class Inventory implements Container {
	/** Slots 0-35: the hotbar is 0-8. */
	public final List<ItemStack> f_35974_ = slots(36);
	/** Feet, legs, chest, head (container slots 36-39). */
	public final List<ItemStack> f_35975_ = slots(4);
	/** The off hand (container slot 40). */
	public final List<ItemStack> f_35976_ = slots(1);
	private final List<List<ItemStack>> compartments = List.of(f_35974_, f_35975_, f_35976_);
	/** The hotbar slot in the main hand. */
	public int f_35977_;
	public final Player f_35978_;

	public Inventory(Player player) {
		this.f_35978_ = player;
	}

	private static List<ItemStack> slots(int size) {
		return new ArrayList<>(Collections.nCopies(size, ItemStack.f_41583_));
	}

	public ItemStack m_36056_() {
		return f_35977_ >= 0 && f_35977_ < 9 ? f_35974_.get(f_35977_) : ItemStack.f_41583_;
	}

	/** Puts the stack into the inventory: onto matching stacks first (selected slot, off hand, then the rest), then into free slots. What fits is taken out of stack; true when all of it went in. */
	public boolean m_36054_(ItemStack stack) {
		if (stack.m_41619_())
			return false;
		if (stack.m_41753_()) {
			mergeInto(f_35974_, f_35977_, stack);
			mergeInto(f_35976_, 0, stack);
			for (int i = 0; i < f_35974_.size() && !stack.m_41619_(); i++)
				mergeInto(f_35974_, i, stack);
		}
		for (int i = 0; i < f_35974_.size() && !stack.m_41619_(); i++) {
			if (f_35974_.get(i).m_41619_()) {
				int moved = Math.min(stack.m_41613_(), stack.m_41741_());
				f_35974_.set(i, stack.m_255036_(moved));
				stack.m_41774_(moved);
			}
		}
		return stack.m_41619_();
	}

	private void mergeInto(List<ItemStack> list, int slot, ItemStack stack) {
		if (slot < 0 || slot >= list.size() || stack.m_41619_())
			return;
		ItemStack there = list.get(slot);
		if (there.m_41619_() || !ItemStack.m_150942_(there, stack))
			return;
		int moved = Math.min(stack.m_41613_(), Math.min(there.m_41741_(), m_6893_()) - there.m_41613_());
		if (moved > 0) {
			there.m_41769_(moved);
			stack.m_41774_(moved);
		}
	}

	/** Adds the stack; whatever does not fit is dropped at the player. */
	public void m_150079_(ItemStack stack) {
		if (!m_36054_(stack) && !stack.m_41619_())
			f_35978_.m_36176_(stack, false);
	}

	/** Whether a slot holds the same item with the same NBT. */
	public boolean m_36063_(ItemStack stack) {
		for (List<ItemStack> list : compartments)
			for (ItemStack there : list)
				if (!there.m_41619_() && ItemStack.m_150942_(there, stack))
					return true;
		return false;
	}

	/** Removes up to maxCount matching items from the inventory, then from craftSlots (0 only counts them, below 0 removes all); the number found. */
	public int m_36022_(Predicate<ItemStack> matches, int maxCount, Container craftSlots) {
		int found = clearOrCount(this, matches, maxCount);
		if (craftSlots != null && (maxCount <= 0 || found < maxCount))
			found += clearOrCount(craftSlots, matches, maxCount <= 0 ? maxCount : maxCount - found);
		return found;
	}

	private static int clearOrCount(Container container, Predicate<ItemStack> matches, int maxCount) {
		int found = 0;
		for (int i = 0; i < container.m_6643_(); i++) {
			if (maxCount > 0 && found >= maxCount)
				break;
			ItemStack stack = container.m_8020_(i);
			if (stack.m_41619_() || !matches.test(stack))
				continue;
			int amount = maxCount <= 0 ? stack.m_41613_() : Math.min(maxCount - found, stack.m_41613_());
			found += amount;
			if (maxCount != 0)
				container.m_7407_(i, amount);
		}
		return found;
	}

	/** Each stack's inventoryTick, once per player tick. */
	public void tick() {
		for (List<ItemStack> list : compartments)
			for (int i = 0; i < list.size(); i++)
				list.get(i).m_41666_(f_35978_.m_9236_(), f_35978_, i, list == f_35974_ && i == f_35977_);
	}

	private List<ItemStack> listOf(int slot) {
		return slot < 36 ? f_35974_ : slot < 40 ? f_35975_ : f_35976_;
	}

	private int indexOf(int slot) {
		return slot < 36 ? slot : slot < 40 ? slot - 36 : slot - 40;
	}

	@Override
	public int m_6643_() {
		return 41;
	}

	@Override
	public ItemStack m_8020_(int slot) {
		return slot >= 0 && slot < 41 ? listOf(slot).get(indexOf(slot)) : ItemStack.f_41583_;
	}

	@Override
	public ItemStack m_7407_(int slot, int amount) {
		ItemStack stack = m_8020_(slot);
		if (stack.m_41619_() || amount <= 0)
			return ItemStack.f_41583_;
		ItemStack taken = stack.m_255036_(Math.min(amount, stack.m_41613_()));
		stack.m_41774_(taken.m_41613_());
		if (stack.m_41619_())
			m_6836_(slot, ItemStack.f_41583_);
		return taken;
	}

	@Override
	public ItemStack m_8016_(int slot) {
		ItemStack stack = m_8020_(slot);
		if (slot >= 0 && slot < 41)
			m_6836_(slot, ItemStack.f_41583_);
		return stack;
	}

	@Override
	public void m_6836_(int slot, ItemStack stack) {
		listOf(slot).set(indexOf(slot), stack);
	}

	@Override
	public void m_6596_() {
	}
}
