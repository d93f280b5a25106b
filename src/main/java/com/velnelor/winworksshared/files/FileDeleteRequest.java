/*
 * Sends a delete request for a file and records the outcome on its FileHandler. extractResponse
 * reads the server's reply as a boolean, then sets hasError and a fixed error message.
 */
package com.velnelor.winworksshared.files;

import com.google.gson.Gson;
import com.velnelor.winworksshared.R;
import com.velnelor.winworksshared.custom_shared.Constants;
import com.velnelor.winworksshared.custom_shared.HttpsAsyncComm;
import com.velnelor.winworksshared.custom_shared.IHttpsCommDelegate;
import com.velnelor.winworksshared.gson.VelnelorGsonBuilder;
import com.velnelor.winworksshared.main.ContextHolder;

public class FileDeleteRequest extends HttpsAsyncComm {

    private final FileHandler _fileHandler;

    public FileDeleteRequest(IHttpsCommDelegate delegate, FileHandler fileHandler) {
        super(delegate);
        _fileHandler = fileHandler;
        // The Delete comm type is set in the constructor, so it is in place before the request
        // runs.
        this.commType = Constants.CommType.Delete;
    }

    @Override
    public boolean extractResponse(StringBuilder errorBuffer) {
        Gson gson = VelnelorGsonBuilder.createServerGson();
        // The response is read as a JSON string and Boolean.valueOf accepts only "true" in any
        // case. For example, "true" succeeds, while "false", any other text, or null sets
        // hasError.
        _fileHandler.hasError = !Boolean.valueOf(gson.fromJson(responseString, String.class));
        if (_fileHandler.hasError) {
            _fileHandler.errorDescription = ContextHolder.getVelnelorContext().getContext().getString(R.string.file_delete_unspecified_error);
            errorBuffer.append(_fileHandler.errorDescription);
        }
        // Returns the inverse of hasError, so the return value and the handler's flag always
        // agree.
        return !_fileHandler.hasError;
    }
}
