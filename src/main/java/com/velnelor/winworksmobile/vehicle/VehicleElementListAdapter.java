/*
 * Supplies list rows whose count and text come straight from a VehicleElementDownloader rather
 * than from the ArrayAdapter's own storage. This means replacing the downloader changes what the
 * list shows. Rows alternate between two backgrounds by position.
 */
package com.velnelor.winworksmobile.vehicle;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.velnelor.winworksmobile.R;

public class VehicleElementListAdapter extends ArrayAdapter {

    private VehicleElementDownloader _vehicleElementDownloader;
    private final LayoutInflater _inflater;

    public VehicleElementListAdapter(Context context, int res,
                                     VehicleElementDownloader asyncCV) {
        super(context, res);
        this._vehicleElementDownloader = asyncCV;
        _inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // The count is zero until the downloader has parsed a response.
        return _vehicleElementDownloader.countOfList();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row view is reused, and a new one is inflated only when none is given.
        if (convertView == null) {
            convertView = _inflater.inflate(R.layout.vehicle_spinner_element_with_logo,
                    parent, false);
        }

        String data = _vehicleElementDownloader.objectInListAtIndex(position);
        TextView tv = (TextView) convertView.findViewById(R.id.spinner_element_text);
        tv.setText(data);

        // The background is set on every call because a recycled view keeps the one from its
        // previous position. Even positions get background 1 and odd positions get background 2.
        if (position % 2 == 0)
            convertView.setBackgroundResource(R.drawable.cell_background1);
        else
            convertView.setBackgroundResource(R.drawable.cell_background2);

        return convertView;
    }

    /**
     * Swapping the downloader sends no change notification from here.
     */
    public void setVehicleElementDownloader(VehicleElementDownloader aDownloader) {
        _vehicleElementDownloader = aDownloader;
    }
}
