/*
 * Defines a book-pile block whose state holds only a horizontal facing, set on placement from the
 * context's direction through m_122424_. Its outline is four boxes whose layout depends on FACING,
 * and rotation and mirroring keep it turning with the state. There is no fluid handling, unlike
 * the chair.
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

public class BookPileBlock extends Block {
    public static final DirectionProperty FACING = HorizontalDirectionalBlock.f_54117_;

    public BookPileBlock() {
        // This takes a single strength value of 1, and the lambda returns false for every state
        // and position.
        super(BlockBehaviour.Properties.m_284310_().m_60918_(SoundType.f_56745_).m_60978_(1f).m_60955_().m_60924_((bs, br, bp) -> false));
        this.m_49959_(this.f_49792_.m_61090_().m_61124_(FACING, Direction.NORTH));
    }

    @Override
    public boolean m_7420_(BlockState state, BlockGetter reader, BlockPos pos) {
        // This returns true for every state, unlike the chair, which ties the answer to its fluid
        // state.
        return true;
    }

    @Override
    public int m_7753_(BlockState state, BlockGetter worldIn, BlockPos pos) {
        // This returns 0 for every state and position.
        return 0;
    }

    @Override
    public VoxelShape m_5909_(BlockState state, BlockGetter world, BlockPos pos, CollisionContext context) {
        // This shape is the same for every state, whatever the facing.
        return Shapes.m_83040_();
    }

    @Override
    public VoxelShape m_5940_(BlockState state, BlockGetter world, BlockPos pos, CollisionContext context) {
        // The boxes are in pixel units: a bottom layer, two boxes stacked from 3 to 9 high, and a
        // fourth that starts at -0.05, dipping just below the block's floor. EAST and WEST use x 3
        // to 13 and z 4 to 12 for the stacked boxes, while NORTH and default swap the axes. A
        // change to one case needs matching changes in the other three.
        return switch (state.m_61143_(FACING)) {
            case NORTH -> Shapes.m_83124_(m_49796_(7, 0, 4, 15, 3, 14), m_49796_(4, 3, 3, 12, 6, 13), m_49796_(4, 6, 3, 12, 9, 13), m_49796_(1, -0.05, 3, 9, 2.95, 13));
            case EAST -> Shapes.m_83124_(m_49796_(2, 0, 7, 12, 3, 15), m_49796_(3, 3, 4, 13, 6, 12), m_49796_(3, 6, 4, 13, 9, 12), m_49796_(3, -0.05, 1, 13, 2.95, 9));
            case WEST -> Shapes.m_83124_(m_49796_(4, 0, 1, 14, 3, 9), m_49796_(3, 3, 4, 13, 6, 12), m_49796_(3, 6, 4, 13, 9, 12), m_49796_(3, -0.05, 7, 13, 2.95, 15));
            default -> Shapes.m_83124_(m_49796_(1, 0, 2, 9, 3, 12), m_49796_(4, 3, 3, 12, 6, 13), m_49796_(4, 6, 3, 12, 9, 13), m_49796_(7, -0.05, 3, 15, 2.95, 13));
        };
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        super.m_7926_(builder);
        // FACING must be registered here, because the constructor default and placement both set
        // it.
        builder.m_61104_(FACING);
    }

    @Override
    public BlockState m_5573_(BlockPlaceContext context) {
        // The facing is m_122424_ of the context's direction, and no other property is set.
        return super.m_5573_(context).m_61124_(FACING, context.m_8125_().m_122424_());
    }

    public BlockState m_6843_(BlockState state, Rotation rot) {
        return state.m_61124_(FACING, rot.m_55954_(state.m_61143_(FACING)));
    }

    public BlockState m_6943_(BlockState state, Mirror mirrorIn) {
        return state.m_60717_(mirrorIn.m_54846_(state.m_61143_(FACING)));
    }
}
