// Stand-in for Minecraft's MobEffectInstance: an effect on an entity with its remaining duration and amplifier.
package net.minecraft.world.effect;

import net.minecraft.world.entity.LivingEntity;

public class MobEffectInstance {
	/** The duration of an effect that never runs out. */
	public static final int f_267444_ = -1;
	private final MobEffect effect;
	private int duration;
	private int amplifier;

	public MobEffectInstance(MobEffect effect) {
		this(effect, 0, 0);
	}

	public MobEffectInstance(MobEffect effect, int duration) {
		this(effect, duration, 0);
	}

	public MobEffectInstance(MobEffect effect, int duration, int amplifier) {
		this(effect, duration, amplifier, false, true);
	}

	public MobEffectInstance(MobEffect effect, int duration, int amplifier, boolean ambient, boolean visible) {
		this(effect, duration, amplifier, ambient, visible, visible);
	}

	public MobEffectInstance(MobEffect effect, int duration, int amplifier, boolean ambient, boolean visible, boolean showIcon) {
		this.effect = effect;
		this.duration = duration;
		this.amplifier = amplifier;
	}

	public MobEffectInstance(MobEffectInstance other) {
		this(other.effect, other.duration, other.amplifier);
	}

	public MobEffect m_19544_() {
		return effect;
	}

	public int m_19557_() {
		return duration;
	}

	public int m_19564_() {
		return amplifier;
	}

	public boolean m_267577_() {
		return duration == f_267444_;
	}

	/** Merges a new instance of the same effect: a higher amplifier replaces this one, an equal one with a longer duration extends it. Returns whether it changed. */
	public boolean m_19558_(MobEffectInstance other) {
		boolean longer = !m_267577_() && (other.m_267577_() || other.duration > duration);
		if (other.amplifier < amplifier || other.amplifier == amplifier && !longer)
			return false;
		amplifier = other.amplifier;
		duration = other.duration;
		return true;
	}

	/** One tick on the entity: runs the effect when its tick gate says so, counts down; false once it has run out. */
	public boolean m_19552_(LivingEntity entity) {
		if (duration == 0)
			return false;
		if (effect.m_6584_(duration, amplifier))
			effect.m_6742_(entity, amplifier);
		if (!m_267577_())
			duration--;
		return duration != 0;
	}

	@Override
	public String toString() {
		return "MobEffectInstance{" + effect + " x " + (amplifier + 1) + ", " + (m_267577_() ? "infinite" : duration) + "}";
	}
}
