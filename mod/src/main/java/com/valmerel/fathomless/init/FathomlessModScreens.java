/*
 * Links each of the mod's five menu types to the screen class that shows it, so opening one of
 * those menus on the client displays the matching GUI.
 */
package com.valmerel.fathomless.init;

import com.valmerel.fathomless.client.gui.ArchivistTradeGUIScreen;
import com.valmerel.fathomless.client.gui.BardGUIScreen;
import com.valmerel.fathomless.client.gui.ScribeGUIScreen;
import com.valmerel.fathomless.client.gui.SculptorGUIScreen;
import com.valmerel.fathomless.client.gui.UpgradeCoreGUIScreen;

import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;

@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD, value = {Dist.CLIENT})
public class FathomlessModScreens {
	@SubscribeEvent
	public static void clientLoad(FMLClientSetupEvent event) {
		// Client setup handlers from different mods may run in parallel. enqueueWork defers the
		// lambda to the main thread, because the shared menu-to-screen table is not built for
		// concurrent writes.
		event.enqueueWork(() -> {
			MenuScreens.m_96206_(FathomlessModMenus.UPGRADE_CORE_GUI.get(), UpgradeCoreGUIScreen::new);
			MenuScreens.m_96206_(FathomlessModMenus.ARCHIVIST_TRADE_GUI.get(), ArchivistTradeGUIScreen::new);
			MenuScreens.m_96206_(FathomlessModMenus.SCRIBE_GUI.get(), ScribeGUIScreen::new);
			MenuScreens.m_96206_(FathomlessModMenus.BARD_GUI.get(), BardGUIScreen::new);
			MenuScreens.m_96206_(FathomlessModMenus.SCULPTOR_GUI.get(), SculptorGUIScreen::new);
		});
	}
}
