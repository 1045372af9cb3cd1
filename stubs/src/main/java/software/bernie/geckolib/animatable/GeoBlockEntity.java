// Stand-in for GeckoLib's GeoBlockEntity: an animated block entity; its animation clock is the client's tick count.
package software.bernie.geckolib.animatable;

import net.minecraft.client.Minecraft;
import software.bernie.geckolib.core.animatable.GeoAnimatable;

public interface GeoBlockEntity extends GeoAnimatable {
	@Override
	default double getTick(Object blockEntity) {
		return Minecraft.m_91087_().clientTicks;
	}
}
