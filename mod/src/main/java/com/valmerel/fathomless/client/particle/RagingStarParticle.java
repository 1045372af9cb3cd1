/*
 * Each star is built by the provider from the spawn point and speeds it is given, and shares that
 * provider's one sprite set. The constructor fixes its size, a lifetime with some randomness, and
 * its starting speed. m_5902_ scales the inherited result by RagingStarDisappearProcedure at the
 * current f_107224_. Each m_5989_ call copies f_107231_ into f_107204_ and then adds
 * angularVelocity.
 */
package com.valmerel.fathomless.client.particle;

import com.valmerel.fathomless.procedures.RagingStarDisappearProcedure;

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
 * Client-only star sent when blows are blocked and as the Archbishop or the Devoted rage. It drifts with
 * the speed it was sent with, spins, and RagingStarDisappearProcedure shrinks it to nothing by age 40.
 */
@OnlyIn(value = Dist.CLIENT)
public class RagingStarParticle extends TextureSheetParticle {
	private final SpriteSet spriteSet;
	private float angularVelocity;

	public static RagingStarParticleProvider provider(SpriteSet spriteSet) {
		return new RagingStarParticleProvider(spriteSet);
	}

	public static class RagingStarParticleProvider implements ParticleProvider<SimpleParticleType> {
		private final SpriteSet spriteSet;

		public RagingStarParticleProvider(SpriteSet spriteSet) {
			this.spriteSet = spriteSet;
		}

		@Override
		public Particle m_6966_(SimpleParticleType typeIn, ClientLevel worldIn, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
			// Each call makes a new star that gets the provider's sprite set; typeIn is not used.
			return new RagingStarParticle(worldIn, x, y, z, xSpeed, ySpeed, zSpeed, spriteSet);
		}
	}

	protected RagingStarParticle(ClientLevel world, double x, double y, double z, double vx, double vy, double vz, SpriteSet spriteSet) {
		super(world, x, y, z);
		this.spriteSet = spriteSet;
		this.m_107250_(0.15f, 0.15f);
		// RagingStarDisappearProcedure reaches 0 at the end of this lifetime, so change both together.
		this.f_107225_ = Math.max(1, 38 + (this.f_107223_.m_188503_(4) - 2));
		this.f_107226_ = (float) 0;
		this.f_107219_ = true;
		// Multiplying by 1 keeps the spawn speeds exactly, so changing these factors changes how
		// far the star drifts.
		this.f_107215_ = vx * 1;
		this.f_107216_ = vy * 1;
		this.f_107217_ = vz * 1;
		// The star turns by 0.25 on each m_5989_ call, so 38 calls add 9.5 to f_107231_.
		this.angularVelocity = 0.25f;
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
		// A procedure result of 0.5 halves the inherited value, and a result of 0 makes the star
		// vanish.
		return super.m_5902_(scale) * (float) RagingStarDisappearProcedure.execute(this.f_107224_);
	}

	@Override
	public void m_5989_() {
		super.m_5989_();
		// Copying before adding keeps f_107204_ one turn behind f_107231_, so the two hold the
		// start and end of the latest turn.
		this.f_107204_ = this.f_107231_;
		this.f_107231_ += this.angularVelocity;
	}
}
