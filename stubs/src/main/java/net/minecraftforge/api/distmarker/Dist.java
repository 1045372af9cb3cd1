// Stand-in for Forge's Dist: plain, members this project calls.
package net.minecraftforge.api.distmarker;

public enum Dist {
	CLIENT, DEDICATED_SERVER
}
