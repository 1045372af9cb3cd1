/*
 * Binds a client-side particle factory to each of the mod's custom particle types, so the client
 * can build and draw those particles when one is spawned. The game posts a provider-registration
 * event on the mod bus while the client loads. The single handler looks up each type from
 * FathomlessModParticleTypes and pairs it with the provider method of the matching particle class.
 * Those types must already be registered by then, and the sprites each factory draws from come
 * from the game's particle definition files, not from this class.
 */
package com.valmerel.fathomless.init;

import com.valmerel.fathomless.client.particle.AccursedBoomParticle;
import com.valmerel.fathomless.client.particle.AlternatingBoomParticle;
import com.valmerel.fathomless.client.particle.AlternatingFireParticle;
import com.valmerel.fathomless.client.particle.AlternatingSonicBoomParticle;
import com.valmerel.fathomless.client.particle.AshesProcParticle;
import com.valmerel.fathomless.client.particle.BackfireParticle;
import com.valmerel.fathomless.client.particle.BenevolenceInversionParticle;
import com.valmerel.fathomless.client.particle.BenevolenceParticle;
import com.valmerel.fathomless.client.particle.BloodFlashParticle;
import com.valmerel.fathomless.client.particle.CounterattackStabParticle;
import com.valmerel.fathomless.client.particle.CrimsonAuraParticle;
import com.valmerel.fathomless.client.particle.CrimsonPulseParticle;
import com.valmerel.fathomless.client.particle.CrimsonSmokeParticle;
import com.valmerel.fathomless.client.particle.DarknessBlackParticle;
import com.valmerel.fathomless.client.particle.DarknessGreyParticle;
import com.valmerel.fathomless.client.particle.DauntingSlashParticle;
import com.valmerel.fathomless.client.particle.DevastatedSmokeParticle;
import com.valmerel.fathomless.client.particle.DivineFlameParticle;
import com.valmerel.fathomless.client.particle.DivineInversionParticle;
import com.valmerel.fathomless.client.particle.DivineLaserParticle;
import com.valmerel.fathomless.client.particle.DivinityParticle;
import com.valmerel.fathomless.client.particle.EmissarySlashParticle;
import com.valmerel.fathomless.client.particle.FeintParticle;
import com.valmerel.fathomless.client.particle.FlamebladedPokeParticle;
import com.valmerel.fathomless.client.particle.HellishFlameParticle;
import com.valmerel.fathomless.client.particle.ParadiseSwingParticle;
import com.valmerel.fathomless.client.particle.PeriastronAlertParticle;
import com.valmerel.fathomless.client.particle.PureDivinityInversionParticle;
import com.valmerel.fathomless.client.particle.PureDivinityParticle;
import com.valmerel.fathomless.client.particle.RadiationBlockParticle;
import com.valmerel.fathomless.client.particle.RagingStarParticle;
import com.valmerel.fathomless.client.particle.ResonanceBlastParticle;
import com.valmerel.fathomless.client.particle.ResonanceCritParticle;
import com.valmerel.fathomless.client.particle.ResonanceImpaleParticle;
import com.valmerel.fathomless.client.particle.ResonanceSlashParticle;
import com.valmerel.fathomless.client.particle.ReverbBlastParticle;
import com.valmerel.fathomless.client.particle.ReverbImpaleParticle;
import com.valmerel.fathomless.client.particle.RuinousCritParticle;
import com.valmerel.fathomless.client.particle.RuinousSliceParticle;
import com.valmerel.fathomless.client.particle.SmallTrailParticle;
import com.valmerel.fathomless.client.particle.SoulEmissarySlashParticle;
import com.valmerel.fathomless.client.particle.TidepiercerParticle;
import com.valmerel.fathomless.client.particle.UndauntRoarParticle;
import com.valmerel.fathomless.client.particle.UndauntedSonicBoomParticle;
import com.valmerel.fathomless.client.particle.UndauntedWhiteSonicBoomParticle;
import com.valmerel.fathomless.client.particle.WarheadAlertParticle;
import com.valmerel.fathomless.client.particle.WhiteStarParticle;

