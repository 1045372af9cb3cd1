/*
 * Supplies a condition that always holds: execute returns true.
 */
package com.valmerel.fathomless.procedures;

public class AlwaysProcedure {
	public static boolean execute() {
		return true;
	}
}
