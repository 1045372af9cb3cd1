/*
 * Places blocks through TestHost as the player would and reads back the block state, fluid state,
 * scheduled ticks and block entity that placement leaves behind. Two tests walk every registered
 * block, keep those that carry a given property, and check each one. They also compare the number
 * checked against a fixed total, so adding or dropping a block with that property fails the test.
 * The monolith test places two placers and lets ticks run, so the same block is shown to give two
 * different results depending on what is nearby.
 */
package com.valmerel.fathomless.block;

import com.valmerel.TestHost;
import com.valmerel.fathomless.init.FathomlessModBlockEntities;
import com.valmerel.fathomless.init.FathomlessModBlocks;

import net.minecraft.client.renderer.blockentity.BlockEntityRenderers;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.HorizontalDirectionalBlock;
import net.minecraft.world.level.block.StairBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.material.Fluids;
import net.minecraftforge.registries.RegistryObject;
import org.junit.jupiter.api.Test;
import software.bernie.geckolib.animatable.GeoBlockEntity;

import java.util.List;
import java.util.Map;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

/** What placing a block leaves in the world: its facing, its water, its block entity, the monolith it becomes. */
class PlacedBlocksTest {
	private final TestHost host = new TestHost();
	/**
	 * Each placement at this spot replaces the block placed there before.
	 */
	private final BlockPos at = new BlockPos(0, 0, 3);

	@Test
	void facingBlocksTurnTowardsThePlayerAndTheGateStartsWithoutKeys() {
		// With -90 passed to m_146922_, every block that faces the player is expected to report
		// WEST.
		host.player.m_146922_(-90);
		int turned = 0;
		for (RegistryObject<Block> block : FathomlessModBlocks.REGISTRY.getEntries()) {
			// Stair blocks are skipped even though they carry the facing property, so they are not
			// part of the 49.
			if (block.get() instanceof StairBlock || !block.get().m_49966_().hasProperty(HorizontalDirectionalBlock.f_54117_))
				continue;
			BlockState placed = host.level.placeBlock(host.player, at, block.get());
			assertEquals(Direction.WEST, placed.m_61143_(HorizontalDirectionalBlock.f_54117_), block.getId().toString());
			turned++;
		}
		assertEquals(49, turned, "facing blocks");
		BlockState gate = host.level.placeBlock(host.player, at, FathomlessModBlocks.HOLD_GATE.get());
		// A freshly placed gate has both key properties false.
		assertFalse(gate.m_61143_(HoldGateBlock.KEY_CRIMSON) || gate.m_61143_(HoldGateBlock.KEY_HELL));
	}

	@Test
	void waterloggedBlocksHoldWaterAndAskForItsTickWhenANeighbourChanges() {
		int waterlogged = 0;
		for (RegistryObject<Block> block : FathomlessModBlocks.REGISTRY.getEntries()) {
			if (!block.get().m_49966_().hasProperty(BlockStateProperties.f_61362_))
				continue;
			String id = block.getId().toString();
			// The wet and dry spots are 5 blocks apart along x, and the two spots above them are
			// the neighbours changed later.
			BlockPos wet = new BlockPos(0, 0, 3), dry = new BlockPos(5, 0, 3), aboveWet = new BlockPos(0, 1, 3), aboveDry = new BlockPos(5, 1, 3);
			// Set before placement, so the block placed here takes on the waterlogged property and
			// keeps Fluids.f_76193_.
			host.level.m_7731_(wet, Blocks.f_49990_.m_49966_(), 3);
			assertTrue(host.level.placeBlock(host.player, wet, block.get()).m_61143_(BlockStateProperties.f_61362_), id);
			assertSame(Fluids.f_76193_, host.level.m_6425_(wet).m_76152_(), id);
			assertFalse(host.level.placeBlock(host.player, dry, block.get()).m_61143_(BlockStateProperties.f_61362_), id);
			assertTrue(host.level.m_6425_(dry).m_76178_(), id);
			// Cleared so that only ticks requested by the neighbour changes below are compared.
			host.level.scheduledTicks.clear();
			host.level.m_7731_(aboveWet, Blocks.f_50652_.m_49966_(), 3);
			host.level.m_7731_(aboveDry, Blocks.f_50652_.m_49966_(), 3);
			// Only the wet block asks for a tick, for its fluid, with a delay of 5; the dry block
			// asks for none.
			assertEquals(List.of(new Level.ScheduledTick(wet, Fluids.f_76193_, 5)), host.level.scheduledTicks, id);
			// The same four cells are reused for every block, so they are emptied before the next
			// iteration.
			for (BlockPos pos : List.of(wet, dry, aboveWet, aboveDry))
				host.level.removeBlock(pos);
			waterlogged++;
		}
		// 11 blocks carry the waterlogged property.
		assertEquals(11, waterlogged, "waterlogged blocks");
	}

	@Test
	void theSkullAndTheBannerKeepAnAnimatedBlockEntityWhileTheyStand() {
		Map<Block, BlockEntityType<?>> kept = Map.of(FathomlessModBlocks.DEER_SKULL.get(), FathomlessModBlockEntities.DEER_SKULL.get(),
				FathomlessModBlocks.CRIMSON_BANNER.get(), FathomlessModBlockEntities.CRIMSON_BANNER.get());
		Map<Block, String> clips = Map.of(FathomlessModBlocks.DEER_SKULL.get(), "animation.deer_skull.idle", FathomlessModBlocks.CRIMSON_BANNER.get(), "animation.deer_banner.idle");
		for (Block block : kept.keySet()) {
			host.level.placeBlock(host.player, at, block);
			BlockEntity entity = host.level.getBlockEntity(at);
			assertSame(kept.get(block), entity.getType());
			// The render is called again on the next line; after two renders the controller must
			// still show a single started clip.
			assertNotNull(BlockEntityRenderers.render(entity, 0), "a renderer draws it");
			BlockEntityRenderers.render(entity, 0);
			// The animation manager is found by the block entity's identity hash code, and its
			// controller is registered as "controller".
			var controller = ((GeoBlockEntity) entity).getAnimatableInstanceCache().getManagerForId(System.identityHashCode(entity)).getAnimationControllers().get("controller");
			assertEquals(clips.get(block), controller.getCurrentClip());
			assertEquals(1, controller.started.size(), "the idle clip loops on");
			host.level.removeBlock(at);
			// Once the block is removed, no block entity is left at that spot.
			assertNull(host.level.getBlockEntity(at));
		}
	}

	@Test
	void theMonolithPlacerBecomesAMonolithUnlessACaveCritterIsNear() {
		// The two spots are far apart; the critter is summoned one block from the watched spot
		// only.
		BlockPos free = new BlockPos(20, 0, 20), watched = new BlockPos(-20, 0, -20);
		host.run("summon fathomless:cave_critter -19 0 -20");
		host.level.placeBlock(host.player, free, FathomlessModBlocks.MONOLITH_PLACER.get());
		host.level.placeBlock(host.player, watched, FathomlessModBlocks.MONOLITH_PLACER.get());
		// Right after placement the placer's own spot is air again, before any tick runs.
		assertTrue(host.level.m_8055_(free).isAir(), "cleared first");
		// After 3 ticks the free spot holds the divine monolith, while the watched spot still
		// holds the placer.
		host.tick(3);
		assertSame(FathomlessModBlocks.DIVINE_MONOLITH.get(), host.level.m_8055_(free).m_60734_());
		assertSame(FathomlessModBlocks.MONOLITH_PLACER.get(), host.level.m_8055_(watched).m_60734_());
	}
}
