// Stand-in for GeckoLib's AnimationProcessor: a model's bones by name (they come from the model file, which is
// not read, so there are none) and the running of an instance's controllers for a frame.
package software.bernie.geckolib.core.animation;

import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.core.animatable.model.CoreGeoBone;

public class AnimationProcessor<T extends GeoAnimatable> {
	public CoreGeoBone getBone(String boneName) {
		return null;
	}

	public void tickAnimation(AnimatableManager<T> manager, double tick, AnimationState<T> state) {
		for (AnimationController<T> controller : manager.getAnimationControllers().values())
			controller.process(state, tick);
	}
}
