package com.valmerel.fathomless.block;

import net.minecraft.world.level.block.RotatedPillarBlock;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;

/**
 * A pillar: its axis follows the face it is placed against, as RotatedPillarBlock sets it.
 */
public class DivineFiledStonePillarBlock extends RotatedPillarBlock {

	public DivineFiledStonePillarBlock() {
		super(BlockBehaviour.Properties.m_284310_().m_60918_(SoundType.f_56742_).m_60913_(1.5f, 6f).m_60999_());
	}
}
