/*
 * Declares the mod's sound events and queues them in a Forge DeferredRegister bound to the
 * sound-event registry under the namespace fathomless. Each field is created during static
 * initialization by a register call. Its supplier only runs later, when the registry event fires,
 * so no SoundEvent exists at class load. Other code keeps the RegistryObject handles and calls
 * get() once registration has happened. For every entry, the register name and the
 * ResourceLocation path are the same string, so the registry key and the sound's own location
 * agree.
 */
package com.valmerel.fathomless.init;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/**
 * All state is static. Touching any field initializes the class, which queues every entry at once.
 * The class must therefore be loaded before Forge fires the sound-event register event, because
 * Forge rejects entries added after that point.
 */
public class FathomlessModSounds {
	/**
	 * The DeferredRegister does nothing on its own: it must be registered with the mod event bus,
	 * after which it adds each queued SoundEvent under fathomless:<name>. Registering the same
	 * name twice on it throws an IllegalArgumentException, so each string passed to register has
	 * to be unique within this class.
	 */
	public static final DeferredRegister<SoundEvent> REGISTRY = DeferredRegister.create(ForgeRegistries.SOUND_EVENTS, "fathomless");

	// Undaunted
	public static final RegistryObject<SoundEvent> UNDAUNTED_IDLE = REGISTRY.register("undaunted.idle", () -> SoundEvent.m_262824_(new ResourceLocation("fathomless", "undaunted.idle")));
	/**
	 * The first argument becomes the registry path, and the ResourceLocation inside the supplier
	 * repeats it. For this entry both resolve to fathomless:undaunted.step, the id a client looks
	 * up in the namespace's sounds.json. If the two strings drifted apart, the registry key and
	 * the SoundEvent's location would name different ids.
	 */
	public static final RegistryObject<SoundEvent> UNDAUNTED_STEP = REGISTRY.register("undaunted.step", () -> SoundEvent.m_262824_(new ResourceLocation("fathomless", "undaunted.step")));
	/**
	 * Calling UNDAUNTED_SCREECH.get() before the register event has filled the registry throws, so
	 * callers may only read it once registration has run.
	 */
	public static final RegistryObject<SoundEvent> UNDAUNTED_SCREECH = REGISTRY.register("undaunted.screech", () -> SoundEvent.m_262824_(new ResourceLocation("fathomless", "undaunted.screech")));
	
	/**
	 * Path strings may use only lowercase letters, digits, underscores, dots, hyphens and slashes.
	 * An uppercase letter in undaunted.hurt would make building the ResourceLocation throw a
	 * ResourceLocationException.
	 */
	public static final RegistryObject<SoundEvent> UNDAUNTED_HURT = REGISTRY.register("undaunted.hurt", () -> SoundEvent.m_262824_(new ResourceLocation("fathomless", "undaunted.hurt")));
	public static final RegistryObject<SoundEvent> UNDAUNTED_WHOOSH = REGISTRY.register("undaunted.whoosh", () -> SoundEvent.m_262824_(new ResourceLocation("fathomless", "undaunted.whoosh")));
	
	/**
	 * undaunted.new_screech is its own key next to undaunted.screech. The two fields share
	 * nothing, and each resolves through its own sounds.json entry.
	 */
	public static final RegistryObject<SoundEvent> UNDAUNTED_NEW_SCREECH = REGISTRY.register("undaunted.new_screech", () -> SoundEvent.m_262824_(new ResourceLocation("fathomless", "undaunted.new_screech")));
	/**
	 * The path undaunted.stepnew is used exactly as written, so a lookup by string must match it
	 * character for character; it is a separate id from undaunted.step.
	 */
	public static final RegistryObject<SoundEvent> UNDAUNTED_STEPNEW = REGISTRY.register("undaunted.stepnew", () -> SoundEvent.m_262824_(new ResourceLocation("fathomless", "undaunted.stepnew")));
	
