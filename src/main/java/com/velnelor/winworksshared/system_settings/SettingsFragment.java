/*
 * Shows the preferences from R.xml.preferences, keeps each one's summary in step with its stored
 * value, and limits its own view to half the screen height. onCreate registers the fragment on the
 * default shared preferences and fills the summaries once; later changes reach the same summary
 * routine through onSharedPreferenceChanged, and onDestroy unregisters. Height is recomputed when
 * the activity is created and on resume; if the list has no items yet, one retry is posted to the
 * view.
 */
package com.velnelor.winworksshared.system_settings;

import android.content.SharedPreferences;
import android.graphics.Point;
import android.os.Bundle;
import android.preference.EditTextPreference;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.preference.PreferenceManager;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.velnelor.winworksshared.R;

import java.util.Map;

public class SettingsFragment extends PreferenceFragment implements
		SharedPreferences.OnSharedPreferenceChangeListener {

	/**
	 * A key with no preference on screen gives null, which fails both instanceof checks and
	 * returns without setting anything.
	 */
	private void UpdatePreferenceSummary(String key) {
		Preference preference = findPreference(key);
		CharSequence summary = "";

		if (preference instanceof EditTextPreference) {
			EditTextPreference editTextPreference = (EditTextPreference) preference;
			String text = editTextPreference.getText();
			if (text != null && text.length() > 0) {
				// getText of a hidden preference has already decoded the value, so it is replaced
				// by a mask before it can reach the summary.
				if (preference instanceof HiddenEditTextPreference)
					text = "*****";
				summary = text;
			}
		} else if (preference instanceof ListPreference) {
			ListPreference listPreference = (ListPreference) preference;
			summary = listPreference.getEntry();
		} else {
			return;
		}

		preference.setSummary(summary);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		calculateAndSetHeight();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		SharedPreferences sharedPreferences = PreferenceManager
				.getDefaultSharedPreferences(getActivity()
						.getApplicationContext());
		sharedPreferences.registerOnSharedPreferenceChangeListener(this);

		addPreferencesFromResource(R.xml.preferences);

		// Only keys that already hold a stored value get a summary here; a preference never saved
		// keeps the summary from the XML.
		Map<String, ?> keys = sharedPreferences.getAll();

		for (String key : keys.keySet())
			UpdatePreferenceSummary(key);

	}

	@Override
	public void onResume() {
		// Recalculate the height on resume as well.
		super.onResume();
		calculateAndSetHeight();
	}

	// caps the height of the settings list at half the screen height
	private void calculateAndSetHeight() {
		// Without a view there is nothing to size, and without an activity there is no display to
		// read.
		if (getView() == null || getActivity() == null) {
			return;
		}
		ViewGroup.LayoutParams params = getView().getLayoutParams();
		Adapter adapter;

		// if the view's height weight is > 0 then we don't do anything
		if (params instanceof LinearLayout.LayoutParams) {
			if (((LinearLayout.LayoutParams) params).weight > 0) {
				return;
			}
		}

		ListView listView = ((ListView) getView().findViewById(android.R.id.list));

		// if the adapter is null or empty, wait until the list is laid out
		if ((adapter = listView.getAdapter()) != null && adapter.getCount() > 0) {
			int totalHeight = 0;

			for (int i = 0; i < adapter.getCount(); i++) {
				View listItem = adapter.getView(i, null, listView);
				// Passing 0 for both specs measures each row unconstrained, so it reports its
				// natural height.
				listItem.measure(0, 0);
				totalHeight += listItem.getMeasuredHeight();
			}

			Display display = getActivity().getWindowManager().getDefaultDisplay();
			Point size = new Point();
			display.getSize(size);
			int height = (int) (size.y * 0.5);

			int divHeight = listView.getDividerHeight();
			// Example: ten 48 px rows with 1 px dividers give 490, under the 960 cap of a 1920 px
			// tall screen; thirty rows would give 1470 and be capped at 960.
			params.height = Math.min(totalHeight + (divHeight * adapter.getCount()), height);

			getView().setLayoutParams(params);

		} else {
			// The posted Runnable runs later on the view's message queue, when the adapter may
			// have items.
			getView().post(new Runnable() {
				@Override
				public void run() {
					// make sure the view still exists and is not null
					if (getView() == null) {
						return;
					}
					ViewGroup.LayoutParams params = getView().getLayoutParams();
					Adapter adapter;

					// if the view's height weight is > 0 then we don't do
					// anything
					if (params instanceof LinearLayout.LayoutParams) {
						if (((LinearLayout.LayoutParams) params).weight > 0) {
							return;
						}
					}

					// adapter was null or empty the first time, so give it
					// another go
					adapter = listView.getAdapter();
					// If the list is still empty the retry gives up; nothing further is scheduled.
					if (adapter == null || adapter.getCount() <= 0) {
						return;
					}
					int totalHeight = 0;

					for (int i = 0; i < adapter.getCount(); i++) {
						View listItem = adapter.getView(i, null, listView);
						listItem.measure(0, 0);
						totalHeight += listItem.getMeasuredHeight();
					}

					int divHeight = listView.getDividerHeight();
					totalHeight += divHeight * adapter.getCount();

					Display display = getActivity().getWindowManager().getDefaultDisplay();
					Point size = new Point();
					display.getSize(size);
					int height = (int) (size.y * 0.5);

					params.height = Math.min(totalHeight, height);

					getView().setLayoutParams(params);
				}
			});
		}
	}

	@Override
	public void onDestroy() {
		// Matches the registration in onCreate.
		PreferenceManager.getDefaultSharedPreferences(
				getActivity().getApplicationContext())
				.unregisterOnSharedPreferenceChangeListener(this);
		super.onDestroy();
	}

	@Override
	public void onSharedPreferenceChanged(SharedPreferences sharedPreferences,
			String key) {
		UpdatePreferenceSummary(key);
	}

}
