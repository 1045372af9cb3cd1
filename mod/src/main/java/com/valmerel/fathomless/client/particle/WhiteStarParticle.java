/*
 * Client-only sprite particle that keeps its spawn speed, spins at a steady rate and has its drawn
 * size scaled by WhiteStarDisappearProcedure. The nested provider passes one SpriteSet into each
 * particle. The sprite is set only in the constructor, since m_5989_ changes the angle alone.
 */
package com.valmerel.fathomless.client.particle;

import com.valmerel.fathomless.procedures.WhiteStarDisappearProcedure;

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
public class WhiteStarParticle extends TextureSheetParticle {
	private final SpriteSet spriteSet;
	private float angularVelocity;
	private float angularAcceleration;

	public static WhiteStarParticleProvider provider(SpriteSet spriteSet) {
		return new WhiteStarParticleProvider(spriteSet);
	}

	public static class WhiteStarParticleProvider implements ParticleProvider<SimpleParticleType> {
		private final SpriteSet spriteSet;

		public WhiteStarParticleProvider(SpriteSet spriteSet) {
			this.spriteSet = spriteSet;
		}

		public Particle m_6966_(SimpleParticleType typeIn, ClientLevel worldIn, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
			return new WhiteStarParticle(worldIn, x, y, z, xSpeed, ySpeed, zSpeed, this.spriteSet);
		}
	}

	protected WhiteStarParticle(ClientLevel world, double x, double y, double z, double vx, double vy, double vz, SpriteSet spriteSet) {
		super(world, x, y, z);
		this.spriteSet = spriteSet;
		this.m_107250_(0.15f, 0.15f);
		// Math.max keeps f_107225_ at least 1 whatever m_188503_ returns; a result of 0 gives 26,
		// and a result of 3 gives 29.
		this.f_107225_ = Math.max(1, (int) (28 + (this.f_107223_.m_188503_(4) - 2)));
		this.f_107226_ = 0.0F;
		this.f_107219_ = true;
		// A factor of 1.0 keeps the spawn speed as given, where the warhead alert particle zeroes
		// it.
		this.f_107215_ = (vx * 1.0);
		this.f_107216_ = (vy * 1.0);
		this.f_107217_ = (vz * 1.0);
		this.angularVelocity = (float) 0.214;
		this.angularAcceleration = (float) 0;
		this.m_108335_(spriteSet);
	}

	public int m_6355_(float partialTick) {
		return 15728880;
	}

	public ParticleRenderType m_7556_() {
		return ParticleRenderType.f_107432_;
	}

	public float m_5902_(float scale) {
		ClientLevel world = this.f_107208_;
		// The procedure runs on f_107224_ at every call and the base size is multiplied by its
		// result, so 0.5 halves the size and 0 makes it 0.
		return super.m_5902_(scale) * (float) WhiteStarDisappearProcedure.execute(this.f_107224_);
	}

	public void m_5989_() {
		super.m_5989_();
		this.f_107204_ = this.f_107231_;
		this.f_107231_ += this.angularVelocity;
		this.angularVelocity += this.angularAcceleration;
	}
}
