// Stand-in for Minecraft's ServerLevelAccessor: plain, members this project calls.
package net.minecraft.world.level;

public interface ServerLevelAccessor extends LevelAccessor {
}
