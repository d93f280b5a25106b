/*
 * Keeps one stack of fragments per tab and shows the top of the current tab's stack as that tab's
 * page. pushFragment and popFragment change the current stack and then ask the adapter to refresh,
 * which swaps in the new top. goToTab switches pages and refreshes any tab marked stale in
 * _tabsAreUpToDate. navigationStacks, mViewPager, mSectionsPagerAdapter and _tabsAreUpToDate are
 * never assigned in this class, so a subclass must create them before any navigation call. Back
 * presses and activity results go first to the top fragment of the current tab.
 */
package com.velnelor.winworksshared.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.fragment.app.FragmentTransaction;

import com.velnelor.winworksshared.R;
import com.velnelor.winworksshared.custom_shared.BaseFragment;
import com.velnelor.winworksshared.custom_shared.CustomViewPager;

import java.util.ArrayList;
import java.util.Stack;

public class MainActivity extends AppCompatActivity {

    public static final int CAMERA_PERMISSION_REQUEST = 0;
    public static final int AUDIO_PERMISSION_REQUEST = 1;
    public static final int STORAGE_PERMISSION_REQUEST = 2;

    protected SectionsPagerAdapter mSectionsPagerAdapter;
    protected CustomViewPager mViewPager;
    protected ArrayList<Stack<BaseFragment>> navigationStacks;
    /**
     * Index into navigationStacks and into the pager's pages; goToTab keeps the two in step.
     */
    protected int currentTab;

