/*
 * Single-method callback that is handed the added object.
 */
package com.velnelor.winworksshared.custom_shared;

public interface IAddItemDelegate {

    void onFinishedAddItem(Object addedObject);
}
