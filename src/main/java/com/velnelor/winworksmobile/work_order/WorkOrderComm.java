/*
 * Sends work-order requests to a server through the async HTTPS base class: saving a work order
 * with its vehicle, downloading one with or without its vehicle, and overriding or releasing its
 * lock. Each request method sets mode flags first, and those flags later decide how
 * handleInputStream reads the reply, how extractResponse parses it and whether finishUp reports at
 * once. After a successful save it starts vehicle file uploads and one upload per pending
 * inspection, and holds the delegate's completion back until every inspection has reported. It
 * then sends one success or one combined failure. Progress goes to logcat and is appended to a
 * debug log file.
 */
package com.velnelor.winworksmobile.work_order;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.velnelor.winworksshared.custom_shared.HttpsAsyncComm;
import com.velnelor.winworksshared.custom_shared.IHttpsCommDelegate;
import com.velnelor.winworksshared.gson.VelnelorGsonBuilder;
import com.velnelor.winworksshared.history.HistoryItem;
import com.velnelor.winworksshared.inspections.Inspection;
import com.velnelor.winworksshared.main.ContextHolder;
import com.velnelor.winworksshared.vehicle.Vehicle;
import com.velnelor.winworksshared.work_order.WorkOrder;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Each parsed response is written into the public workOrder and vehicle fields, and the flags are
 * set per request, so one instance serves one kind of request.
 */
public class WorkOrderComm extends HttpsAsyncComm
{
    /**
     * Set only by downloadWorkOrderWithVehicle and never cleared here, so it stays true for the
     * rest of this instance's life; extractResponse checks it only after _saving.
     */
    private boolean             _returnVehicle;
    public WorkOrder workOrder;
    public Vehicle vehicle;

    /**
     * Takes precedence over every other mode in both extractResponse and finishUp.
     */
    private        boolean      _saving;
    /**
     * Both lock flags are read only by handleInputStream.
     */
    private        boolean      _overridingLock;
    private        boolean      _releasingLock;

    /**
     * The pending count is fixed in extractSaveResponse before any inspection upload starts. The
     * completed and failed counts grow in onInspectionUploadComplete until completed reaches
     * pending.
     */
    private int _pendingInspectionUploads = 0;
    private int _completedInspectionUploads = 0;
    private int _failedInspectionUploads = 0;
    /**
     * Failure texts from inspection callbacks, joined with "; " for the final error message.
     */
    private StringBuilder _inspectionErrors = new StringBuilder();

    /*************************************************************************************/
    public WorkOrderComm(IHttpsCommDelegate httpsAsyncCommDelegate)
    {
        super( httpsAsyncCommDelegate);
        _returnVehicle = false;
        _saving = false;
        _overridingLock = false;
        _releasingLock = false;
    }

    /*************************************************************************************/
    public void upload( WorkOrder workOrder, Vehicle vehicle )
    {
        // Set before the request is built so the later reply is parsed as a save response and
        // finishUp may wait for inspections.
        _saving = true;

        String jsonString = "";

        // Debug logging for inspections
        String logMsg = "========== STARTING WORK ORDER UPLOAD ==========";
        writeDebugLog(logMsg);
        writeDebugLog("Work Order: " + workOrder.getWONumber());

        // Prepare inspections for upload
        workOrder.prepInspectionsForUpload();

        try
        {
            Gson w = VelnelorGsonBuilder.createServerGson();
            // HistoryItem is given as the declared type, which selects the adapter Gson uses for
            // the work order.
            JsonElement jsonWorkOrder = w.toJsonTree(workOrder, HistoryItem.class);
            JsonElement jsonVehicle= w.toJsonTree( vehicle, Vehicle.class );

            // The request body has the shape {"workOrder": {...}, "vehicle": {...}}.
            JsonObject jsonObj = new JsonObject();
            jsonObj.add( "workOrder", jsonWorkOrder );
            jsonObj.add( "vehicle", jsonVehicle );

            jsonString = w.toJson( jsonObj );
        }
        catch ( Exception e1 )
        {
            // On failure jsonString stays empty and the request below is still sent with that
            // empty body.
            Log.e(toString(), "JSON create failed for wo upload before send" );
        }

        // extractSaveResponse and parseSaveResponseV2 write server-assigned IDs and data into
        // these same objects, so they must be stored before the reply arrives.
        this.workOrder = workOrder;
        this.vehicle = vehicle;

        // Use V2 endpoint if server supports file uploads (4-part response)
        String endpoint = "WorkOrderService.svc/WorkOrderService/savewo";
        // For example, ".../savewo" becomes ".../savewoV2". extractSaveResponse makes the same
        // check to pick its parser, so both must agree.
        if (ContextHolder.getVelnelorContext().serverSupportsFiles())
        {
            endpoint = endpoint + "V2";
        }

        // The request runs on the base class's thread pool. The reply is handled later through the
        // overrides below.
        executeOnExecutor( HttpsAsyncComm.THREAD_POOL_EXECUTOR,
                endpoint,
                jsonString );
    }

