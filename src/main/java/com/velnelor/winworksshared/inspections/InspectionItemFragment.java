/*
 * Shows one inspection item as a page: description, file thumbnail, pass/warn/fail buttons,
 * comments and position, plus a done button. The item is never held; it is looked up again on each
 * use from the shared context by the linked flag, inspection index and item index passed in the
 * arguments. Status taps only change the model, and the view catches up when the status-changed or
 * file-changed local broadcast reaches the receiver. Taking a photo first requests the camera
 * permission, then on Android 13 and later the media image permission, before launching the
 * capture intent, whose result is handed to the item's file handler.
 */
package com.velnelor.winworksshared.inspections;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.ContextMenu;
import android.view.ContextMenu.ContextMenuInfo;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnFocusChangeListener;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.android.material.button.MaterialButton;
import com.velnelor.winworksshared.R;
import com.velnelor.winworksshared.custom_shared.AutoEditText;
import com.velnelor.winworksshared.custom_shared.AutoFitTextView;
import com.velnelor.winworksshared.custom_shared.BaseFragment;
import com.velnelor.winworksshared.custom_shared.Utils;
import com.velnelor.winworksshared.main.ContextHolder;

import java.io.File;

public class InspectionItemFragment extends BaseFragment {
	/**
	 * Request code matched in onActivityResult to find the photo capture result.
	 */
	private static final int INTENT_REQUEST_IMAGE = 101;

	private boolean _isLinkedToWorkOrder = false;
	private int _inspectionIndex = 0;

	/**
	 * Index into the inspection's items; shown to the user as index plus one.
	 */
	private int _itemIndex;
	private View _tnFrame;
	private ImageView _thumbnail;
	private ProgressBar _progressBar;
	private AutoEditText _comments;
	private Button _passBtn;
	private Button _warnBtn;
	private Button _failBtn;
	private MaterialButton _doneButton;
	private TextView _positionText;
	/**
	 * True only while _thumbnail holds a bitmap decoded here, so that resource drawables such as
	 * the camera and missing icons are never recycled.
	 */
	private boolean _isGeneratedThumbnail;

	/**
	 * Registered in a field initializer because activity result launchers must be registered
	 * before the fragment is created.
	 */
	private ActivityResultLauncher cameraPermissionRequestLauncher = registerForActivityResult(
			new ActivityResultContracts.RequestPermission(),
			this::handleCameraPermissionResult);

	private ActivityResultLauncher storagePermissionRequestLauncher = registerForActivityResult(
			new ActivityResultContracts.RequestPermission(),
			this::handleStoragePermissionResult);

	/**
	 * The three keys stored here are read back in onCreate and written again in onPause.
	 */
	public static InspectionItemFragment newInstance(boolean isLinkedToWorkOrder, int inspectionIndex, int itemIndex) {
		InspectionItemFragment fragment = new InspectionItemFragment();
		Bundle args = new Bundle();
		args.putBoolean("ExtraIsLinkedToWorkOrder", isLinkedToWorkOrder);
		args.putInt("InspectionIndex", inspectionIndex);
		args.putInt("InspectionItemIndex", itemIndex);

		fragment.setArguments(args);
		return fragment;
	}

	private final BroadcastReceiver mMessageReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			// Broadcasts arriving before the view exists or after it is gone are ignored.
			if (getView() == null) {
				return;
			}

