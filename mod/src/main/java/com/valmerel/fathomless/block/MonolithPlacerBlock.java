package com.valmerel.fathomless.block;

import com.valmerel.fathomless.procedures.MonolithPlaceProcedure;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Marks where a Divine Monolith goes. Once placed it runs MonolithPlaceProcedure at its own
 * position, which replaces it with the monolith unless a Cave Critter is near.
 */
public class MonolithPlacerBlock extends Block {

	public MonolithPlacerBlock() {
		super(BlockBehaviour.Properties.m_284310_().m_60918_(SoundType.f_56742_).m_60913_(1.5f, 6f).m_60999_());
	}

	@Override
	public void m_6807_(BlockState blockstate, Level world, BlockPos pos, BlockState oldState, boolean moving) {
		super.m_6807_(blockstate, world, pos, oldState, moving);
		int x = pos.m_123341_();
		int y = pos.m_123342_();
		int z = pos.m_123343_();
		MonolithPlaceProcedure.execute(world, x, y, z);
	}
}
