// Stand-in for Minecraft's BlockState: one combination of a block's property values, members this project calls.
package net.minecraft.world.level.block.state;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Only block f_50016_ counts as air in this stub; Minecraft's isAir reads a flag from the block's
 * properties, so cave and void air count too.
 */
public class BlockState {
	private final Block owner;
	private final Map<Property<?>, Comparable<?>> values;

	public BlockState(Block owner, Map<Property<?>, Comparable<?>> values) {
		this.owner = owner;
		this.values = values;
		Block.addStateId(this);
	}

	public Block m_60734_() {
		return owner;
	}

	public boolean isAir() {
		return owner == Blocks.f_50016_;
	}

	public boolean hasProperty(Property<?> property) {
		return values.containsKey(property);
	}

	public <T extends Comparable<T>> T m_61143_(Property<T> property) {
		Comparable<?> value = values.get(property);
		if (value == null)
			throw new IllegalArgumentException("Cannot get property " + property.m_61708_() + " of " + this);
		return property.getValueClass().cast(value);
	}

	/** The sibling state with that value; throws for a property the block lacks or a value it does not allow. */
	public <T extends Comparable<T>, V extends T> BlockState m_61124_(Property<T> property, V value) {
		Comparable<?> current = values.get(property);
		if (current == null)
			throw new IllegalArgumentException("Cannot set property " + property.m_61708_() + " of " + this);
		if (current.equals(value))
			return this;
		if (!property.getPossibleValues().contains(value))
			throw new IllegalArgumentException("Cannot set property " + property.m_61708_() + " to " + value + " on " + this);
		Map<Property<?>, Comparable<?>> changed = new LinkedHashMap<>(values);
		changed.put(property, value);
		return owner.m_49965_().getState(changed);
	}

	public Map<Property<?>, Comparable<?>> m_61148_() {
		return values;
	}

	public BlockState m_60717_(Rotation rotation) {
		return owner.m_6843_(this, rotation);
	}

	public FluidState m_60819_() {
		return owner.m_5888_(this);
	}

	public VoxelShape getShape(BlockGetter level, BlockPos pos, CollisionContext context) {
		return owner.m_5940_(this, level, pos, context);
	}

	public VoxelShape getCollisionShape(BlockGetter level, BlockPos pos, CollisionContext context) {
		return owner.getCollisionShape(this, level, pos, context);
	}

	public VoxelShape getVisualShape(BlockGetter level, BlockPos pos, CollisionContext context) {
		return owner.m_5909_(this, level, pos, context);
	}

	@Override
	public String toString() {
		// Minecraft writes the values as name=value in square brackets joined by commas;
		// Map.toString gives braces and comma-space instead.
		return owner + (values.isEmpty() ? "" : values.toString());
	}
}
