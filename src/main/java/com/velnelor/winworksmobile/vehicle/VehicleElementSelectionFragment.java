/*
 * A drill-down list for picking a vehicle's year, then make, then model. Each screen is made by
 * newInstance with its element type and the year and make already chosen; onCreate reads these
 * back from the arguments. onCreateView builds a downloader, an adapter bound to it and a progress
 * dialog, then starts the request for that type. The downloader reports back through commFailed or
 * finishedComm, which close the dialog and, on success, refresh the rows. Tapping a row pushes a
 * screen for the next element, or after a model is picked stores all three on the shared vehicle
 * and returns to the vehicle detail.
 */
package com.velnelor.winworksmobile.vehicle;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.velnelor.winworksmobile.R;
import com.velnelor.winworksshared.custom_shared.BaseFragment;
import com.velnelor.winworksshared.custom_shared.Constants;
import com.velnelor.winworksshared.custom_shared.HttpsAsyncComm;
import com.velnelor.winworksshared.custom_shared.HttpsAsyncProgressDialog;
import com.velnelor.winworksshared.custom_shared.IHttpsCommDelegate;
import com.velnelor.winworksshared.main.ContextHolder;
import com.velnelor.winworksshared.main.MainActivity;

public class VehicleElementSelectionFragment  extends BaseFragment implements AdapterView.OnItemClickListener, IHttpsCommDelegate
{
    /**
     * Argument keys. The element type is stored as its enum ordinal, so onCreate maps it back
     * through values().
     */
    private static final String KEY_ELEMENT_TYPE = "keyElementType";

    private static final String KEY_YEAR = "keyYear";

    private static final String KEY_MAKE = "keyMake";

    private ListView _listView;

    private HttpsAsyncProgressDialog _progressDialog;

    private VehicleElementDownloader _vehicleElementDownloader;

    private VehicleElementListAdapter _vehicleElementListAdapter;

    private Constants.ElementType _elementType;

    private String _year;

    private String _make;

    /**
     * Each type sends what earlier screens chose: year needs nothing, make needs the year, and
     * model needs year and make. Any other type starts no request. It requires _elementType to be
     * set by onCreate, since a switch on null throws.
     */
    private void downloadElementList()
    {
        switch (_elementType)
        {
            case year:
                _vehicleElementDownloader.getYears();
                break;

            case make:
                _vehicleElementDownloader.getMakes(_year);
                break;

            case model:
                _vehicleElementDownloader.getModels(_year, _make);
                break;
        }
    }

    /**
     * For example, a year screen tapping "2015" builds a make screen with year "2015" and an empty
     * make. The make stays empty until the model screen is built.
     */
    public static VehicleElementSelectionFragment newInstance(Constants.ElementType elementType, String year, String make)
    {
            VehicleElementSelectionFragment fragment = new VehicleElementSelectionFragment();

        Bundle args = new Bundle();
        args.putInt(KEY_ELEMENT_TYPE, elementType.ordinal());
        args.putString(KEY_YEAR, year);
        args.putString(KEY_MAKE, make);

        fragment.setArguments(args);
        return fragment;
    }

    // region  ---Lifecycle stuff---------------
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // The stored ordinal indexes values(), so the enum order must be the same when it is
            // written and when it is read.
            _elementType = Constants.ElementType.values()[getArguments().getInt(KEY_ELEMENT_TYPE)];
            _year = getArguments().getString(KEY_YEAR);
            _make = getArguments().getString(KEY_MAKE);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.fragment_vehicle_element_selection, container, false);
        _listView = (ListView) v.findViewById(R.id.listViewElement);
        // re-create the downloader and adapter
        if(_vehicleElementDownloader != null)
        {
            // When the view is rebuilt, for instance on returning from the back stack, the earlier
            // request is cancelled before a new downloader replaces it.
            _vehicleElementDownloader.cancel(true);
        }
        _vehicleElementDownloader = new VehicleElementDownloader(this);
        // The adapter is given the downloader, which holds the list that onItemClick also reads by
        // position.
        _vehicleElementListAdapter = new VehicleElementListAdapter(getActivity(), R.id.listViewElement, _vehicleElementDownloader);
        _listView.setAdapter(_vehicleElementListAdapter);
        _listView.setOnItemClickListener(this);

        // The dialog is tied to the current downloader and shown before the request starts, so it
        // covers the whole download.
        _progressDialog = new HttpsAsyncProgressDialog(getActivity(), _vehicleElementDownloader);
        _progressDialog.show();
        downloadElementList();
        return v;
    }

    @Override
    public void onDestroy()
    {
        // Teardown runs from the views inward: list listeners and adapter first, then the dialog,
        // then the adapter's link to the downloader, and finally the pending request is cancelled.
        super.onDestroy();

        if(_listView != null)
        {
            _listView.setOnItemClickListener(null);
            _listView.setAdapter(null);
            _listView = null;
        }
        if(_progressDialog != null)
        {
            _progressDialog.cancel();
            _progressDialog = null;
        }
        if(_vehicleElementListAdapter != null)
        {
            _vehicleElementListAdapter.setVehicleElementDownloader(null);
            _vehicleElementListAdapter = null;
        }

        if(_vehicleElementDownloader != null)
        {
            _vehicleElementDownloader.cancel(true);
            _vehicleElementDownloader = null;
        }

        _elementType = null;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        // The position indexes the downloader's list. Year and make each push a new screen
        // carrying the choices so far. Model has no next screen: it writes year, make and model to
        // the shared vehicle and pops back.
        switch (_elementType)
        {
            case year:
                MainActivity mainActivity = getMainActivity();
                mainActivity.pushFragment(newInstance(Constants.ElementType.make, _vehicleElementDownloader.objectInListAtIndex(position), ""));
                break;

            case make:
                mainActivity = getMainActivity();
                mainActivity.pushFragment(newInstance(Constants.ElementType.model, _year, _vehicleElementDownloader.objectInListAtIndex(position)));
                break;

            case model:
                ContextHolder.getVelnelorContext().vehicle.setYMM(_year, _make, _vehicleElementDownloader.objectInListAtIndex(position));
                getMainActivity().popVehicleTabToVehicleDetail();
        }
    }

    /*
    Save the current selection state into the fragment arguments
     */
    @Override
    public void onPause()
    {
        super.onPause();
        // Writes the current fields back into the arguments so a recreated fragment reads the same
        // state in onCreate. This needs non-null arguments, which newInstance always sets.
        getArguments().putInt(KEY_ELEMENT_TYPE, _elementType.ordinal());
        getArguments().putString(KEY_YEAR, _year);
        getArguments().putString(KEY_MAKE, _make);
    }

    // endregion

    // region ---HttpsAsyncComm Delegates---------------

    @Override
    public void commFailed(HttpsAsyncComm httpsAsyncComm, String errorString)
    {
        // The dialog shows the error text and then cancels itself.
        _progressDialog.displayGenericErrorAndCancel(errorString);
    }

    @Override
    public void finishedComm(HttpsAsyncComm httpsAsyncComm)
    {
        // On success the dialog closes and the adapter is notified, so the rows are redrawn from
        // the downloaded list.
        _progressDialog.cancel();
        _vehicleElementListAdapter.notifyDataSetChanged();
    }

    // endregion
}