	public static final RegistryObject<SoundEvent> UNDAUNTED_HIT = REGISTRY.register("undaunted.hit", () -> SoundEvent.m_262824_(new ResourceLocation("fathomless", "undaunted.hit")));
	public static final RegistryObject<SoundEvent> UNDAUNTED_WARNING = REGISTRY.register("undaunted.warning", () -> SoundEvent.m_262824_(new ResourceLocation("fathomless", "undaunted.warning")));
	public static final RegistryObject<SoundEvent> UNDAUNTED_CRY = REGISTRY.register("undaunted.cry", () -> SoundEvent.m_262824_(new ResourceLocation("fathomless", "undaunted.cry")));
	public static final RegistryObject<SoundEvent> UNDAUNTED_CHASE = REGISTRY.register("undaunted.chase", () -> SoundEvent.m_262824_(new ResourceLocation("fathomless", "undaunted.chase")));
	/**
	 * Entries under the Undaunted heading are not bound to that prefix: this one registers
	 * fathomless:dagger.ambient, and heading comments have no effect on any key.
	 */
	public static final RegistryObject<SoundEvent> DAGGER_AMBIENT = REGISTRY.register("dagger.ambient", () -> SoundEvent.m_262824_(new ResourceLocation("fathomless", "dagger.ambient")));
	public static final RegistryObject<SoundEvent> DAGGER_DEATH = REGISTRY.register("dagger.death", () -> SoundEvent.m_262824_(new ResourceLocation("fathomless", "dagger.death")));
	public static final RegistryObject<SoundEvent> DAGGER_SLASH = REGISTRY.register("dagger.slash", () -> SoundEvent.m_262824_(new ResourceLocation("fathomless", "dagger.slash")));
	
	// Illager
	public static final RegistryObject<SoundEvent> ILLAGER_EVOCATION_CAST = REGISTRY.register("illager.evocation_cast", () -> SoundEvent.m_262824_(new ResourceLocation("fathomless", "illager.evocation_cast")));
	/**
	 * Dots in a path are ordinary characters, so illager.blood_cast is one flat id,
	 * fathomless:illager.blood_cast, not a nested registry.
	 */
	public static final RegistryObject<SoundEvent> ILLAGER_BLOOD_CAST = REGISTRY.register("illager.blood_cast", () -> SoundEvent.m_262824_(new ResourceLocation("fathomless", "illager.blood_cast")));
	
	// Bishop
	public static final RegistryObject<SoundEvent> BISHOP_SUMMON = REGISTRY.register("bishop.summon", () -> SoundEvent.m_262824_(new ResourceLocation("fathomless", "bishop.summon")));
	
	// Global
	public static final RegistryObject<SoundEvent> ENTITY_POOF = REGISTRY.register("entity.poof", () -> SoundEvent.m_262824_(new ResourceLocation("fathomless", "entity.poof")));
	
	// Ambience
	public static final RegistryObject<SoundEvent> AMBIENT_MOURNING = REGISTRY.register("ambient.mourning", () -> SoundEvent.m_262824_(new ResourceLocation("fathomless", "ambient.mourning")));
	/**
	 * Ambient entries register like the rest. Whether a sound streams is set in its sounds.json
	 * definition, not in this class.
	 */
	public static final RegistryObject<SoundEvent> AMBIENT_TRUMPET = REGISTRY.register("ambient.trumpet", () -> SoundEvent.m_262824_(new ResourceLocation("fathomless", "ambient.trumpet")));
	public static final RegistryObject<SoundEvent> AMBIENT_UNDAUNTED = REGISTRY.register("ambient.undaunted", () -> SoundEvent.m_262824_(new ResourceLocation("fathomless", "ambient.undaunted")));
	public static final RegistryObject<SoundEvent> AMBIENT_CORRUPTION = REGISTRY.register("ambient.corruption", () -> SoundEvent.m_262824_(new ResourceLocation("fathomless", "ambient.corruption")));
	public static final RegistryObject<SoundEvent> AMBIENT_CAVE_HORRORS = REGISTRY.register("ambient.cave_horrors", () -> SoundEvent.m_262824_(new ResourceLocation("fathomless", "ambient.cave_horrors")));
	
	// Items
	public static final RegistryObject<SoundEvent> ITEM_HELLRUSH = REGISTRY.register("item.hellrush", () -> SoundEvent.m_262824_(new ResourceLocation("fathomless", "item.hellrush")));
	
	// Generic
	public static final RegistryObject<SoundEvent> GENERIC_PARRY = REGISTRY.register("generic.parry", () -> SoundEvent.m_262824_(new ResourceLocation("fathomless", "generic.parry")));
	/**
	 * generic.demon_death is not tied to any one entity here; any code holding the RegistryObject
	 * can play it after registration.
	 */
	public static final RegistryObject<SoundEvent> GENERIC_DEMON_DEATH = REGISTRY.register("generic.demon_death", () -> SoundEvent.m_262824_(new ResourceLocation("fathomless", "generic.demon_death")));
	public static final RegistryObject<SoundEvent> GENERIC_HEAVY_WHOOSH = REGISTRY.register("generic.heavy_whoosh", () -> SoundEvent.m_262824_(new ResourceLocation("fathomless", "generic.heavy_whoosh")));
	
