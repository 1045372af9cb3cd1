// Stand-in for GeckoLib's CoreGeoBone: a bone of a model, turned by its rotation (radians).
package software.bernie.geckolib.core.animatable.model;

public interface CoreGeoBone {
	void setRotX(float rotation);

	void setRotY(float rotation);
}
