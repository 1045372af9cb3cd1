/*
 * A LeavesBlock with strength 0.2 and a false-returning lambda; every other leaf behaviour comes
 * from LeavesBlock unchanged.
 */
package com.valmerel.fathomless.block;

import net.minecraft.world.level.block.LeavesBlock;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;

/**
 * Crimson leaves; the flowering leaves share these values.
 */
public class CrimsonLeavesBlock extends LeavesBlock {

	public CrimsonLeavesBlock() {
		super(BlockBehaviour.Properties.m_284310_().m_60918_(SoundType.f_56740_).m_60978_(0.2f).m_60955_().m_60924_((bs, br, bp) -> false));
	}
}
