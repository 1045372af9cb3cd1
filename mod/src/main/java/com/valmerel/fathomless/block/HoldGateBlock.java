/*
 * Defines a large gate block whose state holds a facing and two boolean key flags. Placement sets
 * the facing from the context and both flags to false, and nothing in this class sets them true.
 * The outline is three boxes chosen by facing and reaches about a block beyond each side and
 * below. Every interaction calls DoorOpenProcedure.execute with the player and reports success.
 */
package com.valmerel.fathomless.block;

import com.valmerel.fathomless.procedures.DoorOpenProcedure;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.HorizontalDirectionalBlock;
import net.minecraft.world.level.block.Mirror;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

public class HoldGateBlock extends Block {

    public static final DirectionProperty FACING = HorizontalDirectionalBlock.f_54117_;
    /**
     * This flag is saved in the block state as "key_crimson", and it is registered with FACING and
     * KEY_HELL.
     */
    public static final BooleanProperty KEY_CRIMSON = BooleanProperty.m_61465_("key_crimson");
    public static final BooleanProperty KEY_HELL = BooleanProperty.m_61465_("key_hell");

    public HoldGateBlock() {
        // The strength values are -1 and 3600000, and the lambda returns false for every state and
        // position.
        super(BlockBehaviour.Properties.m_284310_().m_60918_(SoundType.f_56743_).m_60913_(-1f, 3600000).m_60955_().m_60924_((bs, br, bp) -> false));
        this.m_49959_(this.f_49792_.m_61090_().m_61124_(FACING, Direction.NORTH).m_61124_(KEY_CRIMSON, false).m_61124_(KEY_HELL, false));
    }

    @Override
    public boolean m_7420_(BlockState state, BlockGetter reader, BlockPos pos) {
        // This returns true for every state.
        return true;
    }

    @Override
    public int m_7753_(BlockState state, BlockGetter worldIn, BlockPos pos) {
        // This returns 0 for every state.
        return 0;
    }

    @Override
    public VoxelShape m_5909_(BlockState state, BlockGetter world, BlockPos pos, CollisionContext context) {
        // This shape is fixed for every state and context.
        return Shapes.m_83040_();
    }

    @Override
    public VoxelShape m_5940_(BlockState state, BlockGetter world, BlockPos pos, CollisionContext context) {
        // Each case is a central panel 12 pixels thick, spanning -15 to 31 across and -16 to 31
        // up, plus two 14-pixel posts at each end reaching 32 high. NORTH and default list the
        // same boxes in a different order, and EAST and WEST do the same, because the gate is
        // symmetric about its centre.
        return switch (state.m_61143_(FACING)) {
            case NORTH -> Shapes.m_83124_(m_49796_(-15, -16, 2, 31, 31, 14), m_49796_(25, -16, 1, 32, 32, 15), m_49796_(-16, -16, 1, -9, 32, 15));
            case EAST -> Shapes.m_83124_(m_49796_(2, -16, -15, 14, 31, 31), m_49796_(1, -16, 25, 15, 32, 32), m_49796_(1, -16, -16, 15, 32, -9));
            case WEST -> Shapes.m_83124_(m_49796_(2, -16, -15, 14, 31, 31), m_49796_(1, -16, -16, 15, 32, -9), m_49796_(1, -16, 25, 15, 32, 32));
            default -> Shapes.m_83124_(m_49796_(-15, -16, 2, 31, 31, 14), m_49796_(-16, -16, 1, -9, 32, 15), m_49796_(25, -16, 1, 32, 32, 15));
        };
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        super.m_7926_(builder);
        builder.m_61104_(FACING, KEY_CRIMSON, KEY_HELL);
    }

    @Override
    public BlockState m_5573_(BlockPlaceContext context) {
        // Both flags are set to false again here, so a placed gate always starts with neither key
        // flag set.
        return super.m_5573_(context).m_61124_(FACING, context.m_8125_().m_122424_()).m_61124_(KEY_CRIMSON, false).m_61124_(KEY_HELL, false);
    }

    public BlockState m_6843_(BlockState state, Rotation rot) {
        return state.m_61124_(FACING, rot.m_55954_(state.m_61143_(FACING)));
    }

    public BlockState m_6943_(BlockState state, Mirror mirrorIn) {
        return state.m_60717_(mirrorIn.m_54846_(state.m_61143_(FACING)));
    }

    @Override
    public InteractionResult m_6227_(BlockState blockstate, Level world, BlockPos pos, Player entity, InteractionHand hand, BlockHitResult hit) {
        // The parent's result is discarded, and the method returns SUCCESS whatever it gave.
        super.m_6227_(blockstate, world, pos, entity, hand, hit);
        BlockPos position = pos;
        int x = position.m_123341_();
        int y = position.m_123342_();
        int z = position.m_123343_();
        double hitX = hit.m_82450_().f_82479_;
        double hitY = hit.m_82450_().f_82480_;
        double hitZ = hit.m_82450_().f_82481_;
        Direction direction = hit.m_82434_();
        // Only the player is passed, with no world, position or state, so the procedure cannot
        // tell which gate was clicked from these arguments.
        DoorOpenProcedure.execute(entity);
        return InteractionResult.SUCCESS;
    }

}
