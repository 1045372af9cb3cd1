// Stand-in for Minecraft's Mirror: a flip of the horizontal plane, members this project calls.
package net.minecraft.world.level.block;

import net.minecraft.core.Direction;

public enum Mirror {
	/** No flip. */
	NONE,
	/** Flips north and south. */
	LEFT_RIGHT,
	/** Flips east and west. */
	FRONT_BACK;

	/** The rotation that turns a block facing that way into its mirror image: half a turn along the flipped axis. */
	public Rotation m_54846_(Direction facing) {
		boolean flipped = switch (this) {
			case NONE -> false;
			case LEFT_RIGHT -> facing == Direction.NORTH || facing == Direction.SOUTH;
			case FRONT_BACK -> facing == Direction.EAST || facing == Direction.WEST;
		};
		return flipped ? Rotation.CLOCKWISE_180 : Rotation.NONE;
	}
}