    /*************************************************************************************/
    public void attemptWOLockOverride( String htNumber )
    {
        String jsonString = "";

        try
        {
            // Set inside the try, before the body is built, so handleInputStream reads the raw
            // reply text.
            _overridingLock = true;

            JSONObject woVehicleJSON = new JSONObject();
            // The body is {"woNumber": htNumber}, the same shape used by releaseWOLock.
            woVehicleJSON.put( "woNumber", htNumber );

            jsonString = woVehicleJSON.toString();
        }
        catch ( JSONException e )
        {
            Log.e( toString(), "JSON create failed for wo lock override before send" );
        }

        executeOnExecutor( HttpsAsyncComm.THREAD_POOL_EXECUTOR,
                "WorkOrderService.svc/WorkOrderService/overridewolock",
                jsonString );
    }

    /*************************************************************************************/
    public void releaseWOLock( String htNumber )
    {
        String jsonString = "";

        try
        {
            // With this flag set, handleInputStream returns null without reading the reply.
            _releasingLock = true;

            JSONObject woVehicleJSON = new JSONObject();
            woVehicleJSON.put( "woNumber", htNumber );

            jsonString = woVehicleJSON.toString();
        }
        catch ( JSONException e )
        {
            Log.e( toString(), "JSON create failed for wo lock override before send" );
        }

        executeOnExecutor( HttpsAsyncComm.THREAD_POOL_EXECUTOR,
                "WorkOrderService.svc/WorkOrderService/releasewolock",
                jsonString );
    }

    /*************************************************************************************/
    public void downloadWorkOrder( String htNumber, String priceType )
    {
        String jsonString = "";

        try
        {
            JSONObject woVehicleJSON = new JSONObject();
            woVehicleJSON.put( "woNumber", htNumber );
            // The body is {"woNumber": htNumber, "priceType": priceType}.
            woVehicleJSON.put( "priceType", priceType );

            jsonString = woVehicleJSON.toString();
        }
        catch ( JSONException e )
        {
            Log.e( toString(), "JSON create failed for wo download before send" );
        }

        // On an instance where neither _saving nor _returnVehicle is set, the reply is parsed by
        // extractWO as a single work-order object.
        executeOnExecutor( HttpsAsyncComm.THREAD_POOL_EXECUTOR,
                "WorkOrderService.svc/WorkOrderService/getwo",
                jsonString );
    }

    /*************************************************************************************/
    public void downloadWorkOrderWithVehicle( String htNumber )
    {
        // Switches extractResponse to extractWOWithVehicle. Nothing in this class resets it.
        _returnVehicle = true;

        String jsonString = "";

        try
        {
            JSONObject woVehicleJSON = new JSONObject();
            woVehicleJSON.put( "woNumber", htNumber );
            jsonString = woVehicleJSON.toString();
        }
        catch ( JSONException e )
        {
            Log.e( toString(), "JSON create failed for wo download with vehicle before send" );
        }

        executeOnExecutor( HttpsAsyncComm.THREAD_POOL_EXECUTOR,
                "WorkOrderService.svc/WorkOrderService/getwowithvehicle",
                jsonString );
    }

