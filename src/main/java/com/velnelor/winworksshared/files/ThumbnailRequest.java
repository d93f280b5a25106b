/*
 * Downloads a file's thumbnail and writes the response stream straight into the thumbnail file of
 * the FileHandler that acts as this request's delegate.
 */
package com.velnelor.winworksshared.files;

import com.velnelor.winworksshared.custom_shared.Constants;
import com.velnelor.winworksshared.custom_shared.HttpsAsyncComm;
import com.velnelor.winworksshared.custom_shared.IHttpsCommDelegate;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

public class ThumbnailRequest extends HttpsAsyncComm {

    private final FileHandler _fileHandler;

    public ThumbnailRequest(IHttpsCommDelegate delegate) {
        super(delegate);
        // The delegate must be a FileHandler, because any other delegate fails this cast.
        this._fileHandler = (FileHandler)delegate;
        commType = Constants.CommType.ThumbnailDownload;
    }

    private String extractThumbnail(BufferedInputStream inputStream) throws IOException {

        File thumbnailFile = _fileHandler.getThumbnail();
        // Files.copy without a replace option fails if the target already exists, so any old
        // thumbnail is deleted first.
        if (thumbnailFile.exists()) { thumbnailFile.delete(); }
        Files.copy(inputStream, thumbnailFile.toPath());
        return null;
    }

    @Override
    public String handleInputStream(BufferedInputStream inputStream) throws IOException {
        return extractThumbnail(inputStream);
    }
}
