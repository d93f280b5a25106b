/*
 * Runs a five-tab mobile screen in which a ViewPager shows one page per tab and a bottom
 * navigation bar both follows and drives it. Each tab owns a stack of fragments, seeded with a
 * root fragment at startup, and the fragment on top of the current tab's stack is told when it
 * becomes visible. Taps on the bar go through requestTab, which can require a vehicle in the
 * shared context before switching, or can show a dialog that sends the user to the vehicle tab
 * instead. The _internalNavigation flag keeps selection changes made by code from re-entering the
 * tab request logic.
 */
package com.velnelor.winworksmobile.main;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationBarView;
import com.velnelor.winworksmobile.R;
import com.velnelor.winworksmobile.history.HistoryFragment;
import com.velnelor.winworksmobile.vehicle.MobileFindVehicleFragment;
import com.velnelor.winworksmobile.vehicle.VehicleDetailFragment;
import com.velnelor.winworksmobile.work_order.WOListFragment;
import com.velnelor.winworksmobile.work_order.WorkOrderFragment;
import com.velnelor.winworksshared.custom_shared.BaseFragment;
import com.velnelor.winworksshared.main.ContextHolder;
import com.velnelor.winworksshared.main.MainActivity;

import java.util.ArrayList;
import java.util.Stack;

import androidx.appcompat.app.AlertDialog;

