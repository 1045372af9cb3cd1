// Stand-in for Minecraft's LevelAccessor: plain, members this project calls.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.level.storage.LevelData;
import net.minecraft.world.phys.AABB;

import java.util.List;
import java.util.function.Predicate;

public interface LevelAccessor extends BlockGetter {
	boolean m_5776_();

	MinecraftServer m_7654_();

	RandomSource m_213780_();

	void m_5594_(Player except, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch);

	<T extends Entity> List<T> m_6443_(Class<T> type, AABB box, Predicate<? super T> predicate);

	boolean m_7731_(BlockPos pos, BlockState state, int flags);

	void m_46796_(int type, BlockPos pos, int data);

	void m_186469_(BlockPos pos, Fluid fluid, int delay);

	int m_46803_(BlockPos pos);

	boolean m_46861_(BlockPos pos);

	LevelData m_6106_();

	/** registryAccess: the host's registries. */
	default net.minecraft.core.RegistryAccess m_9598_() {
		// Every level gets this one fixed registry set, while each Minecraft level supplies its
		// own registry access.
		return net.minecraft.core.RegistryAccess.HOST;
	}
}
