/*
 * Defines the shared Forge configuration for event chance and cooldown scaling, hallucinations,
 * and each enemy's spawn toggles, abilities and health or damage values. A static initializer
 * drives one shared builder through nested sections, and each define call files its key under
 * whatever sections are open at that moment. The spec is built once, after every value is defined,
 * so any new entry has to be defined before the build step to be part of it.
 */
package com.valmerel.fathomless.configuration;

import net.minecraftforge.common.ForgeConfigSpec;

public class CommonConfigConfiguration  {

    /**
     * Shared builder whose push and pop calls track the current section path, so every push needs
     * a matching pop before building.
     */
    public static final ForgeConfigSpec.Builder BUILDER = new ForgeConfigSpec.Builder();
    /**
     * Assigned only at the end of the static initializer, after every ConfigValue field has been
     * defined on the builder.
     */
    public static final ForgeConfigSpec SPEC;


    public static final ForgeConfigSpec.ConfigValue<Double> EVENT_MULTIPLIER;
    public static final ForgeConfigSpec.ConfigValue<Double> COOLDOWN_MULTIPLIER;
    public static final ForgeConfigSpec.ConfigValue<Boolean> HALLUCINATION_ENABLE;

    public static final ForgeConfigSpec.ConfigValue<Boolean> UNDAUNT_ENABLE;
    public static final ForgeConfigSpec.ConfigValue<Double> UNDAUNT_DESPAWN;
    public static final ForgeConfigSpec.ConfigValue<Boolean> UNDAUNT_ENTITYBONUS;
    public static final ForgeConfigSpec.ConfigValue<Boolean> UNDAUNT_SONIC;
    public static final ForgeConfigSpec.ConfigValue<Boolean> UNDAUNT_TELEPORT;

    public static final ForgeConfigSpec.ConfigValue<Double> UNDAUNT_DAMAGE;
    public static final ForgeConfigSpec.ConfigValue<Boolean> DEVOTED_MUSIC;

