// Stand-in for Minecraft's Blocks: the vanilla blocks this project names, registered under "minecraft:" ids.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.state.BlockBehaviour.Properties;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.minecraftforge.registries.ForgeRegistry;

import java.util.LinkedHashMap;
import java.util.Map;

public class Blocks {
	private static final Map<String, Block> VANILLA = new LinkedHashMap<>();
	public static final Block f_50016_ = add("air", new Block(Properties.m_284310_().m_60955_()) {
		@Override
		public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
			return Shapes.m_83040_();
		}
	});
	public static final Block f_49990_ = add("water", new Block(Properties.m_284310_().m_60955_().m_60913_(100, 100)) {
		@Override
		public FluidState m_5888_(BlockState state) {
			// This is always the still source state, while Minecraft's water block gives a fluid
			// state that follows its level property.
			return Fluids.f_76193_.m_76068_(false);
		}

		@Override
		public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
			return Shapes.m_83040_();
		}
	});
	public static final Block f_50652_ = add("cobblestone", new Block(Properties.m_284310_().m_60918_(SoundType.f_56742_).m_60913_(2, 6).m_60999_()));
	public static final Block f_50075_ = add("iron_block", new Block(Properties.m_284310_().m_60918_(SoundType.f_56743_).m_60913_(5, 6).m_60999_()));
	public static final Block f_50135_ = add("soul_sand", new Block(Properties.m_284310_().m_60978_(0.5f)));
	public static final Block f_152550_ = add("deepslate", new Block(Properties.m_284310_().m_60913_(3, 6).m_60999_()));
	public static final Block f_152551_ = add("cobbled_deepslate", new Block(Properties.m_284310_().m_60913_(3.5f, 6).m_60999_()));

	private static Block add(String name, Block block) {
		VANILLA.put(name, block);
		return block;
	}

	/** Registers the vanilla blocks into the block registry the host makes; returns it. */
	public static ForgeRegistry<Block> fill(ForgeRegistry<Block> registry) {
		// Blocks reach a registry only when fill is called, while Minecraft registers each vanilla
		// block as this class loads.
		VANILLA.forEach((name, block) -> registry.register(new ResourceLocation("minecraft", name), block));
		return registry;
	}
}
