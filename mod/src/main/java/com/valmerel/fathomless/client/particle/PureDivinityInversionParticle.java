/*
 * Builds a small spinning sprite that moves with the speeds it was sent with and turns in the
 * negative direction. The provider's m_6966_ creates one particle per call around a shared
 * SpriteSet. The constructor picks a randomized f_107225_ near 20, a spin step of -0.1 and one
 * sprite via m_108335_. Each m_5989_ call runs the superclass step and then advances f_107231_,
 * keeping the previous value in f_107204_. PureDivinityParticle has the same settings with a
 * positive step.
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
 * Client-only inverted mote of pure divinity, sent with the pure divinity one. It drifts with the speed it
 * was sent with and spins slowly the other way.
 */
@OnlyIn(value = Dist.CLIENT)
public class PureDivinityInversionParticle extends TextureSheetParticle {
	private final SpriteSet spriteSet;
	/**
	 * Set to -0.1 in the constructor and only read after that. It is half the size of the step in
	 * DivineInversionParticle.
	 */
	private float angularVelocity;

	public static PureDivinityInversionParticleProvider provider(SpriteSet spriteSet) {
		return new PureDivinityInversionParticleProvider(spriteSet);
	}

	public static class PureDivinityInversionParticleProvider implements ParticleProvider<SimpleParticleType> {
		private final SpriteSet spriteSet;

		public PureDivinityInversionParticleProvider(SpriteSet spriteSet) {
			this.spriteSet = spriteSet;
		}

		@Override
		public Particle m_6966_(SimpleParticleType typeIn, ClientLevel worldIn, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
			// typeIn is ignored; every call gives a new particle with the provider's SpriteSet.
			return new PureDivinityInversionParticle(worldIn, x, y, z, xSpeed, ySpeed, zSpeed, spriteSet);
		}
	}

	protected PureDivinityInversionParticle(ClientLevel world, double x, double y, double z, double vx, double vy, double vz, SpriteSet spriteSet) {
		super(world, x, y, z);
		this.spriteSet = spriteSet;
		this.m_107250_(0.1f, 0.1f);
		this.f_107663_ *= 1.5F;
		// Trace: a draw of 0 gives 20 + (0 - 2) = 18, and a draw of 3 gives 21. Math.max keeps the
		// result at 1 or more.
		this.f_107225_ = Math.max(1, 20 + (this.f_107223_.m_188503_(4) - 2));
		this.f_107226_ = (float) 0;
		// Set false here, while the two Divinity sparkle classes set true.
		this.f_107219_ = false;
		// A factor of 1 keeps each incoming speed as it was given.
		this.f_107215_ = vx * 1;
		this.f_107216_ = vy * 1;
		this.f_107217_ = vz * 1;
		this.angularVelocity = -0.1f;
		// The only sprite choice this class makes; m_5989_ rotates the particle but never changes
		// its sprite.
		this.m_108335_(spriteSet);
	}

	@Override
	public int m_6355_(float partialTick) {
		return 15728880;
	}

	@Override
	public ParticleRenderType m_7556_() {
		return ParticleRenderType.f_107432_;
	}

	@Override
	public void m_5989_() {
		super.m_5989_();
		// The copy has to come before the add so that f_107204_ holds the value from one tick
		// earlier. With the lines swapped, both fields would match every tick.
		this.f_107204_ = this.f_107231_;
		// Worked: at -0.1 per tick, a 20-tick run moves f_107231_ by -2.0.
		this.f_107231_ += this.angularVelocity;
	}
}