    /*************************************************************************************/
    //wo, vehicle, and customer
    private boolean extractWOWithVehicle( StringBuilder errorString )
    {
        try
        {
            // The reply must be a JSON array of exactly two elements: element 0 is the work order
            // and element 1 is the vehicle.
            JSONArray resultsJsonArray = new JSONArray( this.responseString );

            if ( resultsJsonArray != null
                 && resultsJsonArray.length() == 2 )
            {
                Gson w = VelnelorGsonBuilder.createServerGson();

                this.workOrder = w.fromJson( resultsJsonArray.get( 0 ).toString(), WorkOrder.class );
                this.vehicle = w.fromJson( resultsJsonArray.get( 1 ).toString(), Vehicle.class);
                // Called only on the vehicle, after Gson has filled its fields.
                this.vehicle.reconfigureAfterRestore();

                return true;
            }
        }
        catch ( Exception ex )
        {
            Log.e( toString(), "extractWOWithVe failed with: " + ex.getLocalizedMessage() );
            errorString.append( ex.getLocalizedMessage() );
        }

        // An array of any other length ends here without adding text to errorString, so the caller
        // gets false with an empty error.
        return false;
    }

    /*************************************************************************************/
    private boolean extractWO( StringBuilder errorString )
    {
        try
        {
            Gson w = VelnelorGsonBuilder.createServerGson();
            // The whole reply is read as one work-order object and replaces any earlier one.
            this.workOrder = w.fromJson( this.responseString, WorkOrder.class );
            return true;
        }
        catch ( Exception ex )
        {
            Log.e( toString(), "extractWO failed with :" + ex.getLocalizedMessage() );
            errorString.append( ex.getLocalizedMessage() );
            return false;
        }
    }
    //------------------------------------------------------------------

    @Override
    public boolean extractResponse( StringBuilder errorString )
    {
        // The checks run in order: save, then with-vehicle download, then plain download. Lock
        // requests set neither of the first two flags, so they fall to extractWO.
        if(_saving)
            return extractSaveResponse( errorString );
        else if ( _returnVehicle)
            return extractWOWithVehicle( errorString );
        else
            return extractWO( errorString );
    }

    // Lock override responses are read as a whole string
    @Override
    public String handleInputStream( BufferedInputStream responseStream ) throws IOException
    {
        // A release reply is neither read nor stored; null is returned and the stream is left
        // untouched.
        if ( _releasingLock ) return null;

        if ( _overridingLock )
        {
            String returnString = null;
            // Reads the entire body as UTF-8 text and stores it as the response.
            this.responseString = new String(responseStream.readAllBytes(), StandardCharsets.UTF_8);

            // An empty reply is turned into null, both in the returned value and in
            // responseString.
            if ( this.responseString != null
                    && this.responseString.length() != 0 )
                returnString = this.responseString;
            else
                this.responseString = null;

            return returnString;
        }
        else
            return super.handleInputStream( responseStream );
    }

    @Override
    public void finishUp(String errorString )
    {
        // An error is passed straight on, whatever request was made, and the inspection counters
        // are not consulted.
        if (errorString != null)
        {
            writeDebugLog("ERROR: Work order upload failed: " + errorString);
            super.finishUp(errorString);
        }
        else if (!_saving)
        {
            // Downloads and lock requests finish at once.
            super.finishUp(errorString);
        }
        else
        {
            // Relies on extractSaveResponse having set the pending count. For example, with 2
            // pending the completion is held here, and onInspectionUploadComplete later reports to
            // the delegate directly instead of calling super.finishUp.
            if (_pendingInspectionUploads > 0)
            {
                String msg = "Work order uploaded successfully. Waiting for " + _pendingInspectionUploads + " inspection(s) to upload...";
                Log.d("WorkOrderComm", msg);
                writeDebugLog(msg);
            }
            else
            {
                Log.d("WorkOrderComm", "Work order uploaded successfully. No inspections to upload.");
                writeDebugLog("Work order uploaded successfully. No inspections to upload.");
                super.finishUp(errorString);
            }
        }
    }

