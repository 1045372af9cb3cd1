// Stand-in for GeckoLib's GeoBone: a bone of a model, with its parent and rotation.
package software.bernie.geckolib.cache.object;

import software.bernie.geckolib.core.animatable.model.CoreGeoBone;

public class GeoBone implements CoreGeoBone {
	private final GeoBone parent;
	private final String name;
	private final Boolean mirror;
	private final Double inflate;
	private final boolean dontRender;
	private final boolean reset;
	private float rotX;
	private float rotY;
	private float rotZ;

	public GeoBone(GeoBone parent, String name, Boolean mirror, Double inflate, boolean dontRender, boolean reset) {
		this.parent = parent;
		this.name = name;
		this.mirror = mirror;
		this.inflate = inflate;
		this.dontRender = dontRender;
		this.reset = reset;
	}

	public GeoBone getParent() {
		return parent;
	}

	@Override
	public String getName() {
		return name;
	}

	@Override
	public float getRotX() {
		return rotX;
	}

	@Override
	public float getRotY() {
		return rotY;
	}

	@Override
	public float getRotZ() {
		return rotZ;
	}

	@Override
	public void setRotX(float rotation) {
		rotX = rotation;
	}

	@Override
	public void setRotY(float rotation) {
		rotY = rotation;
	}

	@Override
	public void setRotZ(float rotation) {
		rotZ = rotation;
	}
}
