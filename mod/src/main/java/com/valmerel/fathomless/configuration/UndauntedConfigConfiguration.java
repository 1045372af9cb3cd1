package com.valmerel.fathomless.configuration;

import net.minecraftforge.common.ForgeConfigSpec;

/**
 * Holds the client config spec: what the Undaunted's encounters show on this client only.
 */
public class UndauntedConfigConfiguration {
	public static final ForgeConfigSpec.Builder BUILDER = new ForgeConfigSpec.Builder();
	public static final ForgeConfigSpec SPEC;

	public static final ForgeConfigSpec.ConfigValue<Boolean> UNDAUNTED_FLASH;
	static {
		BUILDER.push("Undaunted");
		UNDAUNTED_FLASH = BUILDER.comment("Whether the screen flashes when the Undaunted's strikes are blocked. (Default: true)").define("Undaunted Flash", true);
		BUILDER.pop();

		SPEC = BUILDER.build();
	}
}
