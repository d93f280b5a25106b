/*
 * Main screen that reports whether a vehicle and a work order are loaded, shows a status label,
 * and offers buttons for system settings, vehicle selection and the work order. updateDynamicUI
 * recomputes the button texts, the work order button's visibility and the label. It runs when the
 * view is created, after settings returns, when the fragment is made visible, and on local
 * broadcasts for a finished or failed upload. Choosing a vehicle while a work order is open first
 * asks for confirmation. Confirming clears the current vehicle and work order and switches to the
 * vehicle tab.
 */
package com.velnelor.winworksmobile.main;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.velnelor.winworksmobile.R;
import com.velnelor.winworksshared.custom_shared.BaseFragment;
import com.velnelor.winworksshared.custom_shared.Constants;
import com.velnelor.winworksshared.main.ContextHolder;
import com.velnelor.winworksshared.system_settings.SystemSettingsActivity;

import androidx.appcompat.app.AlertDialog;

public class HomeFragment extends BaseFragment implements DialogInterface.OnClickListener {

    /**
     * Matched in onActivityResult so the screen refreshes when the settings screen closes.
     */
    private final static int SystemSettingsActivityRequestCode = 1;

    private Button _btnSysSettings;
    private Button _btnSelectVehicle;
    private Button _btnWorkOrder;

    static public HomeFragment newInstance() {
        HomeFragment frag = new HomeFragment();

        return frag;
    }

    public HomeFragment() {
    }

    /**
     * This fragment is the OK listener, so confirming calls onClick and then selectVehicle; Cancel
     * has no listener and changes nothing.
     */
    private void selectVehicleWithCheck() {
        AlertDialog.Builder b = new AlertDialog.Builder(getActivity(), 0);
        String title = getActivity().getString(R.string.app_name);
        b.setTitle(title);
        b.setMessage(getActivity().getString(R.string.closewo_confirm));
        b.setPositiveButton(R.string.confirm_OK, this);
        b.setNegativeButton(R.string.confirm_Cancel, null);
        b.setIcon(R.drawable.icon);

        b.show();
    }

    /**
     * Chooses among three messages: disconnected, last upload, or the connected shop's name.
     */
    private String getStandardIntroLabelText() {
        String resultString = "";

        if (!ContextHolder.getVelnelorContext().isConnected()) {
            // disconnected

            resultString = getString(R.string.main_intro_label_disconnected);
        } else {
            // read in last wo upload
            String curWOText = ContextHolder.getVelnelorContext().lastUploadedWONumber;

            // A non-empty number selects an upload message; a number containing a slash uses the
            // message that leaves out the number. onDestroy clears the number, after which the
            // shop-name message shows.
            if (!curWOText.equalsIgnoreCase("")) {
                // we have a last upload - tell the user about the upload

                if (curWOText.contains("/"))
                    resultString = getString(R.string.main_intro_label_connected_uploadmsg_nowo);
                else
                    resultString = getString(R.string.main_intro_label_connected_uploadmsg, curWOText);

                // Extra upload text is appended in both upload cases.
                resultString += ContextHolder.getVelnelorContext().getExtraUploadsText();
            } else {
                // no last upload - just let the user know what shop they are working for

                String currentShopName = ContextHolder.getVelnelorContext().getServerSettings().shopName;

                resultString = getString(R.string.main_intro_label_connected_generalmsg, currentShopName);
            }
        }

        return (resultString);
    }

    private void selectVehicle() {
        // The vehicle and work order are cleared only when a vehicle is set; the vehicle tab is
        // requested either way.
        if (ContextHolder.getVelnelorContext().vehicle != null) {
            ContextHolder.getVelnelorContext().clearVehicleAndWO();
        }

        getMainActivity().requestTab(getMainActivity().getVehicleTab());
    }

