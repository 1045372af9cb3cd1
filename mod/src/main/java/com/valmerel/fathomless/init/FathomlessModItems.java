/*
 * Declares a set of items for the fathomless namespace, queues them with one DeferredRegister,
 * then gives two shields a client-side model property. Static field initialisers run top to bottom
 * when the class loads; each hands REGISTRY a name and a supplier, and the supplier builds the
 * item only later, when the item registry event fires for a REGISTRY attached to a mod event bus.
 * Most entries are spawn eggs bound to FathomlessModEntities types, no-argument item classes, or
 * BlockItems made by the private block helper from FathomlessModBlocks entries. clientLoad runs
 * during client setup, after registration, and reads RUINOUS_SHIELD and SANGUINE_SHIELD through
 * get().
 */
package com.valmerel.fathomless.init;

import com.valmerel.fathomless.block.display.DeerSkullDisplayItem;
import com.valmerel.fathomless.item.AethwayItem;
import com.valmerel.fathomless.item.AlluringStaffItem;
import com.valmerel.fathomless.item.AlternatingFlameItem;
import com.valmerel.fathomless.item.ArbiterAndExecutionerItem;
import com.valmerel.fathomless.item.ArchbishopIconItem;
import com.valmerel.fathomless.item.ArchivistTradeAll3Item;
import com.valmerel.fathomless.item.ArchivistTradeItem;
import com.valmerel.fathomless.item.AspectSeekerBladeComponentItem;
import com.valmerel.fathomless.item.AspectSeekerItem;
import com.valmerel.fathomless.item.AwkwardGelItem;
import com.valmerel.fathomless.item.AzureKeyItem;
import com.valmerel.fathomless.item.BasaltBoneItem;
import com.valmerel.fathomless.item.BasaltClawItem;
import com.valmerel.fathomless.item.BlueLinenItem;
import com.valmerel.fathomless.item.BlueLinenNukeIconItem;
import com.valmerel.fathomless.item.BlueLinenObtainmentItem;
import com.valmerel.fathomless.item.BuildingBlockIconItem;
import com.valmerel.fathomless.item.ButchersCompoundItem;
import com.valmerel.fathomless.item.ChrysalisedGreatbladeItem;
import com.valmerel.fathomless.item.ChrysalisedSpearItem;
import com.valmerel.fathomless.item.CirculatedIllagiumItem;
import com.valmerel.fathomless.item.ConquererItem;
import com.valmerel.fathomless.item.CoreOfHatredItem;
import com.valmerel.fathomless.item.CrimsonArmorObtainItem;
import com.valmerel.fathomless.item.CrimsonDustItem;
import com.valmerel.fathomless.item.CrimsonFathomItem;
import com.valmerel.fathomless.item.CrimsonIngotItem;
import com.valmerel.fathomless.item.CrimsonItem;
import com.valmerel.fathomless.item.CrimsonNuggetItem;
import com.valmerel.fathomless.item.CrimsonTendonItem;
import com.valmerel.fathomless.item.CritterLegItem;
import com.valmerel.fathomless.item.CrudeTalismanItem;
import com.valmerel.fathomless.item.DeafMansMusicIconItem;
import com.valmerel.fathomless.item.DeerAdvancementItem;
import com.valmerel.fathomless.item.DiskOfAlternationItem;
import com.valmerel.fathomless.item.DivineGraceItem;
import com.valmerel.fathomless.item.DoYouMissMeIconItem;
import com.valmerel.fathomless.item.EmissaryHordeCutterItem;
import com.valmerel.fathomless.item.EmptyDiskItem;
import com.valmerel.fathomless.item.EmptyUpgradeCoreItem;
import com.valmerel.fathomless.item.EntryPointIconItem;
import com.valmerel.fathomless.item.FaceMeIconItem;
import com.valmerel.fathomless.item.FaithIconItem;
import com.valmerel.fathomless.item.FragmentOfDivinityItem;
import com.valmerel.fathomless.item.FrozenEssenceItem;
import com.valmerel.fathomless.item.FunFactOMeterItem;
import com.valmerel.fathomless.item.FusionReagentItem;
import com.valmerel.fathomless.item.GraceItem;
import com.valmerel.fathomless.item.HeraldIconItem;
import com.valmerel.fathomless.item.HighPriestessIconItem;
import com.valmerel.fathomless.item.HungryBleedingThingIconItem;
import com.valmerel.fathomless.item.IHearTheAbyssIconItem;
import com.valmerel.fathomless.item.IllagiumPickaxeItem;
import com.valmerel.fathomless.item.IllagiumTalentItem;
import com.valmerel.fathomless.item.ImmortalEffigyItem;
import com.valmerel.fathomless.item.IncompatibleAmalgamationItem;
import com.valmerel.fathomless.item.InkFilledOnyxItem;
import com.valmerel.fathomless.item.LazuriteIngotItem;
import com.valmerel.fathomless.item.LibraryFindIconItem;
import com.valmerel.fathomless.item.LiquidAetherItem;
import com.valmerel.fathomless.item.MachinationDefeatIconItem;
import com.valmerel.fathomless.item.MageDuelItem;
import com.valmerel.fathomless.item.MalignanceGelItem;
import com.valmerel.fathomless.item.MuseItem;
import com.valmerel.fathomless.item.NPCTalkItem;
import com.valmerel.fathomless.item.NeedladeItem;
import com.valmerel.fathomless.item.NoooBobbyAdvancementItem;
import com.valmerel.fathomless.item.NotSoDauntlessIconItem;
import com.valmerel.fathomless.item.OldestTrickItem;
import com.valmerel.fathomless.item.ParadiseItem;
import com.valmerel.fathomless.item.PlunderedManuscriptItem;
import com.valmerel.fathomless.item.PossessedLetterItem;
import com.valmerel.fathomless.item.PrephaserItem;
import com.valmerel.fathomless.item.PureSnowItem;
import com.valmerel.fathomless.item.RedemptionIconItem;
import com.valmerel.fathomless.item.RefinedIllagiumItem;
import com.valmerel.fathomless.item.ResonantSoulItem;
import com.valmerel.fathomless.item.RitualUpgradeSmithingTemplateItem;
import com.valmerel.fathomless.item.RitualisticDaggerItem;
import com.valmerel.fathomless.item.RuinousShieldItem;
import com.valmerel.fathomless.item.SanguineDaggerItem;
import com.valmerel.fathomless.item.SanguineEffigyItem;
import com.valmerel.fathomless.item.SanguineShieldItem;
import com.valmerel.fathomless.item.SaveJacobIconItem;
import com.valmerel.fathomless.item.SievertAnimatedItem;
import com.valmerel.fathomless.item.SlayFallenSoldierItem;
import com.valmerel.fathomless.item.SmittenArmorItem;
import com.valmerel.fathomless.item.SpeckledFabricItem;
import com.valmerel.fathomless.item.Stage1IconItem;
import com.valmerel.fathomless.item.Stage2IconItem;
import com.valmerel.fathomless.item.SurpriseIconItem;
import com.valmerel.fathomless.item.TheEmissaryItem;
import com.valmerel.fathomless.item.TheHolyTrinityIconItem;
import com.valmerel.fathomless.item.TheyDoNotStopCryingIconItem;
import com.valmerel.fathomless.item.TroubledBoyIconItem;
import com.valmerel.fathomless.item.UpgradeCoreArmorItem;
import com.valmerel.fathomless.item.UpgradeCoreChoirItem;
import com.valmerel.fathomless.item.UpgradeCoreDissonanceItem;
import com.valmerel.fathomless.item.UpgradeCoreEleganceItem;
import com.valmerel.fathomless.item.UpgradeCoreFrostItem;
import com.valmerel.fathomless.item.UpgradeCoreGloryItem;
import com.valmerel.fathomless.item.UpgradeCoreIdentityItem;
import com.valmerel.fathomless.item.UpgradeCoreInfernoItem;
import com.valmerel.fathomless.item.UpgradeCoreLethalityItem;
import com.valmerel.fathomless.item.UpgradeCoreOvertureItem;
import com.valmerel.fathomless.item.UpgradeCorePlunderItem;
import com.valmerel.fathomless.item.UpgradeCoreRecastItem;
import com.valmerel.fathomless.item.UpgradeCoreRuinItem;
import com.valmerel.fathomless.item.UpgradeCoreSmiteItem;
import com.valmerel.fathomless.item.UpgradeCoreSoulEdgeItem;
import com.valmerel.fathomless.item.UpgradeCoreSpiritItem;
import com.valmerel.fathomless.item.UpgradeCoreTempoItem;
import com.valmerel.fathomless.item.UpgradeCoreUnstoppableItem;
import com.valmerel.fathomless.item.UpgradeCoreVaingloryItem;
import com.valmerel.fathomless.item.UpgradeCoreWarItem;
import com.valmerel.fathomless.item.UseAmalgamItem;
import com.valmerel.fathomless.item.UseDivineGraceItem;
import com.valmerel.fathomless.item.VariantAssignerItem;
import com.valmerel.fathomless.item.WaveringFlameItem;
import com.valmerel.fathomless.item.WeWillMeetAgainIconItem;
import com.valmerel.fathomless.item.WeaponChrysalisItem;

