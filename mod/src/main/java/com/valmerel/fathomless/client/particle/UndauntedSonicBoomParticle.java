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
 * Client-only sonic boom sent where the Archbishop's ignited fireball bursts on a target. It stays in place,
 * spins slowly and plays its 16 sprite frames once over its 16 ticks.
 */
@OnlyIn(value = Dist.CLIENT)
public class UndauntedSonicBoomParticle extends TextureSheetParticle {
	private final SpriteSet spriteSet;
	private float angularVelocity;

	public static UndauntedSonicBoomParticleProvider provider(SpriteSet spriteSet) {
		return new UndauntedSonicBoomParticleProvider(spriteSet);
	}

	public static class UndauntedSonicBoomParticleProvider implements ParticleProvider<SimpleParticleType> {
		private final SpriteSet spriteSet;

		public UndauntedSonicBoomParticleProvider(SpriteSet spriteSet) {
			this.spriteSet = spriteSet;
		}

		@Override
		public Particle m_6966_(SimpleParticleType typeIn, ClientLevel worldIn, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
			return new UndauntedSonicBoomParticle(worldIn, x, y, z, xSpeed, ySpeed, zSpeed, spriteSet);
		}
	}

	protected UndauntedSonicBoomParticle(ClientLevel world, double x, double y, double z, double vx, double vy, double vz, SpriteSet spriteSet) {
		super(world, x, y, z);
		this.spriteSet = spriteSet;
		this.m_107250_(0.2f, 0.2f);
		this.f_107663_ *= 5;
		// This matches the 16 frames in m_5989_, so change both together.
		this.f_107225_ = (int) 16;
		this.f_107226_ = (float) 0;
		this.f_107219_ = false;
		// The incoming speeds are discarded, so the particle stays where it was sent.
		this.f_107215_ = vx * 0;
		this.f_107216_ = vy * 0;
		this.f_107217_ = vz * 0;
		this.angularVelocity = 0.1f;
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
	 * The frame is f_107224_ % 16 + 1, so 0 gives frame 1 and 15 gives 16.
	 */
	@Override
	public void m_5989_() {
		super.m_5989_();
		this.f_107204_ = this.f_107231_;
		this.f_107231_ += this.angularVelocity;
		if (!this.f_107220_)
			this.m_108337_(spriteSet.m_5819_(this.f_107224_ % 16 + 1, 16));
	}
}