	// Accursed
	public static final RegistryObject<SoundEvent> ACCURSED_DEATH = REGISTRY.register("accursed.death", () -> SoundEvent.m_262824_(new ResourceLocation("fathomless", "accursed.death")));
	public static final RegistryObject<SoundEvent> ACCURSED_HURT = REGISTRY.register("accursed.hurt", () -> SoundEvent.m_262824_(new ResourceLocation("fathomless", "accursed.hurt")));
	public static final RegistryObject<SoundEvent> ACCURSED_IDLE = REGISTRY.register("accursed.idle", () -> SoundEvent.m_262824_(new ResourceLocation("fathomless", "accursed.idle")));

	// Devoted
	public static final RegistryObject<SoundEvent> DEVOTED_CHARGE = REGISTRY.register("devoted.charge", () -> SoundEvent.m_262824_(new ResourceLocation("fathomless", "devoted.charge")));
	/**
	 * devoted.charge and devoted.explosion use the devoted. prefix, while the later Devoted group
	 * uses entity.devoted. The two sets are separate ids, and a lookup must use the exact prefix.
	 */
	public static final RegistryObject<SoundEvent> DEVOTED_EXPLOSION = REGISTRY.register("devoted.explosion", () -> SoundEvent.m_262824_(new ResourceLocation("fathomless", "devoted.explosion")));

	// Emissary
	public static final RegistryObject<SoundEvent> EMISSARY_SWING = REGISTRY.register("emissary.swing", () -> SoundEvent.m_262824_(new ResourceLocation("fathomless", "emissary.swing")));

	// Devoted
	public static final RegistryObject<SoundEvent> ENTITY_DEVOTED_LAUGH = REGISTRY.register("entity.devoted.laugh", () -> SoundEvent.m_262824_(new ResourceLocation("fathomless", "entity.devoted.laugh")));
	public static final RegistryObject<SoundEvent> ENTITY_DEVOTED_STRONG_ATTACK = REGISTRY.register("entity.devoted.strong_attack", () -> SoundEvent.m_262824_(new ResourceLocation("fathomless", "entity.devoted.strong_attack")));
	public static final RegistryObject<SoundEvent> ENTITY_DEVOTED_PROJECTILE = REGISTRY.register("entity.devoted.projectile", () -> SoundEvent.m_262824_(new ResourceLocation("fathomless", "entity.devoted.projectile")));
	/**
	 * Though listed among the entity.devoted entries, this key is fathomless:deltarube.grehh;
	 * placement in the file never changes an id.
	 */
	public static final RegistryObject<SoundEvent> DELTARUBE_GREHH = REGISTRY.register("deltarube.grehh", () -> SoundEvent.m_262824_(new ResourceLocation("fathomless", "deltarube.grehh")));
	public static final RegistryObject<SoundEvent> ENTITY_DEVOTED_DASH = REGISTRY.register("entity.devoted.dash", () -> SoundEvent.m_262824_(new ResourceLocation("fathomless", "entity.devoted.dash")));
	/**
	 * The path entity.devoted.telekenisis is the id exactly as spelled here. Changing the string
	 * changes the key, so the sounds.json entry and any lookup by name must change with it.
	 */
	public static final RegistryObject<SoundEvent> ENTITY_DEVOTED_TELEKENISIS = REGISTRY.register("entity.devoted.telekenisis", () -> SoundEvent.m_262824_(new ResourceLocation("fathomless", "entity.devoted.telekenisis")));
	public static final RegistryObject<SoundEvent> ENTITY_DEVOTED_LEVITATION = REGISTRY.register("entity.devoted.levitation", () -> SoundEvent.m_262824_(new ResourceLocation("fathomless", "entity.devoted.levitation")));
	
	public static final RegistryObject<SoundEvent> GENERIC_HOLY_CAST = REGISTRY.register("generic.holy_cast", () -> SoundEvent.m_262824_(new ResourceLocation("fathomless", "generic.holy_cast")));
	
	// False Invader
	public static final RegistryObject<SoundEvent> ENTITY_FALSE_INVADER_APPEAR = REGISTRY.register("entity.false_invader.appear", () -> SoundEvent.m_262824_(new ResourceLocation("fathomless", "entity.false_invader.appear")));
	
	// Lichen Growth
	public static final RegistryObject<SoundEvent> ENTITY_LICHEN_GROWTH_STEP = REGISTRY.register("entity.lichen_growth.step", () -> SoundEvent.m_262824_(new ResourceLocation("fathomless", "entity.lichen_growth.step")));
	
