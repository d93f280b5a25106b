/*
 * Single-method listener that receives a VinEventListener instance as its event.
 */
package com.velnelor.winworksshared.custom_shared;

public interface IVinEventListener {

    void onVinEvent(VinEventListener event);
}
