/*
 * Wraps two Context calls: starting a foreground service, and registering a broadcast receiver.
 * registerReceiver passes the caller's permission through. When bit 4 of flags is set and no
 * permission is given, it substitutes a permission named after the package, which the app itself
 * must hold.
 */
package app.receiver;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;

import compat.SelfPermissions;

public abstract class ReceiverRegistrar {

    public static ComponentName startForegroundServiceCompat(Context context, Intent intent) {
        return context.startForegroundService(intent);
    }

    public static Intent registerReceiver(Context context, BroadcastReceiver broadcastReceiver, IntentFilter intentFilter, String permission, Handler handler, int flags) {
        String receiverPermission;
        // Only bit 1 of flags is forwarded on this path: flags 6 with permission "p" registers
        // with "p" and flags 0.
        if ((flags & 4) == 0 || permission != null) {
            return context.registerReceiver(broadcastReceiver, intentFilter, permission, handler, flags & 1);
        }
        // Without an explicit permission, guard the receiver with the app's own dynamic-receiver permission.
        receiverPermission = context.getPackageName() + ".DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION";
        if (SelfPermissions.check(context, receiverPermission) == 0) {
            // This overload takes no flags argument, so on this path every flag bit is dropped.
            return context.registerReceiver(broadcastReceiver, intentFilter, receiverPermission, handler);
        }
        throw new RuntimeException(StringConcat.concat("Permission ", receiverPermission, " is required by your application to receive broadcasts, please add it to your manifest"));
    }
}
