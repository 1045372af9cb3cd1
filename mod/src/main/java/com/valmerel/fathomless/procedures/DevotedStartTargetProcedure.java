/*
 * Returns true only for a DevotedStaticEntity whose synced DATA_occupied flag is set; a null
 * entity, any other type or an unset flag gives false.
 */
package com.valmerel.fathomless.procedures;

import com.valmerel.fathomless.entity.DevotedStaticEntity;

import net.minecraft.world.entity.Entity;

public class DevotedStartTargetProcedure {

	public static boolean execute(Entity entity) {
		if (entity == null) {
			return false;
		}

		if ((entity instanceof DevotedStaticEntity devotedEntity
				&& (Boolean) devotedEntity.m_20088_().m_135370_(DevotedStaticEntity.DATA_occupied))) {
			return true;
		}

		return false;
	}

}
