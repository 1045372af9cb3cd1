// Stand-in for Minecraft's Font: measures text as if every glyph were 6 pixels wide; nothing is drawn.
package net.minecraft.client.gui;

public class Font {
	public final int f_92710_ = 9;

	/** Width in pixels of the text as shown: formatting codes (§ and the letter after it) take no room. */
	public int m_92895_(String text) {
		int glyphs = 0;
		for (int i = 0; i < text.length(); i++) {
			if (text.charAt(i) == '§' && i + 1 < text.length())
				i++;
			else
				glyphs++;
		}
		return glyphs * 6;
	}
}
