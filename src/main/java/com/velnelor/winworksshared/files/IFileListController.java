/*
 * Describes a list of files that can be scrolled through, edited and uploaded as one unit. The
 * upload service and the retry dialog find it by controller id and call uploadFileChanges, and
 * they read its error buffer when the call returns false.
 */
package com.velnelor.winworksshared.files;

import android.content.Context;

public interface IFileListController {

	public FileHandler getNextScrollableFileFrom(FileHandler from, int direction);
	public String getNameForStatusUpdate(Context context);

	public FileHandler getFileAt(int index, boolean checkEmpty);

	public int getScrollableCount();

	public String getFileDirectoryPath();

	public int getScrollableIndexOfFileHandler(FileHandler fh);

	public void removeFileHandler(FileHandler fh);

	public int getIndexOfFileHandler(FileHandler fh);

	public void clearFiles();

	public boolean hasFileChanges();

	public boolean uploadFileChanges(StringBuilder errorDescription);

	public boolean getIsUploading();

	public void setIsUploading(boolean isUploading);

	public String getControllerId();

	public void reconfigureFilesAfterRestore();
}
