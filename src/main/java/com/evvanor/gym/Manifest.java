/*
 * Holds the app's own permission name as a string constant.
 */
package com.evvanor.gym;

public final class Manifest {
    public static final class permission {
        public static final String JPUSH_MESSAGE = "com.evvanor.gym.permission.JPUSH_MESSAGE";
    }
}
