package com.valmerel.fathomless.world.inventory;

import com.valmerel.fathomless.init.FathomlessModMenus;
import com.valmerel.fathomless.procedures.TradeItemInputConditionProcedure;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/**
 * Slot 0 is the trade slot. It refuses any stack TradeItemInputConditionProcedure reports as
 * carrying none of the fathomless:trade1, trade2 or trade3 tags. Its own slots are reachable
 * through get(), keyed by slot number, which is how the procedures read them. The player's
 * inventory follows. Items left in its own slots go back to the player when the server side closes.
 */
public class BardGUIMenu extends AbstractContainerMenu implements Supplier<Map<Integer, Slot>> {
	public static final HashMap<String, Object> guistate = new HashMap<>();
	public final Level world;
	public final Player entity;
	public int x, y, z;
	private final SimpleContainer internal;
	private final Map<Integer, Slot> customSlots = new HashMap<>();

	public BardGUIMenu(int id, Inventory inv, FriendlyByteBuf extraData) {
		super(FathomlessModMenus.BARD_GUI.get(), id);
		this.entity = inv.f_35978_;
		this.world = inv.f_35978_.m_9236_();
		this.internal = new SimpleContainer(1);
		// The opener writes the clicked position as the only extra data.
		if (extraData != null) {
			BlockPos pos = extraData.m_130135_();
			this.x = pos.m_123341_();
			this.y = pos.m_123342_();
			this.z = pos.m_123343_();
		}
		this.customSlots.put(0, this.m_38897_(new Slot(internal, 0, 80, 30) {
			@Override
			public boolean m_5857_(ItemStack stack) {
				return !TradeItemInputConditionProcedure.execute(stack);
			}
		}));
		for (int si = 0; si < 3; ++si)
			for (int sj = 0; sj < 9; ++sj)
				this.m_38897_(new Slot(inv, sj + (si + 1) * 9, 8 + sj * 18, 84 + si * 18));
		for (int si = 0; si < 9; ++si)
			this.m_38897_(new Slot(inv, si, 8 + si * 18, 142));
	}

	@Override
	public boolean m_6875_(Player player) {
		return true;
	}

	@Override
	public ItemStack m_7648_(Player playerIn, int index) {
		return ItemStack.f_41583_;
	}

	@Override
	public void m_6877_(Player playerIn) {
		super.m_6877_(playerIn);
		if (playerIn instanceof ServerPlayer)
			this.m_150411_(playerIn, internal);
	}

	@Override
	public Map<Integer, Slot> get() {
		return customSlots;
	}
}
