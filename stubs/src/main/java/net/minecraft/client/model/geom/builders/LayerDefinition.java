// Stand-in for Minecraft's LayerDefinition: a model layer's parts and texture size (no parts are kept).
package net.minecraft.client.model.geom.builders;

public class LayerDefinition {
}
