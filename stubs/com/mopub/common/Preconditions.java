// Stand-in for MoPub's com.mopub.common.Preconditions: argument null checks.
package com.mopub.common;

public final class Preconditions {
    private Preconditions() {}

    public static void checkNotNull(Object object) {
        if (object == null) {
            throw new NullPointerException("Object can not be null.");
        }
    }
}
