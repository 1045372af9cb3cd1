package com.valmerel.fathomless.procedures;

import com.valmerel.fathomless.entity.HeraldEntity;

import net.minecraft.world.entity.Entity;

/**
 * Runs when a herald dies: the animation is reset and its attack flag cleared, so the death clip is
 * not held back by a move that was under way.
 */
public class HeraldDeathProcedure {
	public static void execute(Entity entity, Entity sourceentity) {
		if (entity == null)
			return;
		if (entity instanceof HeraldEntity _datEntSetS)
			_datEntSetS.setAnimation("empty");
		if (entity instanceof HeraldEntity _datEntSetB)
			_datEntSetB.m_20088_().m_135381_(HeraldEntity.DATA_attacking, false);
	}
}
