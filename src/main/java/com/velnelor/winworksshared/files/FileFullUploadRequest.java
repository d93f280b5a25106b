/*
 * Uploads a file's metadata and contents, then records the file id the server returns.
 * prepUploadBytes encodes the metadata string and returns the total size. writeStream then sends
 * the metadata's decimal byte count, the metadata, and the raw file bytes, in that order.
 * extractResponse reads the new id. Files marked added or replaced are sent as
 * multipart/form-data.
 */
package com.velnelor.winworksshared.files;

import com.velnelor.winworksshared.R;
import com.velnelor.winworksshared.custom_shared.Constants;
import com.velnelor.winworksshared.custom_shared.HttpsAsyncComm;
import com.velnelor.winworksshared.custom_shared.IHttpsCommDelegate;
import com.velnelor.winworksshared.gson.VelnelorGsonBuilder;
import com.velnelor.winworksshared.main.ContextHolder;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Objects;

public class FileFullUploadRequest extends HttpsAsyncComm {
    /**
     * Holds the metadata byte count as decimal text; prepUploadBytes sets it and writeStream
     * clears it.
     */
    private byte[] metaLengthBytes;
    private final FileHandler _fileHandler;

    public FileFullUploadRequest(IHttpsCommDelegate delegate, FileHandler fileHandler) {
        super(delegate);
        _fileHandler = fileHandler;
        this.commType = Constants.CommType.Upload;
    }

    @Override
    public boolean extractResponse(StringBuilder errorBuffer) {
        try {
            // The response is read as a JSON string and parsed as an integer; for example, "42"
            // sets file id 42. A null or non-numeric value throws NumberFormatException and is
            // reported along with the raw response.
            _fileHandler.setFileId(Integer.parseInt(VelnelorGsonBuilder.createServerGson().fromJson(responseString, String.class)));
            return true;
        } catch (NumberFormatException e) {
            e.printStackTrace();
            _fileHandler.hasError = true;
            _fileHandler.errorDescription = ContextHolder.getVelnelorContext().getContext().getString(
                    R.string.file_upload_invalid_return_id, responseString);
            errorBuffer.append(_fileHandler.errorDescription);
            return false;
        }
    }


    @Override
    public String getContentType() {
        if (_fileHandler.getWasAdded() || _fileHandler.wasReplaced) {
            return "multipart/form-data; charset=utf-8";
        }
        return super.getContentType();
    }

    @Override
    public int prepUploadBytes(Object obj) {
        String string = (String)obj;
        outBytes = string.getBytes(StandardCharsets.UTF_8);
        // For 120 bytes of metadata this is "120", which is 3 bytes. With a 5000-byte file the
        // method returns 5000 + 120 + 3 = 5123.
        metaLengthBytes = String.valueOf(outBytes.length).getBytes(StandardCharsets.UTF_8);
        return (int)_fileHandler.getFile().length() + outBytes.length + metaLengthBytes.length;
    }

    @Override
    public void writeStream(BufferedOutputStream bufferedOutputStream, Object data) throws IOException {
        if (!_fileHandler.getWasAdded() && !_fileHandler.wasReplaced) {
            super.writeStream(bufferedOutputStream, data);
        }
        bufferedOutputStream.write(metaLengthBytes);
        bufferedOutputStream.write(outBytes);

        // Both arrays are cleared after writing, so every writeStream call needs a fresh
        // prepUploadBytes first.
        outBytes = null;
        metaLengthBytes = null;

        InputStream inputStream = null;
        try {
            File file = _fileHandler.getFile();
            Objects.requireNonNull(file, "file");
            inputStream = new FileInputStream(file);
            // Copies the whole file after the metadata. A read failure is printed and rethrown,
            // and the stream is closed in finally, where a close failure is only printed.
            inputStream.transferTo(bufferedOutputStream);
        } catch (IOException e) {
            e.printStackTrace();
            throw e;
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
