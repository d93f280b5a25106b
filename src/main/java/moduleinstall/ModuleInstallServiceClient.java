/*
 * Connects to the module install service and adapts its binder. n wraps a raw IBinder in a
 * ModuleInstallServiceProxy, reusing an in-process interface when one of that type is present. The
 * remaining overrides return fixed values: a number from m, Features.ALL from o, the service
 * interface name from r, a start action string from s and true from t.
 */
package moduleinstall;

import api.ConnectionFailureListener;
import api.ConnectionListener;

import binder.Features;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import androidx.appcompat.widget.q1_2;

import com.google.android.gms.common.Feature;

/**
 * Client implementation to connect to the module install service.
 */
public final class ModuleInstallServiceClient extends com.google.android.gms.common.internal.a_2 {
    @Override
    public final int m() {
        return 17895000;
    }

    @Override
    public final IInterface n(IBinder iBinder) {
        // A null binder yields null rather than a proxy.
        if (iBinder == null) {
            return null;
        }
        IInterface queryLocalInterface =
                iBinder.queryLocalInterface("com.google.android.gms.common.moduleinstall.internal.IModuleInstallService");
        // queryLocalInterface returns an object only when the binder lives in this process, so a
        // matching proxy is reused instead of being wrapped again.
        if (queryLocalInterface instanceof ModuleInstallServiceProxy) {
            return (ModuleInstallServiceProxy) queryLocalInterface;
        }
        // Remote binders are wrapped with the same interface name that r returns.
        return new ModuleInstallServiceProxy(
                iBinder, "com.google.android.gms.common.moduleinstall.internal.IModuleInstallService", 0);
    }

    @Override
    public final Feature[] o() {
        return Features.ALL;
    }

    @Override
    public final String r() {
        return "com.google.android.gms.common.moduleinstall.internal.IModuleInstallService";
    }

    @Override
    public final String s() {
        return "com.google.android.gms.chimera.container.moduleinstall.ModuleInstallService.START";
    }

    @Override
    public final boolean t() {
        return true;
    }

    public ModuleInstallServiceClient(Context context, Looper looper, int i, q1_2 settings,
                                      ConnectionListener connectionListener,
                                      ConnectionFailureListener failureListener) {
        super(context, looper, i, settings, connectionListener, failureListener);
    }
}
