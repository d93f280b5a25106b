/*
 * A full-screen pager that flips through the files of the file list controller named by the
 * "FileListControllerId" extra, opening at the "FileIndex" extra. Each page is a FileFragment
 * built from the controller id and page index. The page count is asked of the controller on every
 * call, and is zero if no controller is found. On finish the current page index goes back to the
 * caller as "FileIndex" with RESULT_OK.
 */
package com.velnelor.winworksmobile.vehicle;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.velnelor.winworksmobile.R;
import com.velnelor.winworksshared.files.FileFragment;
import com.velnelor.winworksshared.files.IFileListController;
import com.velnelor.winworksshared.main.ContextHolder;

public class VehicleFilesDrillDownActivity extends FragmentActivity {
    private ViewPager _viewPager;


    private String _controllerId;

    public class SectionsPagerAdapter extends FragmentStatePagerAdapter {

        public SectionsPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int iIndex) {
            // Pages are built from the id and index alone, so the state pager can destroy and
            // rebuild them freely.
            return FileFragment.newInstance(_controllerId, iIndex, true);
        }

        @Override
        public int getCount() {

            // The controller is looked up by id each time, so the count follows its current size.
            // An unknown or null id, as when no extras were passed, gives 0 pages.
            IFileListController controller = ContextHolder.getVelnelorContext().getFileListControllerById(_controllerId);
            if(controller != null)
            {
                return controller.getScrollableCount();
            }
            return 0;
        }
    }

    @Override
    public void finish()
    {
        // Every path through finish, including the Up button below, reports the page being viewed
        // as the result.
        Intent returnIntent = new Intent();
        returnIntent.putExtra("FileIndex",_viewPager.getCurrentItem());
        setResult(Activity.RESULT_OK,returnIntent);
        super.finish();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vehicle_files_drilldown);

        // Show the Up button in the action bar.
        ActionBar lActionBar = getActionBar();
        if (lActionBar != null)
        {
            lActionBar.setDisplayHomeAsUpEnabled(true);
        }

        // checking if there are any incoming parameters
        Bundle extras = getIntent().getExtras();

        // Without extras the pager opens at the first page.
        int iIndex = 0;
        if (extras != null) {
            _controllerId = extras.getString("FileListControllerId");
            setTitle(getString(R.string.documents));
            iIndex = extras.getInt("FileIndex");
        }

        SectionsPagerAdapter SectionsPagerAdapter = new SectionsPagerAdapter(getSupportFragmentManager());

        _viewPager =  (ViewPager) findViewById(R.id.pagerDriversLicense);
        _viewPager.setAdapter(SectionsPagerAdapter);
        _viewPager.setCurrentItem(iIndex);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        if (item.getItemId() == android.R.id.home)
        {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause()
    {
        super.onPause();
        // The shared context saves its state whenever this screen leaves the foreground.
        ContextHolder.getVelnelorContext().saveState(this);
    }

}
