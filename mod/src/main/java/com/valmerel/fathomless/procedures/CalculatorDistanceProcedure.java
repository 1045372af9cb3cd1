package com.valmerel.fathomless.procedures;

public class CalculatorDistanceProcedure {
	/**
	 * Sum of the per-axis differences between the coordinates, the same measure the
	 * movesets compute inline: x1 and x2 are the two entities' x, and so on for y and z.
	 */
	public static double execute(double x1, double x2, double y1, double y2, double z1, double z2) {
		double greaterX = 0;
		double lesserX = 0;
		double greaterY = 0;
		double lesserY = 0;
		double greaterZ = 0;
		double lesserZ = 0;
		// Each axis keeps the larger and the smaller value, so each difference is never
		// negative.
		if (x1 > x2) {
			greaterX = x1;
			lesserX = x2;
		} else if (x1 < x2) {
			greaterX = x2;
			lesserX = x1;
		} else {
			greaterX = x1;
			lesserX = x2;
		}
		if (y1 > y2) {
			greaterY = y1;
			lesserY = y2;
		} else if (y1 < y2) {
			greaterY = y2;
			lesserY = y1;
		} else {
			greaterY = y1;
			lesserY = y2;
		}
		if (z1 > z2) {
			greaterZ = z1;
			lesserZ = z2;
		} else if (z1 < z2) {
			greaterZ = z2;
			lesserZ = z1;
		} else {
			greaterZ = z1;
			lesserZ = z2;
		}
		return greaterX - lesserX + greaterY - lesserY + greaterZ - lesserZ;
	}
}
