/*
 * Shows one file from a file list controller as a page. The page holds an image preview with a
 * play icon for movies, a spinner while loading, or error text, plus a description that is
 * editable or read-only. The file handler is found lazily through ContextHolder by the controller
 * id and index held in the fragment arguments, and cached until onDestroy. onCreateView starts a
 * download if needed. A NotificationFileHandlerChanged local broadcast refreshes the preview and
 * description. Tapping the preview, or the page becoming visible, hands movies and PDFs to
 * external apps through a FileProvider URI.
 */
package com.velnelor.winworksshared.files;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.velnelor.winworksshared.R;
import com.velnelor.winworksshared.custom_shared.BaseFragment;
import com.velnelor.winworksshared.custom_shared.Constants;
import com.velnelor.winworksshared.custom_shared.Utils;
import com.velnelor.winworksshared.main.ContextHolder;

import java.io.File;

public class FileFragment extends BaseFragment {
    /**
     * These three lookup keys are read from the arguments in onCreate and written back in onPause;
     * getFileHandler uses all three.
     */
    private String _controllerId;
    private int _fileIndex;
    private boolean _isScrollableFileIndex;
    private ImageView _imageView;
    private ProgressBar _progressBar;
    private TextView _errorText;
    private EditText _fileDescription;
    private ImageView _videoPlayIcon;

    /**
     * Cache for getFileHandler: null until first use and again after onDestroy, when the next call
     * does a fresh lookup.
     */
    private FileHandler _fileHandler = null;

    public FileFragment() {
        // Required empty public constructor
    }

