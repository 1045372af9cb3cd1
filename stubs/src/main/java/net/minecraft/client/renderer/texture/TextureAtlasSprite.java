// Stand-in for Minecraft's TextureAtlasSprite: a named frame of a sprite set (no texture is loaded).
package net.minecraft.client.renderer.texture;

import net.minecraft.resources.ResourceLocation;

/** Position {@code frame} out of {@code frames} in the sprite set {@code name}, as asked (no definition gives the set's own frame count). */
public record TextureAtlasSprite(ResourceLocation name, int frame, int frames) {
	@Override
	public String toString() {
		return name + "#" + frame + "/" + frames;
	}
}
