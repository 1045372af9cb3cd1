/*
 * Defines a block whose overrides return fixed answers whatever state or position is passed: 3
 * from m_7753_ and Shapes.m_83040_() from m_5909_.
 */
package com.valmerel.fathomless.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

public class LuminantBerriesBlock extends Block {

	public LuminantBerriesBlock() {
		// The m_60953_ lambda yields 5 for every state, and the m_60924_ predicate answers false
		// for every state, reader and position.
		super(BlockBehaviour.Properties.m_284310_().m_60918_(SoundType.f_154674_).m_60978_(1.0f)
				.m_60953_(state -> 5).m_60955_().m_60924_((state, reader, pos) -> false));
	}

	// Light blocked by this block
	@Override
	public int m_7753_(final BlockState state, final BlockGetter worldIn, final BlockPos pos) {
		return 3;
	}

	// No collision box
	@Override
	public VoxelShape m_5909_(BlockState state, BlockGetter world, BlockPos pos, CollisionContext context) {
		return Shapes.m_83040_();
	}
}
