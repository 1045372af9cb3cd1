package com.valmerel.fathomless.block;

import net.minecraft.world.level.block.LanternBlock;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;

/**
 * A lantern giving light 15; the revenant lantern shares its values.
 */
public class RedLanternBlock extends LanternBlock {

	public RedLanternBlock() {
		super(BlockBehaviour.Properties.m_284310_().m_60918_(SoundType.f_56743_).m_60978_(3.5f).m_60999_().m_60953_(state -> 15).m_60955_());
	}
}
