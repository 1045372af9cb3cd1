/*
 * Handles taking the Aethway off a pedestal at x, y, z. A player gets a new AETHWAY stack, two
 * sounds and a DIVINITY particle burst play, and the block at that spot is replaced by
 * EMPTY_PEDESTAL. The new block keeps every block-state value whose property name it shares with
 * the old block.
 */
package com.valmerel.fathomless.procedures;

import com.valmerel.fathomless.init.FathomlessModBlocks;
import com.valmerel.fathomless.init.FathomlessModItems;
import com.valmerel.fathomless.init.FathomlessModParticleTypes;

import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraftforge.items.ItemHandlerHelper;
import net.minecraftforge.registries.ForgeRegistries;

public class AethwayObtainmentProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		if (entity == null)
			return;
		// Non-player entities receive no item, but the sounds, particles and block swap below
		// still happen.
		if (entity instanceof Player _player) {
			ItemStack _setitem = new ItemStack((FathomlessModItems.AETHWAY.get())).m_41777_();
			_setitem.m_41764_(1);
			ItemHandlerHelper.giveItemToPlayer(_player, _setitem);
		}
		// Both sounds play only when m_5776_ is true, at the raw coordinates rather than a block
		// position.
		if (world instanceof Level _level && _level.m_5776_()) {
			_level.m_7785_(x, y, z,
					(ForgeRegistries.SOUND_EVENTS
							.getValue(new ResourceLocation("block.end_portal_frame.fill"))),
					SoundSource.NEUTRAL, 1, 1, false);
		}
		if (world instanceof Level _level && _level.m_5776_()) {
			_level.m_7785_(x, y, z,
					(ForgeRegistries.SOUND_EVENTS
							.getValue(new ResourceLocation("block.beacon.deactivate"))),
					SoundSource.NEUTRAL, 1, 1, false);
		}
		if (world instanceof ServerLevel _level)
			_level.m_8767_((SimpleParticleType) (FathomlessModParticleTypes.DIVINITY.get()), x, (y + 0.5), z, 8,
					0.1, 0.1, 0.1, 0.1);
		// The double coordinates become a block position, so the replaced block is the one
		// containing x, y, z.
		BlockPos pos = BlockPos.m_274561_(x, y, z);
		BlockState newState = FathomlessModBlocks.EMPTY_PEDESTAL.get().m_49966_();
		BlockState oldState = world.m_8055_(pos);
		// carry over any matching properties from the old block state
		for (Map.Entry<Property<?>, Comparable<?>> entry : oldState.m_61148_().entrySet()) {
			// Matching is by property name: a property named facing on the old block maps to the
			// pedestal's facing, if it has one. Names the pedestal lacks give null and are
			// skipped.
			Property property = newState.m_60734_().m_49965_().m_61081_(entry.getKey().m_61708_());
			if (property != null && newState.m_61143_(property) != null)
				try {
					// If the pedestal rejects a copied value, the exception is swallowed and that
					// property keeps its default.
					newState = newState.m_61124_(property, (Comparable) entry.getValue());
				} catch (Exception e) {
				}
		}
		// The final state is written with flag 3, even when no property was copied.
		world.m_7731_(pos, newState, 3);
	}
}
