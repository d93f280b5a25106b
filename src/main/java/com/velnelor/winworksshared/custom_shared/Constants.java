/*
 * Holds app-wide constants in one place: enums for element, communication and part-validation
 * kinds, and date-format patterns. It also holds JSON and cookie keys, intent extra keys, relative
 * web-service paths with their parameter names, and field length limits. Lock and status codes,
 * placeholder values for new records and notification names complete the set. The primitive and
 * String fields are compile-time constants, so code using them embeds the value, and changing one
 * means rebuilding every user.
 */
package com.velnelor.winworksshared.custom_shared;

public class Constants {
    /**
     * The constant names are lower-case, so name() and toString() return "year", "make" and
     * "model" exactly as written.
     */
    public enum ElementType {
        year, make, model,
    }
    public enum CommType {
        Download, ThumbnailDownload, Upload, Delete, MetaUpload
    }
    /**
     * A fraction, not a percentage: 0.25 is one quarter.
     */
    public static final double MaxUIElementSizePercentage = 0.25;
    /**
     * SimpleDateFormat-style patterns. MM is the month, while mm would be minutes. HH is the
     * 24-hour clock, so the JSON form carries no AM/PM marker.
     */
    public static final String DisplayDateFormat = "MM/dd/yyyy";
    public static final String JSONDateFormat = "yyyy-MM-dd HH:mm:ss";
    public static final String JSONValue = "Value";
    public static final String JSONKey = "Key";
    /**
     * The capitalised string "True", so a comparison against it must either match case or use
     * equalsIgnoreCase.
     */
    public static final String JSONBooleanTrue = "True";
    /**
     * Both follow the "Name:#Namespace" form for naming a concrete type inside JSON.
     */
    public static final String JsonTaskType = "Task:#AutoShopWebService";
    public static final String JsonSubletType = "Sublet:#AutoShopWebService";
    public static final String DUIDCookie = "duid";
    public static final String TokenCookie = "SessionToken";

    public static final String ServerError = "<Message>k__BackingField";
    public static final String InvalidSessionTokenError = "Invalid session token.";

    /**
     * Keys for Intent or Bundle extras. Unlike the others, ExtraIsLinkedToWorkOrder's value
     * repeats its field name, including the Extra prefix.
     */
    public static final String ExtraErrorMessage = "ErrorMessage";
    public static final String ExtraIsIcon = "IsIcon";
    public static final String ExtraIsLinkedToWorkOrder = "ExtraIsLinkedToWorkOrder";
    public static final String ExtraIsScrollableFile = "IsScrollableFile";
    public static final String ExtraFileIndex = "FileIndex";
    public static final String ExtraInspectionIndex = "InspectionIndex";
    public static final String ExtraInspectionItemIndex = "InspectionItemIndex";
    public static final String ExtraFileListControllerId = "FileListControllerId";

    /**
     * Extensions are stored upper-case and without a leading dot.
     */
    public static final String IosVideoExt = "MOV";
    public static final String PdfExt = "PDF";
    public static final String DefaultImageExt = "JPG";
    public static final String DefaultVideoExt = "MP4";

    /**
     * Kept as decimal text rather than a number, so users must parse it before numeric comparison.
     */
    public static final String PartMinCostOrPrice = "-9999.99";

    /**
     * Each suffix is a path relative to a service root, in the form Service.svc/Service/operation.
     * The string value, not the field name, is the path, including its casing and any V2 or V3
     * tag.
     */
    public static final String CityStateZipSuffix = "VehicleService.svc/VehicleService/citiesstatezip";
    public static final String YearSuffix = "VehicleService.svc/VehicleService/year";
    public static final String MakeSuffix = "VehicleService.svc/VehicleService/make";
    public static final String ModelSuffix = "VehicleService.svc/VehicleService/models";
    public static final String AllowVinDecodeSuffix = "VehicleService.svc/VehicleService/allowvindecode";
    public static final String VehiclesSuffix = "VehicleService.svc/VehicleService/vehicles";
    public static final String CustomersSuffix = "VehicleService.svc/VehicleService/customers";
    public static final String VehicleSaveSuffix = "VehicleService.svc/VehicleService/vehicleupload";
    /**
     * Parameter names use camelCase, unlike the lower-case operation names in the suffixes.
     */
    public static final String ZipParam = "zip";
    public static final String SearchStringParam = "searchString";
    public static final String VinParam = "vin";


