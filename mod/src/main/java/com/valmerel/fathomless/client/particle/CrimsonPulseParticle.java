package com.valmerel.fathomless.client.particle;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.particle.ParticleProvider;
import net.minecraft.client.particle.ParticleRenderType;
import net.minecraft.client.particle.SpriteSet;
import net.minecraft.client.particle.TextureSheetParticle;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

/**
 * Client-only crimson pulse sent on the Archbishop while its crimson effects are on it. It stays in place and steps
 * through 8 sprite frames, two ticks each.
 */
@OnlyIn(value = Dist.CLIENT)
public class CrimsonPulseParticle extends TextureSheetParticle {
	private final SpriteSet spriteSet;

	public static CrimsonPulseParticleProvider provider(SpriteSet spriteSet) {
		return new CrimsonPulseParticleProvider(spriteSet);
	}

	public static class CrimsonPulseParticleProvider implements ParticleProvider<SimpleParticleType> {
		private final SpriteSet spriteSet;

		public CrimsonPulseParticleProvider(SpriteSet spriteSet) {
			this.spriteSet = spriteSet;
		}

		@Override
		public Particle m_6966_(SimpleParticleType typeIn, ClientLevel worldIn, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
			return new CrimsonPulseParticle(worldIn, x, y, z, xSpeed, ySpeed, zSpeed, spriteSet);
		}
	}

	protected CrimsonPulseParticle(ClientLevel world, double x, double y, double z, double vx, double vy, double vz, SpriteSet spriteSet) {
		super(world, x, y, z);
		this.spriteSet = spriteSet;
		this.m_107250_(0.5f, 0.5f);
		this.f_107663_ *= 6;
		// This matches the 8 frames in m_5989_, so change both together.
		this.f_107225_ = (int) 16;
		this.f_107226_ = (float) 0;
		this.f_107219_ = false;
		// The incoming speeds are discarded, so the particle stays where it was sent.
		this.f_107215_ = vx * 0;
		this.f_107216_ = vy * 0;
		this.f_107217_ = vz * 0;
		this.m_108339_(spriteSet);
	}

	@Override
	public int m_6355_(float partialTick) {
		return 15728880;
	}

	@Override
	public ParticleRenderType m_7556_() {
		return ParticleRenderType.f_107432_;
	}

	/**
	 * Each frame shows for 2 ticks: f_107224_ / 2 % 8 + 1.
	 */
	@Override
	public void m_5989_() {
		super.m_5989_();
		if (!this.f_107220_)
			this.m_108337_(spriteSet.m_5819_(this.f_107224_ / 2 % 8 + 1, 8));
	}
}
