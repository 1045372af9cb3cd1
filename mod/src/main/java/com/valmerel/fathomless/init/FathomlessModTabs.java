/*
 * Registers two creative-mode tabs under the "fathomless" namespace through a Forge
 * DeferredRegister and fills each with a fixed, hand-written list of item and block entries. Both
 * tabs are built lazily. The outer supplier runs only when the registry fires, and the icon and
 * content lambdas run later still, so the item and block RegistryObjects they read need to be
 * filled by then, not when this class loads. The second tab names the first through
 * withTabsBefore, which fixes their relative order.
 */
package com.valmerel.fathomless.init;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

/**
 * Holds only static state. The JVM runs these field initializers top to bottom on first access,
 * which is why the order of the declarations below matters.
 */
public class FathomlessModTabs {
    /**
     * Must stay declared above both tabs, because their initializers call register on it and a
     * later declaration would still be null at that point. Its entries reach the game only once
     * this register is attached to an event bus. The "fathomless" string becomes the namespace of
     * every tab id, so the first tab's id is fathomless:fathomless_crimson_tab.
     */
    public static final DeferredRegister<CreativeModeTab> REGISTRY = DeferredRegister.create(Registries.f_279569_, "fathomless");
    /**
     * The builder gets three things: a translatable component keyed
     * item_group.fathomless.fathomless_crimson_tab, an icon supplier that makes a fresh ItemStack
     * of CRIMSON_FATHOM each time it is called, and a content lambda. m_257652_ at the end turns
     * the builder into the tab. The whole builder chain sits inside the supplier handed to
     * register, so none of it runs until registration.
     */
    public static final RegistryObject<CreativeModeTab> FATHOMLESS_CRIMSON_TAB = REGISTRY.register("fathomless_crimson_tab", () -> CreativeModeTab.builder().m_257941_(Component.m_237115_("item_group.fathomless.fathomless_crimson_tab")).m_257737_(() -> new ItemStack(FathomlessModItems.CRIMSON_FATHOM.get())).m_257501_((parameters, tabData) -> {
        // The content lambda ignores parameters and passes entries to tabData one call at a time,
        // in the order written, so moving a line moves that entry. The list opens with the
        // spawn-egg entries, which run down to REVENANT_SPAWN_EGG.
        tabData.m_246326_(FathomlessModItems.UNDAUNTED_SPAWN_EGG.get());
        tabData.m_246326_(FathomlessModItems.HALLUCINATION_SPAWN_EGG.get());
        tabData.m_246326_(FathomlessModItems.POSSESSED_DAGGER_SPAWN_EGG.get());
        tabData.m_246326_(FathomlessModItems.BISHOP_SPAWN_EGG.get());
        tabData.m_246326_(FathomlessModItems.FACELESS_SPAWN_EGG.get());
        tabData.m_246326_(FathomlessModItems.CAVE_CRITTER_SPAWN_EGG.get());
        tabData.m_246326_(FathomlessModItems.ACCURSED_SPAWN_EGG.get());
        tabData.m_246326_(FathomlessModItems.EXECUTIONER_SPAWN_EGG.get());
        tabData.m_246326_(FathomlessModItems.HERALD_SPAWN_EGG.get());
        tabData.m_246326_(FathomlessModItems.ARCHBISHOP_STATIC_SPAWN_EGG.get());
        tabData.m_246326_(FathomlessModItems.PRIEST_SPAWN_EGG.get());
        tabData.m_246326_(FathomlessModItems.CULTIST_SPAWN_EGG.get());
        tabData.m_246326_(FathomlessModItems.PRESSURE_POINTER_STATUE_SPAWN_EGG.get());
        tabData.m_246326_(FathomlessModItems.ARCHIVIST_SPAWN_EGG.get());
        tabData.m_246326_(FathomlessModItems.MACHINATION_SPAWN_EGG.get());
        tabData.m_246326_(FathomlessModItems.SMITTEN_SPAWN_EGG.get());
        tabData.m_246326_(FathomlessModItems.BETRAYED_SPAWN_EGG.get());
        tabData.m_246326_(FathomlessModItems.REVENANT_SPAWN_EGG.get());
        // From here on the entries are other FathomlessModItems fields. The get() on each one runs
        // only when this lambda runs, so every item named in the list must already be registered
        // by the time the tab's contents are built.
        tabData.m_246326_(FathomlessModItems.WAVERING_FLAME.get());
        tabData.m_246326_(FathomlessModItems.ILLAGIUM_PICKAXE.get());
        tabData.m_246326_(FathomlessModItems.AETHWAY.get());
        tabData.m_246326_(FathomlessModItems.RITUALISTIC_DAGGER.get());
        tabData.m_246326_(FathomlessModItems.SANGUINE_DAGGER.get());
        tabData.m_246326_(FathomlessModItems.CHRYSALISED_SPEAR.get());
        tabData.m_246326_(FathomlessModItems.CHRYSALISED_GREATBLADE.get());
        tabData.m_246326_(FathomlessModItems.NEEDLADE.get());
        tabData.m_246326_(FathomlessModItems.ASPECT_SEEKER.get());
        tabData.m_246326_(FathomlessModItems.DISK_OF_ALTERNATION.get());
        tabData.m_246326_(FathomlessModItems.THE_EMISSARY.get());
        tabData.m_246326_(FathomlessModItems.ALLURING_STAFF.get());
        tabData.m_246326_(FathomlessModItems.MUSE.get());
        tabData.m_246326_(FathomlessModItems.BLUE_LINEN.get());
        tabData.m_246326_(FathomlessModItems.RUINOUS_SHIELD.get());
        tabData.m_246326_(FathomlessModItems.SANGUINE_SHIELD.get());
        tabData.m_246326_(FathomlessModItems.INK_FILLED_ONYX.get());
        tabData.m_246326_(FathomlessModItems.DIVINE_GRACE.get());
        tabData.m_246326_(FathomlessModItems.IMMORTAL_EFFIGY.get());
        tabData.m_246326_(FathomlessModItems.SANGUINE_EFFIGY.get());
        tabData.m_246326_(FathomlessModItems.INCOMPATIBLE_AMALGAMATION.get());
        tabData.m_246326_(FathomlessModItems.BUTCHERS_COMPOUND.get());
        tabData.m_246326_(FathomlessModItems.PLUNDERED_MANUSCRIPT.get());
        tabData.m_246326_(FathomlessModItems.POSSESSED_LETTER.get());
        tabData.m_246326_(FathomlessModItems.FUN_FACT_O_METER.get());
        // EMPTY_UPGRADE_CORE sits directly ahead of the UPGRADE_CORE_ run. Nothing here enumerates
        // those fields automatically, so a new core variant needs its own line in this list to
        // appear in the tab.
        tabData.m_246326_(FathomlessModItems.EMPTY_UPGRADE_CORE.get());
        tabData.m_246326_(FathomlessModItems.UPGRADE_CORE_VAINGLORY.get());
        tabData.m_246326_(FathomlessModItems.UPGRADE_CORE_SOUL_EDGE.get());
        tabData.m_246326_(FathomlessModItems.UPGRADE_CORE_FROST.get());
        tabData.m_246326_(FathomlessModItems.UPGRADE_CORE_INFERNO.get());
        tabData.m_246326_(FathomlessModItems.UPGRADE_CORE_ELEGANCE.get());
        tabData.m_246326_(FathomlessModItems.UPGRADE_CORE_IDENTITY.get());
        tabData.m_246326_(FathomlessModItems.UPGRADE_CORE_GLORY.get());
        tabData.m_246326_(FathomlessModItems.UPGRADE_CORE_WAR.get());
        tabData.m_246326_(FathomlessModItems.UPGRADE_CORE_RUIN.get());
        tabData.m_246326_(FathomlessModItems.UPGRADE_CORE_SPIRIT.get());
        tabData.m_246326_(FathomlessModItems.UPGRADE_CORE_PLUNDER.get());
        tabData.m_246326_(FathomlessModItems.UPGRADE_CORE_RECAST.get());
        tabData.m_246326_(FathomlessModItems.UPGRADE_CORE_CHOIR.get());
        tabData.m_246326_(FathomlessModItems.UPGRADE_CORE_OVERTURE.get());
        tabData.m_246326_(FathomlessModItems.UPGRADE_CORE_TEMPO.get());
        tabData.m_246326_(FathomlessModItems.UPGRADE_CORE_DISSONANCE.get());
        tabData.m_246326_(FathomlessModItems.UPGRADE_CORE_SMITE.get());
        tabData.m_246326_(FathomlessModItems.UPGRADE_CORE_UNSTOPPABLE.get());
        tabData.m_246326_(FathomlessModItems.UPGRADE_CORE_ARMOR.get());
        tabData.m_246326_(FathomlessModItems.UPGRADE_CORE_LETHALITY.get());
        // Within each armor set the pieces are listed helmet, chestplate, leggings, boots.
        // Following that order for a new set keeps it in step with the sets already here.
        tabData.m_246326_(FathomlessModItems.CONQUERER_HELMET.get());
        tabData.m_246326_(FathomlessModItems.CRIMSON_HELMET.get());
        tabData.m_246326_(FathomlessModItems.CRIMSON_CHESTPLATE.get());
        tabData.m_246326_(FathomlessModItems.CRIMSON_LEGGINGS.get());
        tabData.m_246326_(FathomlessModItems.CRIMSON_BOOTS.get());
        tabData.m_246326_(FathomlessModItems.SMITTEN_ARMOR_HELMET.get());
        tabData.m_246326_(FathomlessModItems.SMITTEN_ARMOR_CHESTPLATE.get());
        tabData.m_246326_(FathomlessModItems.SMITTEN_ARMOR_LEGGINGS.get());
        tabData.m_246326_(FathomlessModItems.SMITTEN_ARMOR_BOOTS.get());
        tabData.m_246326_(FathomlessModItems.CRIMSON_TENDON.get());
        tabData.m_246326_(FathomlessModItems.BASALT_BONE.get());
        tabData.m_246326_(FathomlessModItems.CRITTER_LEG.get());
        tabData.m_246326_(FathomlessModItems.CORE_OF_HATRED.get());
        tabData.m_246326_(FathomlessModItems.RITUAL_UPGRADE_SMITHING_TEMPLATE.get());
        tabData.m_246326_(FathomlessModItems.EMPTY_DISK.get());
        tabData.m_246326_(FathomlessModItems.FUSION_REAGENT.get());
        tabData.m_246326_(FathomlessModItems.AZURE_KEY.get());
        tabData.m_246326_(FathomlessModItems.ASPECT_SEEKER_BLADE_COMPONENT.get());
        tabData.m_246326_(FathomlessModItems.CRUDE_TALISMAN.get());
        tabData.m_246326_(FathomlessModItems.RESONANT_SOUL.get());
        // SNATCHERS_ROSE comes from FathomlessModBlocks, not FathomlessModItems, so its entry is
        // obtained by calling m_5456_ on the block returned by get(). The same route is used for
        // every block entry in both tabs.
        tabData.m_246326_(FathomlessModBlocks.SNATCHERS_ROSE.get().m_5456_());
        tabData.m_246326_(FathomlessModItems.LAZURITE_INGOT.get());
        tabData.m_246326_(FathomlessModItems.CRIMSON_INGOT.get());
        tabData.m_246326_(FathomlessModItems.CRIMSON_NUGGET.get());
        tabData.m_246326_(FathomlessModItems.CIRCULATED_ILLAGIUM.get());
        tabData.m_246326_(FathomlessModItems.REFINED_ILLAGIUM.get());
        tabData.m_246326_(FathomlessModItems.ILLAGIUM_TALENT.get());
        tabData.m_246326_(FathomlessModItems.CRIMSON_DUST.get());
        tabData.m_246326_(FathomlessModItems.BASALT_CLAW.get());
        tabData.m_246326_(FathomlessModItems.SPECKLED_FABRIC.get());
        tabData.m_246326_(FathomlessModItems.FRAGMENT_OF_DIVINITY.get());
        tabData.m_246326_(FathomlessModItems.LIQUID_AETHER.get());
        tabData.m_246326_(FathomlessModItems.PURE_SNOW.get());
        tabData.m_246326_(FathomlessModItems.FROZEN_ESSENCE.get());
        tabData.m_246326_(FathomlessModItems.ALTERNATING_FLAME.get());
        tabData.m_246326_(FathomlessModItems.WEAPON_CHRYSALIS.get());
        // The crimson tab ends with two more block-derived entries, UPGRADE_TABLE and
        // MYSTIC_ARCHIVIST_STABBED, reached the same way as SNATCHERS_ROSE.
        tabData.m_246326_(FathomlessModBlocks.UPGRADE_TABLE.get().m_5456_());
        tabData.m_246326_(FathomlessModBlocks.MYSTIC_ARCHIVIST_STABBED.get().m_5456_());
    }).m_257652_());
    /**
     * Registered second, with the id fathomless:fathomless_blocks_tab. withTabsBefore receives
     * FATHOMLESS_CRIMSON_TAB.getId(), which is fixed when that tab is registered, so the ordering
     * link does not force the crimson tab to be built first. The icon here is BUILDING_BLOCK_ICON
     * from FathomlessModItems, not a block. The translation key uses the same
     * item_group.fathomless. prefix as the first tab.
     */
    public static final RegistryObject<CreativeModeTab> FATHOMLESS_BLOCKS_TAB = REGISTRY.register("fathomless_blocks_tab", () -> CreativeModeTab.builder().withTabsBefore(FATHOMLESS_CRIMSON_TAB.getId()).m_257941_(Component.m_237115_("item_group.fathomless.fathomless_blocks_tab")).m_257737_(() -> new ItemStack(FathomlessModItems.BUILDING_BLOCK_ICON.get())).m_257501_((parameters, tabData) -> {
        // Unlike the first tab, every entry in this lambda is a FathomlessModBlocks block passed
        // through m_5456_, and none comes directly from FathomlessModItems.
        tabData.m_246326_(FathomlessModBlocks.DEER_SKULL.get().m_5456_());
        tabData.m_246326_(FathomlessModBlocks.ASHEN_TILES.get().m_5456_());
        tabData.m_246326_(FathomlessModBlocks.ASHEN_TILE_SLAB.get().m_5456_());
        tabData.m_246326_(FathomlessModBlocks.ASHEN_TILE_STAIRS.get().m_5456_());
        tabData.m_246326_(FathomlessModBlocks.ASHEN_TILE_WALL.get().m_5456_());
        tabData.m_246326_(FathomlessModBlocks.CHISELED_RED_NETHER_BRICK.get().m_5456_());
        tabData.m_246326_(FathomlessModBlocks.NETHER_FENCE_GATE.get().m_5456_());
        tabData.m_246326_(FathomlessModBlocks.RED_NETHER_BRICK_FENCE.get().m_5456_());
        tabData.m_246326_(FathomlessModBlocks.RED_NETHER_BRICK_FENCE_GATE.get().m_5456_());
        tabData.m_246326_(FathomlessModBlocks.RED_LANTERN.get().m_5456_());
        // Four runs of six DEVOTED blocks follow: CROWNED, LOCKED, SUNKEN and OPEN. Each run is
        // numbered 1 to 6 in ascending order, and a new variant should join its run to keep the
        // grouping.
        tabData.m_246326_(FathomlessModBlocks.DEVOTEDCROWNED_1.get().m_5456_());
        tabData.m_246326_(FathomlessModBlocks.DEVOTED_CROWNED_2.get().m_5456_());
        tabData.m_246326_(FathomlessModBlocks.DEVOTED_CROWNED_3.get().m_5456_());
        tabData.m_246326_(FathomlessModBlocks.DEVOTED_CROWNED_4.get().m_5456_());
        tabData.m_246326_(FathomlessModBlocks.DEVOTED_CROWNED_5.get().m_5456_());
        tabData.m_246326_(FathomlessModBlocks.DEVOTED_CROWNED_6.get().m_5456_());
        tabData.m_246326_(FathomlessModBlocks.DEVOTED_LOCKED_1.get().m_5456_());
        tabData.m_246326_(FathomlessModBlocks.DEVOTED_LOCKED_2.get().m_5456_());
        tabData.m_246326_(FathomlessModBlocks.DEVOTED_LOCKED_3.get().m_5456_());
        tabData.m_246326_(FathomlessModBlocks.DEVOTED_LOCKED_4.get().m_5456_());
        tabData.m_246326_(FathomlessModBlocks.DEVOTED_LOCKED_5.get().m_5456_());
        tabData.m_246326_(FathomlessModBlocks.DEVOTED_LOCKED_6.get().m_5456_());
        tabData.m_246326_(FathomlessModBlocks.DEVOTED_SUNKEN_1.get().m_5456_());
        tabData.m_246326_(FathomlessModBlocks.DEVOTED_SUNKEN_2.get().m_5456_());
        tabData.m_246326_(FathomlessModBlocks.DEVOTED_SUNKEN_3.get().m_5456_());
        tabData.m_246326_(FathomlessModBlocks.DEVOTED_SUNKEN_4.get().m_5456_());
        tabData.m_246326_(FathomlessModBlocks.DEVOTED_SUNKEN_5.get().m_5456_());
        tabData.m_246326_(FathomlessModBlocks.DEVOTED_SUNKEN_6.get().m_5456_());
        tabData.m_246326_(FathomlessModBlocks.DEVOTED_OPEN_1.get().m_5456_());
        tabData.m_246326_(FathomlessModBlocks.DEVOTED_OPEN_2.get().m_5456_());
        tabData.m_246326_(FathomlessModBlocks.DEVOTED_OPEN_3.get().m_5456_());
        tabData.m_246326_(FathomlessModBlocks.DEVOTED_OPEN_4.get().m_5456_());
        tabData.m_246326_(FathomlessModBlocks.DEVOTED_OPEN_5.get().m_5456_());
        tabData.m_246326_(FathomlessModBlocks.DEVOTED_OPEN_6.get().m_5456_());
        // From HOLD_GATE on, the entries are single blocks rather than numbered runs. Their place
        // in this sequence is the only thing that sets their order in the tab.
        tabData.m_246326_(FathomlessModBlocks.HOLD_GATE.get().m_5456_());
        tabData.m_246326_(FathomlessModBlocks.CRIMSON_BANNER.get().m_5456_());
        tabData.m_246326_(FathomlessModBlocks.CRIMSON_LEAVES.get().m_5456_());
        tabData.m_246326_(FathomlessModBlocks.FLOWERING_CRIMSON_LEAVES.get().m_5456_());
        tabData.m_246326_(FathomlessModBlocks.AETHWAY_PEDESTAL.get().m_5456_());
        tabData.m_246326_(FathomlessModBlocks.EMPTY_PEDESTAL.get().m_5456_());
        tabData.m_246326_(FathomlessModBlocks.DIVINE_FILED_STONE_PILLAR.get().m_5456_());
        tabData.m_246326_(FathomlessModBlocks.DIVINE_CHISELED_STONE.get().m_5456_());
        tabData.m_246326_(FathomlessModBlocks.BOTTOM_FILED_STONE_PILLAR.get().m_5456_());
        tabData.m_246326_(FathomlessModBlocks.TOP_FILED_STONE_PILLAR.get().m_5456_());
        tabData.m_246326_(FathomlessModBlocks.SUNTOUCHED_LEAVES.get().m_5456_());
        tabData.m_246326_(FathomlessModBlocks.SUNTOUCHED_VINES.get().m_5456_());
        tabData.m_246326_(FathomlessModBlocks.LUMINANT_BERRIES.get().m_5456_());
        tabData.m_246326_(FathomlessModBlocks.STONE_STATUE.get().m_5456_());
        tabData.m_246326_(FathomlessModBlocks.PRESSURE_STATUE.get().m_5456_());
        tabData.m_246326_(FathomlessModBlocks.HALFWAY_STONE_STATUE.get().m_5456_());
        tabData.m_246326_(FathomlessModBlocks.PRESSURE_PEDESTAL.get().m_5456_());
        tabData.m_246326_(FathomlessModBlocks.MACHINATION_BODY.get().m_5456_());
        tabData.m_246326_(FathomlessModBlocks.MACHINATION_GEAR.get().m_5456_());
        tabData.m_246326_(FathomlessModBlocks.MACHINATION_WHEEL.get().m_5456_());
        tabData.m_246326_(FathomlessModBlocks.MACHINATION_HEAD.get().m_5456_());
        tabData.m_246326_(FathomlessModBlocks.REVENANT_LANTERN.get().m_5456_());
        tabData.m_246326_(FathomlessModBlocks.MACHINATION_BLUEPRINT.get().m_5456_());
        tabData.m_246326_(FathomlessModBlocks.CHURCH_CHAIR.get().m_5456_());
        tabData.m_246326_(FathomlessModBlocks.ARCHIVIST_CHAIR.get().m_5456_());
        tabData.m_246326_(FathomlessModBlocks.TOPAZ_CONTAINER.get().m_5456_());
        tabData.m_246326_(FathomlessModBlocks.GLASS_CONTAINER.get().m_5456_());
        tabData.m_246326_(FathomlessModBlocks.VEGETATION_CONTAINER.get().m_5456_());
        tabData.m_246326_(FathomlessModBlocks.DIVINE_MONOLITH.get().m_5456_());
        tabData.m_246326_(FathomlessModBlocks.LIBRARY_GATE.get().m_5456_());
        // The SPRUCE_LOG_ stairs, slab and fence are read from FathomlessModBlocks like every
        // other entry here. They reach the tab through the same m_5456_ call, not through a
        // separate item registry.
        tabData.m_246326_(FathomlessModBlocks.SPRUCE_LOG_STAIRS.get().m_5456_());
        tabData.m_246326_(FathomlessModBlocks.SPRUCE_LOG_SLAB.get().m_5456_());
        tabData.m_246326_(FathomlessModBlocks.SPRUCE_LOG_FENCE.get().m_5456_());
        tabData.m_246326_(FathomlessModBlocks.BOOK_BLOCK.get().m_5456_());
        tabData.m_246326_(FathomlessModBlocks.BOOK_PILE.get().m_5456_());
        tabData.m_246326_(FathomlessModBlocks.DEACTIVATED_MONOLITH.get().m_5456_());
        tabData.m_246326_(FathomlessModBlocks.CRIMSONSTEEL_BLOCK.get().m_5456_());
        tabData.m_246326_(FathomlessModBlocks.SPRUCE_COVER.get().m_5456_());
        tabData.m_246326_(FathomlessModBlocks.GATE_BUFFER.get().m_5456_());
        // MONOLITH_PLACER closes the list. A block added below it but before the closing brace
        // lands at the end of this tab, which itself comes after the crimson tab because of the
        // withTabsBefore link.
        tabData.m_246326_(FathomlessModBlocks.MONOLITH_PLACER.get().m_5456_());
    }).m_257652_());
}
