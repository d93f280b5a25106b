/*
 * Sends file metadata through the shared HTTPS request and reads back the server's id for the
 * file, which it stores on the given FileHandler. If the id cannot be parsed, the handler is
 * marked as errored and the reason goes to both the handler and the caller's buffer.
 */
package com.velnelor.winworksshared.files;

import com.velnelor.winworksshared.R;
import com.velnelor.winworksshared.custom_shared.Constants;
import com.velnelor.winworksshared.custom_shared.HttpsAsyncComm;
import com.velnelor.winworksshared.custom_shared.IHttpsCommDelegate;
import com.velnelor.winworksshared.gson.VelnelorGsonBuilder;
import com.velnelor.winworksshared.main.ContextHolder;

public class FileMetaUploadRequest extends HttpsAsyncComm {

	private final FileHandler _fileHandler;
	
	public FileMetaUploadRequest(IHttpsCommDelegate delegate, FileHandler fileHandler) {
		
		super(delegate);
		this._fileHandler = fileHandler;
		commType = Constants.CommType.MetaUpload;
	}
	
	@Override
	public boolean extractResponse(StringBuilder errorMessage) {
		
		try {
			// The body is read as a JSON string and then parsed, so "42" gives id 42. A null or
			// non-numeric body ends in the catch.
			_fileHandler.setFileId(Integer.parseInt(VelnelorGsonBuilder.createServerGson().fromJson(responseString, String.class)));
			return true;
		} catch (NumberFormatException e) {
			e.printStackTrace();
			_fileHandler.hasError = true;
			_fileHandler.errorDescription = ContextHolder.getVelnelorContext().getContext().getString(R.string.file_upload_invalid_return_id, responseString);
			errorMessage.append(_fileHandler.errorDescription);
			return false;
		}
	}
}
