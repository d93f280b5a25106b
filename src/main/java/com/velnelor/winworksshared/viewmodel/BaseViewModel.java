/*
 * Abstract base for view models, with onCleared public and empty for subclasses to override.
 */
package com.velnelor.winworksshared.viewmodel;

import androidx.lifecycle.ViewModel;

public abstract class BaseViewModel extends ViewModel {

    @Override
    public void onCleared() {
    }
}
