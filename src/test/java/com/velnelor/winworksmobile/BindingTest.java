/*
 * Checks the generated view bindings of both the mobile app and the shared module: each one
 * inflates its layout with an activity's inflater, and its fields point at views inside that same
 * tree.
 */
package com.velnelor.winworksmobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.view.LayoutInflater;

import com.velnelor.winworksmobile.databinding.HistTaskDetailFragmentBinding;
import com.velnelor.winworksmobile.databinding.HistoryRecomRowBinding;
import com.velnelor.winworksshared.databinding.InspectionItemFragmentBinding;
import com.velnelor.winworksshared.databinding.InspectionItemListRowBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** L1: the view binding classes inflate their layouts and bind the views in them. */
@RunWith(RobolectricTestRunner.class)
public class BindingTest {

    /** These two write the layout and view ids as numbers (pinned in public.xml). */
    @Test
    public void mobileBindingsInflateAScreenAndARow() throws Exception {
        // A launched activity supplies an inflater with the app's theme, and AppHost.launch also
        // resets the per-process statics, so each test starts fresh.
        LayoutInflater inflater = AppHost.launch().getLayoutInflater();
        HistTaskDetailFragmentBinding screen = HistTaskDetailFragmentBinding.inflate(inflater);
        // A shared root shows that the field was bound from this inflated tree and not from some
        // other view.
        assertSame(screen.getRoot(), screen.histTaskDetailParts.getRootView());
        // The literal passes only while this view's resource id keeps exactly this value.
        assertEquals(2131296599, screen.histTaskDetailRateDisplay.getId());
        HistoryRecomRowBinding row = HistoryRecomRowBinding.inflate(inflater);
        assertSame(row.getRoot(), row.histItemRecomName.getRootView());
    }

    @Test
    public void sharedBindingsInflateAScreenAndARow() throws Exception {
        // The shared module's bindings are inflated through the mobile app's activity, so that
        // module's layouts must resolve in this app.
        LayoutInflater inflater = AppHost.launch().getLayoutInflater();
        InspectionItemFragmentBinding screen = InspectionItemFragmentBinding.inflate(inflater);
        assertSame(screen.getRoot(), screen.inspectionItemDoneButton.getRootView());
        InspectionItemListRowBinding row = InspectionItemListRowBinding.inflate(inflater);
        assertSame(row.getRoot(), row.inspectionItemListRowTitle.getRootView());
    }
}
