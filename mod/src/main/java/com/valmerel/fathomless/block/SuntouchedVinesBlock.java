package com.valmerel.fathomless.block;

import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.VineBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;

/**
 * Vines of the suntouched trees; they are climbed and passed through like vanilla vines.
 */
public class SuntouchedVinesBlock extends VineBlock {

	public SuntouchedVinesBlock() {
		super(BlockBehaviour.Properties.m_284310_().m_60918_(SoundType.f_56740_).m_60978_(0.2f).m_60910_());
	}
}
