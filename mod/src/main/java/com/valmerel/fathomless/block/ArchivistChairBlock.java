/*
 * Defines a chair block whose state holds a horizontal facing and a waterlogged flag, both set on
 * placement. Placement reads the fluid at the target position to set the flag and takes its facing
 * from the context's direction through m_122424_. The outline is nine boxes chosen by facing, and
 * rotation and mirroring remap FACING so the outline turns with the state. While waterlogged, the
 * block reports a fluid state and schedules a fluid tick on every neighbour update.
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

public class ArchivistChairBlock extends Block implements SimpleWaterloggedBlock {
    /**
     * FACING reuses a shared direction property, and it must be registered in m_7926_ before the
     * constructor can set it.
     */
    public static final DirectionProperty FACING = HorizontalDirectionalBlock.f_54117_;
    /**
     * WATERLOGGED is a shared boolean property with the same registration need as FACING.
     */
    public static final BooleanProperty WATERLOGGED = BlockStateProperties.f_61362_;

    public ArchivistChairBlock() {
        // The strength values are 2 and 3, and the lambda returns false for every state, getter
        // and position.
        super(BlockBehaviour.Properties.m_284310_().m_60918_(SoundType.f_56736_).m_60913_(2f, 3f).m_60955_().m_60924_((bs, br, bp) -> false));
        // The default state is NORTH and not waterlogged; setting a property missing from m_7926_
        // would fail here.
        this.m_49959_(this.f_49792_.m_61090_().m_61124_(FACING, Direction.NORTH).m_61124_(WATERLOGGED, false));
    }

    @Override
    public boolean m_7420_(BlockState state, BlockGetter reader, BlockPos pos) {
        // The answer follows m_76178_ on the state's fluid state, so turning waterlogging on or
        // off changes the result.
        return state.m_60819_().m_76178_();
    }

    @Override
    public int m_7753_(BlockState state, BlockGetter worldIn, BlockPos pos) {
        // This returns 0 for every state and position.
        return 0;
    }

    @Override
    public VoxelShape m_5909_(BlockState state, BlockGetter world, BlockPos pos, CollisionContext context) {
        // This shape is the same for every state and context and does not follow FACING.
        return Shapes.m_83040_();
    }

    @Override
    public VoxelShape m_5940_(BlockState state, BlockGetter world, BlockPos pos, CollisionContext context) {
        // Each facing uses nine boxes in pixel units, where 16 is one block. Several boxes reach
        // past the block, for example -1 to 18 on z for NORTH, and the back rises to 31.999,
        // nearly two blocks. The four cases are one chair turned, so a change to one case needs
        // matching changes in the other three. The default case covers every value except NORTH,
        // EAST and WEST.
        return switch (state.m_61143_(FACING)) {
            case NORTH -> Shapes.m_83124_(m_49796_(14, 0, -1, 17, 6, 2), m_49796_(14, 0, 15, 17, 6, 18), m_49796_(-1, 0, 15, 2, 6, 18), m_49796_(-1, 0, -1, 2, 6, 2), m_49796_(-1, 6, -1, 17, 9, 18), m_49796_(-0.999, 9.001, 15.001, 16.999, 31.999, 17.999), m_49796_(-2, 12, -1.025, 1, 15, 17.975), m_49796_(15, 12, -1.025, 18, 15, 17.975), m_49796_(0, 4, 0, 16, 6, 17));
            case EAST -> Shapes.m_83124_(m_49796_(14, 0, 14, 17, 6, 17), m_49796_(-2, 0, 14, 1, 6, 17), m_49796_(-2, 0, -1, 1, 6, 2), m_49796_(14, 0, -1, 17, 6, 2), m_49796_(-2, 6, -1, 17, 9, 17), m_49796_(-1.999, 9.001, -0.999, 0.999, 31.999, 16.999), m_49796_(-1.975, 12, -2, 17.025, 15, 1), m_49796_(-1.975, 12, 15, 17.025, 15, 18), m_49796_(-1, 4, 0, 16, 6, 16));
            case WEST -> Shapes.m_83124_(m_49796_(-1, 0, -1, 2, 6, 2), m_49796_(15, 0, -1, 18, 6, 2), m_49796_(15, 0, 14, 18, 6, 17), m_49796_(-1, 0, 14, 2, 6, 17), m_49796_(-1, 6, -1, 18, 9, 17), m_49796_(15.001, 9.001, -0.999, 17.999, 31.999, 16.999), m_49796_(-1.025, 12, 15, 17.975, 15, 18), m_49796_(-1.025, 12, -2, 17.975, 15, 1), m_49796_(0, 4, 0, 17, 6, 16));
            default -> Shapes.m_83124_(m_49796_(-1, 0, 14, 2, 6, 17), m_49796_(-1, 0, -2, 2, 6, 1), m_49796_(14, 0, -2, 17, 6, 1), m_49796_(14, 0, 14, 17, 6, 17), m_49796_(-1, 6, -2, 17, 9, 17), m_49796_(-0.999, 9.001, -1.999, 16.999, 31.999, 0.999), m_49796_(15, 12, -1.975, 18, 15, 17.025), m_49796_(-2, 12, -1.975, 1, 15, 17.025), m_49796_(0, 4, -1, 16, 6, 16));
        };
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        super.m_7926_(builder);
        // Both properties are registered here; leaving either out breaks the default state in the
        // constructor and the placement state.
        builder.m_61104_(FACING, WATERLOGGED);
    }

    @Override
    public BlockState m_5573_(BlockPlaceContext context) {
        // The flag is true only when the fluid type at the placement position is Fluids.f_76193_.
        boolean flag = context.m_43725_().m_6425_(context.m_8083_()).m_76152_() == Fluids.f_76193_;
        // The facing comes from m_122424_ applied to the context's direction.
        return super.m_5573_(context).m_61124_(FACING, context.m_8125_().m_122424_()).m_61124_(WATERLOGGED, flag);
    }

    public BlockState m_6843_(BlockState state, Rotation rot) {
        // The stored facing is passed through rot, and the shape switch then picks the matching
        // box set.
        return state.m_61124_(FACING, rot.m_55954_(state.m_61143_(FACING)));
    }

    public BlockState m_6943_(BlockState state, Mirror mirrorIn) {
        // Mirror turns the current facing into a Rotation, and the state applies it.
        return state.m_60717_(mirrorIn.m_54846_(state.m_61143_(FACING)));
    }

    @Override
    public FluidState m_5888_(BlockState state) {
        // When waterlogged, this returns Fluids.f_76193_'s state built with false; otherwise it
        // returns the parent's fluid state.
        return state.m_61143_(WATERLOGGED) ? Fluids.f_76193_.m_76068_(false) : super.m_5888_(state);
    }

    @Override
    public BlockState m_7417_(BlockState state, Direction facing, BlockState facingState, LevelAccessor world, BlockPos currentPos, BlockPos facingPos) {
        if (state.m_61143_(WATERLOGGED)) {
            // A fluid tick is scheduled at this block's position, delayed by the fluid's m_6718_
            // for this world, before the parent handles the update.
            world.m_186469_(currentPos, Fluids.f_76193_, Fluids.f_76193_.m_6718_(world));
        }
        return super.m_7417_(state, facing, facingState, world, currentPos, facingPos);
    }
}
