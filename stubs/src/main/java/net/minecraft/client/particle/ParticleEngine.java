// Stand-in for Minecraft's ParticleEngine: keeps a provider per particle type, makes client particles of the
// particles sent from the server (or added to the client level), ticks them and drops those removed.
package net.minecraft.client.particle;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleType;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraftforge.registries.ForgeRegistries;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ParticleEngine {
	@FunctionalInterface
	public interface SpriteParticleRegistration<T extends ParticleOptions> {
		ParticleProvider<T> create(SpriteSet sprites);
	}

	/** The sprites of one particle type, named by its id (no particle definition or texture is read). */
	private record TypeSprites(ResourceLocation name) implements SpriteSet {
		@Override
		public TextureAtlasSprite m_5819_(int age, int lifetime) {
			return new TextureAtlasSprite(name, age, lifetime);
		}

		@Override
		public TextureAtlasSprite m_213979_(RandomSource random) {
			return new TextureAtlasSprite(name, 0, 1);
		}
	}

	private final ClientLevel level;
	private final RandomSource random = RandomSource.m_216327_();
	private final Map<ParticleType<?>, ParticleProvider<?>> providers = new HashMap<>();
	private final List<Particle> particles = new ArrayList<>();

	public ParticleEngine(ClientLevel level) {
		this.level = level;
	}

	public <T extends ParticleOptions> void register(ParticleType<T> type, ParticleProvider<T> provider) {
		providers.put(type, provider);
	}

	public <T extends ParticleOptions> void register(ParticleType<T> type, SpriteParticleRegistration<T> registration) {
		providers.put(type, registration.create(new TypeSprites(ForgeRegistries.PARTICLE_TYPES.getKey(type))));
	}

	/** Makes and adds the particle; null when the type has no provider or the provider makes none. */
	@SuppressWarnings("unchecked")
	public Particle m_107370_(ParticleOptions options, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
		ParticleProvider<ParticleOptions> provider = (ParticleProvider<ParticleOptions>) providers.get(options.getType());
		if (provider == null)
			return null;
		Particle particle = provider.m_6966_(options, level, x, y, z, xSpeed, ySpeed, zSpeed);
		if (particle != null)
			particles.add(particle);
		return particle;
	}

	/**
	 * A burst sent by the server: with count 0 one particle at the centre moving by the spread times the speed;
	 * otherwise count particles scattered around the centre (normal spread on each axis), each moving at random
	 * by the speed.
	 */
	public void receive(ServerLevel.SentParticles sent) {
		if (sent.count() == 0) {
			m_107370_(sent.options(), sent.x(), sent.y(), sent.z(), sent.speed() * sent.dx(), sent.speed() * sent.dy(), sent.speed() * sent.dz());
			return;
		}
		for (int i = 0; i < sent.count(); i++) {
			double x = sent.x() + random.m_188583_() * sent.dx();
			double y = sent.y() + random.m_188583_() * sent.dy();
			double z = sent.z() + random.m_188583_() * sent.dz();
			m_107370_(sent.options(), x, y, z, random.m_188583_() * sent.speed(), random.m_188583_() * sent.speed(), random.m_188583_() * sent.speed());
		}
	}

	public void tick() {
		for (Particle particle : List.copyOf(particles))
			particle.m_5989_();
		particles.removeIf(particle -> !particle.m_107276_());
	}

	/** The live particles, oldest first. */
	public List<Particle> particles() {
		return List.copyOf(particles);
	}
}
