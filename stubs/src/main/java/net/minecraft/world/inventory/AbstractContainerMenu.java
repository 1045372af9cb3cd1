// Stand-in for Minecraft's AbstractContainerMenu: the slots of an open container; changes are sent to its client copy.
package net.minecraft.world.inventory;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

import java.util.ArrayList;
import java.util.List;

public abstract class AbstractContainerMenu {
	public final List<Slot> f_38839_ = new ArrayList<>();
	private final MenuType<?> menuType;
	/** What the client copy was last sent, slot by slot. */
	private final List<ItemStack> remoteSlots = new ArrayList<>();
	private AbstractContainerMenu remote;

	protected AbstractContainerMenu(MenuType<?> menuType, int id) {
		this.menuType = menuType;
	}

	public MenuType<?> m_6772_() {
		if (menuType == null)
			throw new UnsupportedOperationException("Unable to construct this menu by type");
		return menuType;
	}

	protected Slot m_38897_(Slot slot) {
		f_38839_.add(slot);
		remoteSlots.add(ItemStack.f_41583_);
		return slot;
	}

	public abstract boolean m_6875_(Player player);

	/** Shift-click on a slot; the stack moved, or the empty stack. */
	public abstract ItemStack m_7648_(Player player, int index);

	/** The copy of this menu on the client side, which m_38946_ keeps up to date. */
	public void setRemote(AbstractContainerMenu remote) {
		this.remote = remote;
		for (int i = 0; i < remoteSlots.size(); i++)
			remoteSlots.set(i, ItemStack.f_41583_);
		m_38946_();
	}

	/** Sends the slots that changed since the last call to the client copy (slots of a container both share, such as the player's inventory, are left alone). */
	public void m_38946_() {
		for (int i = 0; i < f_38839_.size(); i++) {
			ItemStack stack = f_38839_.get(i).m_7993_();
			ItemStack sent = remoteSlots.get(i);
			if (ItemStack.m_150942_(stack, sent) && stack.m_41613_() == sent.m_41613_())
				continue;
			remoteSlots.set(i, stack.m_41777_());
			Slot remoteSlot = remote == null || i >= remote.f_38839_.size() ? null : remote.f_38839_.get(i);
			if (remoteSlot != null && remoteSlot.f_40218_ != f_38839_.get(i).f_40218_)
				remoteSlot.m_5852_(stack.m_41777_());
		}
	}

	/** The menu was closed by player. */
	public void m_6877_(Player player) {
	}

	/** clearContainer: the container's items go back to the player, or are dropped if it is dead or gone. */
	protected void m_150411_(Player player, Container container) {
		boolean gone = !player.m_6084_() || player instanceof ServerPlayer serverPlayer && serverPlayer.m_9232_();
		for (int j = 0; j < container.m_6643_(); ++j)
			if (gone)
				player.m_36176_(container.m_8016_(j), false);
			else
				player.m_150109_().m_150079_(container.m_8016_(j));
	}
}
