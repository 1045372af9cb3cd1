package com.valmerel.fathomless.block;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;

/**
 * The full block of the ashen tile family, with the same sound and strength as its slab, stairs
 * and wall.
 */
public class AshenTilesBlock extends Block {

	public AshenTilesBlock() {
		super(BlockBehaviour.Properties.m_284310_().m_60918_(SoundType.f_154678_).m_60913_(4f, 15f).m_60999_());
	}
}
