/*
 * Defines a faced block that can hold water, with FACING picking one of four outline shapes and
 * WATERLOGGED deciding the fluid it reports. Placement sets WATERLOGGED from the fluid already at
 * the target position and sets FACING from the placement context, while rotation rewrites only
 * FACING. m_7926_ registers both properties, and every other override reads or sets them.
 */
package com.valmerel.fathomless.block;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.HorizontalDirectionalBlock;
import net.minecraft.world.level.block.Mirror;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.block.SimpleWaterloggedBlock;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

public class MachinationWheelBlock extends Block implements SimpleWaterloggedBlock {
	public static final DirectionProperty FACING = HorizontalDirectionalBlock.f_54117_;
	public static final BooleanProperty WATERLOGGED = BlockStateProperties.f_61362_;

	public MachinationWheelBlock() {
		super(BlockBehaviour.Properties.m_284310_().m_60918_(SoundType.f_56727_).m_60913_(5.0f, 12.0f)
				.m_60999_().m_60955_().m_60924_((state, reader, pos) -> false));
		// These m_61124_ calls can set NORTH and false as the default only because m_7926_ adds
		// both properties.
		this.m_49959_(this.f_49792_.m_61090_().m_61124_(FACING, Direction.NORTH)
				.m_61124_(WATERLOGGED, Boolean.valueOf(false)));
	}

	@Override
	public boolean m_7420_(BlockState state, final BlockGetter reader, final BlockPos pos) {
		// Returns m_76178_ of the state's FluidState, so dry and waterlogged states can give
		// different answers.
		return state.m_60819_().m_76178_();
	}

	// Light blocked by this block
	@Override
	public int m_7753_(final BlockState state, final BlockGetter worldIn, final BlockPos pos) {
		return 0;
	}

	// No collision box
	@Override
	public VoxelShape m_5909_(BlockState state, BlockGetter world, BlockPos pos, CollisionContext context) {
		return Shapes.m_83040_();
	}

	// Outline shape, rotated with the facing
	@Override
	public VoxelShape m_5940_(BlockState state, BlockGetter world, BlockPos pos, CollisionContext context) {
		// All four cases hold the same four boxes turned about the block centre. NORTH's
		// (0,0,6)-(8,4,14) becomes EAST's (2,0,0)-(10,4,8) by x=16-z and z=x, becomes WEST's
		// (6,0,8)-(14,4,16) by x=z and z=16-x, and becomes the default's (8,0,2)-(16,4,10) by
		// x=16-x and z=16-z. A change to one case needs the matching change in the other three.
		// Some boxes reach outside 0..16, such as z=-1 and x=18.
		return switch ((Direction) state.m_61143_(FACING)) {
		case NORTH -> Shapes.m_83124_(m_49796_(0, 0, 6, 8, 4, 14), m_49796_(6, 4, 4, 14, 8, 12),
				m_49796_(6.5, 0, -1, 14.5, 4, 7), m_49796_(10, 0, 9, 18, 4, 17));
		case EAST -> Shapes.m_83124_(m_49796_(2, 0, 0, 10, 4, 8), m_49796_(4, 4, 6, 12, 8, 14),
				m_49796_(9, 0, 6.5, 17, 4, 14.5), m_49796_(-1, 0, 10, 7, 4, 18));
		case WEST -> Shapes.m_83124_(m_49796_(6, 0, 8, 14, 4, 16), m_49796_(4, 4, 2, 12, 8, 10),
				m_49796_(-1, 0, 1.5, 7, 4, 9.5), m_49796_(9, 0, -2, 17, 4, 6));
		// Handles every FACING value other than NORTH, EAST and WEST.
		default -> Shapes.m_83124_(m_49796_(8, 0, 2, 16, 4, 10), m_49796_(2, 4, 4, 10, 8, 12),
				m_49796_(1.5, 0, 9, 9.5, 4, 17), m_49796_(-2, 0, -1, 6, 4, 7));
		};
	}

	@Override
	protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
		super.m_7926_(builder);
		builder.m_61104_(FACING, WATERLOGGED);
	}

	@Override
	public BlockState m_5573_(BlockPlaceContext context) {
		// True only when the fluid at the target position has type Fluids.f_76193_; any other
		// fluid, or none, places the block dry.
		boolean flag = context.m_43725_().m_6425_(context.m_8083_()).m_76152_() == Fluids.f_76193_;
		return super.m_5573_(context).m_61124_(FACING, context.m_8125_().m_122424_())
				.m_61124_(WATERLOGGED, flag);
	}

	@Override
	public BlockState m_6843_(BlockState state, Rotation rot) {
		return state.m_61124_(FACING, rot.m_55954_(state.m_61143_(FACING)));
	}

	@Override
	public BlockState m_6943_(BlockState state, Mirror mirrorIn) {
		return state.m_60717_(mirrorIn.m_54846_(state.m_61143_(FACING)));
	}

	@Override
	public FluidState m_5888_(BlockState state) {
		// Waterlogged states report Fluids.f_76193_ built with m_76068_(false), and dry states
		// fall back to the superclass fluid.
		return state.m_61143_(WATERLOGGED) ? Fluids.f_76193_.m_76068_(false) : super.m_5888_(state);
	}

	@SuppressWarnings("deprecation")
	@Override
	public BlockState m_7417_(BlockState state, Direction facing, BlockState facingState, LevelAccessor world,
			BlockPos currentPos, BlockPos facingPos) {
		// Only waterlogged states pass their position, the fluid and that fluid's m_6718_ value
		// for this world to m_186469_; the superclass still decides the returned state.
		if (state.m_61143_(WATERLOGGED)) {
			world.m_186469_(currentPos, Fluids.f_76193_, Fluids.f_76193_.m_6718_(world));
		}

		return super.m_7417_(state, facing, facingState, world, currentPos, facingPos);
	}
}
