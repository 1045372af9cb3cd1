/*
 * Configures a FenceBlock with fixed properties and makes m_7753_ return 0 for every state and
 * position.
 */
package com.valmerel.fathomless.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.FenceBlock;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Pairs with RedNetherBrickFenceGateBlock; keep the two in step.
 */
public class RedNetherBrickFenceBlock extends FenceBlock {

	public RedNetherBrickFenceBlock() {
		// The sound constant and the 2f, 6f pair here are the same ones the gate class passes.
		super(BlockBehaviour.Properties.m_284310_().m_60918_(SoundType.f_56742_).m_60913_(2f, 6f).m_60999_().m_280606_());
	}

	@Override
	public int m_7753_(BlockState state, BlockGetter worldIn, BlockPos pos) {
		return 0;
	}
}