    private boolean extractSaveResponse( StringBuilder errorString )
    {
        boolean success = false;

        Gson w = VelnelorGsonBuilder.createServerGson();
        // The body is a JSON string literal, which Gson unwraps into plain text. For example,
        // "\"123456789\"" becomes 123456789.
        String responseString = w.fromJson( this.responseString, String.class );

        // Check if server supports V2 (4-part response with file upload support)
        if (ContextHolder.getVelnelorContext().serverSupportsFiles())
        {
            success = parseSaveResponseV2( responseString );
        }
        else
        {
            success = parseSaveResponse( responseString );
        }

        // The raw, still-quoted reply is added to the error text.
        if(!success)
            errorString.append( "Invalid response: " + this.responseString );
        else
        {
            // Upload vehicle files if any
            if(vehicle.hasFileChanges() && !vehicle.getIsUploading())
                ContextHolder.getVelnelorContext().uploadFiles( vehicle );

            // Upload inspections if any exist in the work order
            List<Inspection> inspections = workOrder.getInspections();
            String inspectionCountMsg = "Inspections count: " + (inspections != null ? inspections.size() : "null");
            Log.d("WorkOrderComm", inspectionCountMsg);
            writeDebugLog(inspectionCountMsg);

            if (inspections != null)
            {
                // Reset counters
                _pendingInspectionUploads = 0;
                _completedInspectionUploads = 0;
                _failedInspectionUploads = 0;
                _inspectionErrors.setLength(0);

                // Count how many inspections need uploading
                for(Inspection inspection : inspections)
                {
                    // This test must match the one in the upload loop below, because completion
                    // compares callback counts with this number. For example, with one added
                    // inspection, one with file changes and one already uploading, pending is 2.
                    if(!inspection.getIsUploading() && (inspection.wasAdded || inspection.hasFileChanges()))
                    {
                        _pendingInspectionUploads++;
                    }
                }

                String pendingMsg = "Pending inspection uploads: " + _pendingInspectionUploads;
                Log.d("WorkOrderComm", pendingMsg);
                writeDebugLog(pendingMsg);

                // Only upload inspections if there are any to upload
                if (_pendingInspectionUploads > 0)
                {
                    for(final Inspection inspection : inspections)
                    {
                        String inspectionDebugMsg = "Inspection - wasAdded: " + inspection.wasAdded +
                               ", hasFileChanges: " + inspection.hasFileChanges() +
                               ", isUploading: " + inspection.getIsUploading() +
                               ", WONumber: " + inspection.getWorkOrderNumber() +
                               ", inspectNum: " + inspection.inspectNum;
                        Log.d("WorkOrderComm", inspectionDebugMsg);
                        writeDebugLog(inspectionDebugMsg);

                        // Only upload inspections that need uploading (new or modified)
                        // Skip if already uploading to prevent duplicates
                        if(!inspection.getIsUploading() && (inspection.wasAdded || inspection.hasFileChanges()))
                        {
                            // Explicitly set isTemplate = false before uploading
                            inspection.isTemplate = false;

                            // Set uploading flag immediately to prevent duplicate uploads
                            inspection.setIsUploading(true);

                            String uploadMsg = "Uploading inspection for WO: " + inspection.getWorkOrderNumber();
                            Log.d("WorkOrderComm", uploadMsg);
                            writeDebugLog(uploadMsg);
                            // Each of the two callbacks calls onInspectionUploadComplete once,
                            // which is what advances the completed count.
                            inspection.upload(new IHttpsCommDelegate()
                            {
                                @Override
                                public void commFailed(HttpsAsyncComm httpsAsyncComm, String s)
                                {
                                    String failMsg = "Inspection upload failed: " + s;
                                    Log.e("WorkOrderComm", failMsg);
                                    writeDebugLog("ERROR: " + failMsg);
                                    inspection.setIsUploading(false); // Reset on failure
                                    onInspectionUploadComplete(false, s);
                                }

                                @Override
                                public void finishedComm(HttpsAsyncComm httpsAsyncComm)
                                {
                                    String successMsg = "Inspection uploaded successfully for WO: " + inspection.getWorkOrderNumber();
                                    Log.d("WorkOrderComm", successMsg);
                                    writeDebugLog(successMsg);
                                    onInspectionUploadComplete(true, null);
                                }
                            });
                        }
                        else
                        {
                            Log.d("WorkOrderComm", "Skipping inspection - already uploading");
                        }
                    }
                }
            }
        }

        return success;
    }

