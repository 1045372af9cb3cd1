/*
 * Takes no arguments and returns at once with no effect.
 */
package com.valmerel.fathomless.procedures;

public class EmissaryAssignNBTProcedure {
	public static void execute() {
	}
}
