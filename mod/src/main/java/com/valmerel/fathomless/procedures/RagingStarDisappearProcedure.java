/*
 * Falls linearly with age: 2 at age 0, 1 at 20, 0 at 40, and negative after that.
 */
package com.valmerel.fathomless.procedures;

public class RagingStarDisappearProcedure {
	public static double execute(double age) {
		return 2 - age * 0.05;
	}
}
