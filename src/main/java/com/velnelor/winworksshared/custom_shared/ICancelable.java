/*
 * Cancel contract implemented by HttpsAsyncComm and called by HttpsAsyncProgressDialog.
 */
package com.velnelor.winworksshared.custom_shared;

public interface ICancelable {

    boolean cancel(boolean mayInterruptIfRunning);
}
