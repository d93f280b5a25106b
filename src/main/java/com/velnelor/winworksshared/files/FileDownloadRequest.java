package com.velnelor.winworksshared.files;

import com.google.gson.Gson;
import com.velnelor.winworksshared.custom_shared.HttpsAsyncComm;
import com.velnelor.winworksshared.custom_shared.IHttpsCommDelegate;
import com.velnelor.winworksshared.gson.VelnelorGsonBuilder;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/*
data is stored as:
    8 bytes as a long, little endian -> number of bytes in file handler JSON
    UTF-8 JSON of the file handler
    binary data of file
 */
public class FileDownloadRequest extends HttpsAsyncComm {

    private final FileHandler _fileHandler;

    public FileDownloadRequest(IHttpsCommDelegate delegate) {
        super(delegate);
        // The delegate must itself be a FileHandler, or this cast throws ClassCastException.
        this._fileHandler = (FileHandler) delegate;
    }

    private static final int kFileHandlerLengthNumBytes = 8;

    /**
     * Reads the little-endian 8-byte prefix and narrows it to int. Example: bytes 10 00 00 00 00
     * 00 00 00 give 16.
     */
    private int getFileHandlerLen(InputStream bufferedInputStream) throws IOException {
        byte[] fileHandlerNumBytes = new byte[kFileHandlerLengthNumBytes];
        new DataInputStream(bufferedInputStream).readFully(fileHandlerNumBytes, 0, kFileHandlerLengthNumBytes);
        ByteBuffer bb = ByteBuffer.wrap(fileHandlerNumBytes);
        bb.order(ByteOrder.LITTLE_ENDIAN);
        return (int) bb.getLong();
    }

    private FileHandler parseFileHandlerFromResponse(InputStream bufferedInputStream, int fileHandlerNumBytes) throws IOException {
        // A zero length means no metadata follows, and the existing handler stays unchanged.
        if (fileHandlerNumBytes == 0) {
            return null;
        }
        byte[] fileHandlerBytes = new byte[fileHandlerNumBytes];
        new DataInputStream(bufferedInputStream).readFully(fileHandlerBytes, 0, fileHandlerNumBytes);
        String fileHandlerString = new String(fileHandlerBytes, StandardCharsets.UTF_8);
        Gson gson = VelnelorGsonBuilder.createServerGson();
        // Parses into the runtime class of _fileHandler so that subclass fields are filled too.
        return gson.fromJson(fileHandlerString, _fileHandler.getClass());
    }

    @Override
    public String handleInputStream(BufferedInputStream bufferedInputStream) throws IOException {
        // The length prefix and the JSON must be consumed first. The bytes left in the stream are
        // then the file data written to the file.
        int fileHandlerNumBytes = getFileHandlerLen(bufferedInputStream);
        FileHandler loadFileHandler = parseFileHandlerFromResponse(bufferedInputStream, fileHandlerNumBytes);
        if (loadFileHandler != null) {
            _fileHandler.updateWithFileHandler(loadFileHandler);
        }
        Files.copy(bufferedInputStream, _fileHandler.getFile().toPath(), StandardCopyOption.REPLACE_EXISTING);
        // The body is not returned as text.
        return null;
    }
}
