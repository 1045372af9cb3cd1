/*
 * Connects the mod's entity types to the client-side classes that draw them. A single handler runs
 * when Forge posts the renderer-registration event on the mod bus. It looks up each entity type
 * through its registry holder in FathomlessModEntities and gives the event a constructor
 * reference. The game calls that reference later, with a renderer context, to build the renderer.
 * There are fifty-three entries and each names a different entity type, so they do not depend on
 * each other and their order has no effect.
 */
package com.valmerel.fathomless.init;

import com.valmerel.fathomless.client.renderer.AccursedFireballRenderer;
import com.valmerel.fathomless.client.renderer.AccursedRenderer;
import com.valmerel.fathomless.client.renderer.AethwayBeamRenderer;
import com.valmerel.fathomless.client.renderer.AirslashDevoteRenderer;
import com.valmerel.fathomless.client.renderer.AlternatingFireballRenderer;
import com.valmerel.fathomless.client.renderer.ArbiterStrikeRenderer;
import com.valmerel.fathomless.client.renderer.ArchbishopRenderer;
import com.valmerel.fathomless.client.renderer.ArchbishopStaticRenderer;
import com.valmerel.fathomless.client.renderer.ArchivistRenderer;
import com.valmerel.fathomless.client.renderer.BetrayedRenderer;
import com.valmerel.fathomless.client.renderer.BetrayedSummonRenderer;
import com.valmerel.fathomless.client.renderer.BishopRenderer;
import com.valmerel.fathomless.client.renderer.BloodOrbRenderer;
import com.valmerel.fathomless.client.renderer.CaveCritterRenderer;
import com.valmerel.fathomless.client.renderer.CrimsonMonolithRenderer;
import com.valmerel.fathomless.client.renderer.CrushingBeamRenderer;
import com.valmerel.fathomless.client.renderer.CultistRenderer;
import com.valmerel.fathomless.client.renderer.DevotedAirslashRenderer;
import com.valmerel.fathomless.client.renderer.DevotedBloodOrbRenderer;
import com.valmerel.fathomless.client.renderer.DevotedShockwaveRenderer;
import com.valmerel.fathomless.client.renderer.DevotedStaticRenderer;
import com.valmerel.fathomless.client.renderer.ExecutionerRenderer;
import com.valmerel.fathomless.client.renderer.ExplosiveStarRenderer;
import com.valmerel.fathomless.client.renderer.FacelessCowRenderer;
import com.valmerel.fathomless.client.renderer.FacelessPigRenderer;
import com.valmerel.fathomless.client.renderer.FacelessRenderer;
import com.valmerel.fathomless.client.renderer.FalseInvaderRenderer;
import com.valmerel.fathomless.client.renderer.FalseInvaderRusherRenderer;
import com.valmerel.fathomless.client.renderer.FalseUndauntedRenderer;
import com.valmerel.fathomless.client.renderer.HallucinationRenderer;
import com.valmerel.fathomless.client.renderer.HellBeamRenderer;
import com.valmerel.fathomless.client.renderer.HeraldRenderer;
import com.valmerel.fathomless.client.renderer.LichenOvergrowthRenderer;
import com.valmerel.fathomless.client.renderer.MachinationRenderer;
import com.valmerel.fathomless.client.renderer.MonolithBufferRenderer;
import com.valmerel.fathomless.client.renderer.MonolithLineRenderer;
import com.valmerel.fathomless.client.renderer.PetrifiedSkeletonRenderer;
import com.valmerel.fathomless.client.renderer.PossessedDaggerRenderer;
import com.valmerel.fathomless.client.renderer.PressurePointerStatueRenderer;
import com.valmerel.fathomless.client.renderer.PriestRenderer;
import com.valmerel.fathomless.client.renderer.RevenantRenderer;
import com.valmerel.fathomless.client.renderer.RuinousTeleportBeamRenderer;
import com.valmerel.fathomless.client.renderer.ScarletGolemRenderer;
import com.valmerel.fathomless.client.renderer.SmittenRenderer;
import com.valmerel.fathomless.client.renderer.TheDevotedRenderer;
import com.valmerel.fathomless.client.renderer.UndauntedBehindRenderer;
import com.valmerel.fathomless.client.renderer.UndauntedChestRenderer;
import com.valmerel.fathomless.client.renderer.UndauntedHuntingRenderer;
import com.valmerel.fathomless.client.renderer.UndauntedRenderer;
import com.valmerel.fathomless.client.renderer.UndauntedStalkingRenderer;
import com.valmerel.fathomless.client.renderer.VerticalSlashRenderer;

