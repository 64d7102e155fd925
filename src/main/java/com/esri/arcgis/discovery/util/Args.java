/*
 * Throws IllegalArgumentException for a null array or for the first null element, naming its
 * index: checkForNull("x", null) reports "Argument 1 is null".
 */
package com.esri.arcgis.discovery.util;

public class Args {

    public static void checkForNull(Object... args) {
        if (args == null) {
            throw new IllegalArgumentException("The arguments are null");
        }
        for (int i = 0; i < args.length; i++) {
            if (args[i] == null) {
                throw new IllegalArgumentException("Argument " + i + " is null");
            }
        }
    }
}
