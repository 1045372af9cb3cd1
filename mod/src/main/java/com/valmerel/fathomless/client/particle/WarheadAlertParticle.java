/*
 * Client-only sprite particle created through its nested provider, which hands the same SpriteSet
 * to every instance. The particle drops the speed it is spawned with. On each m_5989_ tick it
 * advances its spin and, unless f_107220_ is set, picks a new frame from that set.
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

@OnlyIn(Dist.CLIENT)
public class WarheadAlertParticle extends TextureSheetParticle {
	private final SpriteSet spriteSet;
	private float angularVelocity;
	private float angularAcceleration;

	public static WarheadAlertParticleProvider provider(SpriteSet spriteSet) {
		return new WarheadAlertParticleProvider(spriteSet);
	}

	public static class WarheadAlertParticleProvider implements ParticleProvider<SimpleParticleType> {
		private final SpriteSet spriteSet;

		public WarheadAlertParticleProvider(SpriteSet spriteSet) {
			this.spriteSet = spriteSet;
		}

		public Particle m_6966_(SimpleParticleType typeIn, ClientLevel worldIn, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
			return new WarheadAlertParticle(worldIn, x, y, z, xSpeed, ySpeed, zSpeed, this.spriteSet);
		}
	}

	protected WarheadAlertParticle(ClientLevel world, double x, double y, double z, double vx, double vy, double vz, SpriteSet spriteSet) {
		super(world, x, y, z);
		this.spriteSet = spriteSet;
		this.m_107250_(0.2f, 0.2f);
		this.f_107663_ *= 10.0f;
		this.f_107225_ = 17;
		this.f_107226_ = 0.0F;
		this.f_107219_ = false;
		// Multiplying by zero throws away the spawn speed, so each one starts still whatever the
		// spawner passes.
		this.f_107215_ = (vx * 0);
		this.f_107216_ = (vy * 0);
		this.f_107217_ = (vz * 0);
		this.angularVelocity = (float) 0.414;
		this.angularAcceleration = (float) 0;
		this.m_108339_(spriteSet);
	}

	public int m_6355_(float partialTick) {
		return 15728880;
	}

	public ParticleRenderType m_7556_() {
		return ParticleRenderType.f_107432_;
	}

	public void m_5989_() {
		super.m_5989_();
		// The old angle is kept before angularVelocity is added. With zero acceleration the spin
		// stays at 0.414 per tick.
		this.f_107204_ = this.f_107231_;
		this.f_107231_ += this.angularVelocity;
		this.angularVelocity += this.angularAcceleration;
		// The frame rises by one every two steps of f_107224_ and wraps after nine: 5 gives 5/2=2,
		// 2%9=2, plus 1 is 3, while 18 gives 9%9=0, so 1.
		if (!this.f_107220_)
			m_108337_(spriteSet.m_5819_(this.f_107224_ / 2 % 9 + 1, 9));
	}
}
