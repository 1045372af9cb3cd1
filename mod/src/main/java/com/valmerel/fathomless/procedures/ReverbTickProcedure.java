/*
 * True when duration divides evenly by floor(40 / 1.5^amplifier), which is 17 at amplifier 2; a
 * floor of 0 always gives true.
 */
package com.valmerel.fathomless.procedures;

public class ReverbTickProcedure {
    public static boolean execute(double amplifier, double duration) {
		double time = 0;
		double wave = 0;
		time = 40;
		wave = time / Math.pow(1.5, amplifier);
		if (Math.floor(wave) > 0) {
			return duration % Math.floor(wave) == 0;
		}
        return true;
	}
}
