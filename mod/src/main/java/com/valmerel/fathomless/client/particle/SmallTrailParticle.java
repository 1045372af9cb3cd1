/*
 * Each mark is made by the provider at the spawn point and shares the provider's one sprite set.
 * The constructor discards the spawn speeds and calls m_108339_ once. Each m_5989_ call first runs
 * the inherited step and then calls m_108339_ again with the same sprite set.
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
 * Client-only small trail mark. It stays in place and fades through its sprites by age over 10 ticks.
 */
@OnlyIn(value = Dist.CLIENT)
public class SmallTrailParticle extends TextureSheetParticle {
	private final SpriteSet spriteSet;

	public static SmallTrailParticleProvider provider(SpriteSet spriteSet) {
		return new SmallTrailParticleProvider(spriteSet);
	}

	public static class SmallTrailParticleProvider implements ParticleProvider<SimpleParticleType> {
		private final SpriteSet spriteSet;

		public SmallTrailParticleProvider(SpriteSet spriteSet) {
			this.spriteSet = spriteSet;
		}

		@Override
		public Particle m_6966_(SimpleParticleType typeIn, ClientLevel worldIn, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
			// Each call makes a fresh mark with the provider's sprite set; typeIn is not used, and
			// the speeds it passes are zeroed.
			return new SmallTrailParticle(worldIn, x, y, z, xSpeed, ySpeed, zSpeed, spriteSet);
		}
	}

	protected SmallTrailParticle(ClientLevel world, double x, double y, double z, double vx, double vy, double vz, SpriteSet spriteSet) {
		super(world, x, y, z);
		this.spriteSet = spriteSet;
		this.m_107250_(0.1f, 0.1f);
		// Nothing in m_5989_ counts to 10, so this value can change without a frame formula to
		// match.
		this.f_107225_ = (int) 10;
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
		// The same constant is returned whatever partialTick is.
		return 15728880;
	}

	@Override
	public ParticleRenderType m_7556_() {
		return ParticleRenderType.f_107432_;
	}

	@Override
	public void m_5989_() {
		super.m_5989_();
		// This runs after the inherited step, so the sprite is picked from the state that step
		// left; without this call, the sprite chosen in the constructor would never be chosen
		// again.
		this.m_108339_(spriteSet);
	}
}
