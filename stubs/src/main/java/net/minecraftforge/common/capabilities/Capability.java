// Stand-in for Forge's Capability: plain, members this project calls.
package net.minecraftforge.common.capabilities;

public class Capability<T> {
}
