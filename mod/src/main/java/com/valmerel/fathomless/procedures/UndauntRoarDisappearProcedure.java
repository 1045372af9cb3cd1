/*
 * Returns 10 minus age times 0.2, so age 25 gives 5 and age 50 gives 0.
 */
package com.valmerel.fathomless.procedures;

public class UndauntRoarDisappearProcedure {
	public static double execute(double age) {
		return 10 - age * 0.2;
	}
}
