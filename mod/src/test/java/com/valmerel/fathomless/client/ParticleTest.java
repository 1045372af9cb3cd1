/*
 * Boots a server, sends two mod particles into its level and follows the client particle objects
 * made for them through server ticks. It checks that one particle moves with the speed it was sent
 * with and that each expires within its lifetime.
 */
package com.valmerel.fathomless.client;

import com.valmerel.fathomless.client.particle.AccursedBoomParticle;
import com.valmerel.fathomless.client.particle.DarknessBlackParticle;
import com.valmerel.fathomless.init.FathomlessModParticleTypes;

import net.minecraft.client.Minecraft;
import net.minecraft.client.particle.Particle;
import net.minecraft.server.Main;
import net.minecraft.server.MinecraftServer;
import org.junit.jupiter.api.Test;

import java.util.List;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

class ParticleTest {
	private static List<Particle> live(Class<?> type) {
		return Minecraft.m_91087_().particleEngine.particles().stream().filter(type::isInstance).toList();
	}

	@Test
	void sentParticlesAreMadeByTheirProvidersMoveAndExpire() {
		MinecraftServer server = Main.boot();
		// Darkness is sent with 0.5 in the x offset slot and 1 as the last argument, and the boom
		// with zeros. After 5 ticks, only the darkness is past x 10.5.
		server.m_129783_().m_8767_(FathomlessModParticleTypes.DARKNESS_BLACK.get(), 10, 64, 10, 0, 0.5, 0, 0, 1);
		server.m_129783_().m_8767_(FathomlessModParticleTypes.ACCURSED_BOOM.get(), -10, 64, -10, 0, 0, 0, 0, 0);
		Particle darkness = live(DarknessBlackParticle.class).get(0);
		Particle boom = live(AccursedBoomParticle.class).get(0);
		server.tick(5);
		assertTrue(darkness.x() > 10.5, "darkness drifts with the speed it was sent with: " + darkness.x());
		assertEquals(-10, boom.x());
		server.tick(10);
		// Fifteen ticks in, the boom is gone while m_107276_ still holds for the darkness; by tick
		// 55 the darkness is gone too.
		assertTrue(live(AccursedBoomParticle.class).isEmpty(), "the boom lives 10 ticks");
		assertTrue(darkness.m_107276_());
		server.tick(40);
		assertTrue(live(DarknessBlackParticle.class).isEmpty(), "darkness lives at most 44 ticks");
	}
}
