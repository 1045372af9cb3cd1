/*
 * Client-only setup that answers Forge's layer-definition event on the mod bus, tying each model
 * layer location to the factory that builds its mesh.
 */
package com.valmerel.fathomless.init;

import com.valmerel.fathomless.client.model.Modelheralds_helmet;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class FathomlessModModels {
	@SubscribeEvent
	public static void registerLayerDefinitions(EntityRenderersEvent.RegisterLayerDefinitions event) {
		// The method reference is stored rather than called here; Forge calls createBodyLayer
		// later, when it bakes the layers.
		event.registerLayerDefinition(Modelheralds_helmet.LAYER_LOCATION, Modelheralds_helmet::createBodyLayer);
	}
}
