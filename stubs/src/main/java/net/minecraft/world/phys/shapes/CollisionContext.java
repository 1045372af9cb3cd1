// Stand-in for Minecraft's CollisionContext: who asks for a shape (not kept: no shape here depends on it).
package net.minecraft.world.phys.shapes;

public interface CollisionContext {
	static CollisionContext empty() {
		return new CollisionContext() {
		};
	}
}
