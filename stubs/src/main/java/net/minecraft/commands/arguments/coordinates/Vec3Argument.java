// Stand-in for Minecraft's Vec3Argument: three coordinates, absolute, relative (~) or local (^ left, up, forwards), resolved for the source.
package net.minecraft.commands.arguments.coordinates;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.world.phys.Vec2;
import net.minecraft.world.phys.Vec3;

public class Vec3Argument implements ArgumentType<Vec3Argument.Coordinates> {
	public static Vec3Argument vec3() {
		return new Vec3Argument();
	}

	public static Vec3 getVec3(CommandContext<CommandSourceStack> context, String name) {
		return context.getArgument(name, Coordinates.class).position(context.getSource());
	}

	@Override
	public Coordinates parse(StringReader reader) throws CommandSyntaxException {
		int start = reader.getCursor();
		Coordinates coordinates = new Coordinates();
		for (int i = 0; i < 3; i++) {
			if (i > 0) {
				if (!reader.canRead() || reader.peek() != ' ')
					throw new CommandSyntaxException("Incomplete (expected 3 coordinates)", start);
				reader.skip();
			}
			int at = reader.getCursor();
			String word = reader.readUnquotedString();
			char prefix = word.isEmpty() ? ' ' : word.charAt(0);
			boolean local = prefix == '^';
			if (i == 0)
				coordinates.local = local;
			else if (local != coordinates.local)
				throw new CommandSyntaxException("Cannot mix world & local coordinates (everything must either use ^ or not)", at);
			coordinates.relative[i] = prefix == '~';
			String number = local || prefix == '~' ? word.substring(1) : word;
			// Double.parseDouble takes forms Minecraft rejects, such as "1e2", "NaN" or "5d".
			try {
				coordinates.values[i] = number.isEmpty() && (local || prefix == '~') ? 0 : Double.parseDouble(number);
			} catch (NumberFormatException e) {
				reader.setCursor(at);
				throw new CommandSyntaxException("Expected a coordinate, found '" + word + "'", at);
			}
			// A whole absolute x or z means the middle of that block.
			if (!local && prefix != '~' && i != 1 && !number.contains("."))
				coordinates.values[i] += 0.5;
		}
		return coordinates;
	}

	public static class Coordinates {
		boolean local;
		final boolean[] relative = new boolean[3];
		final double[] values = new double[3];

		public Vec3 position(CommandSourceStack source) {
			// Local coordinates start from m_81371_ of the source, while Minecraft starts them
			// from the source's anchor (feet or eyes), which this stub never reads.
			Vec3 origin = source.m_81371_();
			if (!local)
				return new Vec3(values[0] + (relative[0] ? origin.f_82479_ : 0), values[1] + (relative[1] ? origin.f_82480_ : 0), values[2] + (relative[2] ? origin.f_82481_ : 0));
			Vec2 rotation = source.m_81376_();
			double pitch = Math.toRadians(rotation.f_82470_);
			double yaw = Math.toRadians(rotation.f_82471_);
			// Facing yaw 0 is +z (south); yaw grows clockwise seen from above, pitch grows looking down.
			Vec3 forwards = new Vec3(-Math.sin(yaw) * Math.cos(pitch), -Math.sin(pitch), Math.cos(yaw) * Math.cos(pitch));
			Vec3 up = new Vec3(-Math.sin(yaw) * Math.sin(pitch), Math.cos(pitch), Math.cos(yaw) * Math.sin(pitch));
			Vec3 left = new Vec3(Math.cos(yaw), 0, Math.sin(yaw));
			return origin.m_82549_(left.m_82490_(values[0])).m_82549_(up.m_82490_(values[1])).m_82549_(forwards.m_82490_(values[2]));
		}
	}
}