	// Lichen Overgrowth
	public static final RegistryObject<SoundEvent> ENTITY_LICHEN_OVERGROWTH_PUNT = REGISTRY.register("entity.lichen_overgrowth.punt", () -> SoundEvent.m_262824_(new ResourceLocation("fathomless", "entity.lichen_overgrowth.punt")));
	
	/**
	 * Unlike the earlier undaunted. entries, this one sits under entity.undaunted., giving
	 * fathomless:entity.undaunted.disappear.
	 */
	public static final RegistryObject<SoundEvent> ENTITY_UNDAUNTED_DISAPPEAR = REGISTRY.register("entity.undaunted.disappear", () -> SoundEvent.m_262824_(new ResourceLocation("fathomless", "entity.undaunted.disappear")));
	
	// Warfront
	public static final RegistryObject<SoundEvent> WARFRONT_ACTIVE = REGISTRY.register("warfront.active", () -> SoundEvent.m_262824_(new ResourceLocation("fathomless", "warfront.active")));
	
	// Faceless Pig
	public static final RegistryObject<SoundEvent> MOB_FACELESS_PIG_SAY = REGISTRY.register("mob.faceless_pig.say", () -> SoundEvent.m_262824_(new ResourceLocation("fathomless", "mob.faceless_pig.say")));
	
	// Faceless Cow
	public static final RegistryObject<SoundEvent> ENTITY_FACELESS_COW_SAY = REGISTRY.register("entity.faceless_cow.say", () -> SoundEvent.m_262824_(new ResourceLocation("fathomless", "entity.faceless_cow.say")));
	
	/**
	 * The fathomless namespace keeps this key apart from any chest.open path in another namespace,
	 * so the two never collide in the registry.
	 */
	public static final RegistryObject<SoundEvent> CHEST_OPEN = REGISTRY.register("chest.open", () -> SoundEvent.m_262824_(new ResourceLocation("fathomless", "chest.open")));
	
	// Scarlet Golem
	public static final RegistryObject<SoundEvent> ENTITY_SCARLET_GOLEM_WHOOSH = REGISTRY.register("entity.scarlet_golem.whoosh", () -> SoundEvent.m_262824_(new ResourceLocation("fathomless", "entity.scarlet_golem.whoosh")));
	public static final RegistryObject<SoundEvent> ENTITY_SCARLET_GOLEM_IDLE = REGISTRY.register("entity.scarlet_golem.idle", () -> SoundEvent.m_262824_(new ResourceLocation("fathomless", "entity.scarlet_golem.idle")));
	
	/**
	 * sfx.whoosh sits beside undaunted.whoosh, generic.heavy_whoosh and
	 * entity.scarlet_golem.whoosh as four distinct keys; nothing here links them.
	 */
	public static final RegistryObject<SoundEvent> SFX_WHOOSH = REGISTRY.register("sfx.whoosh", () -> SoundEvent.m_262824_(new ResourceLocation("fathomless", "sfx.whoosh")));
	public static final RegistryObject<SoundEvent> SFX_DASH = REGISTRY.register("sfx.dash", () -> SoundEvent.m_262824_(new ResourceLocation("fathomless", "sfx.dash")));
	
	// Archbishop
	public static final RegistryObject<SoundEvent> ENTITY_ARCHBISHOP_CHAINSAW = REGISTRY.register("entity.archbishop.chainsaw", () -> SoundEvent.m_262824_(new ResourceLocation("fathomless", "entity.archbishop.chainsaw")));
	/**
	 * The supplier builds a fresh SoundEvent. DeferredRegister invokes it during registration, and
	 * the RegistryObject then points at that registered instance.
	 */
	public static final RegistryObject<SoundEvent> ENTITY_ARCHBISHOP_EXPLODE = REGISTRY.register("entity.archbishop.explode", () -> SoundEvent.m_262824_(new ResourceLocation("fathomless", "entity.archbishop.explode")));
	public static final RegistryObject<SoundEvent> ENTITY_ARCHBISHOP_IGNITE = REGISTRY.register("entity.archbishop.ignite", () -> SoundEvent.m_262824_(new ResourceLocation("fathomless", "entity.archbishop.ignite")));
	public static final RegistryObject<SoundEvent> ENTITY_ARCHBISHOP_SCREAM = REGISTRY.register("entity.archbishop.scream", () -> SoundEvent.m_262824_(new ResourceLocation("fathomless", "entity.archbishop.scream")));
	public static final RegistryObject<SoundEvent> ENTITY_ARCHBISHOP_TELEPORT = REGISTRY.register("entity.archbishop.teleport", () -> SoundEvent.m_262824_(new ResourceLocation("fathomless", "entity.archbishop.teleport")));
	public static final RegistryObject<SoundEvent> ENTITY_ARCHBISHOP_TROLL = REGISTRY.register("entity.archbishop.troll", () -> SoundEvent.m_262824_(new ResourceLocation("fathomless", "entity.archbishop.troll")));
	
