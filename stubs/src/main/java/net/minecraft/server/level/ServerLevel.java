// Stand-in for Minecraft's ServerLevel: ticks its entities between the level tick events.
package net.minecraft.server.level;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.storage.DimensionDataStorage;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

public class ServerLevel extends Level implements ServerLevelAccessor {
	private final MinecraftServer server;
	private final DimensionDataStorage dataStorage = new DimensionDataStorage();
	/** Every particle burst sent from this level, in order, for whoever reads it (a test). */
	public final List<SentParticles> sentParticles = new ArrayList<>();
	/** The client's copy of each entity that has one. */
	private final Map<Entity, Entity> clientCopies = new HashMap<>();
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

	public DimensionDataStorage m_8895_() {
		return dataStorage;
	}

	/** getCurrentDifficultyAt: the same everywhere (nothing here reads it). */
	public net.minecraft.world.DifficultyInstance m_6436_(net.minecraft.core.BlockPos pos) {
		return new net.minecraft.world.DifficultyInstance();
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

	/** Adds the entity; while a client is on, its spawn packet makes the client's copy of it, which gets its synched data. */
	public boolean m_7967_(Entity entity) {
		if (entities.contains(entity))
			return false;
		entities.add(entity);
		ClientLevel client = Minecraft.m_91087_().f_91073_;
		if (Minecraft.m_91087_().f_91074_ != null)
			entity.m_5654_().handle(new ClientGamePacketListener() {
				public Level getLevel() {
					return client;
				}

				public void addEntity(Entity copy) {
					clientCopies.put(entity, copy);
					client.addEntity(copy);
					entity.m_20088_().sendDirty(copy.m_20088_());
				}
			});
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
		// The entity tracker: what changed in each entity's synched data goes to its client copy; a removed entity's copy goes.
		clientCopies.forEach((entity, copy) -> entity.m_20088_().sendDirty(copy.m_20088_()));
		for (Entity entity : List.copyOf(clientCopies.keySet()))
			if (entity.m_213877_())
				Minecraft.m_91087_().f_91073_.removeEntity(clientCopies.remove(entity));
		MinecraftForge.EVENT_BUS.post(new TickEvent.LevelTickEvent(TickEvent.Phase.END, this));
	}
}
