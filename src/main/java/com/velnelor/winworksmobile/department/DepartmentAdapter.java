/*
 * Binds a list of Department objects to list rows. Each row shows the department's name and gets
 * one of two backgrounds, chosen by whether its position is even or odd. Row views the list hands
 * back are reused instead of being inflated again.
 */
package com.velnelor.winworksmobile.department;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.velnelor.winworksmobile.R;
import com.velnelor.winworksshared.department.Department;

import java.util.List;

public class DepartmentAdapter extends ArrayAdapter<Department> {
    /**
     * Looked up once from the adapter's context, so getView does not fetch an inflater for each
     * row.
     */
    private final LayoutInflater _inflater;
    public DepartmentAdapter(Context context, int resource, List<Department> objects) {
        super(context, resource, objects);
        _inflater = LayoutInflater.from(context);

    }

    public View getView(int position, View convertView, ViewGroup parent) {
        View result;
        if(convertView == null){
            result = _inflater.inflate(R.layout.department_row, parent, false);
        } else {
            result = convertView;
        }

        Department d = getItem(position);
        TextView tvDepartment = result.findViewById(R.id.tvDepartmentName);
        tvDepartment.setText(d.departmentName);
        // The background is set on every call because a reused row still carries the background of
        // its old position. Position 0 gets the non-alternating drawable, position 1 the
        // alternating one, and so on.
        result.setBackgroundResource(position % 2 == 0 ? R.drawable.nonalternating_row : R.drawable.alternating_row);

        return result;
    }
}
