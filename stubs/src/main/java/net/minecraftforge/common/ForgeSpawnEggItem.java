// Stand-in for Forge's ForgeSpawnEggItem: a spawn egg whose entity type is looked up when first needed; used on
// a block it spawns that entity.
package net.minecraftforge.common;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.context.UseOnContext;

import java.util.function.Supplier;

public class ForgeSpawnEggItem extends Item {
	private final Supplier<? extends EntityType<? extends Mob>> typeSupplier;

	public ForgeSpawnEggItem(Supplier<? extends EntityType<? extends Mob>> type, int backgroundColor, int highlightColor, Properties properties) {
		super(properties);
		this.typeSupplier = type;
	}

	/** The entity type the egg spawns. */
	public EntityType<?> m_43228_(CompoundTag tag) {
		return typeSupplier.get();
	}

	/** useOn: on the server the entity is spawned against the clicked face, and the egg used up unless the player builds instantly. */
	@Override
	public InteractionResult m_6225_(UseOnContext context) {
		if (!(context.m_43725_() instanceof ServerLevel level))
			return InteractionResult.SUCCESS;
		BlockPos pos = context.m_8083_();
		Direction face = context.m_43719_();
		BlockPos at = new BlockPos(pos.m_123341_() + face.m_122429_(), pos.m_123342_() + face.m_122430_(), pos.m_123343_() + face.m_122431_());
		if (m_43228_(context.m_43722_().m_41783_()).m_262496_(level, at, MobSpawnType.SPAWN_EGG) != null && !context.m_43723_().m_150110_().f_35937_)
			context.m_43722_().m_41774_(1);
		return InteractionResult.CONSUME;
	}
}
