// Stand-in for Minecraft's MutableComponent: plain, members this project calls.
package net.minecraft.network.chat;

import net.minecraft.locale.Language;

public class MutableComponent implements Component {
	private final String text;
	private final String key;

	MutableComponent(String text, String key) {
		this.text = text;
		this.key = key;
	}

	@Override
	public String getString() {
		return text != null ? text : Language.translate(key);
	}

	@Override
	public String toString() {
		// Minecraft gives a debug form instead.
		return getString();
	}
}
