/*
 * Uploads a vehicle as {"vehicle": ...} JSON and reads back the vehicle and customer IDs. On
 * success, finishUp starts the vehicle's file upload and uploads each qualifying inspection,
 * reporting to the delegate only after every inspection has answered. The vehicle's uploading flag
 * is set in uploadVehicle, cleared on error, and cleared on success only if no file changes were
 * sent. uploadVehicle must be called first, and it returns false without sending anything when the
 * vehicle is missing or not fully configured.
 */
package com.velnelor.winworksmobile.vehicle;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.velnelor.winworksmobile.R;
import com.velnelor.winworksshared.custom_shared.HttpsAsyncComm;
import com.velnelor.winworksshared.custom_shared.IHttpsCommDelegate;
import com.velnelor.winworksshared.gson.VelnelorGsonBuilder;
import com.velnelor.winworksshared.inspections.Inspection;
import com.velnelor.winworksshared.main.ContextHolder;
import com.velnelor.winworksshared.vehicle.Vehicle;

import java.util.Iterator;
import java.util.List;

public class VehicleUploader extends HttpsAsyncComm {

	Vehicle _vehicle;
	/**
	 * finishUp sets the pending count, and onInspectionUploadComplete counts answers until
	 * completed reaches pending.
	 */
	private int _pendingInspectionUploads = 0;
	private int _completedInspectionUploads = 0;
	private int _failedInspectionUploads = 0;
	private final StringBuilder _inspectionErrors = new StringBuilder();
	/**
	 * When true, the uploading flag is left set once the inspections finish.
	 */
	private boolean _hadVehicleFileChanges = false;

	public VehicleUploader(IHttpsCommDelegate delegate, Vehicle vehicle) {
		super(delegate);
		_vehicle = vehicle;
	}

	/**
	 * Synchronized so counts from overlapping callbacks are not lost. Error texts are joined with
	 * "; ". When the last upload reports, the vehicle stops being marked as uploading unless file
	 * changes were sent, and the base finishUp runs.
	 */
	private synchronized void onInspectionUploadComplete(boolean isSuccess, String error) {
		_completedInspectionUploads++;
		if (!isSuccess) {
			_failedInspectionUploads++;
			if (_inspectionErrors.length() > 0) {
				_inspectionErrors.append("; ");
			}
			_inspectionErrors.append(error);
		}
		if (_completedInspectionUploads >= _pendingInspectionUploads) {
			if (!_hadVehicleFileChanges) {
				_vehicle.setIsUploading(false);
			}
			super.finishUp(null);
		}
	}
	
	@Override
	public boolean extractResponse(StringBuilder userErrorBuffer) {
		Gson gson = VelnelorGsonBuilder.createServerGson();
	    String responseData = gson.fromJson(this.responseString, String.class);
	    
	    // The reply must be exactly 15 characters: two 7-character IDs and a one-character
	    // separator (7 + 1 + 7). Any other reply goes to the error path below.
	    if (responseData == null || responseData.length() != 15) {
	    } else {
	    	// The separator split must give exactly two parts of 7 characters each. The first part
	    	// becomes the vehicle ID and the second the customer ID.
	    	String ids[] = responseData.split("\u2555");
			if (ids.length == 2) {
				String workOrderNumber = ids[0];
				String customerId = ids[1];
				if (workOrderNumber.length() == 7 && customerId.length() == 7) {
					_vehicle.setVehicleId(workOrderNumber);
					_vehicle.customer.customerId = customerId;
					return true;
				}
			}
	    }
	    
		// If we get here we did not retrieve the vehicle and customer ID
		userErrorBuffer.append(ContextHolder.getVelnelorContext().getContext().getString(R.string.errorGettingVehicleId_E));
		// The raw response is added after the message.
		userErrorBuffer.append(this.responseString);
		return false;
	}

	@Override
	public void finishUp(String error) {
		if (error == null) {
			// Runs only when the vehicle upload succeeded.
			_hadVehicleFileChanges = _vehicle.hasFileChanges();
			if (_hadVehicleFileChanges) {
				ContextHolder.getVelnelorContext().uploadFiles(_vehicle);
			}
			List<Inspection> inspections = null;
			// Inspections come from the vehicle held in ContextHolder, not from _vehicle.
			if (ContextHolder.getVelnelorContext().vehicle != null) {
				inspections = ContextHolder.getVelnelorContext().vehicle.getInspections();
			}
			if (inspections != null && inspections.size() > 0) {
				Iterator<Inspection> iter = inspections.iterator();
				while (iter.hasNext()) {
					final Inspection inspection = iter.next();
					String workOrderNumber = inspection.getWorkOrderNumber();
					// All uploads are counted before any starts, so the total is final before a
					// callback can arrive. Counting and starting in one pass could let an early
					// answer see completed reach pending and finish too soon. To qualify, an
					// inspection must not already be uploading, must have a work order other than
					// empty, "-1" or "0000000", and must be new or have file changes.
					if (!inspection.getIsUploading() && workOrderNumber != null && workOrderNumber.length() > 0 && !workOrderNumber.equalsIgnoreCase("-1") && !workOrderNumber.equalsIgnoreCase("0000000") 
							&& (inspection.wasAdded || inspection.hasFileChanges())) {
						_pendingInspectionUploads++;
					}
				}
				if (_pendingInspectionUploads > 0) {
					iter = inspections.iterator();
					while (iter.hasNext()) {
						final Inspection inspection = iter.next();
						String workOrderNumber = inspection.getWorkOrderNumber();
						if (!inspection.getIsUploading() && workOrderNumber != null && workOrderNumber.length() > 0 && !workOrderNumber.equalsIgnoreCase("-1") && !workOrderNumber.equalsIgnoreCase("0000000") 
								&& (inspection.wasAdded || inspection.hasFileChanges())) {
							// Marked as uploading before the call; the failure callback clears the
							// mark.
							inspection.setIsUploading(true);
							inspection.upload(new IHttpsCommDelegate() {

								@Override
								public void commFailed(HttpsAsyncComm comm, String error) {
									inspection.setIsUploading(false);
									onInspectionUploadComplete(false, error);
								}

								@Override
								public void finishedComm(HttpsAsyncComm comm) {
									onInspectionUploadComplete(true, null);
								}});
						}
					}
					// Returns without calling super.finishUp. onInspectionUploadComplete calls
					// super.finishUp once every inspection has reported.
					return;
				}
			}
			// Reached when there are no inspections to send.
			if (!_hadVehicleFileChanges) {
				_vehicle.setIsUploading(false);	
			}
		} else {
			// On error the flag is cleared whether or not there were file changes.
			_vehicle.setIsUploading(false);
		}
		super.finishUp(error);
	}
	
	public boolean uploadVehicle() {
		if (_vehicle == null || !_vehicle.isFullyConfigured()) {
			return false;
		}
    	
    	Gson gson = VelnelorGsonBuilder.createServerGson();
    	JsonElement elem = gson.toJsonTree(_vehicle, Vehicle.class);
    	JsonObject jsonObj = new JsonObject();
    	jsonObj.add("vehicle", elem);
    	String jsonString = gson.toJson(jsonObj);
    	// Set before the background request starts; finishUp clears it.
    	_vehicle.setIsUploading(true);
    	
    	executeOnExecutor(HttpsAsyncComm.THREAD_POOL_EXECUTOR, "VehicleService.svc/VehicleService/vehicleupload", jsonString);
    	return true;
	}
}