    public static final ForgeConfigSpec.ConfigValue<Double> ARCHBISHOP_HEALTH;
    public static final ForgeConfigSpec.ConfigValue<Double> ARCHBISHOP_DAMAGE;
    public static final ForgeConfigSpec.ConfigValue<Boolean> FACELESS_ENABLE;
    public static final ForgeConfigSpec.ConfigValue<Double> ACCURSED_DAMAGE;
    public static final ForgeConfigSpec.ConfigValue<Double> CULT_HEALTH;
    public static final ForgeConfigSpec.ConfigValue<Double> CULT_DAMAGE;
    public static final ForgeConfigSpec.ConfigValue<Double> DIVINE_HEALTH;
    public static final ForgeConfigSpec.ConfigValue<Double> DIVINE_DAMAGE;
    public static final ForgeConfigSpec.ConfigValue<Double> SCARLET_DAMAGE;
    static{
        // Each push adds a section name to the path of the keys defined after it, and each pop
        // removes the most recent one, so these keys sit under Events.
        BUILDER.push("Events");

        EVENT_MULTIPLIER = BUILDER.comment("Multiplies the event chance by the value's amount.").define("Event Chance Multiplier", 1.5D);
        COOLDOWN_MULTIPLIER = BUILDER.comment("Multiplies the cooldown placed on the Undaunted when an event occurs.").define("Cooldown Multiplier", 1D);
        HALLUCINATION_ENABLE = BUILDER.comment("Are you annoyed of hallucinations? Set this value to true in order to disable them entirely! Beware, Hallucinations are one of the main ways to lower accumilated chance.").define("Hallucinations", true);

        BUILDER.pop();
        BUILDER.push("Enemies");
            // Opened while Enemies is still open, so the keys below are stored under Enemies, then
            // Undaunted.
            BUILDER.push("Undaunted");

                UNDAUNT_ENABLE = BUILDER.comment("Whether or not the Undaunted can spawn. (please dont turn this off)").define("Undaunted Spawning", true);
                // The value is read as ticks, so the default of 1200 ticks at 20 ticks per second
                // is 60 seconds.
                UNDAUNT_DESPAWN = BUILDER.comment("How long it takes for the Undaunted to despawn (In Ticks, for example, 20 ticks is 1 second)").define("Undaunted Despawn Timer", 1200D);
                UNDAUNT_ENTITYBONUS = BUILDER.comment("Does the Undaunted deal more damage to non-player entities?").define("Undaunted Non-player Damage Bonus", true);
                UNDAUNT_SONIC = BUILDER.comment("Is the Undaunted allowed to use its Sonic Boom? (Default: true)").define("Sonic Boom", true);
                UNDAUNT_TELEPORT = BUILDER.comment("Is the Undaunted allowed to use Teleportation?").define("Teleportation", true);

                BUILDER.push("Attributes");

                    UNDAUNT_DAMAGE = BUILDER.comment("Multiplies the base damage by the value. Doesn't affect Breaker or Quad Combo. Default: 1").define("Undaunted Damage Multiplier", 1D);
                BUILDER.pop();
            // Closes only Undaunted and leaves Enemies open, so Devoted, Archbishop, Faceless,
            // Accursed, Cultists, Divine and Scarlet Golem all end up as subsections of Enemies.
            BUILDER.pop();
        BUILDER.push("Devoted");
        DEVOTED_MUSIC = BUILDER.comment("Handles the Devoted's boss music. (Default: true)").define("Play Music", true);
        BUILDER.pop();
            BUILDER.push("Archbishop");

                BUILDER.push("Attributes");
                    // Defined as an absolute health value of 250, unlike the Cultists and Divine
                    // health entries, which are multipliers with a default of 1.
                    ARCHBISHOP_HEALTH = BUILDER.comment("Set health").define("Archbishop Health", 250D);
                    ARCHBISHOP_DAMAGE = BUILDER.comment("Multiplies the base damage by the value. Default: 1").define("Archbishop Damage Multiplier", 1D);
                    BUILDER.pop();
            BUILDER.pop();
        BUILDER.push("Faceless");
        FACELESS_ENABLE = BUILDER.comment("Whether or not the Faceless is allowed to spawn normally. (Default: true)").define("Faceless Spawning", true);
        BUILDER.pop();

        BUILDER.push("Accursed");

            BUILDER.push("Attributes");
                ACCURSED_DAMAGE = BUILDER.comment("Multiplies the base damage by the value. Default: 1").define("Accursed Damage Multiplier", 1D);
            BUILDER.pop();
        BUILDER.pop();

        BUILDER.push("Cultists");

            BUILDER.push("Attributes");
                CULT_HEALTH = BUILDER.comment("Multiplies health").define("Cult Member Health Multiplier", 1D);
                CULT_DAMAGE = BUILDER.comment("Multiplies the base damage by the value. Default: 1").define("Cult Member Damage Multipliers", 1D);
            BUILDER.pop();
        BUILDER.pop();
        BUILDER.push("Divine");

            BUILDER.push("Attributes");
                DIVINE_HEALTH = BUILDER.comment("Multiplies health").define("Divinity Health Multiplier", 1D);
                DIVINE_DAMAGE = BUILDER.comment("Multiplies the base damage by the value. Default: 1").define("Divinity Damage Multipliers", 1D);
            BUILDER.pop();
        BUILDER.pop();
        BUILDER.push("Scarlet Golem");

            BUILDER.push("Attributes");
                // Uses the same key text as the Accursed entry, but it is a separate value because
                // its path runs through Scarlet Golem instead of Accursed.
                SCARLET_DAMAGE = BUILDER.comment("Multiplies the base damage by the value. Default: 1").define("Accursed Damage Multiplier", 1D);
            BUILDER.pop();
        BUILDER.pop();
        // Closes Enemies and returns the builder to the root, so no section is left open when the
        // spec is built.
        BUILDER.pop();

        SPEC = BUILDER.build();
    }
}
