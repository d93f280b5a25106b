/*
 * Runs one module install request over binder. execute receives the connected service client and a
 * TaskCompleter, takes the service proxy from client.q() and builds a callback stub tied to that
 * completer. It then writes the interface token, the stub and the request, and sends the parcel.
 * The stub's mode matches the request type, so the reply completes the task through the matching
 * callback.
 */
package moduleinstall;

import android.os.Parcel;

import binder.ParcelHelper;

import calls.ClientCall;

import tasks.TaskCompleter;

import com.google.android.gms.common.moduleinstall.internal.ApiFeatureRequest;

/**
 * Sends a feature request to the module install service: mode 0 asks for availability
 * (transaction 1), any other mode requests installation (transaction 2).
 */
public final class InstallRequestCaller implements ClientCall {
    public final int mode;
    public final ApiFeatureRequest request;

    public InstallRequestCaller(
            ModuleInstallClient moduleInstallClient,
            ApiFeatureRequest apiFeatureRequest,
            int mode) {
        this.mode = mode;
        this.request = apiFeatureRequest;
    }

    @Override
    public final void execute(Object obj, Object obj2) {
        int mode = this.mode;
        // The framework passes untyped arguments: first the connected client, second the completer
        // for the caller's task.
        com.google.android.gms.common.internal.a_2 client = (ModuleInstallServiceClient) obj;
        TaskCompleter completer = (TaskCompleter) obj2;
        switch (mode) {
            case 0:
                ModuleInstallCallbacksStub availabilityCallbacks =
                        new ModuleInstallCallbacksStub(completer, 0);
                ModuleInstallServiceProxy availabilityProxy =
                        (ModuleInstallServiceProxy) client.q();
                Parcel availabilityParcel = Parcel.obtain();
                // The interface token goes first, as Binder requires, so the receiving side can
                // check the interface before reading the binder and request.
                availabilityParcel.writeInterfaceToken(availabilityProxy.descriptor);
                ParcelHelper.writeBinder(availabilityParcel, availabilityCallbacks);
                ParcelHelper.writeParcelable(availabilityParcel, this.request);
                availabilityProxy.transact(availabilityParcel, 1);
                break;
            default:
                ModuleInstallCallbacksStub installCallbacks =
                        new ModuleInstallCallbacksStub(completer, 1);
                ModuleInstallServiceProxy installProxy =
                        (ModuleInstallServiceProxy) client.q();
                Parcel installParcel = Parcel.obtain();
                installParcel.writeInterfaceToken(installProxy.descriptor);
                ParcelHelper.writeBinder(installParcel, installCallbacks);
                ParcelHelper.writeParcelable(installParcel, this.request);
                // The install transaction carries one more slot than the availability one, written
                // here as a null binder.
                ParcelHelper.writeBinder(installParcel, null);
                installProxy.transact(installParcel, 2);
                break;
        }
    }
}
