/*
 * Shows the current vehicle's files in a list, lets the user capture, retake, download or delete
 * them, and refreshes the list from the server. onCreate builds an adapter over the vehicle held
 * in ContextHolder and registers a local broadcast receiver that redraws one row when a file
 * changes. onCreateView starts a refresh, and the downloader answers through commFailed or
 * finishedComm, which replace the vehicle's files and rebind the adapter.
 * _selectedFileVisibleIndex is shared by the context menu, thumbnail clicks and camera results, so
 * it must be set before the action that reads it.
 */
package com.velnelor.winworksmobile.vehicle;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import androidx.core.content.FileProvider;

import com.velnelor.winworksmobile.R;
import com.velnelor.winworksshared.custom_shared.BaseFragment;
import com.velnelor.winworksshared.custom_shared.HttpsAsyncComm;
import com.velnelor.winworksshared.custom_shared.HttpsAsyncProgressDialog;
import com.velnelor.winworksshared.custom_shared.IHttpsCommDelegate;
import com.velnelor.winworksshared.files.FileHandler;
import com.velnelor.winworksshared.main.ContextHolder;
import com.velnelor.winworksshared.vehicle.VehicleFileHandler;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.appcompat.app.AlertDialog;

public class VehicleFilesFragment extends BaseFragment implements IHttpsCommDelegate {

	/**
	 * Request code that separates capture results from drill-down results in onActivityResult.
	 */
	private static final int INTENT_REQUEST_IMAGE = 101;
	private static final int DrillDownActivityRequestCode = 2;
    private static final String KEY_SELECTED_INDEX = "keySelectedIndex";

	/**
	 * Position in the vehicle's visible files, set by a long press or a thumbnail click and later
	 * read by onContextItemSelected and onActivityResult to find the file being acted on; onPause
	 * saves it into the arguments.
	 */
	private int _selectedFileVisibleIndex = 0;
	private VehicleFilesAdapter _vehicleFilesAdapter;
	private ListView _filesList;
	private HttpsAsyncProgressDialog _refreshDialog;

	public static VehicleFilesFragment newInstance() {
		VehicleFilesFragment fragment = new VehicleFilesFragment();
        Bundle args = new Bundle();
        // Starts at 0 so that onCreate always finds a value; onPause overwrites it.
        args.putInt(KEY_SELECTED_INDEX, 0);
        fragment.setArguments(args);
		return fragment;
	}

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
		// The adapter is bound to the vehicle held in ContextHolder at this moment; finishedComm
		// calls setVehicle again after each refresh.
		_vehicleFilesAdapter = new VehicleFilesAdapter(getMainActivity(), R.id.vehicleFileGridCell, 
				ContextHolder.getVelnelorContext().vehicle, this);

        // Paired with the unregister call in onDestroy.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(mMessageReceiver,new IntentFilter("NotificationFileHandlerChanged"));

