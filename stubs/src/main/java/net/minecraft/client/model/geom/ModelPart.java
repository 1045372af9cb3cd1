// Stand-in for Minecraft's ModelPart: a baked part of a model with its named children; nothing here bakes a layer
// (nothing is drawn), so a part has none.
package net.minecraft.client.model.geom;

import java.util.NoSuchElementException;

public class ModelPart {
	public ModelPart m_171324_(String name) {
		throw new NoSuchElementException("Can't find part " + name);
	}
}
