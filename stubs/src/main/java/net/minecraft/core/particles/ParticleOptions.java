// Stand-in for Minecraft's ParticleOptions: a particle to show (its type, with any settings).
package net.minecraft.core.particles;

public interface ParticleOptions {
	ParticleType<?> getType();
}
