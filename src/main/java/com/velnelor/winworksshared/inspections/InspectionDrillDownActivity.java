package com.velnelor.winworksshared.inspections;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager.widget.ViewPager;

import com.velnelor.winworksshared.R;
import com.velnelor.winworksshared.main.ContextHolder;

// Activity that pages through the items of an inspection.
public class InspectionDrillDownActivity extends FragmentActivity {

    // The ViewPager that will host the section contents.
    private ViewPager _viewPager;

    private boolean _isLinkedToWorkOrder = false;
    private int _inspectionIndex = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.inspection_item_pager);

        int setToIndex = 0;

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            _isLinkedToWorkOrder = extras.getBoolean("ExtraIsLinkedToWorkOrder");
            _inspectionIndex = extras.getInt("InspectionIndex");

            // The title comes from the inspection at the given index and is set only when extras
            // are present.
            Inspection inspection = ContextHolder.getVelnelorContext().getInspection(_isLinkedToWorkOrder, _inspectionIndex);
            setTitle(inspection.name);
            // The starting page. Whatever page is current is reported back when the activity
            // finishes.
            setToIndex = extras.getInt("InspectionItemIndex");
        }

        // Show the Up button in the action bar.
        if (getActionBar() != null) {
            getActionBar().setDisplayHomeAsUpEnabled(true);
        }

        // Create the adapter that will return a fragment for each of the inspection items.
        SectionsPagerAdapter _sectionsPagerAdapter = new SectionsPagerAdapter(getSupportFragmentManager());

        // Set up the ViewPager with the sections adapter.
        _viewPager = findViewById(R.id.inspection_items_pager);
        _viewPager.setAdapter(_sectionsPagerAdapter);
        // Must come after setAdapter, since before it the pager has no pages to move to.
        _viewPager.setCurrentItem(setToIndex);

        LocalBroadcastManager.getInstance(this).registerReceiver(closeInspectionItemReceiver,
                new IntentFilter("NotificationCloseInspectionItem"));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(closeInspectionItemReceiver);
    }

    @Override
    public void onPause() {
        super.onPause();

        // save state so that it can be restored later.
        ContextHolder.getVelnelorContext().saveState(this);
    }

    private final BroadcastReceiver closeInspectionItemReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Closing through the overridden finish means the current page index is still
            // returned.
            InspectionDrillDownActivity.this.finish();
        }
    };

    @Override
    public void finish() {
        // Returns the page the user was on as InspectionItemIndex with RESULT_OK, whether closed
        // by menu, Up or broadcast.
        Intent returnIntent = new Intent();
        returnIntent.putExtra("InspectionItemIndex", _viewPager.getCurrentItem());
        setResult(RESULT_OK, returnIntent);

        super.finish();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_inspection_drill_down, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The done item and the Up button both close the activity.
        int id = item.getItemId();

        if (id == R.id.menu_inspection_drill_down_done || id == android.R.id.home) {
            finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    // A FragmentPagerAdapter that returns a fragment corresponding to one of the inspection items.
    public class SectionsPagerAdapter extends FragmentPagerAdapter {

        public SectionsPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public Fragment getItem(int position) {
            // Each page gets a fragment built from the flag, the inspection index and the page
            // position.
            return InspectionItemFragment.newInstance(_isLinkedToWorkOrder, _inspectionIndex, position);
        }

        @Override
        public int getCount() {
            // The inspection is looked up on every call, so the page count follows its current
            // item list. A missing inspection or item list gives zero pages.
            Inspection inspection = ContextHolder.getVelnelorContext().getInspection(_isLinkedToWorkOrder, _inspectionIndex);
            return (inspection != null && inspection.items != null) ? inspection.items.size() : 0;
        }
    }
}
