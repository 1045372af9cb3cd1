// Stand-in for GeckoLib's AnimationProcessor: a model's bones by name (none come from a file: a bone exists
// once registered) and the running of an instance's controllers for a frame.
package software.bernie.geckolib.core.animation;

import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.core.animatable.model.CoreGeoBone;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

public class AnimationProcessor<T extends GeoAnimatable> {
	private final Map<String, CoreGeoBone> bones = new LinkedHashMap<>();

	public void registerBone(CoreGeoBone bone) {
		bones.put(bone.getName(), bone);
	}

	public CoreGeoBone getBone(String boneName) {
		return bones.get(boneName);
	}

	public Collection<CoreGeoBone> getRegisteredBones() {
		return bones.values();
	}

	public void tickAnimation(AnimatableManager<T> manager, double tick, AnimationState<T> state) {
		for (AnimationController<T> controller : manager.getAnimationControllers().values())
			controller.process(state, tick);
	}
}