    /**
     * Called from updatePreview only when the handler is loaded and has no error. Non-PDF files
     * are decoded at the image view's size, so the first preview waits for the layout callback in
     * onCreateView, by which time getWidth and getHeight are no longer zero.
     */
    private void configureImageView() {
        _imageView.setVisibility(View.VISIBLE);
        if (getFileHandler().hasPdfExt()) {
            _imageView.setImageBitmap(Utils.getImageBitmap(0, 0, getFileHandler().getThumbnail()));
        } else {
            Bitmap bitmap = getFileHandler().getFileBitmap(_imageView.getWidth(), _imageView.getHeight());
            int rotation = Utils.getImageOrientation(getFileHandler().getFile().getAbsolutePath());
            if (rotation > 0) {

                // A positive rotation yields a rotated copy. The original is recycled only when
                // rotateBitmap returned a different object, so a bitmap returned unchanged is not
                // freed while it is still shown.
                Bitmap rotated = Utils.rotateBitmap(bitmap, rotation);
                if (bitmap != rotated) {
                    bitmap.recycle();
                }
                bitmap = rotated;
                _imageView.setImageBitmap(bitmap);
            } else {
                // Just set to the bitmap instead of copying it when no rotation is required.
                _imageView.setImageBitmap(bitmap);
            }
            // The play icon is turned on only here, and updatePreview hides it first each time, so
            // it is visible only for movie files.
            if (getFileHandler().hasMovieExt()) {
                _videoPlayIcon.setImageResource(R.drawable.video_play_icon);
                _videoPlayIcon.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * On the first call this asks the controller registered under _controllerId for the entry at
     * _fileIndex, passing _isScrollableFileIndex through; later calls reuse the cached handler.
     */
    private FileHandler getFileHandler() {
        if (_fileHandler == null) {
            _fileHandler = ContextHolder.getVelnelorContext().getFileListControllerById(_controllerId).getFileAt(_fileIndex, _isScrollableFileIndex);
        }
        return _fileHandler;
    }

    private void launchPdfViewerIntent() {
        Intent openPdfIntent = new Intent(Intent.ACTION_VIEW);
        File filePath = getFileHandler().getFile();
        // The authority is the package name plus .fileprovider and must match a FileProvider
        // declared for the app. The read grant lets the external viewer open the file.
        Uri uri = FileProvider.getUriForFile(getActivity(), getActivity().getPackageName() + ".fileprovider", filePath);
        openPdfIntent.setDataAndType(uri, "application/pdf");
        // setFlags replaces any flags already set, so it must come before addFlags. NO_HISTORY
        // keeps the viewer out of the back stack once the user leaves it.
        openPdfIntent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        openPdfIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(openPdfIntent);
    }

    private void launchVideoPlayerIntent() {
        // A FileProvider URI with a read grant, as for PDFs: the player is another program.
        Uri uri = FileProvider.getUriForFile(getActivity(), getActivity().getPackageName() + ".fileprovider", getFileHandler().getFile());
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.setDataAndType(uri, "video/*");
        intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(intent);
    }

    /**
     * The getView check skips the refresh whenever the fragment has no view. That happens because
     * the receiver stays registered from onCreate to onDestroy, longer than the view exists.
     */
    private final BroadcastReceiver mMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (getView() == null) {
                return;
            }
            updatePreview();
            updateFileDescription();
        }
    };


    /**
     * Stores the three lookup keys in the argument bundle so they survive fragment recreation;
     * onCreate reads them back under the same key strings.
     */
    public static FileFragment newInstance(String controllerId, int fileIndex, boolean isScrollableFileIndex) {
        FileFragment fragment = new FileFragment();
        Bundle args = new Bundle();
        args.putInt("FileIndex", fileIndex);
        args.putString("FileListControllerId", controllerId);
        args.putBoolean("IsScrollableFile", isScrollableFileIndex);
        fragment.setArguments(args);
        return fragment;
    }

    private void updateFileDescription() {
        Utils.initEditText(_fileDescription, getFileHandler().getFileDescription(),
                12,
                    InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_SHORT_MESSAGE | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES | InputType.TYPE_TEXT_FLAG_IME_MULTI_LINE,
                Constants.MaxFileDescLength);
        // Editable descriptions are multi-line with no enter action; read-only ones are disabled
        // and drawn in grey rgb(100, 100, 100).
        if (getFileHandler().isFileDescriptionEditable()) {
            _fileDescription.setSingleLine(false);
            _fileDescription.setImeOptions(EditorInfo.IME_FLAG_NO_ENTER_ACTION);
            _fileDescription.setEnabled(true);
            _fileDescription.setTextColor(Color.BLACK);
        } else {
            _fileDescription.setEnabled(false);
            _fileDescription.setTextColor(Color.rgb(100, 100, 100));
        }
    }


    /**
     * First hides all four views. It then shows the error text, the preview, or the spinner,
     * checked in that order, so an error wins even over a loaded file.
     */
    private void updatePreview() {
        if (getView() == null) {
            return;
        }
        _progressBar.setVisibility(View.INVISIBLE);
        _videoPlayIcon.setVisibility(View.INVISIBLE);
        _errorText.setVisibility(View.INVISIBLE);
        _imageView.setVisibility(View.INVISIBLE);
        if (getFileHandler().hasError) {
            _errorText.setText(getFileHandler().errorDescription);
            _errorText.setVisibility(View.VISIBLE);
        } else if (getFileHandler().isLoaded) {
            configureImageView();
        } else {
            _progressBar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments the fields keep their defaults: index 0, a null controller id, and
        // false. With arguments but no id key, the id becomes the empty string.
        if (getArguments() != null) {
            _fileIndex = getArguments().getInt("FileIndex");
            _controllerId = getArguments().getString("FileListControllerId", "");
            _isScrollableFileIndex = getArguments().getBoolean("IsScrollableFile");
        }
        // Registered here and unregistered in onDestroy, so this pairing must stay balanced or the
        // receiver leaks past the fragment.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(mMessageReceiver, new IntentFilter("NotificationFileHandlerChanged"));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.file_fragment, container, false);

        _imageView = (ImageView) view.findViewById(R.id.file_view_image);
        _imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getFileHandler().hasMovieExt()) {
                    launchVideoPlayerIntent();
                } else if (getFileHandler().hasPdfExt()) {
                    launchPdfViewerIntent();
                }
            }
        });
        _progressBar = (ProgressBar) view.findViewById(R.id.file_view_spinner);
        // Tints the indeterminate spinner with the title_green color by multiplying it over the
        // drawable.
        _progressBar.getIndeterminateDrawable().setColorFilter(getActivity().getResources().getColor(R.color.title_green), PorterDuff.Mode.MULTIPLY);
        _videoPlayIcon = (ImageView) view.findViewById(R.id.file_view_video_play_icon);
        _errorText = (TextView) view.findViewById(R.id.file_view_error_text);
        _fileDescription = (EditText) view.findViewById(R.id.file_view_edit_description);
        // The description does not depend on view size, so it is filled in right away, while the
        // preview waits for the layout callback below.
        updateFileDescription();
        _imageView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @SuppressWarnings("deprecation")
            @Override
            public void onGlobalLayout() {
                updatePreview();
                // The listener removes itself after its first run, so later layouts do not decode
                // the bitmap again.
                _imageView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
        // Only an unloaded file starts a download. The spinner shown by updatePreview stays until
        // a later refresh, such as from the broadcast receiver, finds the file loaded or in error.
        if (!getFileHandler().isLoaded) {
            getFileHandler().download(getActivity(), true);
        }
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(mMessageReceiver);
        // The edited description is saved while the handler is still cached, before _fileHandler
        // is cleared below; after that, getFileHandler would have to look it up again.
        getFileHandler().updateFileDescription(_fileDescription.getText().toString(), getActivity());
        if (_imageView != null) {
            // The cast holds for images set through setImageBitmap. A null drawable or bitmap is
            // skipped, and an already recycled bitmap is not recycled twice.
            BitmapDrawable bitmapDrawable = ((BitmapDrawable)_imageView.getDrawable());
            if (bitmapDrawable != null) {
                Bitmap bitmap = bitmapDrawable.getBitmap();
                if (bitmap != null && !bitmap.isRecycled()) {
                    bitmap.recycle();
                }
            }
            _imageView.setImageBitmap(null);
            _imageView.setImageDrawable(null);
            _imageView.setOnTouchListener(null);
            _imageView = null;
        }
        _progressBar = null;
        _errorText = null;
        _fileDescription = null;
        _videoPlayIcon = null;
        _fileHandler = null;
    }

    @Override
    public void onMadeVisible() {
        // When the page becomes visible, a loaded PDF with no error opens straight in the external
        // viewer.
        if (getFileHandler().hasError || !getFileHandler().hasPdfExt() || !getFileHandler().isLoaded) {
            return;
        }
        launchPdfViewerIntent();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Writing the keys back keeps the argument bundle in step with the fields, so a recreated
        // fragment reads the same values in onCreate.
        getArguments().putInt("FileIndex", _fileIndex);
        getArguments().putString("FileListControllerId", _controllerId);
        getArguments().putBoolean("IsScrollableFile", _isScrollableFileIndex);
    }
}
