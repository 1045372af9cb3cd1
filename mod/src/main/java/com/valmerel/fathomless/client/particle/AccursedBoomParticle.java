/*
 * A client-only particle that stays where it spawns and cycles through ten sprite frames. The
 * static provider method wraps a SpriteSet in an AccursedBoomParticleProvider, and that provider's
 * m_6966_ builds each particle with the same SpriteSet, so one set is shared by the provider and
 * every particle it makes. The constructor fixes the starting state once, and each later m_5989_
 * call picks the next frame.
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
public class AccursedBoomParticle extends TextureSheetParticle {
	private final SpriteSet spriteSet;

	public static AccursedBoomParticleProvider provider(SpriteSet spriteSet) {
		return new AccursedBoomParticleProvider(spriteSet);
	}

	public static class AccursedBoomParticleProvider implements ParticleProvider<SimpleParticleType> {
		private final SpriteSet spriteSet;

		public AccursedBoomParticleProvider(SpriteSet spriteSet) {
			this.spriteSet = spriteSet;
		}

		@Override
		public Particle m_6966_(SimpleParticleType typeIn, ClientLevel worldIn, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
			// The typeIn argument is not used; only the level, position and speeds reach the
			// constructor.
			return new AccursedBoomParticle(worldIn, x, y, z, xSpeed, ySpeed, zSpeed, spriteSet);
		}
	}

	protected AccursedBoomParticle(ClientLevel world, double x, double y, double z, double vx, double vy, double vz, SpriteSet spriteSet) {
		super(world, x, y, z);
		this.spriteSet = spriteSet;
		this.m_107250_(1, 1);
		this.f_107663_ *= 6;
		this.f_107225_ = (int) 10;
		this.f_107226_ = (float) 0;
		this.f_107219_ = false;
		// Multiplying by 0 throws away the speeds passed to the provider, so all three start at
		// zero whatever the spawn call asked for.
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

	@Override
	public void m_5989_() {
		super.m_5989_();
		// The frame argument is f_107224_ % 10 + 1 (the / 1 changes nothing), which runs 1 to 10
		// for non-negative values: 13 gives 4, 19 gives 10 and 20 wraps to 1. No frame is set once
		// f_107220_ is true.
		if (!this.f_107220_)
			this.m_108337_(spriteSet.m_5819_((int) (this.f_107224_ / 1 % 10 + 1), 10));
	}
}
