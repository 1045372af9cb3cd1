package com.valmerel.fathomless.procedures;

public class CalculatorDistanceProcedure {
	/**
	 * Sum of the per-axis differences between the absolute coordinates, the same measure the
	 * movesets compute inline: x1 and x2 are the two entities' x, and so on for y and z.
	 */
	public static double execute(double x1, double x2, double y1, double y2, double z1, double z2) {
		double greaterX = 0;
		double lesserX = 0;
		double greaterY = 0;
		double lesserY = 0;
		double greaterZ = 0;
		double lesserZ = 0;
		// Each axis keeps the larger and the smaller absolute value, so each difference is never
		// negative.
		if (Math.abs(x1) > Math.abs(x2)) {
			greaterX = Math.abs(x1);
			lesserX = Math.abs(x2);
		} else if (Math.abs(x1) < Math.abs(x2)) {
			greaterX = Math.abs(x2);
			lesserX = Math.abs(x1);
		} else {
			greaterX = Math.abs(x1);
			lesserX = Math.abs(x2);
		}
		if (Math.abs(y1) > Math.abs(y2)) {
			greaterY = Math.abs(y1);
			lesserY = Math.abs(y2);
		} else if (Math.abs(y1) < Math.abs(y2)) {
			greaterY = Math.abs(y2);
			lesserY = Math.abs(y1);
		} else {
			greaterY = Math.abs(y1);
			lesserY = Math.abs(y2);
		}
		if (Math.abs(z1) > Math.abs(z2)) {
			greaterZ = Math.abs(z1);
			lesserZ = Math.abs(z2);
		} else if (Math.abs(z1) < Math.abs(z2)) {
			greaterZ = Math.abs(z2);
			lesserZ = Math.abs(z1);
		} else {
			greaterZ = Math.abs(z1);
			lesserZ = Math.abs(z2);
		}
		return greaterX - lesserX + greaterY - lesserY + greaterZ - lesserZ;
	}
}