        // If we have arguments, then re-use the saved image index
        if(getArguments() != null){
            _selectedFileVisibleIndex = getArguments().getInt(KEY_SELECTED_INDEX);
        }
	}

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo)
    {
        super.onCreateContextMenu(menu, v, menuInfo);
        AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) menuInfo;

        // Stored because onContextItemSelected only receives the MenuItem and needs this to know
        // which row was long-pressed.
        _selectedFileVisibleIndex = info.position;
        FileHandler file = _vehicleFilesAdapter.getItem(_selectedFileVisibleIndex);
        if (file.getIsEmpty()) {
        	// No menu for the empty slot used for adding new files
        	return;
        }
        menu.setHeaderTitle(getString(R.string.describeVehicleImage_A));
        // Files flagged as added get no download entry, and PDF files get no retake entry.
        if (!file.getWasAdded()) {
        	menu.add(getString(R.string.downloadImage_A));
        }
        if (!file.hasPdfExt()) {
        	menu.add(getString(R.string.retakeImage_A));
        }

        menu.add(getString(R.string.deleteImage_A));
        // The two error entries appear only while the file has an upload error.
        if (file.hasError) {
        	menu.add(getString(R.string.clearUploadError_A));
        	menu.add(getString(R.string.uploadError_A));
        }
    }
    
    @Override
   	public boolean onContextItemSelected(MenuItem item)
       {
    	VehicleFileHandler file = (VehicleFileHandler)_vehicleFilesAdapter.getItem(_selectedFileVisibleIndex);
    	// Items are matched by their title text, not by ID, so each branch must compare against
    	// the same string resource used in onCreateContextMenu.
    	String title = item.getTitle().toString();
           if (title.equals(getString(R.string.downloadImage_A)))
           {
        	   file.download(getActivity(), true);
           }
           else if (title.equals(getString(R.string.retakeImage_A)))
           {
        	   startCameraActivity(file);
           }
           else if (title.equals(getString(R.string.deleteImage_A)))
           {
               file.markDeleted();
               // Setting the adapter again makes the list rebuild every row after the file is
               // marked deleted.
               _filesList.setAdapter(_vehicleFilesAdapter);
           }
           else if (title.equals(getString(R.string.clearUploadError_A)))
           {
        	   file.clearError();
           }
           else if (title.equals(getString(R.string.uploadError_A))) {
           	AlertDialog.Builder alertBuilder = new AlertDialog.Builder(getActivity(), 0);
               String titleText = getString(R.string.uploadError_A);
               alertBuilder.setTitle(titleText);
               alertBuilder.setMessage(file.errorDescription);
               alertBuilder.setPositiveButton(android.R.string.yes, null);
               alertBuilder.setNegativeButton(getString(R.string.clearUploadError_A), new DialogInterface.OnClickListener() {
                   public void onClick(DialogInterface arg0, int arg1) {
                   	// The index is read again when the button is clicked, not taken from the file
                   	// fetched when the dialog was built.
                   	_vehicleFilesAdapter.getItem(_selectedFileVisibleIndex).clearError();
                   }
               });

               alertBuilder.setIcon(R.drawable.appicon);
               alertBuilder.show();
           }
           else
           {
               // Titles that match no branch go to the base class, and its result is returned.
               return super.onContextItemSelected(item);
           }
           return true;
       }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        menuInflater.inflate(R.menu.vehicle_file_options, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.action_refresh) {
            kickoffRefresh();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Any earlier dialog is cancelled first, so a second refresh from the menu does not leave an
     * extra dialog open. The new dialog is shown before the request starts, and finishedComm or
     * commFailed closes it.
     */
    private void kickoffRefresh() {
        if (_refreshDialog != null) {
            _refreshDialog.cancel();
        }
        VehicleFilesListDownloader downloader = new VehicleFilesListDownloader(this);
        _refreshDialog = new HttpsAsyncProgressDialog(getActivity(), downloader);
        _refreshDialog.show();
        String vehicleId = ContextHolder.getVelnelorContext().vehicle.getVehicleId();
        downloader.downloadFilesByVehicleId(vehicleId);
    }

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.vehicle_files_main, container, false);
		
		_filesList = (ListView)view.findViewById(R.id.vehicleFileGridView);
		_filesList.setAdapter(_vehicleFilesAdapter);
        _filesList.setLongClickable(true);
        // A long press on a row opens the menu built in onCreateContextMenu.
        registerForContextMenu(_filesList);

		Button backButton = (Button) view.findViewById(R.id.backButton);
		backButton.setOnClickListener(new View.OnClickListener() {
            @Override
			public void onClick(View view) {
                getMainActivity().popFragment();
            }
		});

        // Every time the view is created, the file list is downloaded again.
        kickoffRefresh();

		return view;
	}

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Matches the registration in onCreate. Setting the fields to null afterwards releases the
        // list, the adapter and the dialog.
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(mMessageReceiver);
        if (_filesList != null) {
            unregisterForContextMenu(_filesList);
            _filesList = null;
        }
        _vehicleFilesAdapter = null;
         if (_refreshDialog != null) {
            _refreshDialog.cancel();
            _refreshDialog = null;
        }
    }

    @Override
	public void onResume() {
		super.onResume();
	}

    @Override
    public void onPause() {
        super.onPause();
        // Relies on the bundle set by newInstance; onCreate reads the value back when the fragment
        // is created again.
        getArguments().putInt(KEY_SELECTED_INDEX, _selectedFileVisibleIndex);
    }

    @Override
    public void onMadeVisible() {
        super.onMadeVisible();
        // If _filesList is null because no view exists yet, the exception is swallowed and the
        // scroll is skipped.
        try {
            _filesList.setSelection(_selectedFileVisibleIndex);
        } catch (Exception ignored) {}
    }

    @Override
	public void onActivityResult(int requestCode, int resultCode, Intent intent) {
		if(requestCode == INTENT_REQUEST_IMAGE) {
			// The file is the one at _selectedFileVisibleIndex, which onThumbnailClicked or the
			// context menu set before startCameraActivity ran.
			FileHandler file = _vehicleFilesAdapter.getItem(_selectedFileVisibleIndex);
			// The file receives every result code, including a cancel; the list only grows and
			// refreshes on RESULT_OK.
			file.onReturnFromCreateActivity(resultCode);
			if (resultCode== Activity.RESULT_OK) {
				// Add a new empty slot for adding files if needed
				ContextHolder.getVelnelorContext().vehicle.addNewAddFileIfNeeded();
				_vehicleFilesAdapter.notifyDataSetChanged();
			}
		} else if (requestCode == DrillDownActivityRequestCode) {
			if (intent.getExtras() != null) {
				// The drill-down returns the file's FileIndex, which is turned into a visible-list
				// position by fetching that file and finding it in getVisibleFiles.
				int visibleIndex = ContextHolder.getVelnelorContext().vehicle.getVisibleFiles().indexOf(
						ContextHolder.getVelnelorContext().vehicle.getFileAt(intent.getIntExtra("FileIndex", 0), true));
				_filesList.setSelection(visibleIndex);
			}
		}
	}

	/**
	 * An empty slot starts capture directly. Any other file opens the drill-down activity, passing
	 * the controller ID and the file's scrollable index, which come back in onActivityResult.
	 */
	public void onThumbnailClicked(int visibleIndex) {
        _selectedFileVisibleIndex = visibleIndex;
		VehicleFileHandler file = (VehicleFileHandler)ContextHolder.getVelnelorContext().vehicle.getVisibleFiles().get(visibleIndex);
		if (file.getIsEmpty()) {
            startCameraActivity(file);
			return;
		} else {
			Intent fileActivityIntent = new Intent(getActivity(), VehicleFilesDrillDownActivity.class);
			fileActivityIntent.putExtra("FileListControllerId", ContextHolder.getVelnelorContext().vehicle.getControllerId());
			fileActivityIntent.putExtra("FileIndex", file.getScrollableIndexOf());
			startActivityForResult(fileActivityIntent, DrillDownActivityRequestCode);
		}
    }

    /**
     * An existing image file, or an empty slot, gets photo capture into a JPG. An existing
     * non-image file gets video capture into an MP4. Only an empty slot that is not the main
     * vehicle image is wrapped in a chooser that also offers video. For example, an empty
     * main-image slot gets a photo only.
     */
    private void startCameraActivity(VehicleFileHandler file) {
        Intent cameraIntent;
        if (file.hasImageExt() || file.getIsEmpty()) {
            cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            Uri photoURI = FileProvider.getUriForFile(getActivity(),
                    getContext().getPackageName() + ".fileprovider",file.getCreationFileWithExt("JPG"));
            cameraIntent.putExtra(android.provider.MediaStore.EXTRA_OUTPUT, photoURI);
            if (file.getIsEmpty() && !file.isMainVehicleImage) {
                // With the chooser, the result still comes back under INTENT_REQUEST_IMAGE.
                cameraIntent = Intent.createChooser(
                        cameraIntent, getResources().getString(R.string.video_or_camera));
                Intent movieIntent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
                Uri videoUri = FileProvider.getUriForFile(getActivity(),
                        getContext().getPackageName() + ".fileprovider",file.getCreationFileWithExt("MP4"));
                movieIntent.putExtra(MediaStore.EXTRA_OUTPUT, videoUri);
                Intent[] extraIntents = new Intent[1];
                extraIntents[0] = movieIntent;
                cameraIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, extraIntents);
            }
        } else {
            cameraIntent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(getActivity(),
                    getContext().getPackageName() + ".fileprovider",file.getCreationFileWithExt("MP4")));
        }
        startActivityForResult(cameraIntent, INTENT_REQUEST_IMAGE);
    }

    private final BroadcastReceiver mMessageReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			// The extra is the file's index in all the vehicle's files; the list shows the visible ones.
			int index = ContextHolder.getVelnelorContext().vehicle.getVisibleFiles().indexOf(
					ContextHolder.getVelnelorContext().vehicle.getFileAt(intent.getIntExtra("FileIndex", 0), false));
			// getChildAt counts from the first row on screen; for example, index 7 with first
			// visible position 5 gives child 2. Rows off screen give null and are skipped.
			View childView = _filesList.getChildAt(index - _filesList.getFirstVisiblePosition());
			if (childView == null) {
				return;
			}
            _vehicleFilesAdapter.configureView(childView, index);
		}
	};

	// IHttpsCommDelegate Interface Start

	@Override
	public void commFailed(HttpsAsyncComm comm, String error) {
		// Shows the error in the refresh dialog, which then cancels itself.
		_refreshDialog.displayGenericErrorAndCancel(error);
	}

	@Override
    public void finishedComm(HttpsAsyncComm comm) {
		VehicleFilesListDownloader downloader = (VehicleFilesListDownloader)comm;
		// The downloaded list replaces the vehicle's files completely: they are cleared first,
		// then set.
		ContextHolder.getVelnelorContext().vehicle.clearFiles();
		ContextHolder.getVelnelorContext().vehicle.setFiles(downloader.downloadedFiles);
		_vehicleFilesAdapter.setVehicle(ContextHolder.getVelnelorContext().vehicle);
		// Setting the adapter again rebuilds the list from the new files before the dialog is
		// closed.
		_filesList.setAdapter(_vehicleFilesAdapter);
		_refreshDialog.cancel();
	}
	
	// IHttpsCommDelegate Interface End

}