    /**
     * synchronized so the counter updates and the completion check run for one callback at a time.
     */
    private synchronized void onInspectionUploadComplete(boolean success, String error)
    {
        _completedInspectionUploads++;

        if(!success)
        {
            _failedInspectionUploads++;
            // Errors are separated by "; ". For example, failures "a" then "b" give "a; b".
            if(_inspectionErrors.length() > 0)
                _inspectionErrors.append("; ");
            _inspectionErrors.append(error);
        }

        String progressMsg = "Inspection upload completed. Success: " + success + ", Completed: " + _completedInspectionUploads + "/" + _pendingInspectionUploads + ", Failed: " + _failedInspectionUploads;
        Log.d("WorkOrderComm", progressMsg);
        writeDebugLog(progressMsg);

        // When all inspection uploads are done, notify the delegate
        if(_completedInspectionUploads >= _pendingInspectionUploads)
        {
            String finalMsg = "All inspections completed. Failed count: " + _failedInspectionUploads;
            Log.d("WorkOrderComm", finalMsg);
            writeDebugLog(finalMsg);

            if(_failedInspectionUploads > 0)
            {
                String errorMsg = "Failed to upload " + _failedInspectionUploads + " inspection(s): " + _inspectionErrors.toString();
                Log.e("WorkOrderComm", errorMsg);
                writeDebugLog("ERROR: " + errorMsg);
                // Report partial failure
                if(httpsCommDelegate != null && httpsCommDelegate.get() != null)
                {
                    httpsCommDelegate.get().commFailed(this, errorMsg);
                }
            }
            else
            {
                Log.d("WorkOrderComm", "All inspections uploaded successfully");
                writeDebugLog("All inspections uploaded successfully");
                // All successful, report success
                if(httpsCommDelegate != null && httpsCommDelegate.get() != null)
                {
                    httpsCommDelegate.get().finishedComm(this);
                }
            }
        }
    }

    private boolean parseSaveResponse( String responseString )
    {
        boolean success = false;

        // Only a reply of exactly 9 characters is accepted. For example, "123456789" becomes the
        // work-order number, while any other length returns false.
        if ( responseString.length() == 9 )
        {
            this.workOrder.setWorkOrderNumber( responseString );
            success = true;
        }
        return success;
    }

    private boolean parseSaveResponseV2( String responseString )
    {
        boolean success = false;

        // Parse 4-part response: WO#, VehicleID, CustomerID, UpdatedVehicleGson
        String[] segments = responseString.split( "\u2555" );
        // Only the first three segments are required; the fourth, the updated vehicle JSON, is
        // optional.
        if ( segments.length >= 3 )
        {
            String workOrderNumber = segments[0];
            String vehicleId = segments[1];
            String customerId = segments[2];

            // Validate format
            if ( workOrderNumber.length() == 9
                 && vehicleId.length() == 7
                 && customerId.length() == 7 )
            {
                // Set IDs
                this.workOrder.setWorkOrderNumber( workOrderNumber );
                this.vehicle.setVehicleId( vehicleId );
                this.vehicle.customer.customerId = customerId;

                // Parse updated vehicle to sync server's data (odometer, VIN, etc.)
                if ( segments.length >= 4 && segments[3] != null && !segments[3].isEmpty() )
                {
                    try
                    {
                        Gson w = VelnelorGsonBuilder.createServerGson();
                        Vehicle updatedVehicle = w.fromJson( segments[3], Vehicle.class );
                        if ( updatedVehicle != null )
                        {
                            // Update cached vehicle with server's data
                            updateCachedVehicleWithServerData( updatedVehicle );
                        }
                    }
                    catch ( Exception e )
                    {
                        // Log but don't fail the upload - IDs were already set
                        Log.w( "WorkOrderComm", "Failed to parse updated vehicle data from server response: " + e.getMessage() );
                    }
                }

                success = true;
            }
        }

        return success;
    }

