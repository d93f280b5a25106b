/*
 * Callback interface through which Carfax managers report success or an error string.
 */
package com.velnelor.winworksmobile.carfax;

public interface ICarfaxManagerDelegate
{
    public void onCarfaxLookupSuccess();

    public void onCarfaxLookupError(String errorString);
}