    private void updateDynamicUI(View view) {
        // getView is null before the view is created or after it is destroyed, and the broadcast
        // receiver can fire in either state.
        if (view == null)
            return;

        Button btnVehicle = (Button) view.findViewById(R.id.btnVehicle);
        Button btnWorkOrder = (Button) view.findViewById(R.id.btnWorkOrder);
        TextView label = (TextView) view.findViewById(R.id.lblWelcome);

        // With no vehicle, the work order button is hidden and disabled. Otherwise its text
        // depends on whether a work order exists and whether its status is the estimate status.
        if (ContextHolder.getVelnelorContext().vehicle == null) {
            btnVehicle.setText(getString(R.string.main_button_vehicle_none));
            btnWorkOrder.setVisibility(View.INVISIBLE);
            btnWorkOrder.setEnabled(false);
        } else {
            btnVehicle.setText(getString(R.string.main_button_vehicle_loaded));

            btnWorkOrder.setVisibility(View.VISIBLE);
            btnWorkOrder.setEnabled(true);

            String workOrderText = null;

            if (ContextHolder.getVelnelorContext().workOrder == null) {
                workOrderText = getString(R.string.main_button_workorder_none);
            } else {
                if (ContextHolder.getVelnelorContext().workOrder.status == Constants.EstimateStatus) {
                    workOrderText = getString(R.string.main_button_workorder_from_local);
                } else {
                    workOrderText = getString(R.string.main_button_workorder_loaded);
                }
            }
            btnWorkOrder.setText(workOrderText);
        }

        label.setText(getStandardIntroLabelText());
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            // Only this request code refreshes the screen; the result code and data are ignored.
            case SystemSettingsActivityRequestCode:
                updateDynamicUI(getView());
                break;
        }
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Only the dialog's positive button uses this listener, so which is not checked.
        selectVehicle();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Registered in onCreate and unregistered in onDestroy, so broadcasts also arrive while
        // the view is gone; updateDynamicUI returns early in that case.
        IntentFilter filter = new IntentFilter("NotificationUploaderDidFinishUploading");
        filter.addAction("NotificationUploaderDidFail");

        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(mMessageReceiver, filter);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.main, container, false);

        _btnSysSettings = (Button) view.findViewById(R.id.btnSysSettings);
        _btnSysSettings.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                Intent intent = new Intent(getActivity(), SystemSettingsActivity.class);
                startActivityForResult(intent, SystemSettingsActivityRequestCode);
            }
        });

        _btnSelectVehicle = (Button) view.findViewById(R.id.btnVehicle);
        _btnSelectVehicle.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // Confirmation is needed only when a work order exists, since selectVehicle clears
                // it along with the vehicle.
                if (ContextHolder.getVelnelorContext().workOrder != null) {
                    selectVehicleWithCheck();
                } else {
                    selectVehicle();
                }
            }
        });

        _btnWorkOrder = (Button) view.findViewById(R.id.btnWorkOrder);
        _btnWorkOrder.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                getMainActivity().requestTab(getMainActivity().getWorkOrderTab());
            }
        });

        TextView version = (TextView) view.findViewById(R.id.lblVersion);
        version.setText("v.1.12.0");

        updateDynamicUI(view);

        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(mMessageReceiver);

        if (_btnSysSettings != null) {
            _btnSysSettings.setOnClickListener(null);
        }

        if (_btnSelectVehicle != null) {
            _btnSelectVehicle.setOnClickListener(null);
        }

        if (_btnWorkOrder != null) {
            _btnWorkOrder.setOnClickListener(null);
        }

        _btnSysSettings = null;
        _btnSelectVehicle = null;
        _btnWorkOrder = null;

        // Once cleared, the label shows the shop-name message until a later upload sets the number
        // again.
        ContextHolder.getVelnelorContext().lastUploadedWONumber = "";
    }

    @Override
    public void onMadeVisible() {
        updateDynamicUI(getView());
    }

    private final BroadcastReceiver mMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Both upload actions get the same refresh.
            updateDynamicUI(HomeFragment.this.getView());
        }
    };
}
