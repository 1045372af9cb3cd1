// Stand-in for Forge's ModConfig: plain, members this project calls.
package net.minecraftforge.fml.config;

public class ModConfig {
	public enum Type {
		COMMON, CLIENT, SERVER
	}
}
