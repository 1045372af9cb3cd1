// Stand-in for GeckoLib's RawAnimation: a sequence of named clips, each played once or looped.
package software.bernie.geckolib.core.animation;

import java.util.ArrayList;
import java.util.List;

public final class RawAnimation {
	public enum LoopType {
		PLAY_ONCE, LOOP
	}

	/**
	 * Stages here hold only a name and play-once or loop; GeckoLib's RawAnimation also offers wait
	 * stages and stages that hold the last frame.
	 */
	public record Stage(String animationName, LoopType loopType) {
	}

	private final List<Stage> stages = new ArrayList<>();

	private RawAnimation() {
	}

	public static RawAnimation begin() {
		return new RawAnimation();
	}

	public RawAnimation thenPlay(String animationName) {
		stages.add(new Stage(animationName, LoopType.PLAY_ONCE));
		return this;
	}

	public RawAnimation thenLoop(String animationName) {
		stages.add(new Stage(animationName, LoopType.LOOP));
		return this;
	}

	public List<Stage> getAnimationStages() {
		return stages;
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof RawAnimation r && r.stages.equals(stages);
	}

	@Override
	public int hashCode() {
		return stages.hashCode();
	}

	@Override
	public String toString() {
		StringBuilder text = new StringBuilder();
		for (Stage stage : stages)
			text.append(text.length() == 0 ? "" : " -> ").append(stage.animationName()).append(stage.loopType() == LoopType.LOOP ? " (loop)" : "");
		return text.toString();
	}
}
