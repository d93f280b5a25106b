/*
 * Adapts the work order summaries held by a WOListDownloader to list rows without keeping a copy
 * of its own. The row count and each row's data are read from the downloader on every call. The
 * owning fragment therefore swaps downloaders with setWOListDownloader and then calls
 * notifyDataSetChanged. A null downloader gives zero rows.
 */
package com.velnelor.winworksmobile.work_order;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.velnelor.winworksmobile.R;

public class WOListAdapter extends ArrayAdapter
{
    private final LayoutInflater _inflater;
    /**
     * The source of all rows. It may be null, in which case getCount reports 0 and no row is
     * requested.
     */
    private WOListDownloader _woListDownloader;

    public WOListAdapter(Context context, int textViewResourceId)
    {
        super(context, textViewResourceId);
        _inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount()
    {
        int result = 0;
        if (_woListDownloader != null)
            result = _woListDownloader.countOfList();
        return result;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        View view;

        // A recycled view can be reused as is, because every row uses the same layout.
        if (convertView == null)
        {
            view = _inflater.inflate(R.layout.wo_list_row, parent, false);
        } else
        {
            view = convertView;
        }

        // The row reads its summary straight from the downloader. getCount limits the positions
        // the list asks for to that downloader's list size.
        WorkOrderSummary woSummary = _woListDownloader.objectInListAtIndex(position);
        TextView woName = (TextView) view.findViewById(R.id.wo_name);
        TextView woDate = (TextView) view.findViewById(R.id.wo_date);
        TextView customerName = (TextView) view.findViewById(R.id.customer_name);
        TextView vehicleDescription = (TextView) view.findViewById(R.id.vehicle_name);
        TextView statusLine = (TextView) view.findViewById(R.id.status_line);

        woName.setText(woSummary.getName(getContext()));
        woDate.setText(woSummary.getDisplayDate());
        customerName.setText(woSummary.customerName);
        vehicleDescription.setText(woSummary.vehicleDescription);
        statusLine.setText(woSummary.statusLine);

        // Backgrounds alternate by adapter position: positions 0, 2 and 4 are white, and 1 and 3
        // are gray.
        if (position % 2 == 0)
            view.setBackgroundResource(R.drawable.list_row_white_bg);
        else
            view.setBackgroundResource(R.drawable.list_row_gray_bg);

        return view;
    }

    public void setWOListDownloader(WOListDownloader woListDownloader)
    {
        _woListDownloader = woListDownloader;
    }
}