    protected boolean _internalNavigation = false;
    /**
     * One flag per tab. False means the tab's stack was reset, so its page must be refreshed the
     * next time goToTab shows it.
     */
    protected boolean[] _tabsAreUpToDate;
    /**
     * requestGreetingsFragment reads this flag and clears it, so each time it is set the greeting
     * is pushed at most once.
     */
    protected boolean _greetingsPrepped = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The tab stacks are not saved, so the screens a restored activity had are not rebuilt
        // (their fields came from newInstance): the tabs start again from their roots.
        super.onCreate(null);
        ((VelnelorApplication) getApplication()).initContext();
        setContentView(R.layout.main_activity);
        // getVelnelorContext throws IllegalStateException unless the context has already been set
        // in ContextHolder.
        ContextHolder.getVelnelorContext().setMainActivity(this);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The check avoids the IllegalStateException that getVelnelorContext throws when no
        // context is set.
        if (ContextHolder.isInitialized())
            ContextHolder.getVelnelorContext().clearMainActivity();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (ContextHolder.isInitialized())
            ContextHolder.getVelnelorContext().saveState(this);
    }

    /**
     * A pager adapter that returns a fragment corresponding to
     * one of the sections/tabs/pages.
     */
    public class SectionsPagerAdapter extends FragmentStatePagerAdapter {

        public SectionsPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {

            // Each page is the top of its tab's stack. An empty stack makes lastElement throw
            // NoSuchElementException.
            return navigationStacks.get(position).lastElement();
        }

        @Override
        public int getCount() {
            return navigationStacks.size();
        }

        @Override
        public int getItemPosition(Object object) {
            // Only the current tab's top fragment keeps its page. Every other fragment, including
            // a top that was just replaced, reports POSITION_NONE, so notifyDataSetChanged
            // rebuilds its page through getItem.
            if (object == navigationStacks.get(currentTab).lastElement()) {
                return -1; // position unchanged
            } else {
                return -2; // position none, forces the page to be recreated
            }
        }


        /**
         * Both methods only trigger a refresh, and getItem then reads the stacks, so the stacks
         * must be changed before either is called.
         */
        public void pushFragment() {
            notifyDataSetChanged();
        }

        public void popFragment() {
            notifyDataSetChanged();
        }
    }


    /**
     * The fragment goes onto the current tab only, and onMadeVisible runs after the adapter
     * refresh.
     */
    public void pushFragment(BaseFragment f) {
        navigationStacks.get(currentTab).push(f);
        mSectionsPagerAdapter.pushFragment();
        f.onMadeVisible();
    }

    /**
     * Changes the stack without refreshing the pager or notifying the fragment. The fragment
     * appears when that tab's page is next rebuilt.
     */
    public void pushFragmentSilently(BaseFragment f, int tab) {
        navigationStacks.get(tab).push(f);
    }

    /**
     * Needs at least two entries: pop removes the top and peek needs one left, else
     * EmptyStackException. onBackPressed only calls this when the size is above one.
     */
    public void popFragment() {
        navigationStacks.get(currentTab).pop();
        mSectionsPagerAdapter.popFragment();
        navigationStacks.get(currentTab).peek().onMadeVisible();
    }

    public void reloadCurrentTab() {
        //this is sufficient.  It triggers getItem to retrieve the new fragment in the stack
        mSectionsPagerAdapter.pushFragment();
        // Marks the tab fresh so goToTab does not refresh it again.
        _tabsAreUpToDate[currentTab] = true;
    }

    public void initTabStack(int tabId) {

    }

    /**
     * Keeps the root and the top and drops everything between them. E.g. [A,B,C,D]: D is popped, B
     * and C are popped down to [A], D is pushed back, giving [A,D]. If the tab is showing and
     * forceJump is false, popFragment then removes D and shows A, so the stack needs at least two
     * entries.
     */
    public void popIntermediateViewsToRootForTab(int nav, boolean forceJump) {
        Stack<BaseFragment> navStack = navigationStacks.get(nav);
        BaseFragment s = navStack.pop();
        while (navStack.size() > 1)
            navStack.pop();
        navStack.push(s);
        if (!forceJump && nav == currentTab)
            popFragment();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Skips results that arrive before the stacks exist or with an out-of-range tab. The tab's
        // stack must still be non-empty, because peek throws EmptyStackException on an empty
        // stack.
        if (navigationStacks != null && currentTab >= 0 && currentTab < navigationStacks.size()) {
            Fragment fragment = navigationStacks.get(currentTab).peek();
            if (fragment != null)
                fragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onBackPressed() {
        BaseFragment fragment = navigationStacks.get(currentTab).peek();
        // A fragment that returns false has handled the press itself. True lets the activity pop,
        // switch to the home tab or finish.
        if (!fragment.onBackPressed())
            return;
        // At a tab's root, back on the home tab closes the activity and back on any other tab goes
        // home, e.g. the root of tab 2 leads to tab 0.
        if (navigationStacks.get(currentTab).size() == 1) {
            if (currentTab == getHomeTab())
                finish();
            else
                goToTab(getHomeTab());
        } else
            popFragment();
    }

    public boolean requestGreetingsFragment() {
        if (_greetingsPrepped) {
            _greetingsPrepped = false;
            pushFragment(new GreetingsFromVelnelorFragment());
            return true;
        }
        return false;
    }

    public void initializeGreetings(ActionBar.Tab tab) {
    }

    /**
     * Tab 0 unless a subclass overrides this; onBackPressed relies on it.
     */
    public int getHomeTab() {
        return 0;
    }

    public int getWorkOrderTab() {
        throw new UnsupportedOperationException("this method must be implemented in the subclass");
    }

    public int getVehicleTab() {
        throw new UnsupportedOperationException("this method must be implemented in the subclass");
    }

    public void onTabSelected(ActionBar.Tab tab, FragmentTransaction ft) {
    }

    public void onTabReselected(ActionBar.Tab tab, FragmentTransaction ft) {
    }

    public void onTabUnselected(ActionBar.Tab tab, FragmentTransaction ft) {

    }

    /**
     * Empties the stack and leaves refilling to initTabStack, which is empty here. A subclass
     * override must therefore push a root before the tab is shown.
     */
    public void resetTab(int navNum)
    {
        navigationStacks.get(navNum).clear();
        initTabStack(navNum);
        _tabsAreUpToDate[navNum] = false;
    }

    public void requestTab(int tabNum)
    {
        goToTab(tabNum);
    }

    public void goToTab(int tabNum) {

        // Hide keyboard upon switching to a new tab
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // Hides the keyboard only when it is accepting text and a view has focus, because the
        // window token comes from that view.
        if (imm.isAcceptingText() && getCurrentFocus() != null)
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);

        // currentTab is updated first so the reload and the peek below act on the new tab.
        currentTab = tabNum;
        mViewPager.setCurrentItem(tabNum);
        _internalNavigation = true;

        _internalNavigation = false;

        // A stale tab is refreshed once. onMadeVisible then goes to its top fragment whether or
        // not a refresh happened.
        if (!_tabsAreUpToDate[currentTab])
        {
            reloadCurrentTab();
        }
        navigationStacks.get(currentTab).peek().onMadeVisible();
    }

    public void renameTabAt(int navNumber, String newName) {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null)
        {
        }
    }

    public void popVehicleTabToCurrentVehicle()
    {

    }

    public void popVehicleTabToVehicleDetail()
    {

    }
}
