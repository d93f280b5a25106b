/*
 * Holds one inspection line item (work order number, number, description, comments, pass/warn/fail
 * status) with its icon and attached file handler, and tells the UI about changes through local
 * broadcasts. Edits follow a snapshot protocol: prepareForChanges copies the plain fields into a
 * local or global snapshot and forwards to the item file, then either commitChanges drops the
 * snapshot or abandonChanges restores from it. The icon and file handlers get the owning
 * inspection through setInspection, and broadcasts need that inspection for its controller id.
 */
package com.velnelor.winworksshared.inspections;

import android.content.Intent;

import com.velnelor.winworksshared.main.ContextHolder;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

public class InspectionItem {
	private transient Inspection _inspection;

	/**
	 * Two separate snapshots let a local edit session and a global one be rolled back
	 * independently; each is chosen by the isLocal flag.
	 */
	private final transient ShallowCopyInspectionItem _localShallowCopy = new ShallowCopyInspectionItem();
	private final transient ShallowCopyInspectionItem _globalShallowCopy = new ShallowCopyInspectionItem();

	private String wONumber;
	public Integer itemNumber;
	public String itemDescription;
	private String comments;
	private InspectionItemStatus status;
	private boolean wasFileAdded;
	private boolean wasFileDeleted;
	private boolean wasFileReplaced;
	private InspectionFileHandler icon;
	private InspectionFileHandler itemFile;

	public class ShallowCopyInspectionItem {
		public InspectionItem inspectionItem;

		private ShallowCopyInspectionItem() {}

		public void createShallowCopy(InspectionItem item) {
			inspectionItem = new InspectionItem();
			inspectionItem.shallowCopyFrom(item);
		}
	}

	/**
	 * Listeners receive a zero-based index, for example itemNumber 3 is sent as index 2, plus the
	 * owning inspection's controller id, so setInspection must have run before any broadcast.
	 */
	private void broadcastNotification(String notificationName) {
		Intent i = new Intent(notificationName);
		i.putExtra("InspectionItemIndex", itemNumber - 1);
		i.putExtra("FileListControllerId", _inspection.getControllerId());
		LocalBroadcastManager.getInstance(ContextHolder.getVelnelorContext().getContext()).sendBroadcast(i);
	}

	private void broadcastDidChange() {
		broadcastNotification("NotificationInspectionItemChanged");
	}

	/**
	 * Copies only the five plain fields; the file handlers, upload flags and inspection link are
	 * left as they are, so file rollback is done separately through itemFile.
	 */
	private void shallowCopyFrom(InspectionItem fi) {
		if (fi == null) {
			return;
		}

		this.wONumber = fi.wONumber;
		this.itemNumber = fi.itemNumber;
		this.itemDescription = fi.itemDescription;
		this.comments = fi.comments;
		this.status = fi.status;
	}

	/**
	 * Restores the fields only if prepareForChanges made a snapshot for this scope, then clears it
	 * so a second call does not restore again; the item file is told to abandon either way.
	 */
	public void abandonChanges(boolean isLocal) {
		ShallowCopyInspectionItem shallowCopy = isLocal ? _localShallowCopy : _globalShallowCopy;

		if (shallowCopy.inspectionItem != null) {
			this.shallowCopyFrom(shallowCopy.inspectionItem);
			shallowCopy.inspectionItem = null;
		}
		this.itemFile.abandonChanges(isLocal);
	}

	public void commitChanges(boolean isLocal) {
		ShallowCopyInspectionItem shallowCopy = isLocal ? _localShallowCopy : _globalShallowCopy;

		shallowCopy.inspectionItem = null;
		itemFile.commitChanges(isLocal);
	}

	public String getComments() {
		return comments;
	}

	public InspectionFileHandler getIcon() {
		return icon;
	}

	public InspectionFileHandler getItemFile() {
		return itemFile;
	}

	public InspectionItemStatus getStatus() {
		return status;
	}

	/**
	 * The handlers are prepared first so that the added, deleted and replaced flags copied here
	 * reflect their server-ready state.
	 */
	public void prepForUpload() {
		itemFile.prepareForServer();
		icon.prepareForServer();
		wasFileAdded = itemFile.getWasAdded();
		wasFileDeleted = itemFile.wasDeleted;
		wasFileReplaced = itemFile.wasReplaced;
	}

	public void prepareForChanges(boolean isLocal) {
		(isLocal ? _localShallowCopy : _globalShallowCopy).createShallowCopy(this);

		itemFile.prepareForChanges(isLocal);
	}

	public void requestDrillDownAction(boolean isFileRequested) {
		// A file request opens the camera when there is no file yet and the full view when there
		// is one; otherwise a drill-down is requested.
		String notificationName = isFileRequested ?
				(itemFile.getIsEmpty() ? "NotificationInspectionItemRequestedCamera"
						: "NotificationInspectionItemRequestedFullFileView")
				: "NotificationInspectionItemRequestedDrillDown";
		broadcastNotification(notificationName);
	}

	public void setComments(String comments_) {
		// Broadcasts only when the text actually differs.
		if (!this.comments.equals(comments_)) {
			this.comments = comments_;
			broadcastDidChange();
		}
	}

	public void setInspection(Inspection _inspection) {
		this._inspection = _inspection;

		getIcon().setFileList(this._inspection);
		getItemFile().setFileList(_inspection);
	}

	public void setStatus(InspectionItemStatus status_) {
		// Selecting the current status again clears it
		this.status = status_ == status ? InspectionItemStatus.NotSet : status_;
		// Sent on every call, even when the status ends up unchanged.
		broadcastNotification("NotificationInspectionItemStatusChanged");
	}

	public void setWONumber(String wO) {
		wONumber = wO;
		// The file location is refreshed after the number is stored.
		itemFile.refreshFileLocation();
	}
}
