package com.valmerel.fathomless.block;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;

/**
 * A full block of books, with the sound and strength of BookPileBlock.
 */
public class BookBlockBlock extends Block {

	public BookBlockBlock() {
		super(BlockBehaviour.Properties.m_284310_().m_60918_(SoundType.f_56745_).m_60978_(1f));
	}
}
