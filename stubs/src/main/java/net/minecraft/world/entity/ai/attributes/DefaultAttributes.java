// Stand-in for Minecraft's DefaultAttributes: the attribute supplier of each living entity type.
package net.minecraft.world.entity.ai.attributes;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.common.ForgeMod;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class DefaultAttributes {
	private static final Map<EntityType<?>, AttributeSupplier> SUPPLIERS = new ConcurrentHashMap<>();

	/** The type's supplier; a type nobody gave one gets the plain living attributes. */
	public static AttributeSupplier m_22297_(EntityType<? extends LivingEntity> type) {
		AttributeSupplier supplier = type == null ? null : SUPPLIERS.get(type);
		if (supplier == null && type == EntityType.f_20532_)
			supplier = SUPPLIERS.computeIfAbsent(type, t -> player());
		if (supplier == null && type == EntityType.f_20460_)
			supplier = SUPPLIERS.computeIfAbsent(type, t -> LivingEntity.m_21183_().m_22268_(Attributes.f_22276_, 100).m_22268_(Attributes.f_22279_, 0.25).m_22268_(Attributes.f_22278_, 1).m_22268_(Attributes.f_22281_, 15).m_22265_());
		return supplier != null ? supplier : LivingEntity.m_21183_().m_22265_();
	}

	/** A player: the living attributes, a fist's damage, walking speed, attack speed, luck and reach. */
	private static AttributeSupplier player() {
		return LivingEntity.m_21183_().m_22268_(Attributes.f_22281_, 1).m_22268_(Attributes.f_22279_, 0.1).m_22266_(Attributes.f_22283_).m_22266_(Attributes.f_22286_)
				.m_22266_(ForgeMod.ENTITY_REACH.get()).m_22266_(ForgeMod.BLOCK_REACH.get()).m_22265_();
	}

	public static boolean m_22301_(EntityType<?> type) {
		return SUPPLIERS.containsKey(type);
	}

	public static void put(EntityType<? extends LivingEntity> type, AttributeSupplier supplier) {
		SUPPLIERS.put(type, supplier);
	}
}
