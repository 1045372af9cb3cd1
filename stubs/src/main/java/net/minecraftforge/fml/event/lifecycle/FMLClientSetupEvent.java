// Stand-in for Forge's FMLClientSetupEvent: plain, members this project calls.
package net.minecraftforge.fml.event.lifecycle;

public class FMLClientSetupEvent extends ParallelDispatchEvent {
}
