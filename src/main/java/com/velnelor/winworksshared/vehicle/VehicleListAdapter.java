/*
 * Binds a list of Vehicle objects to list rows showing each vehicle's customer display name,
 * description and fleet. The adapter reads its own held list rather than ArrayAdapter's storage.
 * Rows passed back as convertView are reused, and backgrounds alternate by position.
 */
package com.velnelor.winworksshared.vehicle;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.velnelor.winworksshared.R;

import java.util.List;

public class VehicleListAdapter extends ArrayAdapter {
	
	private final List<Vehicle> _vehicleList;
	private final LayoutInflater _inflater;
	
	public VehicleListAdapter( Context context, int textViewResourceId, List<Vehicle> vehicles  ) {
		// The superclass gets no items, so its storage stays empty and getCount is overridden to
		// report the held list instead.
		super( context, textViewResourceId );		
		_vehicleList = vehicles;
		_inflater = LayoutInflater.from( context );
	}
	
	@Override
	public int getCount() {
		return _vehicleList.size();
	}
	
	@Override
	public View getView( int position, View convertView, ViewGroup parent ) {
		
		if( convertView == null )
			convertView = _inflater.inflate( R.layout.vehicle_list_row, parent, false );
		
		TextView custName = convertView.findViewById( R.id.veh_item_cust_name );
		TextView vehDesc = convertView.findViewById( R.id.veh_item_veh_desc );
		TextView vehFleet = convertView.findViewById( R.id.veh_item_veh_fleet );
		
		Vehicle veh = _vehicleList.get( position );
		custName.setText( veh.customer.getDisplayName() );
		vehDesc.setText( veh.getDescription() );
		vehFleet.setText( veh.fleet );

		// Even positions get the off-white background and odd ones white; set on every call
		// because a reused row keeps the previous row's background.
		convertView.setBackgroundResource( position % 2 == 0 ? R.drawable.row_off_white : R.drawable.row_white );
		return convertView;
	}
	
	@Override
	public int getViewTypeCount() {
		return 1;
	}
}
