/*
 * Resets an entity to a default variant: an ArchivistEntity gets type "plain" and texture
 * "archivist_plain", and a CultistEntity gets type "savant" and texture "cultist". Entities of
 * other classes are left unchanged.
 */
package com.valmerel.fathomless.procedures;

import com.valmerel.fathomless.entity.ArchivistEntity;
import com.valmerel.fathomless.entity.CultistEntity;

import net.minecraft.world.entity.Entity;

public class VariantAssignToolProcedure {
	public static void execute(Entity entity) {
		// A null entity is ignored, so callers may pass one straight through.
		if (entity == null)
			return;
		if (entity instanceof ArchivistEntity) {
			((ArchivistEntity) entity).m_20088_().m_135381_(ArchivistEntity.DATA_type, "plain");
		}
		if (entity instanceof CultistEntity) {
			((CultistEntity) entity).m_20088_().m_135381_(CultistEntity.DATA_type, "savant");
		}
		if (entity instanceof CultistEntity) {
			((CultistEntity) entity).setTexture("cultist");
		}
		if (entity instanceof ArchivistEntity) {
			((ArchivistEntity) entity).setTexture("archivist_plain");
		}
	}
}
