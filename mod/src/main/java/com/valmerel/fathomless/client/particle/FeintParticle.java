package com.valmerel.fathomless.client.particle;

import com.valmerel.fathomless.procedures.FeintVisualScaleProcedure;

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
 * Client-only feint mark. It stays in place, and FeintVisualScaleProcedure starts it large and shrinks it to
 * nothing by age 44.
 */
@OnlyIn(value = Dist.CLIENT)
public class FeintParticle extends TextureSheetParticle {
	private final SpriteSet spriteSet;

	public static FeintParticleProvider provider(SpriteSet spriteSet) {
		return new FeintParticleProvider(spriteSet);
	}

	public static class FeintParticleProvider implements ParticleProvider<SimpleParticleType> {
		private final SpriteSet spriteSet;

		public FeintParticleProvider(SpriteSet spriteSet) {
			this.spriteSet = spriteSet;
		}

		@Override
		public Particle m_6966_(SimpleParticleType typeIn, ClientLevel worldIn, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
			return new FeintParticle(worldIn, x, y, z, xSpeed, ySpeed, zSpeed, spriteSet);
		}
	}

	protected FeintParticle(ClientLevel world, double x, double y, double z, double vx, double vy, double vz, SpriteSet spriteSet) {
		super(world, x, y, z);
		this.spriteSet = spriteSet;
		this.m_107250_(0.2f, 0.2f);
		// FeintVisualScaleProcedure reaches 0 at the end of this lifetime, so change both together.
		this.f_107225_ = (int) 44;
		this.f_107226_ = (float) 0;
		this.f_107219_ = false;
		// The incoming speeds are discarded, so the particle stays where it was sent.
		this.f_107215_ = vx * 0;
		this.f_107216_ = vy * 0;
		this.f_107217_ = vz * 0;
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
	public float m_5902_(float scale) {
		return super.m_5902_(scale) * (float) FeintVisualScaleProcedure.execute(this.f_107224_);
	}

	@Override
	public void m_5989_() {
		super.m_5989_();
	}
}
