/*
 * Gives 12 at age 20, falling 0.5 per age unit, reaching 0 at age 44.
 */
package com.valmerel.fathomless.procedures;

public class FeintVisualScaleProcedure {
    public static double execute(double age) {
        return 12 - 0.5 * (age - 20);
    }
}
