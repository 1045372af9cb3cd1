/*
 * Client smoke particle whose provider passes one SpriteSet to every particle. The constructor
 * fixes the size, a randomized f_107225_, a small negative f_107226_ and the sent speeds, and
 * m_5989_ re-picks the sprite from age after each super tick. It leaves m_6355_ alone and uses
 * render type f_107430_.
 */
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
 * Client-only crimson smoke that rises slowly from the speed it was sent with, fades through its sprites
 * by age and is not lit up.
 */
@OnlyIn(value = Dist.CLIENT)
public class CrimsonSmokeParticle extends TextureSheetParticle {
	private final SpriteSet spriteSet;

	public static CrimsonSmokeParticleProvider provider(SpriteSet spriteSet) {
		return new CrimsonSmokeParticleProvider(spriteSet);
	}

	public static class CrimsonSmokeParticleProvider implements ParticleProvider<SimpleParticleType> {
		private final SpriteSet spriteSet;

		public CrimsonSmokeParticleProvider(SpriteSet spriteSet) {
			this.spriteSet = spriteSet;
		}

		@Override
		public Particle m_6966_(SimpleParticleType typeIn, ClientLevel worldIn, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
			return new CrimsonSmokeParticle(worldIn, x, y, z, xSpeed, ySpeed, zSpeed, spriteSet);
		}
	}

	protected CrimsonSmokeParticle(ClientLevel world, double x, double y, double z, double vx, double vy, double vz, SpriteSet spriteSet) {
		super(world, x, y, z);
		this.spriteSet = spriteSet;
		this.m_107250_(0.3f, 0.3f);
		this.f_107663_ *= 3;
		// m_188503_(10) gives 0 to 9, so f_107225_ lies between 35 and 44 ticks.
		this.f_107225_ = Math.max(1, 40 + (this.f_107223_.m_188503_(10) - 5));
		// Half the aura's -0.1, which is why this smoke rises more slowly.
		this.f_107226_ = (float) -0.05f;
		this.f_107219_ = false;
		this.f_107215_ = vx * 1;
		this.f_107216_ = vy * 1;
		this.f_107217_ = vz * 1;
		this.m_108339_(spriteSet);
	}

	@Override
	public ParticleRenderType m_7556_() {
		return ParticleRenderType.f_107430_;
	}

	@Override
	public void m_5989_() {
		super.m_5989_();
		// Runs after super so the sprite follows the age just advanced.
		this.m_108339_(spriteSet);
	}
}
