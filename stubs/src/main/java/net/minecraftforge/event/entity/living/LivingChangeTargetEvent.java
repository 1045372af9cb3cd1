// Stand-in for Forge's LivingChangeTargetEvent: posted when a mob picks a new target; canceling keeps the old one.
package net.minecraftforge.event.entity.living;

import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.eventbus.api.Cancelable;

@Cancelable
public class LivingChangeTargetEvent extends LivingEvent {
	private final LivingEntity originalTarget;
	private final LivingEntity newTarget;

	public LivingChangeTargetEvent(LivingEntity entity, LivingEntity originalTarget) {
		super(entity);
		this.originalTarget = originalTarget;
		this.newTarget = originalTarget;
	}

	public LivingEntity getNewTarget() {
		return newTarget;
	}

	public LivingEntity getOriginalTarget() {
		return originalTarget;
	}
}
