package com.valmerel.fathomless.block;

import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.StairBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

public class SpruceLogStairsBlock extends StairBlock {

	public SpruceLogStairsBlock() {
		// The same sound and values as SpruceLogSlabBlock and SpruceLogFenceBlock; the base state
		// comes from Blocks.f_50016_, as for the ashen stairs.
		super(() -> Blocks.f_50016_.m_49966_(), BlockBehaviour.Properties.m_284310_().m_60918_(SoundType.f_56736_).m_60913_(2f, 3f));
	}

	@Override
	public boolean m_6724_(BlockState state) {
		return false;
	}

	/**
	 * A fixed 3.0, the same as the second value passed to m_60913_.
	 */
	@Override
	public float m_7325_() {
		return 3.0F;
	}

}
