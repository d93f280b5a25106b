/*
 * Callback with no arguments, invoked after an element is removed.
 */
package com.velnelor.winworksshared.custom_shared;

public interface IArrayAdapterDelegate {

    void onRemovedElement();
}
