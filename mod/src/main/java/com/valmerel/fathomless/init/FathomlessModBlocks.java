/*
 * Declares the mod's blocks through one Forge DeferredRegister bound to the block registry under
 * the namespace "fathomless", plus one RegistryObject handle per block. Each field initializer
 * adds an entry, a path name and a supplier that builds the block, to the register while the
 * class's static initialization runs. The suppliers run only after REGISTRY has been attached to
 * the mod event bus and Forge fires block registration. Until then the handles have no value, so
 * other code should keep the RegistryObject and call get() only once registration is over.
 */
package com.valmerel.fathomless.init;

import com.valmerel.fathomless.block.AethwayPedestalBlock;
import com.valmerel.fathomless.block.ArchivistChairBlock;
import com.valmerel.fathomless.block.AshenTileSlabBlock;
import com.valmerel.fathomless.block.AshenTileStairsBlock;
import com.valmerel.fathomless.block.AshenTileWallBlock;
import com.valmerel.fathomless.block.AshenTilesBlock;
import com.valmerel.fathomless.block.BookBlockBlock;
import com.valmerel.fathomless.block.BookPileBlock;
import com.valmerel.fathomless.block.BottomFiledStonePillarBlock;
import com.valmerel.fathomless.block.ChiseledRedNetherBrickBlock;
import com.valmerel.fathomless.block.ChurchChairBlock;
import com.valmerel.fathomless.block.CrimsonBannerBlock;
import com.valmerel.fathomless.block.CrimsonLeavesBlock;
import com.valmerel.fathomless.block.CrimsonsteelBlockBlock;
import com.valmerel.fathomless.block.DeactivatedMonolithBlock;
import com.valmerel.fathomless.block.DeerSkullBlock;
import com.valmerel.fathomless.block.DevotedCrowned2Block;
import com.valmerel.fathomless.block.DevotedCrowned3Block;
import com.valmerel.fathomless.block.DevotedCrowned4Block;
import com.valmerel.fathomless.block.DevotedCrowned5Block;
import com.valmerel.fathomless.block.DevotedCrowned6Block;
import com.valmerel.fathomless.block.DevotedLocked1Block;
import com.valmerel.fathomless.block.DevotedLocked2Block;
import com.valmerel.fathomless.block.DevotedLocked3Block;
import com.valmerel.fathomless.block.DevotedLocked4Block;
import com.valmerel.fathomless.block.DevotedLocked5Block;
import com.valmerel.fathomless.block.DevotedLocked6Block;
import com.valmerel.fathomless.block.DevotedOpen1Block;
import com.valmerel.fathomless.block.DevotedOpen2Block;
import com.valmerel.fathomless.block.DevotedOpen3Block;
import com.valmerel.fathomless.block.DevotedOpen4Block;
import com.valmerel.fathomless.block.DevotedOpen5Block;
import com.valmerel.fathomless.block.DevotedOpen6Block;
import com.valmerel.fathomless.block.DevotedSunken1Block;
import com.valmerel.fathomless.block.DevotedSunken2Block;
import com.valmerel.fathomless.block.DevotedSunken3Block;
import com.valmerel.fathomless.block.DevotedSunken4Block;
import com.valmerel.fathomless.block.DevotedSunken5Block;
import com.valmerel.fathomless.block.DevotedSunken6Block;
import com.valmerel.fathomless.block.Devotedcrowned1Block;
import com.valmerel.fathomless.block.DivineChiseledStoneBlock;
import com.valmerel.fathomless.block.DivineFiledStonePillarBlock;
import com.valmerel.fathomless.block.DivineMonolithBlock;
import com.valmerel.fathomless.block.DivinityBannerBlock;
import com.valmerel.fathomless.block.EmptyPedestalBlock;
import com.valmerel.fathomless.block.FloweringCrimsonLeavesBlock;
import com.valmerel.fathomless.block.GateBufferBlock;
import com.valmerel.fathomless.block.GlassContainerBlock;
import com.valmerel.fathomless.block.HalfwayStoneStatueBlock;
import com.valmerel.fathomless.block.HoldGateBlock;
import com.valmerel.fathomless.block.LibraryGateBlock;
import com.valmerel.fathomless.block.LuminantBerriesBlock;
import com.valmerel.fathomless.block.MachinationBlueprintBlock;
import com.valmerel.fathomless.block.MachinationBodyBlock;
import com.valmerel.fathomless.block.MachinationGearBlock;
import com.valmerel.fathomless.block.MachinationHeadBlock;
import com.valmerel.fathomless.block.MachinationWheelBlock;
import com.valmerel.fathomless.block.MonolithPlacerBlock;
import com.valmerel.fathomless.block.MysticArchivistBlock;
import com.valmerel.fathomless.block.MysticArchivistStabbedBlock;
import com.valmerel.fathomless.block.NetherFenceGateBlock;
import com.valmerel.fathomless.block.PressurePedestalBlock;
import com.valmerel.fathomless.block.PressureStatueBlock;
import com.valmerel.fathomless.block.RedLanternBlock;
import com.valmerel.fathomless.block.RedNetherBrickFenceBlock;
import com.valmerel.fathomless.block.RedNetherBrickFenceGateBlock;
import com.valmerel.fathomless.block.RevenantLanternBlock;
import com.valmerel.fathomless.block.SnatchersRoseBlock;
import com.valmerel.fathomless.block.SpruceCoverBlock;
import com.valmerel.fathomless.block.SpruceLogFenceBlock;
import com.valmerel.fathomless.block.SpruceLogSlabBlock;
import com.valmerel.fathomless.block.SpruceLogStairsBlock;
import com.valmerel.fathomless.block.StoneStatueBlock;
import com.valmerel.fathomless.block.SuntouchedLeavesBlock;
import com.valmerel.fathomless.block.SuntouchedVinesBlock;
import com.valmerel.fathomless.block.TopFiledStonePillarBlock;
import com.valmerel.fathomless.block.TopazContainerBlock;
import com.valmerel.fathomless.block.UpgradeTableBlock;
import com.valmerel.fathomless.block.VegetationContainerBlock;

