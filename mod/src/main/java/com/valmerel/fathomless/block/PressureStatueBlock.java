/*
 * Defines a faced block that can hold water, shaped by ten boxes per facing and reporting a fluid
 * only when WATERLOGGED is set. Placement reads the fluid at the target position to set
 * WATERLOGGED and takes FACING from the context. FACING then picks the outline in m_5940_ and is
 * the only property that rotation changes. m_7926_ registers both properties, and the constructor,
 * placement, fluid and neighbour-update overrides all depend on them.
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

public class PressureStatueBlock extends Block implements SimpleWaterloggedBlock {
	public static final DirectionProperty FACING = HorizontalDirectionalBlock.f_54117_;
	public static final BooleanProperty WATERLOGGED = BlockStateProperties.f_61362_;

	public PressureStatueBlock() {
		super(BlockBehaviour.Properties.m_284310_().m_60918_(SoundType.f_56742_).m_60913_(2.0f, 6.0f).m_60999_()
				.m_60955_().m_60924_((state, reader, pos) -> false));
		// These m_61124_ calls can set NORTH and false as the default only after m_7926_ has added
		// both properties.
		this.m_49959_(this.f_49792_.m_61090_().m_61124_(FACING, Direction.NORTH)
				.m_61124_(WATERLOGGED, Boolean.valueOf(false)));
	}

	@Override
	public boolean m_7420_(BlockState state, final BlockGetter reader, final BlockPos pos) {
		// Returns m_76178_ of the state's FluidState, so the answer can differ between dry and
		// waterlogged states.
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
		// Each case holds the NORTH boxes turned about the block centre: EAST maps x to 16-z and z
		// to x, WEST maps x to z and z to 16-x, and the default maps x to 16-x and z to 16-z. For
		// example, the NORTH base (1.975,0,2)-(13.975,5,14) becomes (2,0,1.975)-(14,5,13.975) for
		// EAST and (2,0,2.025)-(14,5,14.025) for WEST. Editing one box means editing its three
		// turned copies.
		return switch ((Direction) state.m_61143_(FACING)) {
		case NORTH -> Shapes.m_83124_(m_49796_(-1.025, 7, 3, 2.975, 14, 14), m_49796_(11, 7, 0, 13, 10, 8),
				m_49796_(3, 7, 0, 5, 10, 8), m_49796_(13.025, 7, 3, 17.025, 14, 14), m_49796_(3, 11, 0, 13, 16, 16),
				m_49796_(0.925, 14.025, 4, 2.925, 22.025, 8), m_49796_(13.075, 14.025, 4, 15.075, 22.025, 8),
				m_49796_(1, 9.975, 5, 15, 12.975, 17), m_49796_(1, 5, 5, 15, 9, 11),
				m_49796_(1.975, 0, 2, 13.975, 5, 14));
		case EAST -> Shapes.m_83124_(m_49796_(2, 7, -1.025, 13, 14, 2.975), m_49796_(8, 7, 11, 16, 10, 13),
				m_49796_(8, 7, 3, 16, 10, 5), m_49796_(2, 7, 13.025, 13, 14, 17.025), m_49796_(0, 11, 3, 16, 16, 13),
				m_49796_(8, 14.025, 0.925, 12, 22.025, 2.925), m_49796_(8, 14.025, 13.075, 12, 22.025, 15.075),
				m_49796_(-1, 9.975, 1, 11, 12.975, 15), m_49796_(5, 5, 1, 11, 9, 15),
				m_49796_(2, 0, 1.975, 14, 5, 13.975));
		case WEST -> Shapes.m_83124_(m_49796_(3, 7, 13.025, 14, 14, 17.025), m_49796_(0, 7, 3, 8, 10, 5),
				m_49796_(0, 7, 11, 8, 10, 13), m_49796_(3, 7, -1.025, 14, 14, 2.975), m_49796_(0, 11, 3, 16, 16, 13),
				m_49796_(4, 14.025, 13.075, 8, 22.025, 15.075), m_49796_(4, 14.025, 0.925, 8, 22.025, 2.925),
				m_49796_(5, 9.975, 1, 17, 12.975, 15), m_49796_(5, 5, 1, 11, 9, 15),
				m_49796_(2, 0, 2.025, 14, 5, 14.025));
		// Covers every FACING value other than NORTH, EAST and WEST; its boxes are the NORTH boxes
		// reflected through the centre on both x and z.
		default -> Shapes.m_83124_(m_49796_(13.025, 7, 2, 17.025, 14, 13), m_49796_(3, 7, 8, 5, 10, 16),
				m_49796_(11, 7, 8, 13, 10, 16), m_49796_(-1.025, 7, 2, 2.975, 14, 13), m_49796_(3, 11, 0, 13, 16, 16),
				m_49796_(13.075, 14.025, 8, 15.075, 22.025, 12), m_49796_(0.925, 14.025, 8, 2.925, 22.025, 12),
				m_49796_(1, 9.975, -1, 15, 12.975, 11), m_49796_(1, 5, 5, 15, 9, 11),
				m_49796_(2.025, 0, 2, 14.025, 5, 14));
		};
	}

	@Override
	protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
		super.m_7926_(builder);
		builder.m_61104_(FACING, WATERLOGGED);
	}

	@Override
	public BlockState m_5573_(BlockPlaceContext context) {
		// Set only when the fluid at the placement position has type Fluids.f_76193_; any other
		// fluid, or none, leaves the new state dry.
		boolean flag = context.m_43725_().m_6425_(context.m_8083_()).m_76152_() == Fluids.f_76193_;
		return super.m_5573_(context).m_61124_(FACING, context.m_8125_().m_122424_())
				.m_61124_(WATERLOGGED, flag);
	}

	@Override
	public BlockState m_6843_(BlockState state, Rotation rot) {
		// Rotation changes FACING alone, so WATERLOGGED keeps its value.
		return state.m_61124_(FACING, rot.m_55954_(state.m_61143_(FACING)));
	}

	@Override
	public BlockState m_6943_(BlockState state, Mirror mirrorIn) {
		return state.m_60717_(mirrorIn.m_54846_(state.m_61143_(FACING)));
	}

	@Override
	public FluidState m_5888_(BlockState state) {
		return state.m_61143_(WATERLOGGED) ? Fluids.f_76193_.m_76068_(false) : super.m_5888_(state);
	}

	@SuppressWarnings("deprecation")
	@Override
	public BlockState m_7417_(BlockState state, Direction facing, BlockState facingState, LevelAccessor world,
			BlockPos currentPos, BlockPos facingPos) {
		if (state.m_61143_(WATERLOGGED)) {
			// Runs only for waterlogged states. It hands m_186469_ this position, Fluids.f_76193_
			// and that fluid's m_6718_ value for the world, and then the superclass picks the
			// returned state.
			world.m_186469_(currentPos, Fluids.f_76193_, Fluids.f_76193_.m_6718_(world));
		}

		return super.m_7417_(state, facing, facingState, world, currentPos, facingPos);
	}
}