    /**
     * loginlite and loginV2 are separate operations with separate fields.
     */
    public static final String LoginLiteSuffix = "ServerService.svc/ServerService/loginlite";
    public static final String LoginSuffix = "ServerService.svc/ServerService/loginV2";

    public static final String VendorListSuffix = "VendorService.svc/VendorService/vendors";
    public static final String VendorByIdSuffix = "VendorService.svc/VendorService/vendorbyid";
    public static final String VendorSaveSuffix = "VendorService.svc/VendorService/vendorsave";
    public static final String VendorSaveTaxStatusSuffix = "VendorService.svc/VendorService/vendortaxstatussave";
    public static final String PhoneParam = "phone";
    public static final String NameParam = "name";
    public static final String VendorIdParam = "vendorId";
    public static final String VendorParam = "vendor";

    public static final String FileListByVehicleSuffix = "FileService.svc/FileService/filesbyvehicle";
    public static final String FileListByWorkOrderSuffix = "FileService.svc/FileService/filesbywo";
    public static final String FileUploadSuffix = "FileStreamingService.svc/FileStreamingService/fileupload";
    public static final String FileDownloadSuffix = "FileStreamingService.svc/FileStreamingService/filedownload";
    public static final String FileDownloadThumbnailSuffix = "FileStreamingService.svc/FileStreamingService/filedownloadthumbnail";
    public static final String FileDeleteSuffix = "FileService.svc/FileService/deletefile";
    public static final String FileMetadataUpdateSuffix = "FileService.svc/FileService/updatefilemetadata";

    public static final String InspectionTemplatesSuffix = "InspectionService.svc/InspectionService/templates";
    public static final String InspectionsByVehicleSuffix = "InspectionService.svc/InspectionService/inpectionsbyvehicle";
    public static final String InspectionsByWOSuffix = "InspectionService.svc/InspectionService/inpectionsbywo";
    public static final String InspectionByWOAndInspectNumSuffix = "InspectionService.svc/InspectionService/inpectionbywoandinspectnum";
    public static final String InspectionUploadSuffix = "InspectionService.svc/InspectionService/inspectionsaveV3";
    public static final String InspectionRemoveSuffix = "InspectionService.svc/InspectionService/inspectionremoveV2";
    public static final String HistorySuffix = "HistoryService.svc/HistoryService/history";

    /**
     * Parameter names for the vehicle, inspection, work order and file calls; the string values,
     * not the field names, are what carry the meaning.
     */
    public static final String VehicleIdParam = "vehicleId";
    public static final String VehicleObjectParam = "vehicle";
    public static final String JobTypeParam = "jobType";
    public static final String InspectNumParam = "inspectNum";
    public static final String InspectionParam = "inspection";
    public static final String DescriptionParam = "description";
    public static final String WONumberParam = "woNumber";
    public static final String WOListOptionsParam = "options";
    public static final String LicPlateParam = "licPlate";
    public static final String FleetParam = "fleet";
    public static final String FileHandlerParam = "fileHandler";

    public static final String StandardTasksSuffix = "WorkOrderService.svc/WorkOrderService/stdtasks";
    public static final String StandardSubletsSuffix = "WorkOrderService.svc/WorkOrderService/stdsublets";
    public static final String WOEstJobsSuffix = "WorkOrderService.svc/WorkOrderService/woestjobs";
    public static final String WorkOrderOpenWOListSuffix = "WorkOrderService.svc/WorkOrderService/openwolist";
    public static final String WorkOrderGetSuffix = "WorkOrderService.svc/WorkOrderService/getwo";

    public static final String WorkOrderGetWithVehicleSuffix = "WorkOrderService.svc/WorkOrderService/getwowithvehicle";

    /**
     * Two save operations exist, savewo and savewoV2, each kept in its own field.
     */
    public static final String WorkOrderSaveSuffix = "WorkOrderService.svc/WorkOrderService/savewo";
    public static final String WorkOrderSaveSuffixV2 = "WorkOrderService.svc/WorkOrderService/savewoV2";
    public static final String WorkOrderReleaseLockSuffix = "WorkOrderService.svc/WorkOrderService/releasewolock";
    public static final String WorkOrderOverwriteLockSuffix = "WorkOrderService.svc/WorkOrderService/overridewolock";
    public static final String WorkOrderParam = "workOrder";