import net.minecraft.world.level.block.Block;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/**
 * Holds only static state, so loading the class, which happens the first time REGISTRY or any
 * handle is touched, runs every register call below in textual order.
 */
public class FathomlessModBlocks
{
    /**
     * Shared register for every entry below, and the namespace half of each id, so "deer_skull"
     * becomes "fathomless:deer_skull". It must be handed to the mod event bus before block
     * registration fires, or none of the suppliers run and every handle stays empty. Each name
     * passed to register must be unique within it, because the register rejects a second entry
     * with the same name.
     */
    public static final DeferredRegister<Block> REGISTRY = DeferredRegister.create(ForgeRegistries.BLOCKS, "fathomless");

    /**
     * Each entry follows the same pattern: register returns a handle at once, while the lambda
     * defers construction to Forge's registration phase, when creating blocks is allowed. The
     * field type is RegistryObject<Block>, so code that needs the concrete class must cast the
     * result of get().
     */
    public static final RegistryObject<Block> DEER_SKULL = REGISTRY.register("deer_skull", () -> new DeerSkullBlock());
    public static final RegistryObject<Block> ASHEN_TILES = REGISTRY.register("ashen_tiles", () -> new AshenTilesBlock());
    public static final RegistryObject<Block> ASHEN_TILE_SLAB = REGISTRY.register("ashen_tile_slab", () -> new AshenTileSlabBlock());
    public static final RegistryObject<Block> ASHEN_TILE_STAIRS = REGISTRY.register("ashen_tile_stairs", () -> new AshenTileStairsBlock());
    public static final RegistryObject<Block> ASHEN_TILE_WALL = REGISTRY.register("ashen_tile_wall", () -> new AshenTileWallBlock());
    public static final RegistryObject<Block> CHISELED_RED_NETHER_BRICK = REGISTRY.register("chiseled_red_nether_brick", () -> new ChiseledRedNetherBrickBlock());
    public static final RegistryObject<Block> NETHER_FENCE_GATE = REGISTRY.register("nether_fence_gate", () -> new NetherFenceGateBlock());
    public static final RegistryObject<Block> RED_NETHER_BRICK_FENCE = REGISTRY.register("red_nether_brick_fence", () -> new RedNetherBrickFenceBlock());
    public static final RegistryObject<Block> RED_NETHER_BRICK_FENCE_GATE = REGISTRY.register("red_nether_brick_fence_gate", () -> new RedNetherBrickFenceGateBlock());
    public static final RegistryObject<Block> RED_LANTERN = REGISTRY.register("red_lantern", () -> new RedLanternBlock());
    /**
     * First of four families of six, crowned, locked, sunken and open, each member its own class
     * and id. This id is spelled "devotedcrowned_1" while its siblings use "devoted_crowned_N".
     * The id is what worlds, loot tables, models and recipes refer to, so changing the string
     * leaves already placed blocks without a matching entry.
     */
    public static final RegistryObject<Block> DEVOTEDCROWNED_1 = REGISTRY.register("devotedcrowned_1", () -> new Devotedcrowned1Block());
    public static final RegistryObject<Block> DEVOTED_CROWNED_2 = REGISTRY.register("devoted_crowned_2", () -> new DevotedCrowned2Block());
    public static final RegistryObject<Block> DEVOTED_CROWNED_3 = REGISTRY.register("devoted_crowned_3", () -> new DevotedCrowned3Block());
    public static final RegistryObject<Block> DEVOTED_CROWNED_4 = REGISTRY.register("devoted_crowned_4", () -> new DevotedCrowned4Block());
    public static final RegistryObject<Block> DEVOTED_CROWNED_5 = REGISTRY.register("devoted_crowned_5", () -> new DevotedCrowned5Block());
    public static final RegistryObject<Block> DEVOTED_CROWNED_6 = REGISTRY.register("devoted_crowned_6", () -> new DevotedCrowned6Block());
    /**
     * Locked variants 1 through 6, each registered separately with its own constructor, so adding
     * a seventh means a new class, a new id and a new field. Nothing here links the numbered
     * variants to one another.
     */
    public static final RegistryObject<Block> DEVOTED_LOCKED_1 = REGISTRY.register("devoted_locked_1", () -> new DevotedLocked1Block());
    public static final RegistryObject<Block> DEVOTED_LOCKED_2 = REGISTRY.register("devoted_locked_2", () -> new DevotedLocked2Block());
    public static final RegistryObject<Block> DEVOTED_LOCKED_3 = REGISTRY.register("devoted_locked_3", () -> new DevotedLocked3Block());
    public static final RegistryObject<Block> DEVOTED_LOCKED_4 = REGISTRY.register("devoted_locked_4", () -> new DevotedLocked4Block());
    public static final RegistryObject<Block> DEVOTED_LOCKED_5 = REGISTRY.register("devoted_locked_5", () -> new DevotedLocked5Block());
    public static final RegistryObject<Block> DEVOTED_LOCKED_6 = REGISTRY.register("devoted_locked_6", () -> new DevotedLocked6Block());
    /**
     * Sunken variants 1 through 6. The ids follow the same "devoted_<state>_<n>" form as the
     * locked and open families.
     */
    public static final RegistryObject<Block> DEVOTED_SUNKEN_1 = REGISTRY.register("devoted_sunken_1", () -> new DevotedSunken1Block());
    public static final RegistryObject<Block> DEVOTED_SUNKEN_2 = REGISTRY.register("devoted_sunken_2", () -> new DevotedSunken2Block());
    public static final RegistryObject<Block> DEVOTED_SUNKEN_3 = REGISTRY.register("devoted_sunken_3", () -> new DevotedSunken3Block());
    public static final RegistryObject<Block> DEVOTED_SUNKEN_4 = REGISTRY.register("devoted_sunken_4", () -> new DevotedSunken4Block());
    public static final RegistryObject<Block> DEVOTED_SUNKEN_5 = REGISTRY.register("devoted_sunken_5", () -> new DevotedSunken5Block());
    public static final RegistryObject<Block> DEVOTED_SUNKEN_6 = REGISTRY.register("devoted_sunken_6", () -> new DevotedSunken6Block());
    /**
     * Open variants 1 through 6, closing the four-by-six group that runs from the crowned entries
     * to here, 24 handles in all.
     */
    public static final RegistryObject<Block> DEVOTED_OPEN_1 = REGISTRY.register("devoted_open_1", () -> new DevotedOpen1Block());
    public static final RegistryObject<Block> DEVOTED_OPEN_2 = REGISTRY.register("devoted_open_2", () -> new DevotedOpen2Block());
    public static final RegistryObject<Block> DEVOTED_OPEN_3 = REGISTRY.register("devoted_open_3", () -> new DevotedOpen3Block());
    public static final RegistryObject<Block> DEVOTED_OPEN_4 = REGISTRY.register("devoted_open_4", () -> new DevotedOpen4Block());
    public static final RegistryObject<Block> DEVOTED_OPEN_5 = REGISTRY.register("devoted_open_5", () -> new DevotedOpen5Block());
    public static final RegistryObject<Block> DEVOTED_OPEN_6 = REGISTRY.register("devoted_open_6", () -> new DevotedOpen6Block());
    /**
     * From here on the entries are single blocks rather than numbered families. Each lambda still
     * builds a new instance, and the register stores that one instance as the entry for its id.
     */
    public static final RegistryObject<Block> HOLD_GATE = REGISTRY.register("hold_gate", () -> new HoldGateBlock());
    public static final RegistryObject<Block> CRIMSON_BANNER = REGISTRY.register("crimson_banner", () -> new CrimsonBannerBlock());
    public static final RegistryObject<Block> UPGRADE_TABLE = REGISTRY.register("upgrade_table", () -> new UpgradeTableBlock());
    public static final RegistryObject<Block> CRIMSON_LEAVES = REGISTRY.register("crimson_leaves", () -> new CrimsonLeavesBlock());
    public static final RegistryObject<Block> FLOWERING_CRIMSON_LEAVES = REGISTRY.register("flowering_crimson_leaves", () -> new FloweringCrimsonLeavesBlock());
    /**
     * Two pedestal entries sit side by side but have different classes and ids. The registry ties
     * nothing between them, so any swap from one to the other happens in the block classes, not
     * here.
     */
    public static final RegistryObject<Block> AETHWAY_PEDESTAL = REGISTRY.register("aethway_pedestal", () -> new AethwayPedestalBlock());
    public static final RegistryObject<Block> EMPTY_PEDESTAL = REGISTRY.register("empty_pedestal", () -> new EmptyPedestalBlock());
    public static final RegistryObject<Block> DIVINITY_BANNER = REGISTRY.register("divinity_banner", () -> new DivinityBannerBlock());
    public static final RegistryObject<Block> DIVINE_FILED_STONE_PILLAR = REGISTRY.register("divine_filed_stone_pillar", () -> new DivineFiledStonePillarBlock());
    public static final RegistryObject<Block> DIVINE_CHISELED_STONE = REGISTRY.register("divine_chiseled_stone", () -> new DivineChiseledStoneBlock());
    /**
     * The machination parts are spread over this entry and the four at the wheel, gear, body and
     * blueprint handles. Their place in the list has no bearing on how they are looked up, since
     * every lookup goes through the id.
     */
    public static final RegistryObject<Block> MACHINATION_HEAD = REGISTRY.register("machination_head", () -> new MachinationHeadBlock());
    public static final RegistryObject<Block> REVENANT_LANTERN = REGISTRY.register("revenant_lantern", () -> new RevenantLanternBlock());
    public static final RegistryObject<Block> BOTTOM_FILED_STONE_PILLAR = REGISTRY.register("bottom_filed_stone_pillar", () -> new BottomFiledStonePillarBlock());
    public static final RegistryObject<Block> TOP_FILED_STONE_PILLAR = REGISTRY.register("top_filed_stone_pillar", () -> new TopFiledStonePillarBlock());
    public static final RegistryObject<Block> SUNTOUCHED_LEAVES = REGISTRY.register("suntouched_leaves", () -> new SuntouchedLeavesBlock());
    public static final RegistryObject<Block> SUNTOUCHED_VINES = REGISTRY.register("suntouched_vines", () -> new SuntouchedVinesBlock());
    public static final RegistryObject<Block> LUMINANT_BERRIES = REGISTRY.register("luminant_berries", () -> new LuminantBerriesBlock());
    /**
     * Statue entries: stone, pressure and halfway. Each is its own id, so turning one into another
     * in a world means replacing the block, not changing its state.
     */
    public static final RegistryObject<Block> STONE_STATUE = REGISTRY.register("stone_statue", () -> new StoneStatueBlock());
    public static final RegistryObject<Block> PRESSURE_STATUE = REGISTRY.register("pressure_statue", () -> new PressureStatueBlock());
    public static final RegistryObject<Block> HALFWAY_STONE_STATUE = REGISTRY.register("halfway_stone_statue", () -> new HalfwayStoneStatueBlock());
    public static final RegistryObject<Block> PRESSURE_PEDESTAL = REGISTRY.register("pressure_pedestal", () -> new PressurePedestalBlock());
    /**
     * Remaining machination pieces, registered after the pressure pedestal. Each field still
     * resolves on its own through get().
     */
    public static final RegistryObject<Block> MACHINATION_WHEEL = REGISTRY.register("machination_wheel", () -> new MachinationWheelBlock());
    public static final RegistryObject<Block> MACHINATION_GEAR = REGISTRY.register("machination_gear", () -> new MachinationGearBlock());
    public static final RegistryObject<Block> MACHINATION_BODY = REGISTRY.register("machination_body", () -> new MachinationBodyBlock());
    public static final RegistryObject<Block> MACHINATION_BLUEPRINT = REGISTRY.register("machination_blueprint", () -> new MachinationBlueprintBlock());
    /**
     * Two chair entries with separate classes. The registry records only the name-to-block
     * mapping, and whatever seating behaviour exists lives in those classes.
     */
    public static final RegistryObject<Block> CHURCH_CHAIR = REGISTRY.register("church_chair", () -> new ChurchChairBlock());
    public static final RegistryObject<Block> ARCHIVIST_CHAIR = REGISTRY.register("archivist_chair", () -> new ArchivistChairBlock());
    /**
     * Container entries: topaz, glass and vegetation, one class each.
     */
    public static final RegistryObject<Block> TOPAZ_CONTAINER = REGISTRY.register("topaz_container", () -> new TopazContainerBlock());
    public static final RegistryObject<Block> GLASS_CONTAINER = REGISTRY.register("glass_container", () -> new GlassContainerBlock());
    public static final RegistryObject<Block> VEGETATION_CONTAINER = REGISTRY.register("vegetation_container", () -> new VegetationContainerBlock());
    /**
     * Monolith-related ids are spread over this entry, the deactivated monolith and the monolith
     * placer at the end. Each has a distinct id, so code that tests whether a block is one of them
     * has to compare against the matching handle's get().
     */
    public static final RegistryObject<Block> DIVINE_MONOLITH = REGISTRY.register("divine_monolith", () -> new DivineMonolithBlock());
    public static final RegistryObject<Block> LIBRARY_GATE = REGISTRY.register("library_gate", () -> new LibraryGateBlock());
    /**
     * Spruce log shapes: stairs, slab and fence, then a spruce cover further down. Every shape is
     * a separate block class with its own id.
     */
    public static final RegistryObject<Block> SPRUCE_LOG_STAIRS = REGISTRY.register("spruce_log_stairs", () -> new SpruceLogStairsBlock());
    public static final RegistryObject<Block> SPRUCE_LOG_SLAB = REGISTRY.register("spruce_log_slab", () -> new SpruceLogSlabBlock());
    public static final RegistryObject<Block> SPRUCE_LOG_FENCE = REGISTRY.register("spruce_log_fence", () -> new SpruceLogFenceBlock());
    /**
     * The id "book_block" repeats the word "block" in its class name. The id string, not the class
     * name, is what appears in data and saved worlds.
     */
    public static final RegistryObject<Block> BOOK_BLOCK = REGISTRY.register("book_block", () -> new BookBlockBlock());
    public static final RegistryObject<Block> BOOK_PILE = REGISTRY.register("book_pile", () -> new BookPileBlock());
    /**
     * The register adds entries in the order their fields are declared. Lookups go by name only,
     * so adding or reordering fields does not change how existing ids resolve.
     */
    public static final RegistryObject<Block> DEACTIVATED_MONOLITH = REGISTRY.register("deactivated_monolith", () -> new DeactivatedMonolithBlock());
    public static final RegistryObject<Block> CRIMSONSTEEL_BLOCK = REGISTRY.register("crimsonsteel_block", () -> new CrimsonsteelBlockBlock());
    public static final RegistryObject<Block> SPRUCE_COVER = REGISTRY.register("spruce_cover", () -> new SpruceCoverBlock());
    /**
     * Two archivist entries, plain and stabbed, with separate classes and ids. Any change from one
     * to the other has to be done by the block code placing the other block.
     */
    public static final RegistryObject<Block> MYSTIC_ARCHIVIST = REGISTRY.register("mystic_archivist", () -> new MysticArchivistBlock());
    public static final RegistryObject<Block> MYSTIC_ARCHIVIST_STABBED = REGISTRY.register("mystic_archivist_stabbed", () -> new MysticArchivistStabbedBlock());
    /**
     * Rose and gate buffer are ordinary entries that follow the same pattern as the rest. Their
     * behaviour lives entirely in their block classes.
     */
    public static final RegistryObject<Block> SNATCHERS_ROSE = REGISTRY.register("snatchers_rose", () -> new SnatchersRoseBlock());
    public static final RegistryObject<Block> GATE_BUFFER = REGISTRY.register("gate_buffer", () -> new GateBufferBlock());
    /**
     * Last entry; a new block is added by appending another field in the same form with a unique
     * lowercase name. Because it is a static field of this class, it is registered automatically
     * once REGISTRY is attached to the event bus.
     */
    public static final RegistryObject<Block> MONOLITH_PLACER = REGISTRY.register("monolith_placer", () -> new MonolithPlacerBlock());
}
