/*
 * Shows the full vendor list under a fixed "add vendor" header row and hands the vendor the user
 * picks to the delegate given at creation. onCreateView reuses the vehicle lookup layout with its
 * text box hidden, installs the header and the item listener, then calls doLookup. doLookup pairs
 * a new VendorListDownloader with a progress dialog and starts it. The downloader reports back
 * through commFailed or finishedComm, which close the dialog; on success the downloader's vendors
 * list becomes the list's adapter. Picking a vendor returns it and pops this fragment, while the
 * header replaces this fragment with a detail screen for a new vendor.
 */
package com.velnelor.winworksmobile.vendor;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;


import com.velnelor.winworksmobile.R;
import com.velnelor.winworksshared.custom_shared.BaseFragment;
import com.velnelor.winworksshared.custom_shared.HttpsAsyncComm;
import com.velnelor.winworksshared.custom_shared.HttpsAsyncProgressDialog;
import com.velnelor.winworksshared.custom_shared.IAddItemDelegate;
import com.velnelor.winworksshared.custom_shared.IHttpsCommDelegate;
import com.velnelor.winworksshared.vendor.Vendor;

import androidx.appcompat.app.AlertDialog;

public class VendorListFragment extends BaseFragment implements IHttpsCommDelegate
{
    ListView _resultsList;
    HttpsAsyncProgressDialog _progressDialog;
    /**
     * The current download. finishedComm hands its vendors list to the adapter, and onItemClick
     * indexes that same list, so clicks resolve against the latest finished download.
     */
    VendorListDownloader _vendorListDownloader;
    /**
     * Set only by newInstance. Both a picked vendor and the new-vendor detail screen report their
     * result to it.
     */
    IAddItemDelegate _lookupDelegate;

    public static VendorListFragment newInstance(IAddItemDelegate lookupDelegate)
    {
        VendorListFragment result = new VendorListFragment();
        result._lookupDelegate = lookupDelegate;
        return result;
    }

    @Override
    public void commFailed(HttpsAsyncComm comm, String errorMessage)
    {
        // The progress dialog is closed before the error alert is built. The message is the
        // localized lead text, a space, then the reason passed in.
        _progressDialog.cancel();
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), 0);
        String title = getActivity().getString(R.string.error);
        builder.setTitle(title); // dialog title
        builder.setMessage(getActivity().getString(R.string.extract_failed_with_reason) + " " + errorMessage); // dialog message
        builder.setPositiveButton(android.R.string.yes, null);
        builder.setIcon(2131230912); // dialog icon drawable
        builder.show();
    }

    @Override
    public void finishedComm(HttpsAsyncComm comm)
    {
        _progressDialog.cancel();
        // Wraps the finished downloader's vendors list with the per-vendor row layout. Each new
        // download gets a new adapter.
        VendorAdapter vendors = new VendorAdapter(getActivity(), R.layout.vendor_result_item_view, _vendorListDownloader.vendors);
        _resultsList.setAdapter(vendors);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // The vehicle lookup layout is reused. Its search box is hidden and disabled because
        // loadVendors takes no query text.
        View content = inflater.inflate(R.layout.vehicle_lookup, container, false);
        ((TextView)content.findViewById(R.id.resultsTitle)).setText(getString(R.string.vendor_search_title));
        EditText customerLookupText = (EditText)content.findViewById(R.id.lookupText);
        customerLookupText.setVisibility(View.GONE);
        customerLookupText.setEnabled(false);
        // The header row is inflated with the results list as its parent so its layout params suit
        // the list, but it is not attached yet. The same expression stores the list in
        // _resultsList.
        View addVendorRow = inflater.inflate(R.layout.work_order_list_row, _resultsList = (ListView)content.findViewById(R.id.searchResults), false);
        TextView rowText = (TextView)addVendorRow.findViewById(R.id.list_text);
        rowText.setText(getString(R.string.add_vendor_label));
        rowText.setTypeface(null, Typeface.BOLD);
        addVendorRow.setBackgroundResource(R.drawable.list_row_gray_bg);
        addVendorRow.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                addVendorRowClicked();
            }
        });
        // The header takes list position 0, so vendor rows start at position 1.
        _resultsList.addHeaderView(addVendorRow, null, true);
        _resultsList.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {
                // The subtraction removes the header offset. For example, a tap on position 2
                // returns vendors.get(1). The fragment is then popped.
                _lookupDelegate.onFinishedAddItem(_vendorListDownloader.vendors.get(position -1));
                getMainActivity().popFragment();
            }
        });
        doLookup();
        return content;
    }

    private void addVendorRowClicked()
    {
        Vendor newVendor = new Vendor("0000000");
        // The list is popped before the detail screen is pushed, so the list does not stay on the
        // stack beneath it.
        getMainActivity().popFragment();
        getMainActivity().pushFragment(VendorDetailFragment.newInstance(newVendor, _lookupDelegate));
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();

        // The listener is removed because it reads the downloader, which is released just below.
        if (_resultsList != null)
            _resultsList.setOnItemClickListener(null);

        if (_vendorListDownloader != null)
        {
            _vendorListDownloader.cancel(true);
            _vendorListDownloader = null;
        }
    }

    private void doLookup()
    {
        // An earlier download is cancelled before the field is replaced, so the field always names
        // the task whose list finishedComm will read.
        if (_vendorListDownloader != null)
            _vendorListDownloader.cancel(true);
        _vendorListDownloader = new VendorListDownloader(this);
        _progressDialog = new HttpsAsyncProgressDialog(getActivity(), _vendorListDownloader);
        _progressDialog.show();
        _vendorListDownloader.loadVendors();
    }
}
