// Stand-in for Minecraft's ArmorItem: a piece of armour of a material for one body slot.
package net.minecraft.world.item;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class ArmorItem extends Item {
	private final ArmorMaterial material;
	private final Type type;

	public ArmorItem(ArmorMaterial material, Type type, Properties properties) {
		super(properties.m_41499_(material.m_266425_(type)));
		this.material = material;
		this.type = type;
	}

	public ArmorMaterial m_40401_() {
		return material;
	}

	public Type m_266204_() {
		return type;
	}

	/**
	 * This stub gives no attribute modifiers for the slot; Minecraft's ArmorItem adds its defense
	 * and toughness as armour attributes when worn.
	 */
	public int m_40404_() {
		return material.m_7366_(type);
	}

	public float m_40405_() {
		return material.m_6651_();
	}

	/** Right-click puts it on, swapping with what was worn there (which goes to the hand). */
	@Override
	public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
		ItemStack stack = player.m_21120_(hand);
		EquipmentSlot slot = type.m_266308_();
		ItemStack worn = player.m_6844_(slot);
		if (ItemStack.m_150942_(stack, worn) && stack.m_41613_() == worn.m_41613_())
			return InteractionResultHolder.m_19100_(stack);
		ItemStack put = stack.m_41777_();
		if (!player.m_150110_().f_35937_)
			stack.m_41764_(0);
		player.m_8061_(slot, put);
		return InteractionResultHolder.m_19092_(worn.m_41619_() ? stack : worn, level.m_5776_());
	}

	@Override
	public boolean m_6832_(ItemStack stack, ItemStack repairItem) {
		return material.m_6230_().test(repairItem) || super.m_6832_(stack, repairItem);
	}

	public enum Type {
		HELMET(EquipmentSlot.HEAD),
		CHESTPLATE(EquipmentSlot.CHEST),
		LEGGINGS(EquipmentSlot.LEGS),
		BOOTS(EquipmentSlot.FEET);

		private final EquipmentSlot slot;

		Type(EquipmentSlot slot) {
			this.slot = slot;
		}

		public EquipmentSlot m_266308_() {
			return slot;
		}
	}
}
