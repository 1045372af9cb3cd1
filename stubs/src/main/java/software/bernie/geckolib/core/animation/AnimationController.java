// Stand-in for GeckoLib's AnimationController: asks its predicate each frame what to play and keeps the clip's
// progress by the animation clock: a new animation starts with a transition of transitionLength ticks, a looped
// clip plays on, a clip played once ends at once (then the next clip, or STOPPED at the end): no animation file
// is read to give it a length.
package software.bernie.geckolib.core.animation;

import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.core.object.PlayState;

import java.util.ArrayList;
import java.util.List;

public class AnimationController<T extends GeoAnimatable> {
	public enum State {
		RUNNING, TRANSITIONING, PAUSED, STOPPED
	}

	@FunctionalInterface
	public interface AnimationStateHandler<A extends GeoAnimatable> {
		PlayState handle(AnimationState<A> state);
	}

	protected final T animatable;
	protected final String name;
	protected final int transitionLength;
	protected final AnimationStateHandler<T> stateHandler;
	protected RawAnimation currentRawAnimation;
	protected State animationState = State.STOPPED;
	protected boolean needsAnimationReload;
	private int stage;
	private double stageStart;
	private double tick;
	/** Every animation this controller started, in order. */
	public final List<String> started = new ArrayList<>();

	public AnimationController(T animatable, String name, int transitionTickTime, AnimationStateHandler<T> animationHandler) {
		this.animatable = animatable;
		this.name = name;
		this.transitionLength = transitionTickTime;
		this.stateHandler = animationHandler;
	}

	public String getName() {
		return name;
	}

	public State getAnimationState() {
		return animationState;
	}

	/** The clip playing now (null when stopped). */
	public String getCurrentClip() {
		return animationState == State.STOPPED || currentRawAnimation == null ? null : currentRawAnimation.getAnimationStages().get(stage).animationName();
	}

	/** Starts the animation unless it is the one already set (and no reset was forced); an empty one stops. */
	public void setAnimation(RawAnimation animation) {
		if (animation == null || animation.getAnimationStages().isEmpty()) {
			stop();
			return;
		}
		if (needsAnimationReload || !animation.equals(currentRawAnimation)) {
			currentRawAnimation = animation;
			needsAnimationReload = false;
			stage = 0;
			stageStart = tick;
			animationState = transitionLength > 0 ? State.TRANSITIONING : State.RUNNING;
			started.add(animation.toString());
		}
	}

	public void forceAnimationReset() {
		needsAnimationReload = true;
	}

	public void stop() {
		animationState = State.STOPPED;
	}

	/** One frame at the given clock: the clip's progress, then the predicate; STOP stops the controller. */
	public PlayState process(AnimationState<T> state, double tick) {
		this.tick = tick;
		advance();
		PlayState result = stateHandler.handle(state.withController(this));
		if (result == PlayState.STOP || currentRawAnimation == null) {
			animationState = State.STOPPED;
			currentRawAnimation = null;
		}
		return result;
	}

	private void advance() {
		if (animationState == State.TRANSITIONING && tick - stageStart >= transitionLength) {
			animationState = State.RUNNING;
			stageStart += transitionLength;
		}
		while (animationState == State.RUNNING) {
			if (currentRawAnimation.getAnimationStages().get(stage).loopType() == RawAnimation.LoopType.LOOP)
				return;
			if (++stage == currentRawAnimation.getAnimationStages().size()) {
				stage--;
				animationState = State.STOPPED;
			}
		}
	}
}
