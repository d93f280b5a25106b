/*
 * Receives module install replies over binder and turns them into task results.
 * dispatchTransaction decodes each incoming code into a Status and response and calls the matching
 * callback. The mode fixed at construction decides which callback completes the stored
 * TaskCompleter through TaskResults.setResult. A reply arriving on the other callback reaches a
 * handler that throws UnsupportedOperationException. Codes 3 and 4 are decoded and then throw as
 * well, and unknown codes return false.
 */
package moduleinstall;

import binder.ParcelHelper;
import binder.ServiceStub;

import common.TaskResults;

import android.os.Parcel;

import tasks.TaskCompleter;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.moduleinstall.ModuleAvailabilityResponse;
import com.google.android.gms.common.moduleinstall.ModuleInstallIntentResponse;
import com.google.android.gms.common.moduleinstall.ModuleInstallResponse;

/**
 * Stub implementation of {@link ModuleInstallCallbacks}.
 */
public final class ModuleInstallCallbacksStub extends ServiceStub implements ModuleInstallCallbacks {
    public final int mode;
    public final TaskCompleter completer;

    public ModuleInstallCallbacksStub(TaskCompleter completer, int mode) {
        // The stub registers under the callbacks interface name, which must match what the service
        // expects on its side.
        super("com.google.android.gms.common.moduleinstall.internal.IModuleInstallCallbacks", 0);
        this.mode = mode;
        this.completer = completer;
    }

    @Override
    public void onAvailabilityResult(
            Status status, ModuleAvailabilityResponse moduleAvailabilityResponse) {
        // Only a mode 0 stub completes the task here. A mode 1 stub receiving an availability
        // reply reaches handleAvailabilityResult and throws.
        switch (this.mode) {
            case 0:
                TaskResults.setResult(status, moduleAvailabilityResponse, this.completer);
                break;
            default:
                handleAvailabilityResult(status, moduleAvailabilityResponse);
                break;
        }
    }

    @Override
    public void onModuleInstalled(Status status, ModuleInstallResponse moduleInstallResponse) {
        // Mirror of the availability case: only mode 1 completes the task, and any other mode
        // throws through handleModuleInstall.
        switch (this.mode) {
            case 1:
                TaskResults.setResult(status, moduleInstallResponse, this.completer);
                break;
            default:
                handleModuleInstall(status, moduleInstallResponse);
                break;
        }
    }

    @Override
    public final boolean dispatchTransaction(int code, Parcel parcel, Parcel reply) {
        switch (code) {
            case 1:
                // Reads the Status first, then the response, which must match the order the
                // service writes them.
                Status availabilityStatus = (Status) ParcelHelper.readParcelable(parcel, Status.CREATOR);
                ModuleAvailabilityResponse moduleAvailabilityResponse =
                        (ModuleAvailabilityResponse) ParcelHelper.readParcelable(parcel, ModuleAvailabilityResponse.CREATOR);
                // Called after both reads and before the callback, so the payload is checked
                // before any result is delivered.
                ParcelHelper.enforceNoDataAvail(parcel);
                onAvailabilityResult(availabilityStatus, moduleAvailabilityResponse);
                break;
            case 2:
                Status installStatus = (Status) ParcelHelper.readParcelable(parcel, Status.CREATOR);
                ModuleInstallResponse moduleInstallResponse =
                        (ModuleInstallResponse) ParcelHelper.readParcelable(parcel, ModuleInstallResponse.CREATOR);
                ParcelHelper.enforceNoDataAvail(parcel);
                onModuleInstalled(installStatus, moduleInstallResponse);
                break;
            case 3:
                Status intentStatus = (Status) ParcelHelper.readParcelable(parcel, Status.CREATOR);
                ModuleInstallIntentResponse moduleInstallIntentResponse =
                        (ModuleInstallIntentResponse)
                                ParcelHelper.readParcelable(parcel, ModuleInstallIntentResponse.CREATOR);
                ParcelHelper.enforceNoDataAvail(parcel);
                // Codes 3 and 4 consume their arguments and then throw, so they never reach the
                // true return below.
                throw new UnsupportedOperationException();
            case 4:
                Status otherStatus = (Status) ParcelHelper.readParcelable(parcel, Status.CREATOR);
                ParcelHelper.enforceNoDataAvail(parcel);
                throw new UnsupportedOperationException();
            default:
                // Returning false marks the code as unhandled by this stub.
                return false;
        }
        return true;
    }

    public final void handleModuleInstall(
            Status status, ModuleInstallResponse moduleInstallResponse) {
        throw new UnsupportedOperationException();
    }

    public final void handleAvailabilityResult(
            Status status, ModuleAvailabilityResponse moduleAvailabilityResponse) {
        throw new UnsupportedOperationException();
    }
}
