// Stand-in for Minecraft's ClipContext: a ray from one point to another and which shapes and fluids stop it.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

public class ClipContext {
	private final Vec3 from;
	private final Vec3 to;
	private final Block block;
	private final Fluid fluid;
	private final CollisionContext collisionContext;

	public enum Block {
		COLLIDER, OUTLINE, VISUAL;

		public VoxelShape get(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
			return switch (this) {
				case COLLIDER -> state.getCollisionShape(level, pos, context);
				case OUTLINE -> state.getShape(level, pos, context);
				case VISUAL -> state.getVisualShape(level, pos, context);
			};
		}
	}

	public enum Fluid {
		NONE, SOURCE_ONLY, ANY;

		public boolean canPick(FluidState state) {
			return switch (this) {
				case NONE -> false;
				case SOURCE_ONLY -> state.isSource();
				case ANY -> !state.m_76178_();
			};
		}
	}

	public ClipContext(Vec3 from, Vec3 to, Block block, Fluid fluid, Entity entity) {
		this.from = from;
		this.to = to;
		this.block = block;
		this.fluid = fluid;
		// The entity is ignored, while Minecraft's ClipContext builds its collision context from
		// the entity and uses the empty one only when there is none.
		this.collisionContext = CollisionContext.empty();
	}

	public Vec3 getFrom() {
		return from;
	}

	public Vec3 getTo() {
		return to;
	}

	public VoxelShape getBlockShape(BlockState state, BlockGetter level, BlockPos pos) {
		return block.get(state, level, pos, collisionContext);
	}

	public boolean picksFluid(FluidState state) {
		return !state.m_76178_() && fluid.canPick(state);
	}
}
