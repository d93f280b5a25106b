/*
 * Client for checking whether optional modules are available. areModulesAvailable validates its
 * modules and collects all their features into one ApiFeatureRequest. If the request reports no
 * features, it answers at once with an available response. Otherwise it builds a call around
 * InstallRequestCaller in availability mode and schedules it through ApiClient. The static API
 * descriptor is built at class load.
 */
package moduleinstall;

import base.ApiDescriptor;

import api.ApiClient;
import api.ApiSettings;
import api.ClientOptions;
import api.OptionalModule;

import binder.Features;

import calls.CallBuilder;

import checks.Require;

import clients.ClientBuilder;

import common.TaskUtil;

import keys.ApiKey;

import android.content.Context;

import tasks.PendingTask;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.moduleinstall.ModuleAvailabilityResponse;
import com.google.android.gms.common.moduleinstall.internal.ApiFeatureRequest;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A client for the ModuleInstall API.
 */
public final class ModuleInstallClient extends ApiClient {
    public static final ApiDescriptor API;

    public final PendingTask areModulesAvailable(OptionalModule... modules) {
        int length = modules.length;
        // An empty argument list fails here before any module is read.
        Require.isTrue(length > 0, "Please provide at least one OptionalModuleApi.");
        for (int index = 0; index < length; index++) {
            // Every entry is checked before any features are read, so one null module rejects the
            // whole call.
            Require.notNull(modules[index], "Requested API must not be null.");
        }
        List<Feature> features = new ArrayList<>();
        for (OptionalModule module : modules) {
            // Features are appended in argument order with duplicates kept: modules with 2 and 1
            // features give a list of 3.
            Collections.addAll(features, module.getOptionalFeatures());
        }
        ApiFeatureRequest request = new ApiFeatureRequest(features, false, null, null);
        // With no features to check, the task completes immediately with an available response,
        // and the service is never contacted.
        if (request.getApiFeatures().isEmpty()) {
            ModuleAvailabilityResponse moduleAvailabilityResponse =
                    new ModuleAvailabilityResponse(true, 0);
            return TaskUtil.forResult(moduleAvailabilityResponse);
        }
        CallBuilder builder = new CallBuilder();
        builder.features = new Feature[]{Features.REQUIRED};
        builder.methodKey = 27301;
        builder.autoResolveMissingFeatures = false;
        // Mode 0 selects the availability transaction in InstallRequestCaller.
        builder.call = new InstallRequestCaller(this, request, 0);
        return scheduleCall(0, builder.build());
    }

    static {
        ApiKey apiKey = new ApiKey(1);
        ApiDescriptor api =
                new ApiDescriptor("ModuleInstall.API", new ClientBuilder(1), apiKey);
        API = api;
    }

    public ModuleInstallClient(Context context, ApiDescriptor api, ClientOptions options,
                               ApiSettings settings) {
        super(context, api, options, settings);
    }
}