    /**
     * Updates the cached vehicle with the server's data.
     */
    private void updateCachedVehicleWithServerData( Vehicle serverVehicle )
    {
        // The method does nothing when either vehicle is absent.
        if ( serverVehicle == null || this.vehicle == null )
            return;

        // Update key vehicle fields from the server
        this.vehicle.odometer = serverVehicle.odometer;
        this.vehicle.vin = serverVehicle.vin;
        this.vehicle.licPlate = serverVehicle.licPlate;
        this.vehicle.state = serverVehicle.state;
        this.vehicle.prodDate = serverVehicle.prodDate;
        this.vehicle.year = serverVehicle.year;
        this.vehicle.make = serverVehicle.make;
        this.vehicle.model = serverVehicle.model;
        this.vehicle.engDisp = serverVehicle.engDisp;
        this.vehicle.cyl = serverVehicle.cyl;
        this.vehicle.fleet = serverVehicle.fleet;
        this.vehicle.lastInDate = serverVehicle.lastInDate;

        // Also update nested customer if present
        if ( serverVehicle.customer != null && this.vehicle.customer != null )
        {
            this.vehicle.customer.customerId = serverVehicle.customer.customerId;
            this.vehicle.customer.name = serverVehicle.customer.name;
            this.vehicle.customer.address1 = serverVehicle.customer.address1;
            this.vehicle.customer.address2 = serverVehicle.customer.address2;
            this.vehicle.customer.city = serverVehicle.customer.city;
            this.vehicle.customer.state = serverVehicle.customer.state;
            this.vehicle.customer.zip = serverVehicle.customer.zip;
            this.vehicle.customer.phone = serverVehicle.customer.phone;
            this.vehicle.customer.phoneDesc = serverVehicle.customer.phoneDesc;
            this.vehicle.customer.email = serverVehicle.customer.email;
            this.vehicle.customer.priceType = serverVehicle.customer.priceType;
        }

        Log.d( "WorkOrderComm", "Updated cached vehicle with server data. New odometer: " + (this.vehicle.odometer != null ? this.vehicle.odometer : "null") );
    }

    // Appends a timestamped line to a debug log file, preferring external storage
    private void writeDebugLog(String message)
    {
        // Declared outside the try so the catch block can report the path when it is known.
        java.io.File logFile = null;
        try
        {
            java.io.File filesDir;

            // Try external storage first
            try
            {
                // getExternalFilesDir can return null when shared storage is unavailable; that
                // case and any exception both lead to the internal-storage fallback.
                filesDir = ContextHolder.getVelnelorContext().getContext().getExternalFilesDir(null);
            }
            catch (Exception e)
            {
                Log.w("WorkOrderComm", "External storage not available: " + e.getMessage());
                filesDir = null;
            }

            // Fallback to internal storage if external fails
            if (filesDir == null || !filesDir.exists())
            {
                filesDir = ContextHolder.getVelnelorContext().getContext().getFilesDir();
                Log.d("WorkOrderComm", "Using internal storage for debug log");
            }

            logFile = new java.io.File(filesDir, "inspection_debug.log");
            // Computed before this write. It is true when the file is missing or shorter than 200
            // bytes, so the path is logged only for the first few entries.
            boolean isFirstWrite = !logFile.exists() || logFile.length() < 200;

            // Append mode, so entries build up across runs; this code sets no size limit.
            java.io.FileWriter writer = new java.io.FileWriter(logFile, true);
            try
            {
                // Each line looks like "yyyy-MM-dd HH:mm:ss.SSS - message". Locale.US keeps the
                // digits and format the same on every device.
                java.text.SimpleDateFormat sdf = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", java.util.Locale.US);
                String timestamp = sdf.format(new java.util.Date());
                writer.write(timestamp + " - " + message + "\n");
            }
            finally
            {
                // Closed in finally, so the file handle is released even when write throws.
                writer.close();
            }

            // Log file path to logcat only while the file is still small
            if (isFirstWrite)
            {
                Log.i("WorkOrderComm", "Debug log file: " + logFile.getAbsolutePath());
                Log.i("WorkOrderComm", "To retrieve: adb pull " + logFile.getAbsolutePath());
            }
        }
        catch (Exception e)
        {
            Log.e("WorkOrderComm", "Failed to write debug log to " + (logFile != null ? logFile.getAbsolutePath() : "unknown") + ": " + e.getMessage());
        }
    }
}