	// ghost
	public static final RegistryObject<SoundEvent> SFX_GHOST_HIT = REGISTRY.register("sfx.ghost_hit", () -> SoundEvent.m_262824_(new ResourceLocation("fathomless", "sfx.ghost_hit")));
	/**
	 * The lowercase heading above covers several sfx. entries plus wrong_turn; headings are
	 * comments only and group nothing.
	 */
	public static final RegistryObject<SoundEvent> SFX_GHOST_SWING = REGISTRY.register("sfx.ghost_swing", () -> SoundEvent.m_262824_(new ResourceLocation("fathomless", "sfx.ghost_swing")));
	public static final RegistryObject<SoundEvent> SFX_GHOST_RISE = REGISTRY.register("sfx.ghost_rise", () -> SoundEvent.m_262824_(new ResourceLocation("fathomless", "sfx.ghost_rise")));
	public static final RegistryObject<SoundEvent> SFX_CARD_USE = REGISTRY.register("sfx.card_use", () -> SoundEvent.m_262824_(new ResourceLocation("fathomless", "sfx.card_use")));
	/**
	 * A path needs no dot: wrong_turn registers as fathomless:wrong_turn.
	 */
	public static final RegistryObject<SoundEvent> WRONG_TURN = REGISTRY.register("wrong_turn", () -> SoundEvent.m_262824_(new ResourceLocation("fathomless", "wrong_turn")));
	public static final RegistryObject<SoundEvent> SFX_KALEIDOSCOPE_HIT = REGISTRY.register("sfx.kaleidoscope_hit", () -> SoundEvent.m_262824_(new ResourceLocation("fathomless", "sfx.kaleidoscope_hit")));
	
	// pressure pointer
	public static final RegistryObject<SoundEvent> ENTITY_PRESSURE_POINTER_SHOOT = REGISTRY.register("entity.pressure_pointer.shoot", () -> SoundEvent.m_262824_(new ResourceLocation("fathomless", "entity.pressure_pointer.shoot")));
	
	// machination
	public static final RegistryObject<SoundEvent> ENTITY_MACHINATION_IDLE = REGISTRY.register("entity.machination.idle", () -> SoundEvent.m_262824_(new ResourceLocation("fathomless", "entity.machination.idle")));
	/**
	 * Each field is final and assigned once during class initialization, so a handle never changes
	 * after that. A new sound needs a new field registered the same way.
	 */
	public static final RegistryObject<SoundEvent> ENTITY_MACHINATION_DEATH = REGISTRY.register("entity.machination.death", () -> SoundEvent.m_262824_(new ResourceLocation("fathomless", "entity.machination.death")));
	
	// revenant
	public static final RegistryObject<SoundEvent> ENTITY_REVENANT_HURT = REGISTRY.register("entity.revenant.hurt", () -> SoundEvent.m_262824_(new ResourceLocation("fathomless", "entity.revenant.hurt")));
	public static final RegistryObject<SoundEvent> ENTITY_REVENANT_DEATH = REGISTRY.register("entity.revenant.death", () -> SoundEvent.m_262824_(new ResourceLocation("fathomless", "entity.revenant.death")));
	public static final RegistryObject<SoundEvent> ENTITY_REVENANT_TELEPORT = REGISTRY.register("entity.revenant.teleport", () -> SoundEvent.m_262824_(new ResourceLocation("fathomless", "entity.revenant.teleport")));
	
	// miscelaneous
	public static final RegistryObject<SoundEvent> SFX_RISER = REGISTRY.register("sfx.riser", () -> SoundEvent.m_262824_(new ResourceLocation("fathomless", "sfx.riser")));
	/**
	 * Like every entry here, SFX_KICK queues its supplier when the class initializes. get() yields
	 * the SoundEvent only after the register event has run.
	 */
	public static final RegistryObject<SoundEvent> SFX_KICK = REGISTRY.register("sfx.kick", () -> SoundEvent.m_262824_(new ResourceLocation("fathomless", "sfx.kick")));
	
	// smitten
	public static final RegistryObject<SoundEvent> ENTITY_SMITTEN_GLARE = REGISTRY.register("entity.smitten.glare", () -> SoundEvent.m_262824_(new ResourceLocation("fathomless", "entity.smitten.glare")));
}
