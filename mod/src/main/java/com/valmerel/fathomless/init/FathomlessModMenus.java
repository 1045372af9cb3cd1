/*
 * Declares five container menu types in a deferred register under the fathomless namespace. Each
 * handle resolves to its MenuType only after the register is attached to the mod event bus and
 * registration has run.
 */
package com.valmerel.fathomless.init;

import com.valmerel.fathomless.world.inventory.ArchivistTradeGUIMenu;
import com.valmerel.fathomless.world.inventory.BardGUIMenu;
import com.valmerel.fathomless.world.inventory.ScribeGUIMenu;
import com.valmerel.fathomless.world.inventory.SculptorGUIMenu;
import com.valmerel.fathomless.world.inventory.UpgradeCoreGUIMenu;

import net.minecraft.world.inventory.MenuType;
import net.minecraftforge.common.extensions.IForgeMenuType;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class FathomlessModMenus {
	public static final DeferredRegister<MenuType<?>> REGISTRY = DeferredRegister.create(ForgeRegistries.MENU_TYPES, "fathomless");
	/**
	 * IForgeMenuType.create takes a three-argument factory (window id, player inventory, extra
	 * packet buffer), so each menu class needs a constructor with that shape. The client reads
	 * back from the buffer whatever the server wrote when it opened the screen.
	 */
	public static final RegistryObject<MenuType<UpgradeCoreGUIMenu>> UPGRADE_CORE_GUI = REGISTRY.register("upgrade_core_gui", () -> IForgeMenuType.create(UpgradeCoreGUIMenu::new));
	public static final RegistryObject<MenuType<ArchivistTradeGUIMenu>> ARCHIVIST_TRADE_GUI = REGISTRY.register("archivist_trade_gui", () -> IForgeMenuType.create(ArchivistTradeGUIMenu::new));
	public static final RegistryObject<MenuType<ScribeGUIMenu>> SCRIBE_GUI = REGISTRY.register("scribe_gui", () -> IForgeMenuType.create(ScribeGUIMenu::new));
	public static final RegistryObject<MenuType<BardGUIMenu>> BARD_GUI = REGISTRY.register("bard_gui", () -> IForgeMenuType.create(BardGUIMenu::new));
	public static final RegistryObject<MenuType<SculptorGUIMenu>> SCULPTOR_GUI = REGISTRY.register("sculptor_gui", () -> IForgeMenuType.create(SculptorGUIMenu::new));
}
