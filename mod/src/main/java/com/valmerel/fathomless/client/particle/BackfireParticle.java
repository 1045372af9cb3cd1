/*
 * A client-only particle that stays where it spawns and shows one sprite with no frame animation.
 * provider wraps a SpriteSet in a BackfireParticleProvider, and its m_6966_ passes that set to
 * each new particle. The constructor chooses the sprite with m_108335_, and m_7556_ returns
 * f_107430_. m_6355_ is not overridden, so the superclass value is used.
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

@OnlyIn(value = Dist.CLIENT)
public class BackfireParticle extends TextureSheetParticle {
	private final SpriteSet spriteSet;

	public static BackfireParticleProvider provider(SpriteSet spriteSet) {
		return new BackfireParticleProvider(spriteSet);
	}

	public static class BackfireParticleProvider implements ParticleProvider<SimpleParticleType> {
		private final SpriteSet spriteSet;

		public BackfireParticleProvider(SpriteSet spriteSet) {
			this.spriteSet = spriteSet;
		}

		@Override
		public Particle m_6966_(SimpleParticleType typeIn, ClientLevel worldIn, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
			return new BackfireParticle(worldIn, x, y, z, xSpeed, ySpeed, zSpeed, spriteSet);
		}
	}

	protected BackfireParticle(ClientLevel world, double x, double y, double z, double vx, double vy, double vz, SpriteSet spriteSet) {
		super(world, x, y, z);
		this.spriteSet = spriteSet;
		this.m_107250_(0.1f, 0.1f);
		// This multiplies the value the superclass constructor left in f_107663_ by 14; it does
		// not set it outright.
		this.f_107663_ *= 14;
		this.f_107225_ = (int) 40;
		this.f_107226_ = (float) 0;
		this.f_107219_ = false;
		// The speeds are multiplied by 0, so the particle does not move from its spawn point.
		this.f_107215_ = vx * 0;
		this.f_107216_ = vy * 0;
		this.f_107217_ = vz * 0;
		// This is the only place a sprite is chosen, because m_5989_ below never calls m_108337_.
		this.m_108335_(spriteSet);
	}

	@Override
	public ParticleRenderType m_7556_() {
		return ParticleRenderType.f_107430_;
	}

	@Override
	public void m_5989_() {
		// This only calls the superclass step and adds no rotation or frame change.
		super.m_5989_();
	}
}
