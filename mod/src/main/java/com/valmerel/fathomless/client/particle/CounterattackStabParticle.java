/*
 * A client-only particle that stays in place and loops six sprite frames, with f_107225_ set to 5.
 * provider wraps a SpriteSet in a CounterattackStabParticleProvider, and its m_6966_ builds each
 * particle with that shared set. The constructor fixes the starting fields and the first sprite,
 * and each call of m_5989_ runs the superclass step and then chooses the next frame.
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
public class CounterattackStabParticle extends TextureSheetParticle {
	private final SpriteSet spriteSet;

	public static CounterattackStabParticleProvider provider(SpriteSet spriteSet) {
		return new CounterattackStabParticleProvider(spriteSet);
	}

	public static class CounterattackStabParticleProvider implements ParticleProvider<SimpleParticleType> {
		private final SpriteSet spriteSet;

		public CounterattackStabParticleProvider(SpriteSet spriteSet) {
			this.spriteSet = spriteSet;
		}

		@Override
		public Particle m_6966_(SimpleParticleType typeIn, ClientLevel worldIn, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
			return new CounterattackStabParticle(worldIn, x, y, z, xSpeed, ySpeed, zSpeed, spriteSet);
		}
	}

	protected CounterattackStabParticle(ClientLevel world, double x, double y, double z, double vx, double vy, double vz, SpriteSet spriteSet) {
		super(world, x, y, z);
		this.spriteSet = spriteSet;
		this.m_107250_(0.2f, 0.2f);
		this.f_107663_ *= 6;
		// Set to 5 even though the frame cycle below counts six frames.
		this.f_107225_ = (int) 5;
		this.f_107226_ = (float) 0;
		this.f_107219_ = false;
		// The spawn speeds are multiplied by 0, so the particle never moves.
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
		// The frame is f_107224_ % 6 + 1: 0 gives 1, 4 gives 5 and 5 gives 6, while 6 would wrap
		// to 1. Nothing is set once f_107220_ is true.
		if (!this.f_107220_)
			this.m_108337_(spriteSet.m_5819_((int) (this.f_107224_ / 1 % 6 + 1), 6));
	}
}