public class MobileMainActivity extends MainActivity {
    private BottomNavigationView bottomNavigationView;
    /**
     * Tab indices are compile-time constants because initTabStack and requestTab use them as case
     * labels. updateBottomNavigationSelection and the item listener map menu items to these same
     * numbers, so both must change together.
     */
    private final int homeTab = 0;
    private final int wOListTab = 1;
    private final int vehicleTab = 2;
    private final int historyAndRecsTab = 3;
    private final int workOrderTab = 4;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        currentTab = 0;
        // All five tabs start marked up to date, so goToTab does not reload any tab on its first
        // visit.
        _tabsAreUpToDate = new boolean[] { true, true, true, true, true };
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
        }

        // The list index equals the tab index. Each stack must exist before initTabStack pushes
        // its root onto it.
        navigationStacks = new ArrayList<Stack<BaseFragment>>(5);
        for(int i=0; i<5; i++) {
            navigationStacks.add(new Stack<BaseFragment>());
            initTabStack(i);
        }
        // The adapter is created only after every stack holds its root fragment.
        mSectionsPagerAdapter = new SectionsPagerAdapter(getSupportFragmentManager());

        // Set up the ViewPager with the sections adapter.
        mViewPager = findViewById(R.id.container);
        mViewPager.setAdapter(mSectionsPagerAdapter);

        // Initialize BottomNavigationView
        initBottomNavigation();
    }

    private void initBottomNavigation() {
        bottomNavigationView = findViewById(R.id.bottom_navigation);
        bottomNavigationView.setOnItemSelectedListener(new NavigationBarView.OnItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(MenuItem item) {
                int position = -1;
                int itemId = item.getItemId();
                // Leaving for any tab except home clears _greetingsPrepped, so the flag set by a
                // long press does not carry over to another tab.
                if (itemId == R.id.nav_home) {
                    position = 0;
                } else if (itemId == R.id.nav_work_orders) {
                    _greetingsPrepped = false;
                    position = 1;
                } else if (itemId == R.id.nav_vehicle) {
                    _greetingsPrepped = false;
                    position = 2;
                } else if (itemId == R.id.nav_history) {
                    _greetingsPrepped = false;
                    position = 3;
                } else if (itemId == R.id.nav_current_work_order) {
                    _greetingsPrepped = false;
                    position = 4;
                }

                // When _internalNavigation is set, the selection came from code syncing the bar,
                // so no tab request is made and the item is simply shown as selected. For example,
                // tapping history with no vehicle leaves currentTab unchanged and returns false.
                if (position != -1 && !_internalNavigation) {
                    requestTab(position);
                    return currentTab == position;
                }
                // Returning true shows the item as selected. A request that opened a dialog
                // instead of switching tabs returns false above.
                return true;
            }
        });

        // Sync ViewPager with BottomNavigationView
        mViewPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // A swipe changes the page first, and the flag stops the resulting bar update from
                // calling requestTab a second time.
                _internalNavigation = true;
                updateBottomNavigationSelection(position);
                _internalNavigation = false;
            }
        });

        // Initialize greetings for bottom navigation
        initializeGreetingsForBottomNav();

        // Set initial selection
        bottomNavigationView.setSelectedItemId(R.id.nav_home);
    }

    private void initializeGreetingsForBottomNav() {
        // Wait for the bottom navigation to be fully created
        bottomNavigationView.post(new Runnable() {
            @Override
            public void run() {
                // Find the work orders menu item view
                View workOrdersView = bottomNavigationView.findViewById(R.id.nav_work_orders);
                if (workOrdersView != null) {
                    workOrdersView.setOnLongClickListener(new View.OnLongClickListener() {
                        @Override
                        public boolean onLongClick(View v) {
                            // Use the existing _greetingsPrepped flag
                            if (currentTab == 1) {
                                _greetingsPrepped = true;
                                // Reset after a few seconds
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        _greetingsPrepped = false;
                                    }
                                }, 2500);
                            }
                            // Returning true consumes the long click, so no click fires on
                            // release.
                            return true;
                        }
                    });
                }
            }
        });
    }

    /**
     * This is the reverse of the item listener's mapping. Any position outside 0 to 4 selects
     * home.
     */
    private void updateBottomNavigationSelection(int position) {
        int menuItemId;
        switch (position) {
            case 0:
                menuItemId = R.id.nav_home;
                break;
            case 1:
                menuItemId = R.id.nav_work_orders;
                break;
            case 2:
                menuItemId = R.id.nav_vehicle;
                break;
            case 3:
                menuItemId = R.id.nav_history;
                break;
            case 4:
                menuItemId = R.id.nav_current_work_order;
                break;
            default:
                menuItemId = R.id.nav_home;
        }
        bottomNavigationView.setSelectedItemId(menuItemId);
    }

    public int getHistoryAndRecsTab() {
        return historyAndRecsTab;
    }
    @Override
    public int getHomeTab() {
        return homeTab;
    }
    @Override
    public int getVehicleTab() {
        return vehicleTab;
    }
    @Override
    public int getWorkOrderTab() {
        return workOrderTab;
    }

    @Override
    public void goToTab(int pos) {
        // currentTab is set before the pager moves, so the page listener and the code below both
        // read the new tab.
        currentTab = pos;
        mViewPager.setCurrentItem(pos);

        // Update bottom navigation selection
        if (bottomNavigationView != null && !_internalNavigation) {
            // Block the listener temporarily
            _internalNavigation = true;
            updateBottomNavigationSelection(pos);
            _internalNavigation = false;
        }

        // A tab marked stale is reloaded before its top fragment is notified.
        if (!_tabsAreUpToDate[currentTab])
            reloadCurrentTab();

        // The visible fragment is the top of the tab's stack. peek throws EmptyStackException if
        // that stack is empty.
        BaseFragment tabViewController = navigationStacks.get(currentTab).peek();
        tabViewController.onMadeVisible();
    }

    @Override
    public void initTabStack(int tab) {
        BaseFragment rootFrag = null;

        // The vehicle tab's root depends on the shared context: it is a detail view of the stored
        // vehicle if one exists, and the search screen otherwise.
        switch (tab) {
            case homeTab:
                rootFrag = HomeFragment.newInstance();
                break;
            case wOListTab:
                rootFrag = WOListFragment.newInstance();
                break;

            case vehicleTab:
                if (ContextHolder.getVelnelorContext().vehicle == null)
                    rootFrag = MobileFindVehicleFragment.newInstance();
                else
                    rootFrag = VehicleDetailFragment.newInstance(ContextHolder.getVelnelorContext().vehicle, false);
                break;
            case historyAndRecsTab:
                rootFrag = HistoryFragment.newInstance();
                break;
            case workOrderTab:
                rootFrag = WorkOrderFragment.newInstance();
                break;
        }

        navigationStacks.get(tab).push(rootFrag);
    }

    /**
     * Kept empty because tab switching here goes through the bottom navigation and the pager, not
     * action bar tabs.
     */
    @Override
    public void initializeGreetings(ActionBar.Tab tab) {
    }
    @Override
    public void onTabSelected(ActionBar.Tab tab, FragmentTransaction ft) {
    }

    @Override
    public void popVehicleTabToCurrentVehicle() {   // pops back to the most recent VehicleDetailFragment
        // The loop pops until it reaches a VehicleDetailFragment or empties the stack, and the
        // last fragment popped becomes the only entry. For example, [Find, List, Detail, Edit]
        // becomes [Detail], and [Find, List] becomes [Find]. An empty stack throws on the first
        // pop. The pager adapter is not told of this change here.
        Stack<BaseFragment> stack = navigationStacks.get(vehicleTab);
        BaseFragment frag;
        do {
            frag = stack.pop();
        } while (stack.size() > 0 && !(frag instanceof VehicleDetailFragment));

        stack.clear();
        stack.push(frag);
    }

    @Override
    public void popVehicleTabToVehicleDetail() {
        // The loop has no bound other than finding a VehicleDetailFragment, so the stack must
        // contain one. Otherwise peek on the emptied stack throws EmptyStackException.
        Stack<BaseFragment> stack = navigationStacks.get(vehicleTab);
        while(!(stack.peek() instanceof VehicleDetailFragment))
            stack.pop();
        mSectionsPagerAdapter.popFragment();

    }

    @Override
    public void requestTab(int pos) {
        String message;
        String titleStr = "Notice";

        // The vehicle tab opens without a check. The work order and history tabs show a notice
        // when no vehicle is set. Home and the work order list pass an empty message, so they
        // switch directly unless a vehicle detail screen is on top.
        switch (pos) {
            case vehicleTab:
                goToTab(pos);
                break;
            case workOrderTab:
                message = "There is no Vehicle configured for this Work Order. Please use the Vehicle Tab to configure a Vehicle before continuing.";
                goToTabWithCheck(titleStr, message, workOrderTab, vehicleTab);
                break;
            case historyAndRecsTab:
                message = "There is no Vehicle selected. Please select a Vehicle on the Vehicle Tab to see its history.";
                goToTabWithCheck(titleStr, message, historyAndRecsTab, vehicleTab);
                break;

            case homeTab:
            case wOListTab:
                goToTabWithCheck(titleStr, "", pos, vehicleTab);
                break;
        }
    }

    private void goToTabWithCheck(String titleStr, String message, final int pos, final int posForNo) {
        if (ContextHolder.getVelnelorContext().vehicle == null) {
            // lastElement is the top of the current tab's stack, which is the screen the user is
            // leaving.
            BaseFragment frag = navigationStacks.get(currentTab).lastElement();
            // If the user leaves a vehicle detail screen with no vehicle in the context, that
            // screen's lockinVehicle is called and no tab switch happens in this method.
            if (frag instanceof VehicleDetailFragment) {
                ((VehicleDetailFragment) frag).lockinVehicle();
            } else {
                // A non-empty message shows a dialog whose single button goes to posForNo, and the
                // requested tab is not opened. An empty message switches straight to pos.
                if (message != null && message.length() > 0) {
                    // A theme id of 0 makes the builder use the context's default alert dialog
                    // theme.
                    AlertDialog.Builder builder = new AlertDialog.Builder(this, 0);
                    builder.setTitle(titleStr);
                    builder.setMessage(message);

                    builder.setPositiveButton(android.R.string.yes,
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog,
                                                    int id) {
                                    goToTab(posForNo);
                                }
                            });
                    builder.setIcon(R.drawable.header_icon);
                    builder.show();
                    return;
                }
                else{
                    goToTab(pos);
                    return;
                }
            }
        }
        // This is reached when a vehicle is already set in the context, and then any requested tab
        // opens.
        goToTab(pos);
    }
}
