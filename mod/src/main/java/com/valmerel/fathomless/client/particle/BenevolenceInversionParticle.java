/*
 * A client-only particle that keeps its spawn speeds, turns by -0.314 on each tick and scales its
 * drawn size by BenevolenceScaleProcedure. provider wraps a SpriteSet in a
 * BenevolenceInversionParticleProvider, whose m_6966_ builds each particle with that set. The
 * constructor picks the sprite once with m_108335_. After that, m_5989_ updates the rotation
 * fields, and m_5902_ applies the procedure's result to f_107224_ each time it is asked for a
 * size.
 */
package com.valmerel.fathomless.client.particle;

import com.valmerel.fathomless.procedures.BenevolenceScaleProcedure;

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
public class BenevolenceInversionParticle extends TextureSheetParticle {
	private final SpriteSet spriteSet;

	public static BenevolenceInversionParticleProvider provider(SpriteSet spriteSet) {
		return new BenevolenceInversionParticleProvider(spriteSet);
	}

	public static class BenevolenceInversionParticleProvider implements ParticleProvider<SimpleParticleType> {
		private final SpriteSet spriteSet;

		public BenevolenceInversionParticleProvider(SpriteSet spriteSet) {
			this.spriteSet = spriteSet;
		}

		@Override
		public Particle m_6966_(SimpleParticleType typeIn, ClientLevel worldIn, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
			return new BenevolenceInversionParticle(worldIn, x, y, z, xSpeed, ySpeed, zSpeed, spriteSet);
		}
	}

	private float angularVelocity;
	private float angularAcceleration;

	protected BenevolenceInversionParticle(ClientLevel world, double x, double y, double z, double vx, double vy, double vz, SpriteSet spriteSet) {
		super(world, x, y, z);
		this.spriteSet = spriteSet;
		this.m_107250_(0.15f, 0.15f);
		this.f_107225_ = (int) 50;
		this.f_107226_ = (float) 0;
		this.f_107219_ = true;
		// The factor of 1 passes the spawn speeds through unchanged.
		this.f_107215_ = vx * 1;
		this.f_107216_ = vy * 1;
		this.f_107217_ = vz * 1;
		// A negative rate makes f_107231_ fall on each tick: after 10 ticks it has dropped by
		// 3.14, the opposite direction to a positive rate of the same size.
		this.angularVelocity = -0.314f;
		this.angularAcceleration = 0;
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
		ClientLevel world = this.f_107208_;
		return super.m_5902_(scale) * (float) BenevolenceScaleProcedure.execute(this.f_107224_);
	}

	@Override
	public void m_5989_() {
		super.m_5989_();
		// The old f_107231_ is saved into f_107204_ before the change, so the two fields differ by
		// exactly angularVelocity. Since angularAcceleration is 0, that difference stays -0.314.
		this.f_107204_ = this.f_107231_;
		this.f_107231_ += this.angularVelocity;
		this.angularVelocity += this.angularAcceleration;
	}
}
