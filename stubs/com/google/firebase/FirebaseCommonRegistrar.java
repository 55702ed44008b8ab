// Stand-in for Firebase's FirebaseCommonRegistrar, which cannot be had here.
package com.google.firebase;

public final class FirebaseCommonRegistrar {
    /**
     * Cannot be created here, unlike Firebase's public ComponentRegistrar of this name.
     */
    private FirebaseCommonRegistrar() {
    }

    /** The installer name made safe: spaces and slashes become underscores. */
    public static String a(String installerName) {
        return installerName.replace(' ', '_').replace('/', '_');
    }
}
