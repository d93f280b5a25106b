// Stand-in for an AndroidX core helper known here only by an obfuscated name (no registry serves it under
// this name): whether this app holds a permission, by the real ContextCompat.checkSelfPermission.
package compat;

import android.content.Context;

import androidx.core.content.ContextCompat;

public final class SelfPermissions {
    private SelfPermissions() {
    }

    public static int check(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission);
    }
}
