/*
 * Configures a FenceGateBlock with fixed properties and WoodType.f_61830_, with m_7753_ fixed at 0
 * for every state and position.
 */
package com.valmerel.fathomless.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.FenceGateBlock;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.WoodType;

/**
 * The gate of the red nether brick fence, with the fence's values.
 */
public class RedNetherBrickFenceGateBlock extends FenceGateBlock {

	public RedNetherBrickFenceGateBlock() {
		// Uses the fence's properties chain plus the WoodType argument; NetherFenceGateBlock
		// passes these very values too.
		super(BlockBehaviour.Properties.m_284310_().m_60918_(SoundType.f_56742_).m_60913_(2f, 6f).m_60999_().m_280606_(), WoodType.f_61830_);
	}

	@Override
	public int m_7753_(BlockState state, BlockGetter worldIn, BlockPos pos) {
		return 0;
	}
}