    public static final String DepartmentListOrderByNameSuffix = "DepartmentService.svc/DepartmentService/activedepartments";

    public static final String PartsSuffix = "PartService.svc/PartService/parts";
    public static final String PartByPartNumberSuffix = "PartService.svc/PartService/partbypartnumber";
    public static final String PartByKitSuffix = "PartService.svc/PartService/partsbykitnumber";
    public static final String PartNumberParam = "partNumber";
    public static final String PriceTypeParam = "priceType";

    /**
     * Work order lock states as distinct integers from 0 to 3. Comparisons should use these names
     * rather than the raw numbers.
     */
    public static final int UnLocked = 0;
    public static final int SelfLocked = 1;
    public static final int MobileLocked = 2;
    public static final int ASWLocked = 3;

    public static final int StdTextInputType = 4240;

    public static final int MaxEmailLength = 50;

    /**
     * The status codes are not contiguous (0, 1 and 5), so they cannot index a dense array.
     */
    public static final int EstimateStatus = 0;
    public static final int OpenStatus = 1;
    public static final int ClosedStatus = 5;

    /**
     * Four single-character codes whose order is the array order, with index 0 being "R".
     */
    public static final String[] PriceTypes = {"R", "W", "C", "S"};
    /**
     * Character limits for input fields. MaxVinLength of 17 is the same length that isValidVin in
     * BaseFragmentWithScan requires.
     */
    public static final int MaxCustPhoneLength = 18;
    public static final int MaxCustNameLength = 26;
    public static final int MaxVinLength = 17;
    public static final int MaxOdometerLength = 9;
    public static final int MaxAddress1Length = 32;
    public static final int MaxAddress2Length = 16;
    public static final int MaxCityLength = 16;
    public static final int MaxStateLength = 2;
    public static final int MaxZipLength = 10;
    public static final int MaxContactLength = 16;
    public static final int MaxPhoneDescLength = 12;
    public static final int MaxFaxLength = 12;
    public static final int MaxProdDateLength = 5;
    public static final int MaxTaskDescLength = 32;
    public static final int MaxPartDescriptionLength = 24;
    public static final int MaxPartNumberLength = 16;
    public static final int MaxFileDescLength = 50;
    public static final int MaxFleetLength = 16;
    public static final int MaxPlateLength = 8;

    public static final int MaxAcctNoLength = 16;

    /**
     * Placeholder values for records not yet saved. NewObjectSevenCharId is seven zeros, and
     * NewWONumber is the string "-1", not an int.
     */
    public static final String NewCustomerName = "NEW CUSTOMER";
    public static final String NewObjectSevenCharId = "0000000";
    public static final String NewWONumber = "-1";
    public static final String NewVehicleDescription = "New vehicle";

    /**
     * Notification names equal their field names, so each stays unique as long as the field names
     * do.
     */
    public static final String NotificationUploaderStarting = "NotificationUploaderStarting";
    public static final String NotificationUploaderDidFinishUploading = "NotificationUploaderDidFinishUploading";
    public static final String NotificationUploaderDidFail = "NotificationUploaderDidFail";

    public static final String NotificationInspectionItemChanged = "NotificationInspectionItemChanged";
    public static final String NotificationInspectionItemStatusChanged = "NotificationInspectionItemStatusChanged";
    public static final String NotificationInspectionItemRequestedCamera = "NotificationInspectionItemRequestedCamera";
    public static final String NotificationInspectionItemRequestedDrillDown = "NotificationInspectionItemRequestedDrillDown";
    public static final String NotificationInspectionItemRequestedFullFileView = "NotificationInspectionItemRequestedFullFileView";
    public static final String NotificationCloseInspectionItem = "NotificationCloseInspectionItem";
    public static final String NotificationFileHandlerChanged = "NotificationFileHandlerChanged";

    /**
     * A single character given as a Unicode escape. Joining ids with it is only reversible when no
     * id contains that character.
     */
    public static final String IdDelimiter = "\u2555";

    /**
     * Declaration order fixes ordinal(): None is 0, so inserting a constant shifts the ordinals of
     * every constant after it.
     */
    public enum PartValidationErrors {
        None, Warning, MissingPartNumber, MissingDescription, InvalidQty, QtyNeedsToBeRounded, InvalidCost, InvalidPrice
    }

    public static final int NewMainImageFileId = 10000;

}