import net.minecraft.client.renderer.entity.ThrownItemRenderer;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class FathomlessModEntityRenderers {
	/**
	 * Forge calls this once with the registration event, and each call binds one entity type to a
	 * renderer provider. The providers are only stored here; none is invoked. Each .get() resolves
	 * an EntityType that is already registered, which works because this event fires after
	 * registration. Calling get() before the entity registry is filled throws, so these lookups
	 * cannot be moved into a static initializer.
	 */
	@SubscribeEvent
	public static void registerEntityRenderers(EntityRenderersEvent.RegisterRenderers event) {
		// Renderers are looked up by exact entity type, not by class hierarchy. An entity type
		// with no line here has no renderer on the client, so every new entity type needs its own
		// line.
		event.registerEntityRenderer(FathomlessModEntities.UNDAUNTED.get(), UndauntedRenderer::new);
		event.registerEntityRenderer(FathomlessModEntities.HALLUCINATION.get(), HallucinationRenderer::new);
		event.registerEntityRenderer(FathomlessModEntities.POSSESSED_DAGGER.get(), PossessedDaggerRenderer::new);
		event.registerEntityRenderer(FathomlessModEntities.BISHOP.get(), BishopRenderer::new);
		event.registerEntityRenderer(FathomlessModEntities.PETRIFIED_SKELETON.get(), PetrifiedSkeletonRenderer::new);
		event.registerEntityRenderer(FathomlessModEntities.CAVE_CRITTER.get(), CaveCritterRenderer::new);
		event.registerEntityRenderer(FathomlessModEntities.BLOOD_ORB.get(), BloodOrbRenderer::new);
		event.registerEntityRenderer(FathomlessModEntities.FACELESS.get(), FacelessRenderer::new);
		// The Undaunted variants (hunting, stalking, behind, chest) are separate entity types.
		// Each needs its own line and renderer binding even when they look alike, because a
		// binding for UNDAUNTED does not carry over to them.
		event.registerEntityRenderer(FathomlessModEntities.UNDAUNTED_HUNTING.get(), UndauntedHuntingRenderer::new);
		event.registerEntityRenderer(FathomlessModEntities.FALSE_UNDAUNTED.get(), FalseUndauntedRenderer::new);
		event.registerEntityRenderer(FathomlessModEntities.ACCURSED.get(), AccursedRenderer::new);
		event.registerEntityRenderer(FathomlessModEntities.EXECUTIONER.get(), ExecutionerRenderer::new);
		event.registerEntityRenderer(FathomlessModEntities.HELL_BEAM.get(), HellBeamRenderer::new);
		event.registerEntityRenderer(FathomlessModEntities.UNDAUNTED_STALKING.get(), UndauntedStalkingRenderer::new);
		event.registerEntityRenderer(FathomlessModEntities.CRUSHING_BEAM.get(), CrushingBeamRenderer::new);
		event.registerEntityRenderer(FathomlessModEntities.DEVOTED_AIRSLASH.get(), DevotedAirslashRenderer::new);
		event.registerEntityRenderer(FathomlessModEntities.DEVOTED_STATIC.get(), DevotedStaticRenderer::new);
		event.registerEntityRenderer(FathomlessModEntities.THE_DEVOTED.get(), TheDevotedRenderer::new);
		event.registerEntityRenderer(FathomlessModEntities.AIRSLASH_DEVOTE.get(), AirslashDevoteRenderer::new);
		event.registerEntityRenderer(FathomlessModEntities.CRIMSON_MONOLITH.get(), CrimsonMonolithRenderer::new);
		event.registerEntityRenderer(FathomlessModEntities.VERTICAL_SLASH.get(), VerticalSlashRenderer::new);
		event.registerEntityRenderer(FathomlessModEntities.DEVOTED_BLOOD_ORB.get(), DevotedBloodOrbRenderer::new);
		event.registerEntityRenderer(FathomlessModEntities.FALSE_INVADER.get(), FalseInvaderRenderer::new);
		event.registerEntityRenderer(FathomlessModEntities.LICHEN_OVERGROWTH.get(), LichenOvergrowthRenderer::new);
		event.registerEntityRenderer(FathomlessModEntities.UNDAUNTED_BEHIND.get(), UndauntedBehindRenderer::new);
		event.registerEntityRenderer(FathomlessModEntities.FACELESS_PIG.get(), FacelessPigRenderer::new);
		event.registerEntityRenderer(FathomlessModEntities.FACELESS_COW.get(), FacelessCowRenderer::new);
		event.registerEntityRenderer(FathomlessModEntities.DEVOTED_SHOCKWAVE.get(), DevotedShockwaveRenderer::new);
		event.registerEntityRenderer(FathomlessModEntities.FALSE_INVADER_RUSHER.get(), FalseInvaderRusherRenderer::new);
		event.registerEntityRenderer(FathomlessModEntities.UNDAUNTED_CHEST.get(), UndauntedChestRenderer::new);
		event.registerEntityRenderer(FathomlessModEntities.MONOLITH_LINE.get(), MonolithLineRenderer::new);
		event.registerEntityRenderer(FathomlessModEntities.SCARLET_GOLEM.get(), ScarletGolemRenderer::new);
		event.registerEntityRenderer(FathomlessModEntities.CULTIST.get(), CultistRenderer::new);
		event.registerEntityRenderer(FathomlessModEntities.PRIEST.get(), PriestRenderer::new);
		event.registerEntityRenderer(FathomlessModEntities.ACCURSED_FIREBALL.get(), AccursedFireballRenderer::new);
		event.registerEntityRenderer(FathomlessModEntities.ARCHBISHOP_STATIC.get(), ArchbishopStaticRenderer::new);
		event.registerEntityRenderer(FathomlessModEntities.ARCHBISHOP.get(), ArchbishopRenderer::new);
		event.registerEntityRenderer(FathomlessModEntities.HERALD.get(), HeraldRenderer::new);
		event.registerEntityRenderer(FathomlessModEntities.EXPLOSIVE_STAR.get(), ExplosiveStarRenderer::new);
		event.registerEntityRenderer(FathomlessModEntities.ARBITER_STRIKE.get(), ArbiterStrikeRenderer::new);
		event.registerEntityRenderer(FathomlessModEntities.ALTERNATING_FIREBALL.get(), AlternatingFireballRenderer::new);
		event.registerEntityRenderer(FathomlessModEntities.AETHWAY_BEAM.get(), AethwayBeamRenderer::new);
		event.registerEntityRenderer(FathomlessModEntities.PRESSURE_POINTER_STATUE.get(), PressurePointerStatueRenderer::new);
		event.registerEntityRenderer(FathomlessModEntities.ARCHIVIST.get(), ArchivistRenderer::new);
		event.registerEntityRenderer(FathomlessModEntities.MACHINATION.get(), MachinationRenderer::new);
		event.registerEntityRenderer(FathomlessModEntities.REVENANT.get(), RevenantRenderer::new);
		event.registerEntityRenderer(FathomlessModEntities.SMITTEN.get(), SmittenRenderer::new);
		event.registerEntityRenderer(FathomlessModEntities.RUINOUS_TELEPORT_BEAM.get(), RuinousTeleportBeamRenderer::new);
		event.registerEntityRenderer(FathomlessModEntities.BETRAYED.get(), BetrayedRenderer::new);
		event.registerEntityRenderer(FathomlessModEntities.BETRAYED_SUMMON.get(), BetrayedSummonRenderer::new);
		event.registerEntityRenderer(FathomlessModEntities.MONOLITH_BUFFER.get(), MonolithBufferRenderer::new);
		// The two PREPHASER types use the vanilla ThrownItemRenderer instead of a custom class. It
		// draws the entity as a flat, camera-facing sprite of the item the entity supplies. Their
		// entity classes must therefore implement ItemSupplier, or this constructor reference will
		// not fit the renderer's type bounds.
		event.registerEntityRenderer(FathomlessModEntities.PREPHASER_CHARGE.get(), ThrownItemRenderer::new);
		// Reusing ThrownItemRenderer::new for a second type is fine, because the provider is
		// called once per entity type and each type gets its own renderer instance.
		event.registerEntityRenderer(FathomlessModEntities.PREPHASER_UPHEAVAL.get(), ThrownItemRenderer::new);
	}
}
