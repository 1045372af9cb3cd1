// Stand-in for Minecraft's SoundType: a block's sound set (volume and pitch), the constants this project names.
package net.minecraft.world.level.block;

public class SoundType {
	public static final SoundType f_56742_ = new SoundType("stone", 1, 1);
	public static final SoundType f_56743_ = new SoundType("metal", 1, 1.5f);
	public static final SoundType f_56736_ = new SoundType("wood", 1, 1);
	public static final SoundType f_56745_ = new SoundType("wool", 1, 1);
	public static final SoundType f_154674_ = new SoundType("azalea_leaves", 1, 1);
	public static final SoundType f_154678_ = new SoundType("deepslate_bricks", 1, 1);
	public static final SoundType f_56727_ = new SoundType("ancient_debris", 1, 1);
	public static final SoundType f_56740_ = new SoundType("grass", 1, 1);
	public static final SoundType f_56744_ = new SoundType("glass", 1, 1);

	private final String name;
	private final float volume;
	private final float pitch;

	public SoundType(String name, float volume, float pitch) {
		this.name = name;
		this.volume = volume;
		this.pitch = pitch;
	}

	public float getVolume() {
		return volume;
	}

	public float getPitch() {
		return pitch;
	}

	/** The sound of walking on the block: minecraft:block.NAME.step. */
	public net.minecraft.sounds.SoundEvent getStepSound() {
		// This is built from the name on each call, while Minecraft's SoundType holds each of its
		// sounds as a given event.
		return net.minecraft.sounds.SoundEvent.m_262824_(new net.minecraft.resources.ResourceLocation("minecraft", "block." + name + ".step"));
	}

	@Override
	public String toString() {
		return "SoundType{" + name + "}";
	}
}
