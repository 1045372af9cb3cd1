/*
 * Defines an unbreakable, horizontally facing gate whose shape reaches past its own block. In
 * m_5940_, FACING picks one of two box layouts, one for each horizontal axis. Placement, rotation
 * and mirroring rewrite only FACING, and the remaining overrides return constants. There is no use
 * handler.
 */
package com.valmerel.fathomless.block;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.HorizontalDirectionalBlock;
import net.minecraft.world.level.block.Mirror;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

/**
 * A gate like HoldGateBlock, with its facing, strength and three-block outline, but no key flags
 * and nothing to do when used.
 */
public class LibraryGateBlock extends Block {
	public static final DirectionProperty FACING = HorizontalDirectionalBlock.f_54117_;

	public LibraryGateBlock() {
		// A first strength argument of -1 with 3600000 is the same chain as GateBufferBlock, so
		// the gate and its buffers share their sound and strength.
		super(BlockBehaviour.Properties.m_284310_().m_60918_(SoundType.f_56743_).m_60913_(-1f, 3600000).m_60955_().m_60924_((bs, br, bp) -> false));
		// NORTH is only a starting value that m_5573_ replaces; setting it works because m_7926_
		// already ran inside the super constructor.
		this.m_49959_(this.f_49792_.m_61090_().m_61124_(FACING, Direction.NORTH));
	}

	@Override
	public boolean m_7420_(BlockState state, BlockGetter reader, BlockPos pos) {
		return true;
	}

	@Override
	public int m_7753_(BlockState state, BlockGetter worldIn, BlockPos pos) {
		return 0;
	}

	@Override
	public VoxelShape m_5909_(BlockState state, BlockGetter world, BlockPos pos, CollisionContext context) {
		return Shapes.m_83040_();
	}

	@Override
	public VoxelShape m_5940_(BlockState state, BlockGetter world, BlockPos pos, CollisionContext context) {
		// The same boxes as HoldGateBlock: -16 to 32 across, so the outline covers the neighbouring
		// blocks on both sides and depends only on the axis.
		return switch (state.m_61143_(FACING)) {
			// Units are sixteenths of a block. The wide middle box runs -15 to 31 across, -16 to
			// 31 up and 2 to 14 deep, so it is 12/16 thick and reaches from one block below to one
			// sixteenth under the top of the block above. The two posts are 7 wide, at -16 to -9
			// and 25 to 32, run 1 to 15 deep and rise the full -16 to 32.
			case NORTH -> Shapes.m_83124_(m_49796_(-15, -16, 2, 31, 31, 14), m_49796_(25, -16, 1, 32, 32, 15), m_49796_(-16, -16, 1, -9, 32, 15));
			// EAST swaps the x and z ranges of the NORTH boxes, so the gate spans z instead of x.
			case EAST -> Shapes.m_83124_(m_49796_(2, -16, -15, 14, 31, 31), m_49796_(1, -16, 25, 15, 32, 32), m_49796_(1, -16, -16, 15, 32, -9));
			// WEST lists the same boxes as EAST in a different order; the union ignores order, so
			// both give one shape.
			case WEST -> Shapes.m_83124_(m_49796_(2, -16, -15, 14, 31, 31), m_49796_(1, -16, -16, 15, 32, -9), m_49796_(1, -16, 25, 15, 32, 32));
			// Only SOUTH can reach the default branch, since FACING holds horizontal values only,
			// and its boxes are NORTH's in another order.
			default -> Shapes.m_83124_(m_49796_(-15, -16, 2, 31, 31, 14), m_49796_(-16, -16, 1, -9, 32, 15), m_49796_(25, -16, 1, 32, 32, 15));
		};
	}

	@Override
	protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
		super.m_7926_(builder);
		builder.m_61104_(FACING);
	}

	@Override
	public BlockState m_5573_(BlockPlaceContext context) {
		return super.m_5573_(context).m_61124_(FACING, context.m_8125_().m_122424_());
	}

	@Override
	public BlockState m_6843_(BlockState state, Rotation rot) {
		return state.m_61124_(FACING, rot.m_55954_(state.m_61143_(FACING)));
	}

	@Override
	public BlockState m_6943_(BlockState state, Mirror mirrorIn) {
		return state.m_60717_(mirrorIn.m_54846_(state.m_61143_(FACING)));
	}
}