			String action = intent.getAction();
			// Any file or status change broadcast refreshes this page's own item; the item index
			// extra is not checked.
			if (action.equalsIgnoreCase("NotificationFileHandlerChanged")) {
				updateThumbnail();
			} else if (action.equalsIgnoreCase("NotificationInspectionItemStatusChanged")) {
				updateStatus(getInspectionItem().getStatus());
			}
		}
	};

	private void checkStoragePermissionAndStartCamera() {
		// On API 33 and later the media image permission is needed as well; older versions go
		// straight to the camera.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			if (ContextCompat.checkSelfPermission(getActivity(), "android.permission.READ_MEDIA_IMAGES") ==
					PackageManager.PERMISSION_GRANTED) {
				startCameraActivityInternal();
			} else {
				storagePermissionRequestLauncher.launch("android.permission.READ_MEDIA_IMAGES");
			}
		} else {
			startCameraActivityInternal();
		}
	}


	/**
	 * The first step of the chain: camera permission, then storage permission, then launch; a
	 * denied request ends in a toast from the matching handler.
	 */
	private void startCameraActivity() {
		if (ContextCompat.checkSelfPermission(getActivity(), "android.permission.CAMERA") ==
				PackageManager.PERMISSION_GRANTED) {
			checkStoragePermissionAndStartCamera();
		} else {
			cameraPermissionRequestLauncher.launch("android.permission.CAMERA");
		}
	}

	private void updateComments() {
		_comments.setText(getInspectionItem().getComments());
	}

	/**
	 * Returns the inspection this fragment belongs to.
	 *
	 * @return An object populated with inspection data
	 */
	private Inspection getInspection() {
		return ContextHolder.getVelnelorContext().getInspection(_isLinkedToWorkOrder, _inspectionIndex);
	}

	/**
	 * Returns an inspection item. The item is whatever item the fragment is being shown for
	 *
	 * @return An object populated with data for this fragment
	 */
	private InspectionItem getInspectionItem() {
		return this.getInspection().items.get(_itemIndex);
	}

	/**
	 * Clicks only update the model; the buttons' selected state changes when the status-changed
	 * broadcast comes back to the receiver, and tapping the current status again clears it in the
	 * model.
	 */
	private void initStatusButtons(View v, InspectionItemStatus status) {
		_passBtn = (Button) v.findViewById(R.id.inspection_item_btn_pass);
		_passBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				getInspectionItem().setStatus(InspectionItemStatus.Pass);
			}
		});

		_warnBtn = (Button) v.findViewById(R.id.inspection_item_btn_warn);
		_warnBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				getInspectionItem().setStatus(InspectionItemStatus.Warn);
			}
		});

		_failBtn = (Button) v.findViewById(R.id.inspection_item_btn_fail);
		_failBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				getInspectionItem().setStatus(InspectionItemStatus.Fail);
			}
		});

		// Sets the initial highlight; updateStatus checks _comments for null because _comments is
		// assigned later in onCreateView.
		updateStatus(status);
	}

	void handleCameraPermissionResult(Boolean isGranted) {
		if (isGranted) {
			checkStoragePermissionAndStartCamera();
		} else {
			Toast.makeText(getActivity(), "Camera permission is required to take photos",
					Toast.LENGTH_LONG).show();
		}
	}

	void handleStoragePermissionResult(Boolean isGranted) {
		if (isGranted) {
			startCameraActivityInternal();
		} else {
			Toast.makeText(getActivity(), "Storage permission is required to save photos",
					Toast.LENGTH_LONG).show();
		}
	}


	/**
	 * Recycles only a bitmap this fragment decoded, then detaches it so the view never draws a
	 * recycled bitmap; the flag is reset in every case.
	 */
	private void recycleThumbnailBitmap() {
		if (_isGeneratedThumbnail && _thumbnail != null) {
			BitmapDrawable bmpDrawable = (BitmapDrawable) _thumbnail.getDrawable();
			Bitmap bmp;
			if (bmpDrawable != null) {
				bmp = bmpDrawable.getBitmap();
				if (bmp != null && !bmp.isRecycled()) {
					bmp.recycle();
				}
				_thumbnail.setImageBitmap(null);
				_thumbnail.setImageDrawable(null);
			}
		}
		_isGeneratedThumbnail = false;
	}

	private void setImageToThumbnail() {
		// Decodes at the view's current size, so this needs a finished layout; the first call
		// therefore comes from the global layout listener.
		Bitmap bitmap = getInspectionItem().getItemFile().getFileBitmap(
				_thumbnail.getWidth(), _thumbnail.getHeight());
		int orientation = Utils.getImageOrientation(
				getInspectionItem().getItemFile().getFile().getAbsolutePath());
		// A positive orientation means the image needs rotation; the unrotated bitmap is recycled
		// only when rotateBitmap returned a different object.
		if (orientation > 0) {
			Bitmap rotated = Utils.rotateBitmap(bitmap, orientation);
			if (bitmap != rotated) {
				bitmap.recycle();
			}
			bitmap = rotated;

		}
		_thumbnail.setImageBitmap(bitmap);
		_isGeneratedThumbnail = true;
	}

	private void startCameraActivityInternal() {
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		// The camera app writes into the file the handler chooses for a new JPG.
		File photoFile = getInspectionItem().getItemFile().getCreationFileWithExt("JPG");
		// The authority, package name plus ".fileprovider", must match a FileProvider declared by
		// the app, and the write grant lets the camera app write through the URI.
		Uri uri = FileProvider.getUriForFile(getActivity(),
				getActivity().getPackageName() + ".fileprovider",
				photoFile);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
		intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
		startActivityForResult(intent, INTENT_REQUEST_IMAGE);
	}

	private void updatePositionText() {
		if (_positionText == null) {
			return;
		}

		try {
			Inspection inspection = getInspection();

			if (inspection == null || inspection.items == null) {
				return;
			}

			// For example, _itemIndex 0 in a list of 5 items passes 1 and 5 to the position format
			// string.
			int totalPages = inspection.items.size();
			int currentPage = _itemIndex + 1;
			_positionText.setText(getString(
					R.string.inspection_item_position,
					currentPage, totalPages));
		} catch (Exception ex) {
			_positionText.setText("");
		}
	}

	private void updateStatus(InspectionItemStatus status) {
		// At most one button is selected; NotSet or any other status deselects all three.
		_passBtn.setSelected(status == InspectionItemStatus.Pass);
		_warnBtn.setSelected(status == InspectionItemStatus.Warn);
		_failBtn.setSelected(status == InspectionItemStatus.Fail);
		// Dropping focus from the comments also hides the keyboard through the focus listener.
		if (_comments != null && _comments.hasFocus()) {
			_comments.clearFocus();
		}
	}

	private void updateThumbnail() {
		if (getView() == null) {
			return;
		}

		// The old bitmap is freed before any branch replaces the image.
		recycleThumbnailBitmap();

		// Empty file: a half-transparent camera icon invites a photo.
		if (getInspectionItem().getItemFile().getIsEmpty()) {
			_progressBar.setVisibility(View.INVISIBLE);
			_thumbnail.setVisibility(View.VISIBLE);
			_thumbnail.setScaleType(ScaleType.CENTER);
			_thumbnail.setAlpha(0.5f);
			_thumbnail.setImageResource(R.drawable.camera48);
		} else if (getInspectionItem().getItemFile().hasError) {
			_progressBar.setVisibility(View.INVISIBLE);
			_thumbnail.setVisibility(View.VISIBLE);
			_thumbnail.setScaleType(ScaleType.CENTER);
			_thumbnail.setAlpha(1.0f);
			_thumbnail.setImageResource(R.drawable.missing3);
		} else {
			// Not loaded yet: show the spinner and start a download without forcing; a later
			// file-changed broadcast calls this method again through the receiver.
			if (getInspectionItem().getItemFile().isLoaded) {
				_progressBar.setVisibility(View.INVISIBLE);
				_thumbnail.setVisibility(View.VISIBLE);
				_thumbnail.setAlpha(1.0f);
				_thumbnail.setScaleType(ScaleType.CENTER_INSIDE);
				setImageToThumbnail();
			} else {
				_thumbnail.setVisibility(View.INVISIBLE);
				_progressBar.setVisibility(View.VISIBLE);
				getInspectionItem().getItemFile().download(getActivity(), false);
			}
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == INTENT_REQUEST_IMAGE) {
			// The handler is told the result whatever the code; -1 is Activity.RESULT_OK, and only
			// then does the toast appear.
			getInspectionItem().getItemFile().onReturnFromCreateActivity(resultCode);
			if (resultCode == -1) {
				Toast.makeText(getActivity(), "Photo saved", Toast.LENGTH_SHORT).show();
			}
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (getArguments() != null) {
			_isLinkedToWorkOrder = getArguments().getBoolean("ExtraIsLinkedToWorkOrder");
			_inspectionIndex = getArguments().getInt("InspectionIndex");
			_itemIndex = getArguments().getInt("InspectionItemIndex");
		}
		IntentFilter intentFilter = new IntentFilter("NotificationInspectionItemStatusChanged");
		intentFilter.addAction("NotificationFileHandlerChanged");
		// Paired with the unregister in onDestroy so the receiver lives as long as the fragment.
		LocalBroadcastManager.getInstance(getActivity()).registerReceiver(mMessageReceiver, intentFilter);
	}

	/**
	 * Options depend on the file's state; for example a file that was on the server, is present
	 * and has an error gets reload, replace, delete, clear error and error detail.
	 * onContextItemSelected matches items by these titles, so both must use the same strings.
	 */
	@Override
	public void onCreateContextMenu(ContextMenu menu, View v, ContextMenuInfo menuInfo) {
		super.onCreateContextMenu(menu, v, menuInfo);
		if (this._comments != null && this._comments.hasFocus()) {
			this._comments.clearFocus();
		}

		InspectionFileHandler itemFile = getInspectionItem().getItemFile();
		menu.setHeaderTitle(getString(R.string.files_context_menu_title));
		if (itemFile.getWasOnServer()) {
			menu.add(getString(R.string.files_reload_file));
		}

		if (itemFile.getIsEmpty()) {
			menu.add(getString(R.string.files_add_file));
		} else {
			menu.add(getString(R.string.files_replace_file));
			menu.add(getString(R.string.files_delete_file));
		}

		if (itemFile.hasError) {
			menu.add(getString(R.string.files_clear_error_for_file));
			menu.add(getString(R.string.files_error_detail_for_file));
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.inspection_item_fragment, container, false);

		_tnFrame = v.findViewById(R.id.inspection_item_thumbnail_frame);
		_tnFrame.setClickable(true);
		_tnFrame.setLongClickable(true);
		// Long press on the thumbnail frame opens the context menu built in onCreateContextMenu.
		registerForContextMenu(_tnFrame);
		_tnFrame.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (_comments != null && _comments.hasFocus()) {
					_comments.clearFocus();
				}

				// Tap with no file opens the camera; a loaded file without an error opens the full
				// image view with the same three lookup keys; while loading or in error a tap does
				// nothing.
				if (getInspectionItem().getItemFile().getIsEmpty()) {
					startCameraActivity();
				} else if (!getInspectionItem().getItemFile().hasError &&
						getInspectionItem().getItemFile().isLoaded) {
					Intent intent = new Intent(getActivity(), FullImageViewActivity.class);
					intent.putExtra("ExtraIsLinkedToWorkOrder", _isLinkedToWorkOrder);
					intent.putExtra("InspectionIndex", _inspectionIndex);
					intent.putExtra("InspectionItemIndex", _itemIndex);
					startActivity(intent);
				}
			}
		});

		AutoFitTextView body = (AutoFitTextView) v.findViewById(R.id.inspection_item_description_text);
		body.setText(getInspectionItem().itemDescription);

		initStatusButtons(v, getInspectionItem().getStatus());

		_thumbnail = (ImageView) v.findViewById(R.id.inspection_item_thumbnail_image);

		_progressBar = (ProgressBar) v.findViewById(R.id.inspection_item_thumbnail_spinner);
		_progressBar.getIndeterminateDrawable().setColorFilter(
				getActivity().getResources().getColor(R.color.title_green), PorterDuff.Mode.MULTIPLY);

		_comments = (AutoEditText) v.findViewById(R.id.inspection_item_comments_text);
		updateComments();
		_comments.setOnFocusChangeListener(
				new OnFocusChangeListener() {
					@Override
					public void onFocusChange(View view, boolean hasFocus) {
						// Losing focus hides the keyboard, which is how the focus-clearing calls
						// elsewhere dismiss it.
						if (!hasFocus) {
							Utils.hideKeyboard(getActivity(), view);
						}
					}
				}
		);

		// The thumbnail has a size only after layout, so the first update waits for it; the
		// listener removes itself so it does not run on every later layout.
		this._thumbnail.getViewTreeObserver().addOnGlobalLayoutListener(
				new ViewTreeObserver.OnGlobalLayoutListener() {
					@Override
					public void onGlobalLayout() {
						updateThumbnail();

						_thumbnail.getViewTreeObserver().removeOnGlobalLayoutListener(this);
					}
				}
		);

		_positionText = (TextView) v.findViewById(R.id.inspection_item_position_text);
		_doneButton = (MaterialButton) v.findViewById(R.id.inspection_item_done_button);
		updatePositionText();


		_doneButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Comments are written to the item before focus is cleared; the close request is
				// then broadcast for whatever hosts the page.
				if (_comments != null) {
					getInspectionItem().setComments(_comments.getText().toString());
				}

				if (_comments != null && _comments.hasFocus()) {
					Utils.hideKeyboard(getActivity(), _comments);
					_comments.clearFocus();
				}
				Intent intent = new Intent("NotificationCloseInspectionItem");
				LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(intent);
			}
		});

		return v;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();

		// Unregistered first so no broadcast reaches the view fields after they are cleared below.
		LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(mMessageReceiver);

		// Comments are saved again here so text typed without pressing done is kept.
		getInspectionItem().setComments(_comments.getText().toString());

		// The bitmap is recycled and listeners detached so the views do not keep references to
		// this fragment.
		if (_thumbnail != null) {
			recycleThumbnailBitmap();
			_thumbnail.setOnTouchListener(null);
			_thumbnail = null;
		}
		_progressBar = null;

		_comments.setOnFocusChangeListener(null);
		_comments = null;
		_passBtn.setOnClickListener(null);
		_warnBtn.setOnClickListener(null);
		_failBtn.setOnClickListener(null);
		_tnFrame.setOnClickListener(null);
		unregisterForContextMenu(_tnFrame);
		if (_doneButton != null) {
			_doneButton.setOnClickListener(null);
			_doneButton = null;
		}
		_positionText = null;
	}

	@Override
	public void onPause() {
		super.onPause();
		// Writes the current values back into the arguments bundle under the same keys that
		// onCreate reads.
		getArguments().putBoolean("ExtraIsLinkedToWorkOrder", _isLinkedToWorkOrder);
		getArguments().putInt("InspectionIndex", _inspectionIndex);
		getArguments().putInt("InspectionItemIndex", _itemIndex);
	}

	/**
	 * Gets called when a contextmenu item gets pressed.
	 *
	 * @param item Menu item that was selected
	 * @return True if this class handled the callback.
	 */
	@Override
	public boolean onContextItemSelected(MenuItem item) {
		// Context item callbacks can reach every fragment attached to the activity; a page the
		// user cannot see returns false so the visible page handles the choice.
		if (!getUserVisibleHint()) {
			return false;
		}

		InspectionFileHandler handler = getInspectionItem().getItemFile();
		String title = item.getTitle().toString();
		if (title.equals(this.getString(R.string.files_reload_file))) {
			handler.download(getActivity(), true);
		} else if (title.equals(this.getString(R.string.files_add_file)) ||
				title.equals(this.getString(R.string.files_replace_file))) {
			startCameraActivity();
		} else if (title.equals(this.getString(R.string.files_delete_file))) {
			// The thumbnail is refreshed directly after marking the file deleted.
			handler.markDeleted();
			updateThumbnail();
		} else if (title.equals(this.getString(R.string.files_clear_error_for_file))) {
			handler.clearError();
		} else if (title.equals(this.getString(R.string.files_error_detail_for_file))) {
			AlertDialog.Builder builder = new AlertDialog.Builder(
					getActivity(), R.style.AppTheme_AlertDialog);
			builder.setTitle(this.getString(R.string.files_error_detail_for_file));
			builder.setMessage(handler.errorDescription);
			// A null listener just dismisses the dialog; the negative button clears the error
			// instead.
			builder.setPositiveButton(android.R.string.yes, (DialogInterface.OnClickListener) null);
			builder.setNegativeButton(this.getString(R.string.files_clear_error_for_file),
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface paramAnonymousDialogInterface,
											int paramAnonymousInt) {
							getInspectionItem().getItemFile().clearError();
						}
					}
			);
			builder.setIcon(R.drawable.ic_dialog_warning);
			builder.show();
		} else {
			// Titles not from this menu go to the base class, whose result is returned unchanged.
			return super.onContextItemSelected(item);
		}
		return true;
	}

}
