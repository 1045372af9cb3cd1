/*
 * Horizontally facing mural panel block; its state holds only FACING. Placement writes FACING from
 * the placing context, and the Rotation and Mirror overrides derive new states from the current
 * FACING. A use runs the superclass handling, then hands the player to MuralEyesOpenProcedure and
 * returns SUCCESS.
 */
package com.valmerel.fathomless.block;

import com.valmerel.fathomless.procedures.MuralEyesOpenProcedure;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.HorizontalDirectionalBlock;
import net.minecraft.world.level.block.Mirror;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.phys.BlockHitResult;

/**
 * Panel 2 of 6 of the open Devoted mural. Using any panel of the run reads the mural
 * through MuralEyesOpenProcedure.
 */
public class DevotedOpen2Block extends Block {
	/**
	 * Shares the DirectionProperty in HorizontalDirectionalBlock.f_54117_ rather than declaring
	 * one.
	 */
	public static final DirectionProperty FACING = HorizontalDirectionalBlock.f_54117_;

	public DevotedOpen2Block() {
		super(BlockBehaviour.Properties.m_284310_().m_60918_(SoundType.f_56742_).m_60913_(1.5f, 6f).m_60999_());
		// The state passed to m_49959_ carries FACING NORTH until m_5573_ sets it during
		// placement.
		this.m_49959_(this.f_49792_.m_61090_().m_61124_(FACING, Direction.NORTH));
	}

	@Override
	protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
		super.m_7926_(builder);
		// The placement, rotation and mirror overrides all use FACING, so it must be part of this
		// block's state definition. Super's properties are added first.
		builder.m_61104_(FACING);
	}

	@Override
	public BlockState m_5573_(BlockPlaceContext context) {
		// The front faces the player who places it.
		return super.m_5573_(context).m_61124_(FACING, context.m_8125_().m_122424_());
	}

	@Override
	public BlockState m_6843_(BlockState state, Rotation rot) {
		// The new FACING is rot.m_55954_ applied to the current FACING; only that value is set.
		return state.m_61124_(FACING, rot.m_55954_(state.m_61143_(FACING)));
	}

	@Override
	public BlockState m_6943_(BlockState state, Mirror mirrorIn) {
		// Unlike m_6843_, FACING is not set here. The value mirrorIn.m_54846_ gives for the
		// current FACING goes to state.m_60717_, and that result is returned.
		return state.m_60717_(mirrorIn.m_54846_(state.m_61143_(FACING)));
	}

	@Override
	public InteractionResult m_6227_(BlockState blockstate, Level world, BlockPos pos, Player entity, InteractionHand hand, BlockHitResult hit) {
		// Whatever the superclass returns is thrown away, so the procedure call below is always
		// reached.
		super.m_6227_(blockstate, world, pos, entity, hand, hit);
		MuralEyesOpenProcedure.execute(entity);
		// Fixed SUCCESS on every use, regardless of the procedure's effect.
		return InteractionResult.SUCCESS;
	}
}
