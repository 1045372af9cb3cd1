/*
 * Condition that returns false on every call, whatever the state.
 */
package com.valmerel.fathomless.procedures;

public class NeverProcedure {

	public static boolean execute() {
		return false;
	}

}
