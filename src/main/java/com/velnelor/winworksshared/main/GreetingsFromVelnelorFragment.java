/*
 * Shows only the greetings_from_velnelor_fragment layout. MainActivity pushes it onto the current
 * tab once requestGreetingsFragment finds the greeting prepared.
 */
package com.velnelor.winworksshared.main;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.velnelor.winworksshared.R;
import com.velnelor.winworksshared.custom_shared.BaseFragment;

public class GreetingsFromVelnelorFragment extends BaseFragment {
    //region //// Interface Methods
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.greetings_from_velnelor_fragment, container, false);
    }
    //endregion
}
