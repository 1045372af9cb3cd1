/*
 * A FenceBlock whose only override makes m_7753_ return 0 for every state and position; unlike the
 * slab's chain, its properties chain also ends with m_280606_().
 */
package com.valmerel.fathomless.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.FenceBlock;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

public class SpruceLogFenceBlock extends FenceBlock {

	public SpruceLogFenceBlock() {
		super(BlockBehaviour.Properties.m_284310_().m_60918_(SoundType.f_56736_).m_60913_(2.0f, 3.0f)
				.m_280606_());
	}

	// Light blocked by this block
	@Override
	public int m_7753_(final BlockState state, final BlockGetter worldIn, final BlockPos pos) {
		return 0;
	}
}
