/*
 * Defines an arrow-type projectile with empty item stacks that runs UpheavalTickProcedure on every
 * base tick, passing its level, current position and itself. Flight and hits otherwise follow
 * AbstractArrow.
 */
package com.valmerel.fathomless.entity;

import com.valmerel.fathomless.init.FathomlessModEntities;
import com.valmerel.fathomless.procedures.UpheavalTickProcedure;

import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.entity.projectile.ItemSupplier;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.network.NetworkHooks;
import net.minecraftforge.network.PlayMessages;

public class PrephaserUpheavalEntity extends AbstractArrow implements ItemSupplier {
	public PrephaserUpheavalEntity(PlayMessages.SpawnEntity packet, Level world) {
		// Factory for Forge spawn packets that builds from the registered type and ignores the
		// packet.
		this(FathomlessModEntities.PREPHASER_UPHEAVAL.get(), world);
	}

	public PrephaserUpheavalEntity(EntityType<PrephaserUpheavalEntity> type, Level world) {
		super(type, world);
	}

	@Override
	public Packet<ClientGamePacketListener> m_5654_() {
		return NetworkHooks.getEntitySpawningPacket(this);
	}

	@Override
	public ItemStack m_7846_() {
		// The empty stack leaves ItemSupplier renderers nothing to draw.
		return ItemStack.f_41583_;
	}

	@Override
	protected ItemStack m_7941_() {
		// No item is handed back on pickup.
		return ItemStack.f_41583_;
	}

	@Override
	public void m_6075_() {
		super.m_6075_();
		// Runs after the superclass tick has updated this tick's state. Entities tick on both
		// client and server, so the procedure also receives client levels.
		UpheavalTickProcedure.execute(this.m_9236_(), this.m_20185_(), this.m_20186_(), this.m_20189_(), this);
	}
}
