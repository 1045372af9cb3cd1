/*
 * Returns 3 minus a tenth of the age: age 10 gives 2, and age 30 gives 0.
 */
package com.valmerel.fathomless.procedures;

public class WhiteStarDisappearProcedure {
	public static double execute(double age) {
		return 3 - age * 0.1;
	}
}
