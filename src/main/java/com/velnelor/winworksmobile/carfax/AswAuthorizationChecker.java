/*
 * Sends a request to the vehicle-service endpoint asking whether VIN decoding is allowed, and
 * parses the JSON string reply into the public canDownload flag. HttpsCommManager creates this
 * checker, starts it with getCanDownload and reads canDownload in its finishedComm callback.
 */
package com.velnelor.winworksmobile.carfax;

import android.util.Log;

import com.velnelor.winworksshared.custom_shared.HttpsAsyncComm;
import com.velnelor.winworksshared.custom_shared.IHttpsCommDelegate;
import com.velnelor.winworksshared.gson.VelnelorGsonBuilder;

/** Asks the server whether VIN decoding is allowed.
 */

public class AswAuthorizationChecker extends HttpsAsyncComm
{
    /**
     * Only extractResponse sets this, and it sets it to true only when the server answers 0.
     */
    public boolean canDownload = false;

    public AswAuthorizationChecker(IHttpsCommDelegate delegate)
    {
        super(delegate);
    }

    @Override
    public boolean extractResponse(StringBuilder outFailureDiagnosticInfoToAppend)
    {
        try
        {
            // The body is a JSON-encoded string, so the server Gson decodes it before the integer
            // parse; a non-numeric value ends in the catch.
            String canDownloadString = VelnelorGsonBuilder.createServerGson().fromJson(responseString, String.class);
            // An answer of 0 means allowed. Any other number leaves canDownload unchanged but
            // still counts as a successful parse.
            if (Integer.parseInt(canDownloadString) == 0)
            {
                canDownload = true;
            }
            return true;
        }
        catch (NumberFormatException nfe)
        {
            Log.e(this.toString(), "extractResponse failed with: " + nfe.getLocalizedMessage());
            return false;
        }
    }

    public void getCanDownload()
    {
        this.executeOnExecutor(HttpsAsyncComm.THREAD_POOL_EXECUTOR, "VehicleService.svc/VehicleService/allowvindecode", "");
    }
}
