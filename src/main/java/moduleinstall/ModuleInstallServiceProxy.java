package moduleinstall;

import binder.ServiceProxy;

import android.os.IBinder;

/**
 * Proxy for the module install service.
 */
public final class ModuleInstallServiceProxy extends ServiceProxy {
    public ModuleInstallServiceProxy(IBinder iBinder, String descriptor, int i) {
        super(iBinder, descriptor, i);
    }
}