import net.minecraft.client.renderer.item.ItemProperties;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.ForgeSpawnEggItem;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class FathomlessModItems {
    /**
     * Every entry below goes into this one register, so each item id is fathomless:<name>. It must
     * stay the first static field. Static initialisers run in source order, and each later field
     * calls REGISTRY.register or block(), so moving this line below any of them would leave
     * REGISTRY null when that initialiser runs. DeferredRegister throws on a repeated name, so
     * every string passed to register and every block id reused through block() must be distinct
     * across the whole list.
     */
    public static final DeferredRegister<Item> REGISTRY = DeferredRegister.create(ForgeRegistries.ITEMS, "fathomless");
    /**
     * Spawn eggs pass the entity's RegistryObject, a supplier, instead of an EntityType, so
     * ForgeSpawnEggItem can look the type up lazily. The entity registration therefore does not
     * need to exist when this item supplier runs, only when the egg is used. The two ints are the
     * background and highlight colours, in the order ForgeSpawnEggItem takes them, written as
     * signed packed ints. Every egg in this list repeats this shape with its own entity, colours
     * and a fresh plain Item.Properties.
     */
    public static final RegistryObject<Item> UNDAUNTED_SPAWN_EGG = REGISTRY.register("undaunted_spawn_egg", () -> new ForgeSpawnEggItem(FathomlessModEntities.UNDAUNTED, -11992564, -15329770, new Item.Properties()));
    public static final RegistryObject<Item> HALLUCINATION_SPAWN_EGG = REGISTRY.register("hallucination_spawn_egg", () -> new ForgeSpawnEggItem(FathomlessModEntities.HALLUCINATION, -11842741, -15329770, new Item.Properties()));
    public static final RegistryObject<Item> POSSESSED_DAGGER_SPAWN_EGG = REGISTRY.register("possessed_dagger_spawn_egg", () -> new ForgeSpawnEggItem(FathomlessModEntities.POSSESSED_DAGGER, -14474975, -9107668, new Item.Properties()));
    /**
     * Entries of this shape build a dedicated item class with no arguments, so any properties or
     * behaviour the item has are set inside that class, not here. The lambda only describes how to
     * build it: the object is created when the item registry event calls the supplier, not when
     * this field is initialised. The string is the registry path that saved data refers to, must
     * be a valid lowercase ResourceLocation path, and need not match the Java field name.
     */
    public static final RegistryObject<Item> CRIMSON_FATHOM = REGISTRY.register("crimson_fathom", () -> new CrimsonFathomItem());
    public static final RegistryObject<Item> BISHOP_SPAWN_EGG = REGISTRY.register("bishop_spawn_egg", () -> new ForgeSpawnEggItem(FathomlessModEntities.BISHOP, -12829636, -3848891, new Item.Properties()));
    public static final RegistryObject<Item> WAVERING_FLAME = REGISTRY.register("wavering_flame", () -> new WaveringFlameItem());
    public static final RegistryObject<Item> DEER_ADVANCEMENT = REGISTRY.register("deer_advancement", () -> new DeerAdvancementItem());
    public static final RegistryObject<Item> NOOO_BOBBY_ADVANCEMENT = REGISTRY.register("nooo_bobby_advancement", () -> new NoooBobbyAdvancementItem());
    public static final RegistryObject<Item> TROUBLED_BOY_ICON = REGISTRY.register("troubled_boy_icon", () -> new TroubledBoyIconItem());
    public static final RegistryObject<Item> NOT_SO_DAUNTLESS_ICON = REGISTRY.register("not_so_dauntless_icon", () -> new NotSoDauntlessIconItem());
    public static final RegistryObject<Item> SURPRISE_ICON = REGISTRY.register("surprise_icon", () -> new SurpriseIconItem());
    public static final RegistryObject<Item> ENTRY_POINT_ICON = REGISTRY.register("entry_point_icon", () -> new EntryPointIconItem());
    public static final RegistryObject<Item> GRACE = REGISTRY.register("grace", () -> new GraceItem());
    public static final RegistryObject<Item> CAVE_CRITTER_SPAWN_EGG = REGISTRY.register("cave_critter_spawn_egg", () -> new ForgeSpawnEggItem(FathomlessModEntities.CAVE_CRITTER, -12040120, -14145496, new Item.Properties()));
    public static final RegistryObject<Item> CRIMSON_TENDON = REGISTRY.register("crimson_tendon", () -> new CrimsonTendonItem());
    public static final RegistryObject<Item> BASALT_BONE = REGISTRY.register("basalt_bone", () -> new BasaltBoneItem());
    public static final RegistryObject<Item> CRITTER_LEG = REGISTRY.register("critter_leg", () -> new CritterLegItem());
    public static final RegistryObject<Item> ALLURING_STAFF = REGISTRY.register("alluring_staff", () -> new AlluringStaffItem());
    public static final RegistryObject<Item> FACELESS_SPAWN_EGG = REGISTRY.register("faceless_spawn_egg", () -> new ForgeSpawnEggItem(FathomlessModEntities.FACELESS, -16751002, -14342834, new Item.Properties()));
    public static final RegistryObject<Item> RITUALISTIC_DAGGER = REGISTRY.register("ritualistic_dagger", () -> new RitualisticDaggerItem());
    /**
     * Unlike the block() entries, this block gets a DeerSkullDisplayItem instead of a plain
     * BlockItem, so it is written out in full. The name is read eagerly through getId(), which a
     * RegistryObject can answer before registration, and m_135815_ turns that id into the string
     * used here, so item and block share a name. DEER_SKULL.get() stays inside the supplier
     * because the block instance does not exist at class load. Forge registers blocks before
     * items, so by the time this supplier runs get() returns the registered block.
     */
    public static final RegistryObject<Item> DEER_SKULL = REGISTRY.register(FathomlessModBlocks.DEER_SKULL.getId().m_135815_(), () -> new DeerSkullDisplayItem(FathomlessModBlocks.DEER_SKULL.get(), new Item.Properties()));
    public static final RegistryObject<Item> CORE_OF_HATRED = REGISTRY.register("core_of_hatred", () -> new CoreOfHatredItem());
    public static final RegistryObject<Item> ACCURSED_SPAWN_EGG = REGISTRY.register("accursed_spawn_egg", () -> new ForgeSpawnEggItem(FathomlessModEntities.ACCURSED, -11127242, -10282727, new Item.Properties()));
    public static final RegistryObject<Item> EXECUTIONER_SPAWN_EGG = REGISTRY.register("executioner_spawn_egg", () -> new ForgeSpawnEggItem(FathomlessModEntities.EXECUTIONER, -15132391, -9565943, new Item.Properties()));
    public static final RegistryObject<Item> RITUAL_UPGRADE_SMITHING_TEMPLATE = REGISTRY.register("ritual_upgrade_smithing_template", () -> new RitualUpgradeSmithingTemplateItem());
    public static final RegistryObject<Item> CRIMSON_INGOT = REGISTRY.register("crimson_ingot", () -> new CrimsonIngotItem());
    public static final RegistryObject<Item> CRIMSON_DUST = REGISTRY.register("crimson_dust", () -> new CrimsonDustItem());
    public static final RegistryObject<Item> BASALT_CLAW = REGISTRY.register("basalt_claw", () -> new BasaltClawItem());
    public static final RegistryObject<Item> MAGE_DUEL = REGISTRY.register("mage_duel", () -> new MageDuelItem());
    public static final RegistryObject<Item> DEVOTED_STATIC_SPAWN_EGG = REGISTRY.register("devoted_static_spawn_egg", () -> new ForgeSpawnEggItem(FathomlessModEntities.DEVOTED_STATIC, -10942456, -1626835, new Item.Properties()));
    public static final RegistryObject<Item> OLDEST_TRICK = REGISTRY.register("oldest_trick", () -> new OldestTrickItem());
    public static final RegistryObject<Item> THE_EMISSARY = REGISTRY.register("the_emissary", () -> new TheEmissaryItem());
    public static final RegistryObject<Item> UPGRADE_CORE_VAINGLORY = REGISTRY.register("upgrade_core_vainglory", () -> new UpgradeCoreVaingloryItem());
    public static final RegistryObject<Item> UPGRADE_CORE_SOUL_EDGE = REGISTRY.register("upgrade_core_soul_edge", () -> new UpgradeCoreSoulEdgeItem());
    public static final RegistryObject<Item> UPGRADE_CORE_FROST = REGISTRY.register("upgrade_core_frost", () -> new UpgradeCoreFrostItem());
    public static final RegistryObject<Item> UPGRADE_CORE_INFERNO = REGISTRY.register("upgrade_core_inferno", () -> new UpgradeCoreInfernoItem());
    public static final RegistryObject<Item> EMPTY_UPGRADE_CORE = REGISTRY.register("empty_upgrade_core", () -> new EmptyUpgradeCoreItem());
    public static final RegistryObject<Item> PURE_SNOW = REGISTRY.register("pure_snow", () -> new PureSnowItem());
    public static final RegistryObject<Item> FROZEN_ESSENCE = REGISTRY.register("frozen_essence", () -> new FrozenEssenceItem());
    /**
     * Block-backed items go through block(), which names each item after its block and wraps it in
     * a plain BlockItem with default properties. The pairing is set by the RegistryObject passed
     * in, not by the field name, so a field pointing at the wrong block would silently give the
     * item the wrong name and placement. Making another FathomlessModBlocks entry obtainable as an
     * item under this register takes one more line of this form.
     */
    public static final RegistryObject<Item> ASHEN_TILES = block(FathomlessModBlocks.ASHEN_TILES);
    public static final RegistryObject<Item> ASHEN_TILE_SLAB = block(FathomlessModBlocks.ASHEN_TILE_SLAB);
    public static final RegistryObject<Item> ASHEN_TILE_STAIRS = block(FathomlessModBlocks.ASHEN_TILE_STAIRS);
    public static final RegistryObject<Item> ASHEN_TILE_WALL = block(FathomlessModBlocks.ASHEN_TILE_WALL);
    public static final RegistryObject<Item> CHISELED_RED_NETHER_BRICK = block(FathomlessModBlocks.CHISELED_RED_NETHER_BRICK);
    public static final RegistryObject<Item> NETHER_FENCE_GATE = block(FathomlessModBlocks.NETHER_FENCE_GATE);
    public static final RegistryObject<Item> RED_NETHER_BRICK_FENCE = block(FathomlessModBlocks.RED_NETHER_BRICK_FENCE);
    public static final RegistryObject<Item> RED_NETHER_BRICK_FENCE_GATE = block(FathomlessModBlocks.RED_NETHER_BRICK_FENCE_GATE);
    /**
     * The Crimson armour set comes from four nested classes of CrimsonItem, one per slot, each
     * built with no arguments, so everything about the pieces is decided inside those classes.
     * Each slot is a separate entry with its own crimson_ name, so each piece is its own item id
     * and can be changed or removed without touching the other three.
     */
    public static final RegistryObject<Item> CRIMSON_HELMET = REGISTRY.register("crimson_helmet", () -> new CrimsonItem.Helmet());
    public static final RegistryObject<Item> CRIMSON_CHESTPLATE = REGISTRY.register("crimson_chestplate", () -> new CrimsonItem.Chestplate());
    public static final RegistryObject<Item> CRIMSON_LEGGINGS = REGISTRY.register("crimson_leggings", () -> new CrimsonItem.Leggings());
    public static final RegistryObject<Item> CRIMSON_BOOTS = REGISTRY.register("crimson_boots", () -> new CrimsonItem.Boots());
    public static final RegistryObject<Item> RED_LANTERN = block(FathomlessModBlocks.RED_LANTERN);
    /**
     * For these variants the registry name comes from the block's id, not from the field name, so
     * the spelling difference between DEVOTEDCROWNED_1 and DEVOTED_CROWNED_2 has no effect on the
     * stored item id. Renaming a field here leaves saved worlds as they are, while renaming the
     * block's registration changes both the block id and this item's id together, because block()
     * copies the name across.
     */
    public static final RegistryObject<Item> DEVOTEDCROWNED_1 = block(FathomlessModBlocks.DEVOTEDCROWNED_1);
    public static final RegistryObject<Item> DEVOTED_CROWNED_2 = block(FathomlessModBlocks.DEVOTED_CROWNED_2);
    public static final RegistryObject<Item> DEVOTED_CROWNED_3 = block(FathomlessModBlocks.DEVOTED_CROWNED_3);
    public static final RegistryObject<Item> DEVOTED_CROWNED_4 = block(FathomlessModBlocks.DEVOTED_CROWNED_4);
    public static final RegistryObject<Item> DEVOTED_CROWNED_5 = block(FathomlessModBlocks.DEVOTED_CROWNED_5);
    public static final RegistryObject<Item> DEVOTED_CROWNED_6 = block(FathomlessModBlocks.DEVOTED_CROWNED_6);
    public static final RegistryObject<Item> DEVOTED_LOCKED_1 = block(FathomlessModBlocks.DEVOTED_LOCKED_1);
    public static final RegistryObject<Item> DEVOTED_LOCKED_2 = block(FathomlessModBlocks.DEVOTED_LOCKED_2);
    public static final RegistryObject<Item> DEVOTED_LOCKED_3 = block(FathomlessModBlocks.DEVOTED_LOCKED_3);
    public static final RegistryObject<Item> DEVOTED_LOCKED_4 = block(FathomlessModBlocks.DEVOTED_LOCKED_4);
    public static final RegistryObject<Item> DEVOTED_LOCKED_5 = block(FathomlessModBlocks.DEVOTED_LOCKED_5);
    public static final RegistryObject<Item> DEVOTED_LOCKED_6 = block(FathomlessModBlocks.DEVOTED_LOCKED_6);
    public static final RegistryObject<Item> NPC_TALK = REGISTRY.register("npc_talk", () -> new NPCTalkItem());
    public static final RegistryObject<Item> DEVOTED_SUNKEN_1 = block(FathomlessModBlocks.DEVOTED_SUNKEN_1);
    public static final RegistryObject<Item> DEVOTED_SUNKEN_2 = block(FathomlessModBlocks.DEVOTED_SUNKEN_2);
    public static final RegistryObject<Item> DEVOTED_SUNKEN_3 = block(FathomlessModBlocks.DEVOTED_SUNKEN_3);
    public static final RegistryObject<Item> DEVOTED_SUNKEN_4 = block(FathomlessModBlocks.DEVOTED_SUNKEN_4);
    public static final RegistryObject<Item> DEVOTED_SUNKEN_5 = block(FathomlessModBlocks.DEVOTED_SUNKEN_5);
    public static final RegistryObject<Item> DEVOTED_SUNKEN_6 = block(FathomlessModBlocks.DEVOTED_SUNKEN_6);
    public static final RegistryObject<Item> DEVOTED_OPEN_1 = block(FathomlessModBlocks.DEVOTED_OPEN_1);
    public static final RegistryObject<Item> DEVOTED_OPEN_2 = block(FathomlessModBlocks.DEVOTED_OPEN_2);
    public static final RegistryObject<Item> DEVOTED_OPEN_3 = block(FathomlessModBlocks.DEVOTED_OPEN_3);
    public static final RegistryObject<Item> DEVOTED_OPEN_4 = block(FathomlessModBlocks.DEVOTED_OPEN_4);
    public static final RegistryObject<Item> DEVOTED_OPEN_5 = block(FathomlessModBlocks.DEVOTED_OPEN_5);
    public static final RegistryObject<Item> DEVOTED_OPEN_6 = block(FathomlessModBlocks.DEVOTED_OPEN_6);
    public static final RegistryObject<Item> HOLD_GATE = block(FathomlessModBlocks.HOLD_GATE);
    /**
     * Item stacks in worlds and inventories are stored by registry name, so changing or deleting
     * any name string in this list leaves existing stacks of the old name without a matching item.
     * Field order only sets the order entries are queued with REGISTRY; a new entry can go
     * anywhere in the list without altering the names of the others.
     */
    public static final RegistryObject<Item> SCARLET_GOLEM_SPAWN_EGG = REGISTRY.register("scarlet_golem_spawn_egg", () -> new ForgeSpawnEggItem(FathomlessModEntities.SCARLET_GOLEM, -14213831, -1819588, new Item.Properties()));
    public static final RegistryObject<Item> CRIMSON_BANNER = block(FathomlessModBlocks.CRIMSON_BANNER);
    public static final RegistryObject<Item> UPGRADE_TABLE = block(FathomlessModBlocks.UPGRADE_TABLE);
    public static final RegistryObject<Item> CULTIST_SPAWN_EGG = REGISTRY.register("cultist_spawn_egg", () -> new ForgeSpawnEggItem(FathomlessModEntities.CULTIST, -13882324, -3206601, new Item.Properties()));
    public static final RegistryObject<Item> PRIEST_SPAWN_EGG = REGISTRY.register("priest_spawn_egg", () -> new ForgeSpawnEggItem(FathomlessModEntities.PRIEST, -13695225, -573119, new Item.Properties()));
    public static final RegistryObject<Item> CRIMSON_LEAVES = block(FathomlessModBlocks.CRIMSON_LEAVES);
    public static final RegistryObject<Item> FLOWERING_CRIMSON_LEAVES = block(FathomlessModBlocks.FLOWERING_CRIMSON_LEAVES);
    public static final RegistryObject<Item> HUNGRY_BLEEDING_THING_ICON = REGISTRY.register("hungry_bleeding_thing_icon", () -> new HungryBleedingThingIconItem());
    public static final RegistryObject<Item> FAITH_ICON = REGISTRY.register("faith_icon", () -> new FaithIconItem());
    public static final RegistryObject<Item> THE_HOLY_TRINITY_ICON = REGISTRY.register("the_holy_trinity_icon", () -> new TheHolyTrinityIconItem());
    public static final RegistryObject<Item> FUN_FACT_O_METER = REGISTRY.register("fun_fact_o_meter", () -> new FunFactOMeterItem());
    public static final RegistryObject<Item> SAVE_JACOB_ICON = REGISTRY.register("save_jacob_icon", () -> new SaveJacobIconItem());
    public static final RegistryObject<Item> THEY_DO_NOT_STOP_CRYING_ICON = REGISTRY.register("they_do_not_stop_crying_icon", () -> new TheyDoNotStopCryingIconItem());
    public static final RegistryObject<Item> WE_WILL_MEET_AGAIN_ICON = REGISTRY.register("we_will_meet_again_icon", () -> new WeWillMeetAgainIconItem());
    public static final RegistryObject<Item> FACE_ME_ICON = REGISTRY.register("face_me_icon", () -> new FaceMeIconItem());
    public static final RegistryObject<Item> I_HEAR_THE_ABYSS_ICON = REGISTRY.register("i_hear_the_abyss_icon", () -> new IHearTheAbyssIconItem());
    public static final RegistryObject<Item> DO_YOU_MISS_ME_ICON = REGISTRY.register("do_you_miss_me_icon", () -> new DoYouMissMeIconItem());
    public static final RegistryObject<Item> DEAF_MANS_MUSIC_ICON = REGISTRY.register("deaf_mans_music_icon", () -> new DeafMansMusicIconItem());
    public static final RegistryObject<Item> REDEMPTION_ICON = REGISTRY.register("redemption_icon", () -> new RedemptionIconItem());
    public static final RegistryObject<Item> PARADISE = REGISTRY.register("paradise", () -> new ParadiseItem());
    public static final RegistryObject<Item> WEAPON_CHRYSALIS = REGISTRY.register("weapon_chrysalis", () -> new WeaponChrysalisItem());
    public static final RegistryObject<Item> ARCHBISHOP_STATIC_SPAWN_EGG = REGISTRY.register("archbishop_static_spawn_egg", () -> new ForgeSpawnEggItem(FathomlessModEntities.ARCHBISHOP_STATIC, -3381760, -3394816, new Item.Properties()));
    public static final RegistryObject<Item> HIGH_PRIESTESS_ICON = REGISTRY.register("high_priestess_icon", () -> new HighPriestessIconItem());
    public static final RegistryObject<Item> ARCHBISHOP_ICON = REGISTRY.register("archbishop_icon", () -> new ArchbishopIconItem());
    public static final RegistryObject<Item> STAGE_1_ICON = REGISTRY.register("stage_1_icon", () -> new Stage1IconItem());
    public static final RegistryObject<Item> STAGE_2_ICON = REGISTRY.register("stage_2_icon", () -> new Stage2IconItem());
    public static final RegistryObject<Item> SPECKLED_FABRIC = REGISTRY.register("speckled_fabric", () -> new SpeckledFabricItem());
    public static final RegistryObject<Item> SANGUINE_EFFIGY = REGISTRY.register("sanguine_effigy", () -> new SanguineEffigyItem());
    public static final RegistryObject<Item> ASPECT_SEEKER = REGISTRY.register("aspect_seeker", () -> new AspectSeekerItem());
    public static final RegistryObject<Item> UPGRADE_CORE_ELEGANCE = REGISTRY.register("upgrade_core_elegance", () -> new UpgradeCoreEleganceItem());
    public static final RegistryObject<Item> UPGRADE_CORE_IDENTITY = REGISTRY.register("upgrade_core_identity", () -> new UpgradeCoreIdentityItem());
    public static final RegistryObject<Item> UPGRADE_CORE_GLORY = REGISTRY.register("upgrade_core_glory", () -> new UpgradeCoreGloryItem());
    public static final RegistryObject<Item> UPGRADE_CORE_WAR = REGISTRY.register("upgrade_core_war", () -> new UpgradeCoreWarItem());
    public static final RegistryObject<Item> FRAGMENT_OF_DIVINITY = REGISTRY.register("fragment_of_divinity", () -> new FragmentOfDivinityItem());
    public static final RegistryObject<Item> CRIMSON_NUGGET = REGISTRY.register("crimson_nugget", () -> new CrimsonNuggetItem());
    public static final RegistryObject<Item> LIQUID_AETHER = REGISTRY.register("liquid_aether", () -> new LiquidAetherItem());
    public static final RegistryObject<Item> CHRYSALISED_SPEAR = REGISTRY.register("chrysalised_spear", () -> new ChrysalisedSpearItem());
    public static final RegistryObject<Item> NEEDLADE = REGISTRY.register("needlade", () -> new NeedladeItem());
    public static final RegistryObject<Item> HERALD_SPAWN_EGG = REGISTRY.register("herald_spawn_egg", () -> new ForgeSpawnEggItem(FathomlessModEntities.HERALD, -8060902, -10066330, new Item.Properties()));
    public static final RegistryObject<Item> HERALD_ICON = REGISTRY.register("herald_icon", () -> new HeraldIconItem());
    public static final RegistryObject<Item> CONQUERER_HELMET = REGISTRY.register("conquerer_helmet", () -> new ConquererItem.Helmet());
    public static final RegistryObject<Item> CRUDE_TALISMAN = REGISTRY.register("crude_talisman", () -> new CrudeTalismanItem());
    public static final RegistryObject<Item> EMPTY_DISK = REGISTRY.register("empty_disk", () -> new EmptyDiskItem());
    public static final RegistryObject<Item> ALTERNATING_FLAME = REGISTRY.register("alternating_flame", () -> new AlternatingFlameItem());
    public static final RegistryObject<Item> ASPECT_SEEKER_BLADE_COMPONENT = REGISTRY.register("aspect_seeker_blade_component", () -> new AspectSeekerBladeComponentItem());
    public static final RegistryObject<Item> DISK_OF_ALTERNATION = REGISTRY.register("disk_of_alternation", () -> new DiskOfAlternationItem());
    public static final RegistryObject<Item> UPGRADE_CORE_RUIN = REGISTRY.register("upgrade_core_ruin", () -> new UpgradeCoreRuinItem());
    public static final RegistryObject<Item> UPGRADE_CORE_SPIRIT = REGISTRY.register("upgrade_core_spirit", () -> new UpgradeCoreSpiritItem());
    public static final RegistryObject<Item> UPGRADE_CORE_PLUNDER = REGISTRY.register("upgrade_core_plunder", () -> new UpgradeCorePlunderItem());
    public static final RegistryObject<Item> UPGRADE_CORE_RECAST = REGISTRY.register("upgrade_core_recast", () -> new UpgradeCoreRecastItem());
    public static final RegistryObject<Item> DIVINE_GRACE = REGISTRY.register("divine_grace", () -> new DivineGraceItem());
    public static final RegistryObject<Item> IMMORTAL_EFFIGY = REGISTRY.register("immortal_effigy", () -> new ImmortalEffigyItem());
    public static final RegistryObject<Item> INCOMPATIBLE_AMALGAMATION = REGISTRY.register("incompatible_amalgamation", () -> new IncompatibleAmalgamationItem());
    public static final RegistryObject<Item> USE_AMALGAM = REGISTRY.register("use_amalgam", () -> new UseAmalgamItem());
    public static final RegistryObject<Item> USE_DIVINE_GRACE = REGISTRY.register("use_divine_grace", () -> new UseDivineGraceItem());
    public static final RegistryObject<Item> LAZURITE_INGOT = REGISTRY.register("lazurite_ingot", () -> new LazuriteIngotItem());
    public static final RegistryObject<Item> SANGUINE_DAGGER = REGISTRY.register("sanguine_dagger", () -> new SanguineDaggerItem());
    public static final RegistryObject<Item> AETHWAY = REGISTRY.register("aethway", () -> new AethwayItem());
    public static final RegistryObject<Item> CHRYSALISED_GREATBLADE = REGISTRY.register("chrysalised_greatblade", () -> new ChrysalisedGreatbladeItem());
    /**
     * These pedestal entries, like the pillars, statues, machination parts and containers further
     * down, are plain BlockItems carrying default Item.Properties, so whatever sets them apart in
     * the world comes from the wrapped block, not from anything configured here.
     */
    public static final RegistryObject<Item> AETHWAY_PEDESTAL = block(FathomlessModBlocks.AETHWAY_PEDESTAL);
    public static final RegistryObject<Item> EMPTY_PEDESTAL = block(FathomlessModBlocks.EMPTY_PEDESTAL);
    public static final RegistryObject<Item> DIVINITY_BANNER = block(FathomlessModBlocks.DIVINITY_BANNER);
    public static final RegistryObject<Item> FUSION_REAGENT = REGISTRY.register("fusion_reagent", () -> new FusionReagentItem());
    public static final RegistryObject<Item> DIVINE_FILED_STONE_PILLAR = block(FathomlessModBlocks.DIVINE_FILED_STONE_PILLAR);
    public static final RegistryObject<Item> DIVINE_CHISELED_STONE = block(FathomlessModBlocks.DIVINE_CHISELED_STONE);
    public static final RegistryObject<Item> MACHINATION_HEAD = block(FathomlessModBlocks.MACHINATION_HEAD);
    public static final RegistryObject<Item> REVENANT_LANTERN = block(FathomlessModBlocks.REVENANT_LANTERN);
    public static final RegistryObject<Item> BOTTOM_FILED_STONE_PILLAR = block(FathomlessModBlocks.BOTTOM_FILED_STONE_PILLAR);
    public static final RegistryObject<Item> TOP_FILED_STONE_PILLAR = block(FathomlessModBlocks.TOP_FILED_STONE_PILLAR);
    public static final RegistryObject<Item> SUNTOUCHED_LEAVES = block(FathomlessModBlocks.SUNTOUCHED_LEAVES);
    public static final RegistryObject<Item> SUNTOUCHED_VINES = block(FathomlessModBlocks.SUNTOUCHED_VINES);
    public static final RegistryObject<Item> LUMINANT_BERRIES = block(FathomlessModBlocks.LUMINANT_BERRIES);
    public static final RegistryObject<Item> STONE_STATUE = block(FathomlessModBlocks.STONE_STATUE);
    public static final RegistryObject<Item> PRESSURE_STATUE = block(FathomlessModBlocks.PRESSURE_STATUE);
    public static final RegistryObject<Item> HALFWAY_STONE_STATUE = block(FathomlessModBlocks.HALFWAY_STONE_STATUE);
    /**
     * A spawn egg declared in the middle of the statue blocks. Position in the list does not
     * matter, because each field registers on its own; the egg only needs
     * FathomlessModEntities.PRESSURE_POINTER_STATUE to be a registered entity when the egg is
     * actually used, since the type is read through the RegistryObject.
     */
    public static final RegistryObject<Item> PRESSURE_POINTER_STATUE_SPAWN_EGG = REGISTRY.register("pressure_pointer_statue_spawn_egg", () -> new ForgeSpawnEggItem(FathomlessModEntities.PRESSURE_POINTER_STATUE, -10066330, -16096, new Item.Properties()));
    public static final RegistryObject<Item> PRESSURE_PEDESTAL = block(FathomlessModBlocks.PRESSURE_PEDESTAL);
    public static final RegistryObject<Item> MACHINATION_WHEEL = block(FathomlessModBlocks.MACHINATION_WHEEL);
    public static final RegistryObject<Item> MACHINATION_GEAR = block(FathomlessModBlocks.MACHINATION_GEAR);
    public static final RegistryObject<Item> MACHINATION_BODY = block(FathomlessModBlocks.MACHINATION_BODY);
    public static final RegistryObject<Item> MACHINATION_BLUEPRINT = block(FathomlessModBlocks.MACHINATION_BLUEPRINT);
    public static final RegistryObject<Item> CHURCH_CHAIR = block(FathomlessModBlocks.CHURCH_CHAIR);
    public static final RegistryObject<Item> ARCHIVIST_CHAIR = block(FathomlessModBlocks.ARCHIVIST_CHAIR);
    public static final RegistryObject<Item> ARCHIVIST_SPAWN_EGG = REGISTRY.register("archivist_spawn_egg", () -> new ForgeSpawnEggItem(FathomlessModEntities.ARCHIVIST, -8091247, -12685375, new Item.Properties()));
    public static final RegistryObject<Item> CIRCULATED_ILLAGIUM = REGISTRY.register("circulated_illagium", () -> new CirculatedIllagiumItem());
    public static final RegistryObject<Item> REFINED_ILLAGIUM = REGISTRY.register("refined_illagium", () -> new RefinedIllagiumItem());
    public static final RegistryObject<Item> ILLAGIUM_TALENT = REGISTRY.register("illagium_talent", () -> new IllagiumTalentItem());
    public static final RegistryObject<Item> BUTCHERS_COMPOUND = REGISTRY.register("butchers_compound", () -> new ButchersCompoundItem());
    public static final RegistryObject<Item> MUSE = REGISTRY.register("muse", () -> new MuseItem());
    public static final RegistryObject<Item> TOPAZ_CONTAINER = block(FathomlessModBlocks.TOPAZ_CONTAINER);
    public static final RegistryObject<Item> GLASS_CONTAINER = block(FathomlessModBlocks.GLASS_CONTAINER);
    public static final RegistryObject<Item> VEGETATION_CONTAINER = block(FathomlessModBlocks.VEGETATION_CONTAINER);
    public static final RegistryObject<Item> UPGRADE_CORE_CHOIR = REGISTRY.register("upgrade_core_choir", () -> new UpgradeCoreChoirItem());
    public static final RegistryObject<Item> UPGRADE_CORE_OVERTURE = REGISTRY.register("upgrade_core_overture", () -> new UpgradeCoreOvertureItem());
    public static final RegistryObject<Item> UPGRADE_CORE_TEMPO = REGISTRY.register("upgrade_core_tempo", () -> new UpgradeCoreTempoItem());
    public static final RegistryObject<Item> UPGRADE_CORE_DISSONANCE = REGISTRY.register("upgrade_core_dissonance", () -> new UpgradeCoreDissonanceItem());
    public static final RegistryObject<Item> INK_FILLED_ONYX = REGISTRY.register("ink_filled_onyx", () -> new InkFilledOnyxItem());
    public static final RegistryObject<Item> DIVINE_MONOLITH = block(FathomlessModBlocks.DIVINE_MONOLITH);
    public static final RegistryObject<Item> LIBRARY_GATE = block(FathomlessModBlocks.LIBRARY_GATE);
    public static final RegistryObject<Item> AZURE_KEY = REGISTRY.register("azure_key", () -> new AzureKeyItem());
    public static final RegistryObject<Item> VARIANT_ASSIGNER = REGISTRY.register("variant_assigner", () -> new VariantAssignerItem());
    public static final RegistryObject<Item> SPRUCE_LOG_STAIRS = block(FathomlessModBlocks.SPRUCE_LOG_STAIRS);
    public static final RegistryObject<Item> SPRUCE_LOG_SLAB = block(FathomlessModBlocks.SPRUCE_LOG_SLAB);
    public static final RegistryObject<Item> SPRUCE_LOG_FENCE = block(FathomlessModBlocks.SPRUCE_LOG_FENCE);
    public static final RegistryObject<Item> BOOK_BLOCK = block(FathomlessModBlocks.BOOK_BLOCK);
    public static final RegistryObject<Item> BOOK_PILE = block(FathomlessModBlocks.BOOK_PILE);
    public static final RegistryObject<Item> DEACTIVATED_MONOLITH = block(FathomlessModBlocks.DEACTIVATED_MONOLITH);
    public static final RegistryObject<Item> MACHINATION_SPAWN_EGG = REGISTRY.register("machination_spawn_egg", () -> new ForgeSpawnEggItem(FathomlessModEntities.MACHINATION, -14144195, -15131609, new Item.Properties()));
    public static final RegistryObject<Item> ILLAGIUM_PICKAXE = REGISTRY.register("illagium_pickaxe", () -> new IllagiumPickaxeItem());
    public static final RegistryObject<Item> ARBITER_AND_EXECUTIONER = REGISTRY.register("arbiter_and_executioner", () -> new ArbiterAndExecutionerItem());
    public static final RegistryObject<Item> PLUNDERED_MANUSCRIPT = REGISTRY.register("plundered_manuscript", () -> new PlunderedManuscriptItem());
    public static final RegistryObject<Item> EMISSARY_HORDE_CUTTER = REGISTRY.register("emissary_horde_cutter", () -> new EmissaryHordeCutterItem());
    public static final RegistryObject<Item> POSSESSED_LETTER = REGISTRY.register("possessed_letter", () -> new PossessedLetterItem());
    public static final RegistryObject<Item> REVENANT_SPAWN_EGG = REGISTRY.register("revenant_spawn_egg", () -> new ForgeSpawnEggItem(FathomlessModEntities.REVENANT, -13487566, -5747122, new Item.Properties()));
    public static final RegistryObject<Item> BUILDING_BLOCK_ICON = REGISTRY.register("building_block_icon", () -> new BuildingBlockIconItem());
    public static final RegistryObject<Item> SMITTEN_SPAWN_EGG = REGISTRY.register("smitten_spawn_egg", () -> new ForgeSpawnEggItem(FathomlessModEntities.SMITTEN, -13478016, -9066530, new Item.Properties()));
    public static final RegistryObject<Item> SLAY_FALLEN_SOLDIER = REGISTRY.register("slay_fallen_soldier", () -> new SlayFallenSoldierItem());
    /**
     * One of the two shields that clientLoad binds to the blocking model property; the item itself
     * is built with no arguments like the other custom items. If this field is renamed or removed,
     * clientLoad no longer compiles until its matching line is changed.
     */
    public static final RegistryObject<Item> RUINOUS_SHIELD = REGISTRY.register("ruinous_shield", () -> new RuinousShieldItem());
    public static final RegistryObject<Item> RESONANT_SOUL = REGISTRY.register("resonant_soul", () -> new ResonantSoulItem());
    public static final RegistryObject<Item> BETRAYED_SPAWN_EGG = REGISTRY.register("betrayed_spawn_egg", () -> new ForgeSpawnEggItem(FathomlessModEntities.BETRAYED, -14533543, -14865864, new Item.Properties()));
    public static final RegistryObject<Item> UPGRADE_CORE_SMITE = REGISTRY.register("upgrade_core_smite", () -> new UpgradeCoreSmiteItem());
    public static final RegistryObject<Item> UPGRADE_CORE_UNSTOPPABLE = REGISTRY.register("upgrade_core_unstoppable", () -> new UpgradeCoreUnstoppableItem());
    public static final RegistryObject<Item> UPGRADE_CORE_ARMOR = REGISTRY.register("upgrade_core_armor", () -> new UpgradeCoreArmorItem());
    public static final RegistryObject<Item> UPGRADE_CORE_LETHALITY = REGISTRY.register("upgrade_core_lethality", () -> new UpgradeCoreLethalityItem());
    public static final RegistryObject<Item> CRIMSONSTEEL_BLOCK = block(FathomlessModBlocks.CRIMSONSTEEL_BLOCK);
    /**
     * These four fields are typed RegistryObject<SmittenArmorItem> rather than
     * RegistryObject<Item>, so callers get the concrete class from get() without a cast;
     * REGISTRY.register accepts any Item subtype. One class serves all four pieces because the
     * slot comes in as an ArmorItem.Type argument. Each piece gets Item.Properties with m_41486_
     * applied, which no other entry in this list uses.
     */
    public static final RegistryObject<SmittenArmorItem> SMITTEN_ARMOR_HELMET = REGISTRY.register("smitten_armor_helmet", () -> new SmittenArmorItem(ArmorItem.Type.HELMET, new Item.Properties().m_41486_()));
    public static final RegistryObject<SmittenArmorItem> SMITTEN_ARMOR_CHESTPLATE = REGISTRY.register("smitten_armor_chestplate", () -> new SmittenArmorItem(ArmorItem.Type.CHESTPLATE, new Item.Properties().m_41486_()));
    public static final RegistryObject<SmittenArmorItem> SMITTEN_ARMOR_LEGGINGS = REGISTRY.register("smitten_armor_leggings", () -> new SmittenArmorItem(ArmorItem.Type.LEGGINGS, new Item.Properties().m_41486_()));
    public static final RegistryObject<SmittenArmorItem> SMITTEN_ARMOR_BOOTS = REGISTRY.register("smitten_armor_boots", () -> new SmittenArmorItem(ArmorItem.Type.BOOTS, new Item.Properties().m_41486_()));
    /**
     * The second shield bound to the blocking property in clientLoad. It sits apart from
     * RUINOUS_SHIELD in the list, but that does not affect the binding, since clientLoad reads
     * both fields only after every item has been registered.
     */
    public static final RegistryObject<Item> SANGUINE_SHIELD = REGISTRY.register("sanguine_shield", () -> new SanguineShieldItem());
    public static final RegistryObject<Item> SPRUCE_COVER = block(FathomlessModBlocks.SPRUCE_COVER);
    public static final RegistryObject<Item> MYSTIC_ARCHIVIST = block(FathomlessModBlocks.MYSTIC_ARCHIVIST);
    public static final RegistryObject<Item> BLUE_LINEN = REGISTRY.register("blue_linen", () -> new BlueLinenItem());
    public static final RegistryObject<Item> MYSTIC_ARCHIVIST_STABBED = block(FathomlessModBlocks.MYSTIC_ARCHIVIST_STABBED);
    public static final RegistryObject<Item> BLUE_LINEN_OBTAINMENT = REGISTRY.register("blue_linen_obtainment", () -> new BlueLinenObtainmentItem());
    public static final RegistryObject<Item> LIBRARY_FIND_ICON = REGISTRY.register("library_find_icon", () -> new LibraryFindIconItem());
    public static final RegistryObject<Item> ARCHIVIST_TRADE = REGISTRY.register("archivist_trade", () -> new ArchivistTradeItem());
    public static final RegistryObject<Item> ARCHIVIST_TRADE_ALL_3 = REGISTRY.register("archivist_trade_all_3", () -> new ArchivistTradeAll3Item());
    public static final RegistryObject<Item> SIEVERT_ANIMATED = REGISTRY.register("sievert_animated", () -> new SievertAnimatedItem());
    public static final RegistryObject<Item> MACHINATION_DEFEAT_ICON = REGISTRY.register("machination_defeat_icon", () -> new MachinationDefeatIconItem());
    public static final RegistryObject<Item> SNATCHERS_ROSE = block(FathomlessModBlocks.SNATCHERS_ROSE);
    public static final RegistryObject<Item> MALIGNANCE_GEL = REGISTRY.register("malignance_gel", () -> new MalignanceGelItem());
    public static final RegistryObject<Item> AWKWARD_GEL = REGISTRY.register("awkward_gel", () -> new AwkwardGelItem());
    public static final RegistryObject<Item> CRIMSON_ARMOR_OBTAIN = REGISTRY.register("crimson_armor_obtain", () -> new CrimsonArmorObtainItem());
    public static final RegistryObject<Item> BLUE_LINEN_NUKE_ICON = REGISTRY.register("blue_linen_nuke_icon", () -> new BlueLinenNukeIconItem());
    public static final RegistryObject<Item> GATE_BUFFER = block(FathomlessModBlocks.GATE_BUFFER);
    public static final RegistryObject<Item> MONOLITH_PLACER = block(FathomlessModBlocks.MONOLITH_PLACER);
    /**
     * Both colour arguments are the same value, so the egg's background and highlight layers get
     * one tint instead of the two tones the other eggs use.
     */
    public static final RegistryObject<Item> MONOLITH_BUFFER_SPAWN_EGG = REGISTRY.register("monolith_buffer_spawn_egg", () -> new ForgeSpawnEggItem(FathomlessModEntities.MONOLITH_BUFFER, -1, -1, new Item.Properties()));
    public static final RegistryObject<Item> PREPHASER = REGISTRY.register("prephaser", () -> new PrephaserItem());
    /**
     * Creates the item for an already declared block and queues it under the block's own name,
     * returning the RegistryObject for the caller to keep in a field. The name comes from
     * m_135815_ on the block's id, which is available before registration, so this can run during
     * static initialisation. block.get() sits inside the supplier because the block exists only
     * after its own registry event, which Forge runs before item registration. A block whose
     * RegistryObject never gets filled makes the failure show up when the supplier runs, not at
     * this call.
     */
    private static RegistryObject<Item> block(RegistryObject<Block> block) {
        // Every call creates a fresh Item.Properties, so block items never share one properties
        // object. A block that needs non-default properties or a different item class cannot use
        // this helper and needs its own line, as DEER_SKULL has.
        return REGISTRY.register(block.getId().m_135815_(), () -> new BlockItem(block.get(), new Item.Properties()));
    }

    /**
     * Called once on the physical client during client setup, which comes after the registry
     * events, so the get() calls inside return the registered shields instead of throwing.
     * FMLClientSetupEvent is fired on the mod bus, which is why the class annotation names
     * Bus.MOD; subscribed on the Forge bus, this method would never run.
     */
    @SubscribeEvent
    public static void clientLoad(FMLClientSetupEvent event) {
        // Client setup handlers run in parallel across mods, and enqueueWork defers this lambda to
        // run afterwards on the main thread, so the two ItemProperties registrations do not race
        // with other mods registering properties at the same time.
        event.enqueueWork(() -> {
            // Attaches a property named blocking to the ruinous shield so its item model overrides
            // can select on it. No new function is written: the one ItemProperties.m_117829_
            // returns for Items.f_42740_ under the same name is reused, so this shield reports the
            // value exactly as that item does. The lookup happens here once, and the returned
            // function is stored for this shield.
            ItemProperties.register(RUINOUS_SHIELD.get(), new ResourceLocation("blocking"), ItemProperties.m_117829_(Items.f_42740_, new ResourceLocation("blocking")));
            // The same binding for the sanguine shield. Properties are registered per item, so
            // each shield needs its own call; another shield added to the list above could not
            // have its models select on blocking until it gets a line like these two.
            ItemProperties.register(SANGUINE_SHIELD.get(), new ResourceLocation("blocking"), ItemProperties.m_117829_(Items.f_42740_, new ResourceLocation("blocking")));
        });
    }
}
