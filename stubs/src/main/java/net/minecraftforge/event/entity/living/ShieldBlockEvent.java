// Stand-in for Forge's ShieldBlockEvent: posted when a living entity blocks damage with a shield; the blocked amount can be changed, canceling lets the hit through.
package net.minecraftforge.event.entity.living;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.eventbus.api.Cancelable;

@Cancelable
public class ShieldBlockEvent extends LivingEvent {
	private final DamageSource source;
	private final float originalBlocked;
	private float blocked;
	private boolean shieldTakesDamage = true;

	public ShieldBlockEvent(LivingEntity blocker, DamageSource source, float blocked) {
		super(blocker);
		this.source = source;
		this.originalBlocked = blocked;
		this.blocked = blocked;
	}

	public DamageSource getDamageSource() {
		return source;
	}

	public float getOriginalBlockedDamage() {
		return originalBlocked;
	}

	public float getBlockedDamage() {
		return blocked;
	}

	public void setBlockedDamage(float blocked) {
		this.blocked = Math.max(0, Math.min(originalBlocked, blocked));
	}

	public boolean shieldTakesDamage() {
		return shieldTakesDamage;
	}

	public void setShieldTakesDamage(boolean shieldTakesDamage) {
		this.shieldTakesDamage = shieldTakesDamage;
	}
}
