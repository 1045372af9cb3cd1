// Stand-in for Minecraft's ServerLevel: ticks its entities between the level tick events.
package net.minecraft.server.level;

import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.storage.DimensionDataStorage;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

public class ServerLevel extends Level implements ServerLevelAccessor {
	private final MinecraftServer server;
	private final DimensionDataStorage dataStorage = new DimensionDataStorage();
	/** Every particle burst sent from this level, in order, for whoever reads it (a test). */
	public final List<SentParticles> sentParticles = new ArrayList<>();
	/** Set by the client side to make client particles of each burst sent (null: none). */
	public static volatile Consumer<SentParticles> particleListener;

	/** A particle burst: the type's id, the centre, the count, the spread on each axis and the speed. */
	public record SentParticles(String type, ParticleOptions options, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {
	}

	public ServerLevel(MinecraftServer server) {
		super(false);
		this.server = server;
	}

	@Override
	public MinecraftServer m_7654_() {
		return server;
	}

	@Override
	public ServerLevel m_6018_() {
		return this;
	}

	public DimensionDataStorage m_8895_() {
		return dataStorage;
	}

	/** getCurrentDifficultyAt: a fresh world on normal difficulty (1.5) everywhere. */
	public net.minecraft.world.DifficultyInstance m_6436_(net.minecraft.core.BlockPos pos) {
		return new net.minecraft.world.DifficultyInstance(1.5f);
	}

	/** Records the burst and hands it to the client listener; returns the number of players in the level. */
	public <T extends ParticleOptions> int m_8767_(T options, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {
		SentParticles sent = new SentParticles(String.valueOf(net.minecraftforge.registries.ForgeRegistries.PARTICLE_TYPES.getKey(options.getType())), options, x, y, z, count, dx, dy, dz, speed);
		sentParticles.add(sent);
		Consumer<SentParticles> listener = particleListener;
		if (listener != null)
			listener.accept(sent);
		return m_6907_().size();
	}

	public boolean m_7967_(Entity entity) {
		if (entities.contains(entity))
			return false;
		entities.add(entity);
		return true;
	}

	public List<ServerPlayer> m_6907_() {
		List<ServerPlayer> players = new ArrayList<>();
		for (Entity entity : entities)
			if (entity instanceof ServerPlayer player)
				players.add(player);
		return players;
	}

	public void tick() {
		MinecraftForge.EVENT_BUS.post(new TickEvent.LevelTickEvent(TickEvent.Phase.START, this));
		for (Entity entity : new ArrayList<>(entities))
			if (!entity.m_213877_())
				entity.m_8119_();
		entities.removeIf(Entity::m_213877_);
		MinecraftForge.EVENT_BUS.post(new TickEvent.LevelTickEvent(TickEvent.Phase.END, this));
	}
}
