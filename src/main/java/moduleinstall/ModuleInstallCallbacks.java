/*
 * Callback interface through which the module install service reports results: one method for
 * availability checks and one for install requests, each paired with a Status.
 */
package moduleinstall;

import android.os.IInterface;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.moduleinstall.ModuleAvailabilityResponse;
import com.google.android.gms.common.moduleinstall.ModuleInstallResponse;

/**
 * Handles events for module install API requests.
 */
public interface ModuleInstallCallbacks extends IInterface {

    void onAvailabilityResult(Status status, ModuleAvailabilityResponse moduleAvailabilityResponse);

    void onModuleInstalled(Status status, ModuleInstallResponse moduleInstallResponse);
}
