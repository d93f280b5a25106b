/*
 * Lists vehicles that a VehicleListDownloader has already fetched, with an extra first row for
 * creating a new vehicle. Tapping that row pushes NewVehicleFragment, seeded with the VIN, plate
 * and customer name given to newInstance; tapping a vehicle pushes its detail fragment. All state
 * is placed directly in fields by newInstance.
 */
package com.velnelor.winworksmobile.vehicle;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.velnelor.winworksmobile.R;
import com.velnelor.winworksshared.custom_shared.BaseFragment;
import com.velnelor.winworksshared.vehicle.VehicleListAdapter;
import com.velnelor.winworksshared.vehicle.VehicleListDownloader;

public class VehicleListFragment extends BaseFragment implements AdapterView.OnItemClickListener {

    private ListView _listView;
    private VehicleListDownloader _vehicleListDownloader;
    private String _vin;
    private String _licPlate;
    private String _custName;
	
    public static VehicleListFragment newInstance(VehicleListDownloader vehicleListDownloader, String vin, String licPlate, String custName) {
    	VehicleListFragment fragment = new VehicleListFragment();
        fragment._vehicleListDownloader = vehicleListDownloader;
        fragment._vin = vin;
        fragment._licPlate = licPlate;
        fragment._custName = custName;
        return fragment;
    }
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    	View view = inflater.inflate(R.layout.vehicle_list_main, container, false);
    	
    	_listView = (ListView)view.findViewById(R.id.vehicleListListView);
        
    	// create a fake message for the first row of the table
    	View headerView = inflater.inflate(R.layout.vehicle_list_item, _listView, false);
        TextView descriptionTextView = (TextView)headerView.findViewById(R.id.vehicleYearMakeModelTextView);
        TextView rangeTextView = (TextView)headerView.findViewById(R.id.vehicleVinAndLPTextView);
        descriptionTextView.setText(getString(R.string.createNewVehicle_A));
        rangeTextView.setText(getString(R.string.useWithoutSelectingVehicle_A));
        headerView.setBackgroundResource(R.drawable.list_selector_highlight_background);
        // The header can be selected, so it takes position 0 in onItemClick and moves every
        // vehicle down by one.
        _listView.addHeaderView(headerView, null, true);
    	
        VehicleListAdapter adapter = new VehicleListAdapter(getActivity(), R.id.vehicleListListView, _vehicleListDownloader.getVehicles());
    	_listView.setAdapter(adapter);
        _listView.setOnItemClickListener(this);
    	
		return view;
    } 

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (_listView != null) {
			// Clearing the listener removes the list's reference to this fragment.
			_listView.setOnItemClickListener(null);
		}
	}

    @Override
	public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // Subtracting 1 maps a list position to a downloader index; for example, tapping the first
        // vehicle (position 1) picks index 0.
        getMainActivity().pushFragment(position == 0
                ? NewVehicleFragment.newInstance(_vin, _licPlate, _custName)
                : VehicleDetailFragment.newInstance(_vehicleListDownloader.objectInListAtIndex(position - 1), true));
	}
}
