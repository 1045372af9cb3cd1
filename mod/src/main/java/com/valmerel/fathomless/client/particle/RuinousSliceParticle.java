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
 * Client-only ruinous slice. It stays in place and plays its 8 sprite frames once over its 8 ticks.
 */
@OnlyIn(value = Dist.CLIENT)
public class RuinousSliceParticle extends TextureSheetParticle {
	private final SpriteSet spriteSet;

	public static RuinousSliceParticleProvider provider(SpriteSet spriteSet) {
		return new RuinousSliceParticleProvider(spriteSet);
	}

	public static class RuinousSliceParticleProvider implements ParticleProvider<SimpleParticleType> {
		private final SpriteSet spriteSet;

		public RuinousSliceParticleProvider(SpriteSet spriteSet) {
			this.spriteSet = spriteSet;
		}

		@Override
		public Particle m_6966_(SimpleParticleType typeIn, ClientLevel worldIn, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
			return new RuinousSliceParticle(worldIn, x, y, z, xSpeed, ySpeed, zSpeed, spriteSet);
		}
	}

	protected RuinousSliceParticle(ClientLevel world, double x, double y, double z, double vx, double vy, double vz, SpriteSet spriteSet) {
		super(world, x, y, z);
		this.spriteSet = spriteSet;
		this.m_107250_(0.5f, 0.5f);
		this.f_107663_ *= 8;
		// This matches the 8 frames in m_5989_, so change both together.
		this.f_107225_ = (int) 8;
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
	 * The frame is f_107224_ % 8 + 1, so 0 gives frame 1 and 7 gives 8.
	 */
	@Override
	public void m_5989_() {
		super.m_5989_();
		if (!this.f_107220_)
			this.m_108337_(spriteSet.m_5819_(this.f_107224_ % 8 + 1, 8));
	}
}
