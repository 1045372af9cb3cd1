/*
 * Defines an arrow-type projectile with no item of its own. Both the rendered item and the pickup
 * item are the empty stack, so flight and hit handling come entirely from AbstractArrow.
 */
package com.valmerel.fathomless.entity;

import com.valmerel.fathomless.init.FathomlessModEntities;

import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.entity.projectile.ItemSupplier;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.network.NetworkHooks;
import net.minecraftforge.network.PlayMessages;

public class PrephaserChargeEntity extends AbstractArrow implements ItemSupplier {
	/**
	 * Client factory for Forge spawn packets; the packet is ignored and the registered type is
	 * used.
	 */
	public PrephaserChargeEntity(PlayMessages.SpawnEntity packet, Level world) {
		this(FathomlessModEntities.PREPHASER_CHARGE.get(), world);
	}

	public PrephaserChargeEntity(EntityType<PrephaserChargeEntity> type, Level world) {
		super(type, world);
	}

	@Override
	public Packet<ClientGamePacketListener> m_5654_() {
		return NetworkHooks.getEntitySpawningPacket(this);
	}

	@Override
	public ItemStack m_7846_() {
		// The empty stack gives ItemSupplier renderers no item to draw.
		return ItemStack.f_41583_;
	}

	@Override
	protected ItemStack m_7941_() {
		// Picking the projectile up yields the empty stack, so no item is returned to the player.
		return ItemStack.f_41583_;
	}
}
