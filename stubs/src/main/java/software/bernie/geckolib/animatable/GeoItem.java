// Stand-in for GeckoLib's GeoItem: an animated item; its animation clock is the client's tick count.
package software.bernie.geckolib.animatable;

import net.minecraft.client.Minecraft;
import software.bernie.geckolib.core.animatable.GeoAnimatable;

public interface GeoItem extends GeoAnimatable {
	@Override
	default double getTick(Object itemStack) {
		return Minecraft.m_91087_().clientTicks;
	}
}
