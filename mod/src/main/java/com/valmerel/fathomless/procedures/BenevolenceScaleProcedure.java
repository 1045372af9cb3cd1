/*
 * Returns 2.5 minus 0.05 per unit of age; age 10 gives 2.0.
 */
package com.valmerel.fathomless.procedures;

public class BenevolenceScaleProcedure {
    public static double execute(double age) {
        return 2.5 - (age * 0.05);

    }
}
