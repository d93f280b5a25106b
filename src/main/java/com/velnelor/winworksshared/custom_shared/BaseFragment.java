/*
 * Base for the app's fragments: it reaches the main activity through the shared context holder. It
 * supplies default hooks: back handling returns true, and the visibility, permission and
 * string-result callbacks do nothing unless overridden.
 */
package com.velnelor.winworksshared.custom_shared;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.velnelor.winworksshared.main.ContextHolder;
import com.velnelor.winworksshared.main.MainActivity;

public class BaseFragment extends Fragment {
    public boolean onBackPressed() {
        return true;
    }

    public MainActivity getMainActivity() {
        return ContextHolder.getVelnelorContext().getMainActivity();
    }
    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
    }
    public void onMadeVisible(){

    }
    public void onPermissionGranted(int requestCode){

    }
    public void returnGenericString(int rc, String data){

    }
}
