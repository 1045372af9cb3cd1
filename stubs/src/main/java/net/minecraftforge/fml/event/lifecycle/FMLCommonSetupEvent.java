// Stand-in for Forge's FMLCommonSetupEvent: plain, members this project calls.
package net.minecraftforge.fml.event.lifecycle;

public class FMLCommonSetupEvent extends ParallelDispatchEvent {
}
