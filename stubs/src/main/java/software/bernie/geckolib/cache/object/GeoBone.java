// Stand-in for GeckoLib's GeoBone: a bone of a model (its parent, name and rotation are not kept: nothing here
// reads them).
package software.bernie.geckolib.cache.object;

import software.bernie.geckolib.core.animatable.model.CoreGeoBone;

public class GeoBone implements CoreGeoBone {
	public GeoBone(GeoBone parent, String name, Boolean mirror, Double inflate, boolean dontRender, boolean reset) {
	}

	@Override
	public void setRotX(float rotation) {
	}

	@Override
	public void setRotY(float rotation) {
	}
}