import net.minecraft.core.particles.ParticleType;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RegisterParticleProvidersEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * The MOD bus is required because the provider event is posted there, not on the game bus.
 * Limiting the class to Dist.CLIENT keeps it, and its references to client-only particle classes,
 * from being loaded on a dedicated server.
 */
@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD, value = {Dist.CLIENT})
public class FathomlessModParticles {
	// The subscriber annotation finds and calls this method because it is public static and takes
	// the event as its only parameter. It keeps no state of its own. A type left out of this list
	// has no factory on the client, so the client cannot build it even though the type is
	// registered.
	@SubscribeEvent
	public static void registerParticles(RegisterParticleProvidersEvent event) {
		// registerSpriteSet hands each factory the SpriteSet kept for that type, so the particle
		// can pick or animate frames from it. Each provider reference therefore has to take a
		// SpriteSet and return a provider. Each .get() runs at event time rather than when the
		// class loads, so the registry entries already exist when they are read.
		event.registerSpriteSet(FathomlessModParticleTypes.UNDAUNTED_SONIC_BOOM.get(), UndauntedSonicBoomParticle::provider);
		event.registerSpriteSet(FathomlessModParticleTypes.UNDAUNTED_WHITE_SONIC_BOOM.get(), UndauntedWhiteSonicBoomParticle::provider);
		event.registerSpriteSet(FathomlessModParticleTypes.DARKNESS_BLACK.get(), DarknessBlackParticle::provider);
		event.registerSpriteSet(FathomlessModParticleTypes.DARKNESS_GREY.get(), DarknessGreyParticle::provider);
		
		// The blank-line groups do not change behaviour. Order does not matter either, since each
		// call files its factory under its own type.
		event.registerSpriteSet(FathomlessModParticleTypes.WARHEAD_ALERT.get(), WarheadAlertParticle::provider);
		event.registerSpriteSet(FathomlessModParticleTypes.DAUNTING_SLASH.get(), DauntingSlashParticle::provider);
		event.registerSpriteSet(FathomlessModParticleTypes.PERIASTRON_ALERT.get(), PeriastronAlertParticle::provider);
		event.registerSpriteSet(FathomlessModParticleTypes.CRIMSON_PULSE.get(), CrimsonPulseParticle::provider);
		event.registerSpriteSet(FathomlessModParticleTypes.FLAMEBLADED_POKE.get(), FlamebladedPokeParticle::provider);
		event.registerSpriteSet(FathomlessModParticleTypes.BLOOD_FLASH.get(), BloodFlashParticle::provider);
		event.registerSpriteSet(FathomlessModParticleTypes.HELLISH_FLAME.get(), HellishFlameParticle::provider);
		event.registerSpriteSet(FathomlessModParticleTypes.EMISSARY_SLASH.get(), EmissarySlashParticle::provider);
		event.registerSpriteSet(FathomlessModParticleTypes.DEVASTATED_SMOKE.get(), DevastatedSmokeParticle::provider);
		event.registerSpriteSet(FathomlessModParticleTypes.SOUL_EMISSARY_SLASH.get(), SoulEmissarySlashParticle::provider);
		event.registerSpriteSet(FathomlessModParticleTypes.WHITE_STAR.get(), WhiteStarParticle::provider);
		event.registerSpriteSet(FathomlessModParticleTypes.RAGING_STAR.get(), RagingStarParticle::provider);
		event.registerSpriteSet(FathomlessModParticleTypes.UNDAUNT_ROAR.get(), UndauntRoarParticle::provider);
		event.registerSpriteSet(FathomlessModParticleTypes.PARADISE_SWING.get(), ParadiseSwingParticle::provider);
		event.registerSpriteSet(FathomlessModParticleTypes.ASHES_PROC.get(), AshesProcParticle::provider);
		event.registerSpriteSet(FathomlessModParticleTypes.ACCURSED_BOOM.get(), AccursedBoomParticle::provider);
		event.registerSpriteSet(FathomlessModParticleTypes.CRIMSON_AURA.get(), CrimsonAuraParticle::provider);
		event.registerSpriteSet(FathomlessModParticleTypes.CRIMSON_SMOKE.get(), CrimsonSmokeParticle::provider);
		
		// With sprite-set registration the game expects a particle definition file for each type
		// that names its textures. A type listed here without one has no sprites to draw from.
		event.registerSpriteSet(FathomlessModParticleTypes.BENEVOLENCE.get(), BenevolenceParticle::provider);
		event.registerSpriteSet(FathomlessModParticleTypes.DIVINITY.get(), DivinityParticle::provider);
		event.registerSpriteSet(FathomlessModParticleTypes.ALTERNATING_SONIC_BOOM.get(), AlternatingSonicBoomParticle::provider);
		event.registerSpriteSet(FathomlessModParticleTypes.ALTERNATING_FIRE.get(), AlternatingFireParticle::provider);
		event.registerSpriteSet(FathomlessModParticleTypes.ALTERNATING_BOOM.get(), AlternatingBoomParticle::provider);
		event.registerSpriteSet(FathomlessModParticleTypes.TIDEPIERCER.get(), TidepiercerParticle::provider);
		event.registerSpriteSet(FathomlessModParticleTypes.DIVINE_INVERSION.get(), DivineInversionParticle::provider);
		event.registerSpriteSet(FathomlessModParticleTypes.BENEVOLENCE_INVERSION.get(), BenevolenceInversionParticle::provider);
		event.registerSpriteSet(FathomlessModParticleTypes.PURE_DIVINITY.get(), PureDivinityParticle::provider);
		event.registerSpriteSet(FathomlessModParticleTypes.PURE_DIVINITY_INVERSION.get(), PureDivinityInversionParticle::provider);
		event.registerSpriteSet(FathomlessModParticleTypes.DIVINE_FLAME.get(), DivineFlameParticle::provider);
		event.registerSpriteSet(FathomlessModParticleTypes.DIVINE_LASER.get(), DivineLaserParticle::provider);
		
		// Forty-seven types are bound across these groups. A new particle needs both an entry in
		// FathomlessModParticleTypes and a line here; without the line it exists as a type but
		// cannot be built on the client.
		event.registerSpriteSet(FathomlessModParticleTypes.RESONANCE_BLAST.get(), ResonanceBlastParticle::provider);
		event.registerSpriteSet(FathomlessModParticleTypes.RESONANCE_IMPALE.get(), ResonanceImpaleParticle::provider);
		event.registerSpriteSet(FathomlessModParticleTypes.RESONANCE_SLASH.get(), ResonanceSlashParticle::provider);
		event.registerSpriteSet(FathomlessModParticleTypes.REVERB_IMPALE.get(), ReverbImpaleParticle::provider);
		event.registerSpriteSet(FathomlessModParticleTypes.REVERB_BLAST.get(), ReverbBlastParticle::provider);
		event.registerSpriteSet(FathomlessModParticleTypes.RESONANCE_CRIT.get(), ResonanceCritParticle::provider);
		event.registerSpriteSet(FathomlessModParticleTypes.RUINOUS_CRIT.get(), RuinousCritParticle::provider);
		event.registerSpriteSet(FathomlessModParticleTypes.RUINOUS_SLICE.get(), RuinousSliceParticle::provider);
		event.registerSpriteSet(FathomlessModParticleTypes.BACKFIRE.get(), BackfireParticle::provider);
		event.registerSpriteSet(FathomlessModParticleTypes.COUNTERATTACK_STAB.get(), CounterattackStabParticle::provider);
		event.registerSpriteSet(FathomlessModParticleTypes.FEINT.get(), FeintParticle::provider);
		event.registerSpriteSet(FathomlessModParticleTypes.RADIATION_BLOCK.get(), RadiationBlockParticle::provider);
		// Each provider method is invoked during registration with a sprite set that is filled in
		// later, when textures load. A factory should therefore keep the set and read sprites from
		// it only when a particle is made, not right away.
		event.registerSpriteSet(FathomlessModParticleTypes.SMALL_TRAIL.get(), SmallTrailParticle::provider);
	}
}
