// Stand-in for Minecraft's Component: plain, members this project calls.
package net.minecraft.network.chat;

public interface Component {
	/** The text as shown; a translatable component shows its key and arguments, no language is loaded. */
	String getString();

	static MutableComponent m_237113_(String text) {
		return new MutableComponent(text, null);
	}

	static MutableComponent m_237115_(String key) {
		return new MutableComponent(null, key);
	}
}
