// Stand-in for Minecraft's DamageType: a kind of damage, read from data/<ns>/damage_type/<path>.json on the classpath.
package net.minecraft.world.damagesource;

import net.minecraft.resources.ResourceLocation;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public record DamageType(String msgId, float exhaustion) {
	private static final Pattern MESSAGE = Pattern.compile("\"message_id\"\\s*:\\s*\"([^\"]*)\"");
	private static final Pattern EXHAUSTION = Pattern.compile("\"exhaustion\"\\s*:\\s*([-0-9.eE]+)");

	/** The damage type of that id from its data file; a "minecraft" one without a file is made plainly; null otherwise. */
	public static DamageType read(ResourceLocation id) {
		String file = "data/" + id.m_135827_() + "/damage_type/" + id.m_135815_() + ".json";
		try (InputStream in = DamageType.class.getClassLoader().getResourceAsStream(file)) {
			if (in != null) {
				String json = new String(in.readAllBytes(), StandardCharsets.UTF_8);
				Matcher message = MESSAGE.matcher(json);
				Matcher exhaustion = EXHAUSTION.matcher(json);
				return new DamageType(message.find() ? message.group(1) : id.m_135815_(), exhaustion.find() ? Float.parseFloat(exhaustion.group(1)) : 0);
			}
		} catch (IOException e) {
			throw new IllegalStateException("Cannot read " + file, e);
		}
		return id.m_135827_().equals("minecraft") ? new DamageType(id.m_135815_(), 0.1f) : null;
	}
}
