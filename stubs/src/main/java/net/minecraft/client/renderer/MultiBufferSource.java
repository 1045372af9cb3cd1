// Stand-in for Minecraft's MultiBufferSource: where renderers would put vertices (nothing is drawn).
package net.minecraft.client.renderer;

public interface MultiBufferSource {
}
