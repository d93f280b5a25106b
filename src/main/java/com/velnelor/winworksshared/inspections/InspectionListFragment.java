/*
 * Shows a list of inspections passed in as JSON and opens the chosen one. newInstance serializes
 * the list and two flags into the arguments; onCreate parses them back, onCreateView binds the
 * list to an InspectionListAdapter, and a tap registers the inspection with the shared context and
 * pushes an InspectionFragment for the index returned.
 */
package com.velnelor.winworksshared.inspections;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.velnelor.winworksshared.R;
import com.velnelor.winworksshared.custom_shared.BaseFragment;
import com.velnelor.winworksshared.main.ContextHolder;

import java.util.List;

public class InspectionListFragment extends BaseFragment implements AdapterView.OnItemClickListener {
    private static final String ARG_INSPECTION_LIST_AS_JSON = "inspectionList";
    private static final String kAllowDirectInspectionUpload = "allowDirectInspectionUpload";

    private boolean _allowDirectInspectionUpload = false;
    private List<Inspection> _inspections;
    private boolean _isLinkedToWorkOrder = false;
    private ListView _listView;

    public static InspectionListFragment newInstance(List<Inspection> value, boolean isLinkedToWorkOrder, boolean allowDirectInspectionUpload) {
        InspectionListFragment fragment = new InspectionListFragment();

        Bundle args = new Bundle();

        // The list travels as JSON in the arguments Bundle, so each onCreate builds new Inspection
        // objects from it, and changes made to those objects are not written back into the JSON.
        String json = Inspection.inspectionsToJson(value);
        args.putString(ARG_INSPECTION_LIST_AS_JSON, json);

        args.putBoolean("ExtraIsLinkedToWorkOrder", isLinkedToWorkOrder);

        args.putBoolean(kAllowDirectInspectionUpload, allowDirectInspectionUpload);

        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            String json = getArguments().getString(ARG_INSPECTION_LIST_AS_JSON);

            _inspections = Inspection.inspectionsFromJson(json);

            _isLinkedToWorkOrder = getArguments().getBoolean("ExtraIsLinkedToWorkOrder");

            // An older Bundle without this key reads as false.
            _allowDirectInspectionUpload = getArguments().getBoolean(kAllowDirectInspectionUpload, false);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.inspection_template_list_fragment, container, false);

        _listView = (ListView) view.findViewById(R.id.inspection_list_list);

        // getView inflates its own row layout, so the resource value passed here is not what rows
        // use.
        InspectionListAdapter adapter = new InspectionListAdapter(getActivity(), R.id.inspection_list_list, _inspections);
        _listView.setAdapter(adapter);

        _listView.setOnItemClickListener(this);

        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (_listView != null)
            _listView.setOnItemClickListener(null);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Inspection inspection = _inspections.get(position);

        inspection.isFirstTimeLoad = true;
        inspection.wasAdded = true;

        // An unlinked inspection takes the current work order's number unless it is null, empty,
        // -1 or 0000000, the same values InspectionUploader rejects.
        if (!_isLinkedToWorkOrder && (ContextHolder.getVelnelorContext().workOrder != null)) {
            String woNumber = ContextHolder.getVelnelorContext().workOrder.getWONumber();

            if ((woNumber != null) && (woNumber.length() > 0) && !woNumber.equalsIgnoreCase("-1") && !woNumber.equalsIgnoreCase("0000000"))
                inspection.setWorkOrderNumber(woNumber);
        }

        // The index returned by setInspection, not the list position, is what the new fragment
        // receives.
        int position2 = ContextHolder.getVelnelorContext().setInspection(inspection, _isLinkedToWorkOrder, -1);

        getMainActivity().pushFragment(InspectionFragment.newInstance(_isLinkedToWorkOrder, position2, _allowDirectInspectionUpload));
    }

    @Override
    public void onPause() {
        super.onPause();

        // Writes the flags back into the arguments so a re-created fragment reads the same values
        // in onCreate; the list JSON is left as it was.
        getArguments().putBoolean("ExtraIsLinkedToWorkOrder", _isLinkedToWorkOrder);

        getArguments().putBoolean(kAllowDirectInspectionUpload, _allowDirectInspectionUpload);
    }
}
