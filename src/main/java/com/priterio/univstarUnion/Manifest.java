/*
 * Exposes one permission name as a string constant for other code to reference.
 */
package com.priterio.univstarUnion;

public final class Manifest {
    public static final class permission {
        public static final String univstarUnion = "getui.permission.GetuiService.com.xyxy.univstarUnion";
    }
}
