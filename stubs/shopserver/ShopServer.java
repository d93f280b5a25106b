/*
 * A stand-in for the shop's own server program ("AutoShopWebService"), which can't be had here.
 *
 * An HTTPS server on 127.0.0.1 (self-signed PKCS12 key stubs/shopserver/shopserver.p12, password "shopserver", made
 * once with keytool for ip 127.0.0.1 and dns localhost, valid 100 years) that
 * answers the app's POST calls "<Service>.svc/<Service>/<operation>" the way the app's server Gson
 * (VelnelorGsonBuilder.createServerGson) reads and writes them: upper-camel names, nulls written, dates
 * "yyyy-MM-dd HH:mm:ss", subtypes tagged "__type":"<Name>:#AutoShopWebService", string replies as JSON strings, and
 * failures as a non-200 reply carrying the text under "<Message>k__BackingField". The work is done on an in-memory
 * store loaded at start from stubs/shopserver/shopdata.json (records kept in the app's wire shapes; keys the app
 * doesn't know, such as a work order's "VehicleId" or a file's "ContentBase64", are the server's own).
 *
 * Use: ShopServer server = ShopServer.start(0); server.getPort(); ... server.expireSessions(); ... server.stop();
 * or run shopserver.ShopServer [port] (default 8443) from the project root. Users: tech/wrench, maria/brakes42.
 * The data and key files are read from stubs/shopserver/ under the working directory (or -Dshopserver.dir=...).
 */
package shopserver;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class ShopServer {
    public static final String DATA_FILE = "shopdata.json";
    public static final String KEY_FILE = "shopserver.p12";
    private static final char[] KEY_PASSWORD = "shopserver".toCharArray();
    public static final String INVALID_SESSION = "Invalid session token.";
    public static final String DATE_FORMAT = "yyyy-MM-dd HH:mm:ss";

    /** Writes replies as the app's server Gson reads them (and plain objects with the same naming). */
    public static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping()
            .setFieldNamingPolicy(FieldNamingPolicy.UPPER_CAMEL_CASE).setDateFormat(DATE_FORMAT).create();

    /** One operation. Its reply: null = empty 200, byte[] = raw bytes, a String = a JSON string, anything else = JSON. */
    public interface Op {
        Object run(Call call) throws Exception;
    }

    /** A failure, answered with this status and the text under "<Message>k__BackingField". */
    public static final class Fail extends RuntimeException {
        final int status;

        public Fail(String message) {
            this(400, message);
        }

        public Fail(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    /** One logged-in device. */
    public static final class Session {
        public final String token, user, fullName, duid;
        long expires;

        Session(String token, String user, String fullName, String duid) {
            this.token = token;
            this.user = user;
            this.fullName = fullName;
            this.duid = duid;
        }
    }

    /** One request: its raw body, the body as JSON (an empty object when the body is empty) and its session. */
    public static final class Call {
        public final byte[] raw;
        public final Session session; // null on operations that need none
        private JsonObject json;

        Call(byte[] raw, Session session) {
            this.raw = raw;
            this.session = session;
        }

        public JsonObject json() {
            if (json == null) {
                String text = new String(raw, StandardCharsets.UTF_8).trim();
                JsonElement e = text.isEmpty() ? new JsonObject() : JsonParser.parseString(text);
                if (!e.isJsonObject())
                    throw new Fail("The request body is not a JSON object.");
                json = e.getAsJsonObject();
            }
            return json;
        }

        public String str(String key) {
            return ShopServer.str(json(), key);
        }
    }

    private final Map<String, Op> ops = new HashMap<>();
    private final Set<String> openOps = new HashSet<>();
    private final Map<String, Session> sessions = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    private final JsonObject data;
    private HttpsServer http;
    private ExecutorService executor;
    /** How long a session lives after its last use. */
    public long sessionTimeoutMillis = 30 * 60 * 1000L;

    /** The operation table: one line per operation. */
    private void registerOps() {
        open("ServerService.svc/ServerService/loginV2", this::loginV2);
        open("ServerService.svc/ServerService/loginlite", this::loginLite);
        op("WorkOrderService.svc/WorkOrderService/releasewolock", this::releaseWoLock);
        // work orders
        op("WorkOrderService.svc/WorkOrderService/openwolist", this::openWoList);
        op("WorkOrderService.svc/WorkOrderService/getwowithvehicle", this::getWoWithVehicle);
        op("WorkOrderService.svc/WorkOrderService/overridewolock", this::overrideWoLock);
        op("WorkOrderService.svc/WorkOrderService/savewoV2", this::saveWoV2);
        // tasks, sublets, parts, departments, vendors
        op("WorkOrderService.svc/WorkOrderService/stdtasks", c -> stdJobs(c, "Task:#AutoShopWebService"));
        op("WorkOrderService.svc/WorkOrderService/stdsublets", c -> stdJobs(c, "Sublet:#AutoShopWebService"));
        op("WorkOrderService.svc/WorkOrderService/woestjobs", this::woEstJobs);
        op("PartService.svc/PartService/partbypartnumber", this::partByPartNumber);
        op("PartService.svc/PartService/parts", this::parts);
        op("PartService.svc/PartService/partsbykitnumber", this::partsByKitNumber);
        op("DepartmentService.svc/DepartmentService/activedepartments", this::activeDepartments);
        op("VendorService.svc/VendorService/vendors", c -> list("Vendors"));
        op("VendorService.svc/VendorService/vendorbyid", this::vendorById);
        op("VendorService.svc/VendorService/vendorsave", this::vendorSave);
        op("VendorService.svc/VendorService/vendortaxstatussave", c -> keepVendor(c.json().getAsJsonObject("vendor")));
        // vehicles and customers
        op("VehicleService.svc/VehicleService/vehicles", this::vehicles);
        op("VehicleService.svc/VehicleService/customers", this::customers);
        op("VehicleService.svc/VehicleService/citiesstatezip", this::citiesStateZip);
        op("VehicleService.svc/VehicleService/year", this::years);
        op("VehicleService.svc/VehicleService/make", this::makes);
        op("VehicleService.svc/VehicleService/models", this::models);
        op("VehicleService.svc/VehicleService/vehicleupload", this::vehicleUpload);
        op("VehicleService.svc/VehicleService/allowvindecode", this::allowVinDecode);
        // vehicle files
        op("FileService.svc/FileService/filesbyvehicle", this::filesByVehicle);
        op("FileStreamingService.svc/FileStreamingService/filedownloadthumbnail", this::fileDownloadThumbnail);
        op("FileStreamingService.svc/FileStreamingService/filedownload", this::fileDownload);
        op("FileStreamingService.svc/FileStreamingService/fileupload", this::fileUpload);
        op("FileService.svc/FileService/deletefile", this::deleteFile);
        op("FileService.svc/FileService/updatefilemetadata", this::updateFileMetadata);
        // history
        op("HistoryService.svc/HistoryService/history", this::history);
        op("WorkOrderService.svc/WorkOrderService/getwo", this::getWo);
        // inspections
        op("InspectionService.svc/InspectionService/inpectionsbywo", this::inspectionsByWo);
        op("InspectionService.svc/InspectionService/inpectionsbyvehicle", this::inspectionsByVehicle);
        op("InspectionService.svc/InspectionService/templates", c -> list("InspectionTemplates"));
        op("InspectionService.svc/InspectionService/inspectionsaveV3", this::inspectionSave);
        op("InspectionService.svc/InspectionService/inpectionbywoandinspectnum", this::inspectionByWoAndNum);
        op("InspectionService.svc/InspectionService/inspectionremoveV2", this::inspectionRemove);
    }

    // ---- operations ----

    /** Body {"username","password","duid","appid"}; answers the shop settings (ServerSettings) with a new SessionToken. */
    private Object loginV2(Call c) {
        JsonObject settings = data.getAsJsonObject("Settings").deepCopy();
        settings.addProperty("SessionToken", newSession(c));
        return settings;
    }

    /** Same body as loginV2; answers just a new session token, as a JSON string. */
    private Object loginLite(Call c) {
        return newSession(c);
    }

    /** Body {"woNumber"}: releases that work order's lock if this device holds it. Empty reply. */
    private Object releaseWoLock(Call c) {
        JsonObject lock = lockOf(c.str("woNumber"));
        if (lock != null && heldHere(c, lock))
            list("Locks").remove(lock);
        return null;
    }

    // ---- operations: work orders ----

    /** Body {"options":{"IncludeEstimates"}}: WorkOrderSummary rows of the open work orders (Status 1), and of the estimates (0) if asked. */
    private Object openWoList(Call c) {
        JsonObject options = c.json().getAsJsonObject("options");
        boolean estimates = options != null && options.has("IncludeEstimates") && options.get("IncludeEstimates").getAsBoolean();
        JsonArray out = new JsonArray();
        for (JsonElement e : list("WorkOrders")) {
            JsonObject wo = e.getAsJsonObject(), row = new JsonObject();
            int status = wo.get("Status").getAsInt();
            if (status != 1 && !(estimates && status == 0))
                continue;
            JsonObject v = find("Vehicles", "VehicleId", str(wo, "VehicleId")), lock = lockOf(str(wo, "WONumber"));
            row.addProperty("WONumber", str(wo, "WONumber"));
            row.add("Date", wo.get("Date"));
            row.addProperty("VehicleDescription", v == null ? null : str(v, "Year") + " " + str(v, "Make") + " " + str(v, "Model"));
            row.addProperty("CustomerName", v == null ? null : str(v.getAsJsonObject("Customer"), "Name"));
            row.addProperty("HistoryItemType", str(wo, "HistoryItemType"));
            row.addProperty("StatusLine", (status == 0 ? "Estimate" : "Open")
                    + (lock == null ? "" : ", locked by " + str(lock, "LockedBy").replace("|", " at ")));
            out.add(row);
        }
        return out;
    }

    /** A work order by its number, also typed without the leading zeros; fails if there is none. */
    private JsonObject workOrder(String number) {
        JsonObject wo = number == null ? null
                : find("WorkOrders", "WONumber", number.matches("\\d{1,8}") ? String.format("%9s", number).replace(' ', '0') : number);
        if (wo == null)
            throw new Fail("Work order not found|There is no work order " + number + ".");
        return wo;
    }

    /** Whether the lock is the calling device's. */
    private static boolean heldHere(Call c, JsonObject lock) {
        return c.session.duid != null && c.session.duid.equalsIgnoreCase(str(lock, "Duid"));
    }

    /**
     * Body {"woNumber"}: [the work order, its vehicle]. A work order not in history (Status 5) that no other device or desktop
     * holds is locked for this device and answered with LockedStatus 1; a held one carries its lock (2 desktop, 3 mobile).
     */
    private Object getWoWithVehicle(Call c) {
        JsonObject wo = workOrder(c.str("woNumber")).deepCopy();
        String number = str(wo, "WONumber");
        if (wo.get("Status").getAsInt() != 5) {
            JsonObject lock = lockOf(number);
            if (lock == null || heldHere(c, lock)) {
                lock(number, c.session.fullName, c.session.duid);
                wo.addProperty("LockedStatus", 1);
            } else {
                wo.add("LockedStatus", lock.get("LockedStatus"));
                wo.add("LockedBy", lock.get("LockedBy"));
            }
        }
        JsonArray out = new JsonArray();
        out.add(wo);
        out.add(find("Vehicles", "VehicleId", str(wo, "VehicleId")));
        return out;
    }

    /** Body {"woNumber"}: the work order's lock passes to this device, whoever held it. Empty reply. */
    private Object overrideWoLock(Call c) {
        lock(str(workOrder(c.str("woNumber")), "WONumber"), c.session.fullName, c.session.duid);
        return null;
    }

    /**
     * Body {"workOrder","vehicle"}: stores the vehicle as vehicleupload does and the work order (a new number for "-1"); refuses
     * a work order another device or a desktop holds. Answers "WO#╕VehicleId╕CustomerId╕vehicle".
     */
    private Object saveWoV2(Call c) {
        JsonObject wo = c.json().getAsJsonObject("workOrder").deepCopy();
        String number = str(wo, "WONumber");
        if (!"-1".equals(number)) {
            number = str(workOrder(number), "WONumber");
            JsonObject lock = lockOf(number);
            if (lock != null && !heldHere(c, lock))
                throw new Fail("Work order locked|Work order " + number + " is locked by "
                        + str(lock, "LockedBy").replace("|", " at ") + ".");
        }
        String ids = (String) vehicleUpload(c), vehicleId = ids.split("\u2555")[0];
        if ("-1".equals(number))
            number = nextNumber("WONumber", 9);
        wo.addProperty("WONumber", number);
        wo.addProperty("VehicleId", vehicleId);
        wo.addProperty("LockedStatus", 0);
        wo.add("LockedBy", JsonNull.INSTANCE);
        wo.add("LinkedInspections", JsonNull.INSTANCE);
        if (str(wo, "Date") == null)
            wo.addProperty("Date", new SimpleDateFormat(DATE_FORMAT, Locale.US).format(new Date()));
        wo.addProperty("Total", total(wo));
        put("WorkOrders", "WONumber", wo);
        return number + "\u2555" + ids + "\u2555" + GSON.toJson(find("Vehicles", "VehicleId", vehicleId));
    }

    /** The WO's total from its jobs, as the app adds them up: each task's labor plus its parts, each sublet's price. */
    private static BigDecimal total(JsonObject wo) {
        BigDecimal total = BigDecimal.ZERO;
        if (wo.get("Jobs") instanceof JsonArray)
            for (JsonElement e : wo.getAsJsonArray("Jobs")) {
                JsonObject job = e.getAsJsonObject();
                if (job.has("LaborHours")) {
                    total = total.add(job.get("LaborHours").getAsBigDecimal().multiply(job.get("LaborRate").getAsBigDecimal()));
                    if (job.get("Parts") instanceof JsonArray)
                        for (JsonElement p : job.getAsJsonArray("Parts"))
                            total = total.add(p.getAsJsonObject().get("Price").getAsBigDecimal()
                                    .multiply(p.getAsJsonObject().get("Qty").getAsBigDecimal()));
                } else if (job.has("Price"))
                    total = total.add(job.get("Price").getAsBigDecimal());
            }
        return total.setScale(2, java.math.RoundingMode.HALF_UP);
    }

    /** Replaces the table's record with the same key value, or adds it. */
    private void put(String table, String key, JsonObject record) {
        JsonObject old = find(table, key, str(record, key));
        if (old == null)
            list(table).add(record);
        else
            list(table).set(list(table).asList().indexOf(old), record);
    }

    // ---- operations: tasks, sublets, parts, departments, vendors ----

    /**
     * Body {"priceType","description"}: the StdJobs of the type whose name holds the text; a task at the shop's labor rate
     * for the price type with its parts priced for it, a sublet with its vendor.
     */
    private Object stdJobs(Call c, String type) {
        String priceType = c.str("priceType");
        JsonArray out = new JsonArray();
        for (JsonElement e : list("StdJobs")) {
            JsonObject job = e.getAsJsonObject().deepCopy();
            if (!type.equals(str(job, "__type")) || !contains(str(job, "Name"), c.str("description")))
                continue;
            if (job.has("Parts")) {
                JsonArray parts = new JsonArray();
                for (JsonElement p : job.getAsJsonArray("Parts"))
                    parts.add(stockPart(str(p.getAsJsonObject(), "PartNumber"), p.getAsJsonObject().get("Qty"), priceType));
                job.add("Parts", parts);
                for (JsonElement r : data.getAsJsonObject("Settings").getAsJsonArray("LaborRates"))
                    if (priceType != null && str(r.getAsJsonObject(), "Key").startsWith(priceType))
                        job.add("LaborRate", r.getAsJsonObject().get("Value"));
            } else {
                job.add("LinkedVendor", find("Vendors", "VendorId", str(job, "SuppID")));
            }
            out.add(job);
        }
        return out;
    }

    /** Body {"vehicleId","jobType"}: the jobs of that type on the vehicle's work orders and estimates, each with its SrcWorkOrderSummary. */
    private Object woEstJobs(Call c) {
        JsonArray out = new JsonArray();
        for (JsonElement e : list("WorkOrders")) {
            JsonObject wo = e.getAsJsonObject(), src = new JsonObject();
            if (!str(wo, "VehicleId").equalsIgnoreCase(c.str("vehicleId")))
                continue;
            src.add("HistoryItemType", wo.get("HistoryItemType"));
            src.add("WONumber", wo.get("WONumber"));
            src.add("Date", wo.get("Date"));
            for (JsonElement j : wo.getAsJsonArray("Jobs"))
                if (str(j.getAsJsonObject(), "__type").equals(c.str("jobType"))) {
                    JsonObject job = j.getAsJsonObject().deepCopy();
                    job.add("SrcWorkOrderSummary", src);
                    out.add(job);
                }
        }
        return out;
    }

    /** The store's part of that number priced for the price type from its PriceByType, with the quantity if given; null if none. */
    private JsonObject stockPart(String number, JsonElement qty, String priceType) {
        JsonObject stock = find("Parts", "PartNumber", number);
        if (stock == null)
            return null;
        JsonObject p = stock.deepCopy(), prices = p.getAsJsonObject("PriceByType");
        if (prices != null && prices.has(priceType))
            p.add("Price", prices.get(priceType));
        if (qty != null)
            p.add("Qty", qty);
        return p;
    }

    /** Body {"partNumber","priceType"}: that part, or an empty reply when the store has none. */
    private Object partByPartNumber(Call c) {
        return stockPart(c.str("partNumber"), null, c.str("priceType"));
    }

    /** Body {"priceType","searchString"}: the parts whose number or description holds the text, quantity 0. */
    private Object parts(Call c) {
        JsonArray out = new JsonArray();
        for (JsonElement e : list("Parts")) {
            String number = str(e.getAsJsonObject(), "PartNumber"), text = c.str("searchString");
            if (contains(number, text) || contains(str(e.getAsJsonObject(), "Description"), text))
                out.add(stockPart(number, null, c.str("priceType")));
        }
        return out;
    }

    /** Body {"partNumber","priceType"}: the parts of that kit (Kits) with their quantities in one kit; [] for no kit. */
    private Object partsByKitNumber(Call c) {
        JsonArray out = new JsonArray();
        JsonObject kit = find("Kits", "KitNumber", c.str("partNumber"));
        if (kit != null)
            for (JsonElement item : kit.getAsJsonArray("Items"))
                out.add(stockPart(str(item.getAsJsonObject(), "PartNumber"), item.getAsJsonObject().get("Qty"), c.str("priceType")));
        return out;
    }

    /** Empty body: the Departments marked Active. */
    private Object activeDepartments(Call c) {
        JsonArray out = new JsonArray();
        for (JsonElement e : list("Departments"))
            if (e.getAsJsonObject().get("Active").getAsBoolean())
                out.add(e);
        return out;
    }

    /** Body {"vendorId"}: that vendor; fails if there is none. */
    private Object vendorById(Call c) {
        JsonObject v = find("Vendors", "VendorId", c.str("vendorId"));
        if (v == null)
            throw new Fail("Vendor not found|There is no vendor " + c.str("vendorId") + ".");
        return v;
    }

    /**
     * Body {"vendor"}: a new vendor ("0000000") gets the next VendorId. One without CustId whose name is a customer's is
     * refused with "<question>╕<VendorId>╕<CustomerId>" (the app asks, then re-sends to vendortaxstatussave); others are kept.
     */
    private Object vendorSave(Call c) {
        JsonObject v = c.json().getAsJsonObject("vendor");
        if ("0000000".equals(str(v, "VendorId")))
            v.addProperty("VendorId", nextNumber("VendorId", 6));
        JsonObject customer = find("Customers", "Name", str(v, "Name"));
        String custId = str(v, "CustId");
        if (customer != null && (custId == null || custId.isEmpty()))
            throw new Fail(str(v, "Name") + " is also customer " + str(customer, "CustomerId") + ". Is it the same business?\u2555"
                    + str(v, "VendorId") + "\u2555" + str(customer, "CustomerId"));
        return keepVendor(v);
    }

    /** Keeps the vendor under its VendorId (with its CustId as sent) and answers "<VendorId>╕<CustId>". */
    private String keepVendor(JsonObject v) {
        put("Vendors", "VendorId", v);
        return str(v, "VendorId") + "\u2555" + (str(v, "CustId") == null ? "" : str(v, "CustId"));
    }

    // ---- operations: vehicles and customers ----

    /** Body with one key of vin, licPlate, fleet (equal), name (part of the customer's), phone (its digits); answers the matching Vehicles. */
    private Object vehicles(Call c) {
        JsonArray out = new JsonArray();
        for (JsonElement e : list("Vehicles")) {
            JsonObject v = e.getAsJsonObject(), cust = v.getAsJsonObject("Customer");
            if (matches(c.str("vin"), str(v, "Vin")) || matches(c.str("licPlate"), str(v, "LicPlate"))
                    || matches(c.str("fleet"), str(v, "Fleet")) || contains(str(cust, "Name"), c.str("name"))
                    || c.str("phone") != null && contains(digits(str(cust, "Phone")), digits(c.str("phone"))))
                out.add(v);
        }
        return out;
    }

    /** Body {"name"}: the Customers whose name holds that text. */
    private Object customers(Call c) {
        JsonArray out = new JsonArray();
        for (JsonElement e : list("Customers"))
            if (contains(str(e.getAsJsonObject(), "Name"), c.str("name")))
                out.add(e);
        return out;
    }

    /** Body {"zip"}: ["<state>","<city>",...] from Zips, or [] for a zip it doesn't know. */
    private Object citiesStateZip(Call c) {
        JsonObject z = find("Zips", "Zip", c.str("zip"));
        JsonArray out = new JsonArray();
        if (z != null) {
            out.add(str(z, "State"));
            out.addAll(z.getAsJsonArray("Cities"));
        }
        return out;
    }

    /** Empty body: the years of VehicleModels ("2018"), newest first. */
    private Object years(Call c) {
        return modelColumn("Year", null, null);
    }

    /** Body {"year"}: the makes of that year. */
    private Object makes(Call c) {
        return modelColumn("Make", c.str("year"), null);
    }

    /** Body {"year","make"}: the models of that year and make. */
    private Object models(Call c) {
        return modelColumn("Model", c.str("year"), c.str("make"));
    }

    private List<String> modelColumn(String column, String year, String make) {
        java.util.TreeSet<String> out = new java.util.TreeSet<>(
                "Year".equals(column) ? java.util.Comparator.<String>reverseOrder() : java.util.Comparator.<String>naturalOrder());
        for (JsonElement e : list("VehicleModels")) {
            JsonObject m = e.getAsJsonObject();
            if ((year == null || year.equals(str(m, "Year"))) && (make == null || make.equalsIgnoreCase(str(m, "Make"))))
                out.add(str(m, column));
        }
        return new ArrayList<>(out);
    }

    /**
     * Body {"vehicle":{Vehicle}}: keeps the vehicle and its customer (a new one, id "0000000", gets the next id from
     * Counters) and answers "<VehicleId>╕<CustomerId>".
     */
    private Object vehicleUpload(Call c) {
        JsonObject v = c.json().getAsJsonObject("vehicle").deepCopy(), cust = v.getAsJsonObject("Customer");
        if (cust == null)
            throw new Fail("The vehicle has no customer.");
        if ("0000000".equals(str(cust, "CustomerId")))
            cust.addProperty("CustomerId", nextNumber("CustomerId", 7));
        if ("0000000".equals(str(v, "VehicleId")))
            v.addProperty("VehicleId", nextNumber("VehicleId", 7));
        v.add("Files", new JsonArray());
        v.add("LinkedInspections", null);
        put("Customers", "CustomerId", cust);
        put("Vehicles", "VehicleId", v);
        for (JsonElement e : list("Vehicles"))
            if (str(cust, "CustomerId").equals(str(e.getAsJsonObject().getAsJsonObject("Customer"), "CustomerId")))
                e.getAsJsonObject().add("Customer", cust);
        return str(v, "VehicleId") + "\u2555" + str(cust, "CustomerId");
    }

    /** Empty body: "1", VIN decoding is not allowed (a paid feature's check; "0" would allow it). */
    private Object allowVinDecode(Call c) {
        return "1";
    }

    private static boolean matches(String wanted, String value) {
        return wanted != null && !wanted.isEmpty() && wanted.equalsIgnoreCase(value);
    }

    private static boolean contains(String value, String part) {
        return value != null && part != null && !part.isEmpty()
                && value.toLowerCase(Locale.ROOT).contains(part.toLowerCase(Locale.ROOT));
    }

    private static String digits(String s) {
        return s == null ? null : s.replaceAll("\\D", "");
    }

    // ---- operations: vehicle files ----

    /** Body {"vehicleId"}: that vehicle's Files (without their content), the main image first. */
    private Object filesByVehicle(Call c) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : list("Files")) {
            JsonObject f = e.getAsJsonObject();
            if (str(f, "VehicleId") != null && str(f, "VehicleId").equals(c.str("vehicleId")))
                out.add(f.has("IsMainVehicleImage") && f.get("IsMainVehicleImage").getAsBoolean() ? 0 : out.size(), fileRecord(f));
        }
        return out;
    }

    /** Body {"fileHandler"}: the file's picture made at most 256 pixels wide and high, as JPEG; empty for a file that is no picture (video, PDF). */
    private Object fileDownloadThumbnail(Call c) throws IOException {
        java.awt.image.BufferedImage image = javax.imageio.ImageIO.read(new ByteArrayInputStream(content(fileOf(c))));
        if (image == null)
            return new byte[0];
        double scale = Math.min(1, 256.0 / Math.max(image.getWidth(), image.getHeight()));
        int w = Math.max(1, (int) (image.getWidth() * scale)), h = Math.max(1, (int) (image.getHeight() * scale));
        java.awt.image.BufferedImage thumb = new java.awt.image.BufferedImage(w, h, java.awt.image.BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics2D g = thumb.createGraphics();
        g.drawImage(image, 0, 0, w, h, null);
        g.dispose();
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        javax.imageio.ImageIO.write(thumb, "jpg", out);
        return out.toByteArray();
    }

    /** Body {"fileHandler"}: the file's record as JSON after its length (8 bytes, little-endian), then the file's bytes. */
    private Object fileDownload(Call c) {
        JsonObject f = fileOf(c);
        byte[] json = GSON.toJson(fileRecord(f)).getBytes(StandardCharsets.UTF_8), content = content(f);
        return java.nio.ByteBuffer.allocate(8 + json.length + content.length).order(java.nio.ByteOrder.LITTLE_ENDIAN)
                .putLong(json.length).put(json).put(content).array();
    }

    /**
     * Body: the length of the JSON {"fileHandler"} in ASCII digits, that JSON, then the file's bytes. Keeps the file (one
     * added on the device, FileId 10000 or more, gets the next id from Counters) and answers its id.
     */
    private Object fileUpload(Call c) {
        int digits = 0;
        while (digits < c.raw.length && Character.isDigit(c.raw[digits]))
            digits++;
        int length = digits == 0 ? -1 : Integer.parseInt(new String(c.raw, 0, digits, StandardCharsets.US_ASCII));
        if (length < 0 || digits + length > c.raw.length)
            throw new Fail("The upload has no file description.");
        JsonObject h = JsonParser.parseString(new String(c.raw, digits, length, StandardCharsets.UTF_8)).getAsJsonObject()
                .getAsJsonObject("fileHandler").deepCopy();
        if (h.has("IsIcon")) // an inspection photo: kept under its item (inspectionFile), whatever id the app holds
            h.addProperty("FileId", inspectionFile(h) == null ? 10000 : inspectionFile(h).get("FileId").getAsInt());
        if (h.get("FileId").getAsInt() >= 10000)
            h.addProperty("FileId", Integer.parseInt(nextNumber("FileId", 1)));
        else if (find("Files", "FileId", str(h, "FileId")) == null)
            throw new Fail("The file was not found on the server.");
        for (String flag : new String[] {"IsAddFile", "WasReplaced", "WasDescriptionUpdated", "WasDeleted", "IsLoaded", "IsThumbnailLoaded", "HasError", "IsEmpty"})
            h.addProperty(flag, false);
        h.addProperty("ErrorDescription", "");
        h.add("LocalFilename", JsonNull.INSTANCE);
        h.add("_FileCreationExt", JsonNull.INSTANCE);
        h.addProperty("ContentBase64", java.util.Base64.getEncoder().encodeToString(java.util.Arrays.copyOfRange(c.raw, digits + length, c.raw.length)));
        put("Files", "FileId", h);
        return str(h, "FileId");
    }

    /** Body {"fileHandler"}: removes the file; answers "true", or "false" when there is no such file. */
    private Object deleteFile(Call c) {
        JsonObject h = c.json().getAsJsonObject("fileHandler");
        JsonObject f = find("Files", "FileId", str(h, "FileId"));
        return String.valueOf(f != null && list("Files").remove(f));
    }

    /** Body {"fileHandler"}: keeps the file's new description and answers its id. */
    private Object updateFileMetadata(Call c) {
        JsonObject f = fileOf(c);
        f.addProperty("FileDescription", str(c.json().getAsJsonObject("fileHandler"), "FileDescription"));
        return str(f, "FileId");
    }

    /** The stored file the body's {"fileHandler"} names by FileId. */
    private JsonObject fileOf(Call c) {
        JsonObject h = c.json().getAsJsonObject("fileHandler");
        JsonObject f = h.has("IsIcon") ? inspectionFile(h) : find("Files", "FileId", str(h, "FileId"));
        if (f == null)
            throw new Fail("The file was not found on the server.");
        return f;
    }

    private static JsonObject fileRecord(JsonObject f) {
        JsonObject copy = f.deepCopy();
        copy.remove("ContentBase64");
        return copy;
    }

    private static byte[] content(JsonObject f) {
        return str(f, "ContentBase64") == null ? new byte[0] : java.util.Base64.getDecoder().decode(str(f, "ContentBase64"));
    }

    // ---- operations: history ----

    /** Body {"vehicleId"}: the vehicle's work orders and estimates, then its Recommendations, each newest first. */
    private Object history(Call c) {
        JsonArray out = new JsonArray();
        for (String table : new String[] {"WorkOrders", "Recommendations"}) {
            List<JsonElement> items = new ArrayList<>();
            for (JsonElement e : list(table))
                if (str(e.getAsJsonObject(), "VehicleId").equals(c.str("vehicleId")))
                    items.add(e);
            items.sort(java.util.Comparator.comparing((JsonElement e) -> str(e.getAsJsonObject(), "Date"),
                    java.util.Comparator.nullsFirst(java.util.Comparator.<String>naturalOrder())).reversed());
            items.forEach(out::add);
        }
        return out;
    }

    /** Body {"woNumber","priceType"}: the work order alone, locked or carrying its lock as getwowithvehicle does. */
    private Object getWo(Call c) {
        return ((JsonArray) getWoWithVehicle(c)).get(0);
    }

    // ---- operations: inspections ----

    /** Body {"woNumber"}: the work order's inspections, or the templates when it has none (a new WO "-1" has none). */
    private Object inspectionsByWo(Call c) {
        JsonArray out = inspections(c.str("woNumber"), null);
        return out.size() > 0 ? out : list("InspectionTemplates");
    }

    /** Body {"vehicleId"}: the inspections of the vehicle's work orders, then the templates. */
    private Object inspectionsByVehicle(Call c) {
        JsonArray out = inspections(null, c.str("vehicleId"));
        out.addAll(list("InspectionTemplates"));
        return out;
    }

    /** The kept inspections of a work order, or of a vehicle's work orders, as answered. */
    private JsonArray inspections(String woNumber, String vehicleId) {
        JsonArray out = new JsonArray();
        for (JsonElement e : list("Inspections")) {
            String number = str(e.getAsJsonObject(), "WONumber");
            JsonObject wo = vehicleId == null ? null : find("WorkOrders", "WONumber", number);
            if (number.equals(woNumber) || wo != null && vehicleId.equals(str(wo, "VehicleId")))
                out.add(answer(e.getAsJsonObject()));
        }
        return out;
    }

    /** The kept inspection with that work order and number, or null. */
    private JsonObject inspection(String woNumber, int inspectNum) {
        for (JsonElement e : list("Inspections"))
            if (str(e.getAsJsonObject(), "WONumber").equals(woNumber) && e.getAsJsonObject().get("InspectNum").getAsInt() == inspectNum)
                return e.getAsJsonObject();
        return null;
    }

    /** The photo of an inspection item kept in "Files" (the last one sent), or null. */
    private JsonObject photo(String woNumber, int inspectNum, int itemNumber) {
        JsonObject found = null;
        for (JsonElement e : list("Files")) {
            JsonObject f = e.getAsJsonObject();
            if (f.has("IsIcon") && !f.get("IsIcon").getAsBoolean() && String.valueOf(woNumber).equals(str(f, "WONumber"))
                    && f.get("InspectNum").getAsInt() == inspectNum && f.get("ItemNumber").getAsInt() == itemNumber)
                found = f;
        }
        return found;
    }

    /**
     * The kept file an InspectionFileHandler ({"fileHandler"} of the file operations) names by its item: the app keys these
     * by WONumber (a template's StdInspectionNumber when IsOnTemplate), InspectNum and ItemNumber, not by FileId. A photo
     * is the item's in "Files"; an icon is the one its template item names. Null when there is none.
     */
    private JsonObject inspectionFile(JsonObject h) {
        int num = h.get("InspectNum").getAsInt(), item = h.get("ItemNumber").getAsInt();
        if (!h.get("IsIcon").getAsBoolean())
            return photo(str(h, "WONumber"), num, item);
        JsonObject insp = h.get("IsOnTemplate").getAsBoolean() ? null : inspection(str(h, "WONumber"), num);
        JsonObject template = find("InspectionTemplates", "StdInspectionNumber", insp == null ? str(h, "WONumber") : str(insp, "StdInspectionNumber"));
        for (JsonElement e : template == null ? new JsonArray() : template.getAsJsonArray("Items"))
            if (e.getAsJsonObject().get("ItemNumber").getAsInt() == item)
                return find("Files", "FileId", str(e.getAsJsonObject().getAsJsonObject("Icon"), "FileId"));
        return null;
    }

    /** An inspection as the app reads it: an item's ItemFile tells of its photo in "Files", or is empty. */
    private JsonObject answer(JsonObject inspection) {
        JsonObject out = inspection.deepCopy();
        for (JsonElement e : out.getAsJsonArray("Items")) {
            JsonObject file = e.getAsJsonObject().getAsJsonObject("ItemFile");
            JsonObject photo = photo(str(out, "WONumber"), out.get("InspectNum").getAsInt(), e.getAsJsonObject().get("ItemNumber").getAsInt());
            file.addProperty("IsEmpty", photo == null);
            file.addProperty("WasOnServer", photo != null);
            file.addProperty("FileId", photo == null ? 0 : photo.get("FileId").getAsInt());
            file.addProperty("Ext", photo == null ? "JPG" : str(photo, "Ext"));
        }
        return out;
    }

    /**
     * Body {"inspection"}: keeps it under its work order (which must exist); a new one (WasAdded, or a number the work order
     * doesn't hold) is numbered after the work order's others. An item's photo marked WasFileDeleted is dropped; added and
     * replaced photos come afterwards through fileupload. Answers "WONumber╕InspectNum".
     */
    private Object inspectionSave(Call c) {
        JsonObject insp = c.json().getAsJsonObject("inspection").deepCopy();
        String number = str(workOrder(str(insp, "WONumber")), "WONumber");
        int num = insp.get("InspectNum").getAsInt(), next = 1;
        for (JsonElement e : list("Inspections"))
            if (number.equals(str(e.getAsJsonObject(), "WONumber")))
                next = Math.max(next, e.getAsJsonObject().get("InspectNum").getAsInt() + 1);
        JsonObject old = inspection(number, num);
        if (old == null || insp.get("WasAdded").getAsBoolean())
            num = next;
        else
            list("Inspections").remove(old);
        for (JsonElement e : insp.getAsJsonArray("Items")) {
            JsonObject item = e.getAsJsonObject();
            if (item.get("WasFileDeleted").getAsBoolean())
                while (list("Files").remove(photo(number, num, item.get("ItemNumber").getAsInt())))
                    ;
            item.addProperty("WONumber", number);
            for (String flag : new String[] {"WasFileAdded", "WasFileDeleted", "WasFileReplaced"})
                item.addProperty(flag, false);
            for (String key : new String[] {"Icon", "ItemFile"}) { // kept as on the server, not as on the device
                JsonObject file = item.getAsJsonObject(key);
                for (String flag : new String[] {"IsLoaded", "IsThumbnailLoaded", "HasError", "WasReplaced", "WasDeleted"})
                    file.addProperty(flag, false);
                file.add("LocalFilename", JsonNull.INSTANCE);
                file.addProperty("WONumber", number);
                file.addProperty("InspectNum", num);
            }
        }
        insp.addProperty("WONumber", number);
        insp.addProperty("InspectNum", num);
        for (String flag : new String[] {"WasAdded", "IsTemplate", "IsFirstTimeLoad"})
            insp.addProperty(flag, false);
        if (str(insp, "Date") == null)
            insp.addProperty("Date", new SimpleDateFormat(DATE_FORMAT, Locale.US).format(new Date()));
        list("Inspections").add(insp);
        return number + "\u2555" + num;
    }

    /** Body {"woNumber","inspectNum"}: that inspection, or an empty reply when there is none. */
    private Object inspectionByWoAndNum(Call c) {
        JsonObject found = inspection(c.str("woNumber"), c.json().get("inspectNum").getAsInt());
        return found == null ? null : answer(found);
    }

    /** Body {"woNumber","inspectNum"}: drops that inspection and its photos; answers "True", or "False" when there is none. */
    private Object inspectionRemove(Call c) {
        String number = c.str("woNumber");
        int num = c.json().get("inspectNum").getAsInt();
        JsonObject old = inspection(number, num);
        if (old == null)
            return "False";
        list("Inspections").remove(old);
        for (JsonElement e : old.getAsJsonArray("Items"))
            while (list("Files").remove(photo(number, num, e.getAsJsonObject().get("ItemNumber").getAsInt())))
                ;
        return "True";
    }

    // ---- sessions ----

    private String newSession(Call c) {
        String user = c.str("username"), password = c.str("password");
        JsonObject u = find("Users", "UserName", user);
        if (u == null || !str(u, "Password").equals(password))
            throw new Fail("Login Failed|The user name or password is not correct.");
        byte[] bytes = new byte[16];
        random.nextBytes(bytes);
        StringBuilder token = new StringBuilder();
        for (byte b : bytes)
            token.append(String.format("%02x", b));
        Session s = new Session(token.toString(), str(u, "UserName"), str(u, "FullName"), c.str("duid"));
        s.expires = System.currentTimeMillis() + sessionTimeoutMillis;
        sessions.put(s.token, s);
        return s.token;
    }

    private Session session(String token) {
        Session s = token == null ? null : sessions.get(token);
        long now = System.currentTimeMillis();
        if (s == null || s.expires <= now) {
            if (s != null)
                sessions.remove(token);
            throw new Fail(INVALID_SESSION);
        }
        s.expires = now + sessionTimeoutMillis;
        return s;
    }

    /** Ends every session now: the next call with an old token answers "Invalid session token.". */
    public synchronized void expireSessions() {
        sessions.clear();
    }

    // ---- store helpers ----

    /** The live store (synchronize on the server to change it while it runs). */
    public JsonObject data() {
        return data;
    }

    public JsonArray list(String table) {
        return data.getAsJsonArray(table);
    }

    /** The first record of the table whose key equals the value (case-insensitive), or null. */
    public synchronized JsonObject find(String table, String key, String value) {
        for (JsonElement e : list(table)) {
            String v = str(e.getAsJsonObject(), key);
            if (v != null && v.equalsIgnoreCase(value))
                return e.getAsJsonObject();
        }
        return null;
    }

    /** The lock record {"WONumber","LockedStatus" (2 desktop, 3 mobile),"LockedBy","Duid"} of a work order, or null. */
    public synchronized JsonObject lockOf(String woNumber) {
        return find("Locks", "WONumber", woNumber);
    }

    /** Locks a work order for a device (mobile lock: LockedStatus 3, LockedBy = the user's name). */
    public synchronized void lock(String woNumber, String lockedBy, String duid) {
        JsonObject old = lockOf(woNumber);
        if (old != null)
            list("Locks").remove(old);
        JsonObject lock = new JsonObject();
        lock.addProperty("WONumber", woNumber);
        lock.addProperty("LockedStatus", 3);
        lock.addProperty("LockedBy", lockedBy);
        lock.addProperty("Duid", duid);
        list("Locks").add(lock);
    }

    /** The next number of a counter in "Counters", zero-padded to the width (e.g. 9 for WO numbers). */
    public synchronized String nextNumber(String counter, int width) {
        JsonObject counters = data.getAsJsonObject("Counters");
        int n = counters.get(counter).getAsInt();
        counters.addProperty(counter, n + 1);
        return String.format("%0" + width + "d", n);
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    // ---- transport ----

    private void op(String path, Op op) {
        ops.put(path.toLowerCase(Locale.ROOT), op);
    }

    private void open(String path, Op op) {
        op(path, op);
        openOps.add(path.toLowerCase(Locale.ROOT));
    }

    private void handle(HttpExchange ex) throws IOException {
        int status = 200;
        byte[] out;
        String type = "application/json; charset=utf-8";
        try {
            byte[] in = ex.getRequestBody().readAllBytes();
            try {
                String key = ex.getRequestURI().getPath().replaceFirst("^/+", "").toLowerCase(Locale.ROOT);
                Op op = ops.get(key);
                if (op == null)
                    throw new Fail(404, "Endpoint not found.");
                if (!"POST".equalsIgnoreCase(ex.getRequestMethod()))
                    throw new Fail(405, "Method not allowed.");
                Object reply;
                synchronized (this) {
                    Session s = openOps.contains(key) ? null : session(cookie(ex, "SessionToken"));
                    reply = op.run(new Call(in, s));
                }
                if (reply instanceof byte[]) {
                    out = (byte[]) reply;
                    type = "application/octet-stream";
                } else {
                    out = reply == null ? null : GSON.toJson(reply).getBytes(StandardCharsets.UTF_8);
                }
            } catch (Fail f) {
                status = f.status;
                out = error(f.getMessage());
            } catch (Exception e) {
                status = e instanceof com.google.gson.JsonParseException ? 400 : 500;
                out = error(e.toString());
            }
            ex.getResponseHeaders().set("Content-Type", type);
            ex.sendResponseHeaders(status, out == null || out.length == 0 ? -1 : out.length);
            if (out != null && out.length > 0)
                ex.getResponseBody().write(out);
        } finally {
            ex.close();
        }
    }

    private static byte[] error(String message) {
        JsonObject o = new JsonObject();
        o.addProperty("<Message>k__BackingField", message);
        return GSON.toJson(o).getBytes(StandardCharsets.UTF_8);
    }

    private static String cookie(HttpExchange ex, String name) {
        for (String header : ex.getRequestHeaders().getOrDefault("Cookie", List.of())) {
            for (String part : header.split("[;,]")) {
                int eq = part.indexOf('=');
                if (eq > 0 && part.substring(0, eq).trim().equalsIgnoreCase(name))
                    return part.substring(eq + 1).trim().replace("\"", "");
            }
        }
        return null;
    }

    /** A file of stubs/shopserver/: from the working directory, above the classes' folder, or the class path. */
    public static byte[] resource(String name) throws IOException {
        List<Path> dirs = new ArrayList<>();
        if (System.getProperty("shopserver.dir") != null)
            dirs.add(Paths.get(System.getProperty("shopserver.dir")));
        dirs.add(Paths.get("stubs", "shopserver"));
        try {
            for (Path p = Paths.get(ShopServer.class.getProtectionDomain().getCodeSource().getLocation().toURI());
                 p != null; p = p.getParent())
                dirs.add(p.resolve("stubs").resolve("shopserver"));
        } catch (Exception ignored) {
            // no code source: the class path below is the last try
        }
        for (Path dir : dirs)
            if (Files.isRegularFile(dir.resolve(name)))
                return Files.readAllBytes(dir.resolve(name));
        try (InputStream in = ShopServer.class.getResourceAsStream(name)) {
            if (in != null)
                return in.readAllBytes();
        }
        throw new FileNotFoundException("stubs/shopserver/" + name);
    }

    private ShopServer(JsonObject data) {
        this.data = data;
        registerOps();
    }

    /** An HTTPS server on 127.0.0.1 at the port (0 = any free port) with the stand-ins' key (KEY_FILE), not yet started. */
    public static HttpsServer https(int port) throws IOException {
        try {
            KeyStore ks = KeyStore.getInstance("PKCS12");
            ks.load(new ByteArrayInputStream(resource(KEY_FILE)), KEY_PASSWORD);
            KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            kmf.init(ks, KEY_PASSWORD);
            SSLContext ssl = SSLContext.getInstance("TLS");
            ssl.init(kmf.getKeyManagers(), null, null);
            HttpsServer http = HttpsServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
            http.setHttpsConfigurator(new HttpsConfigurator(ssl));
            return http;
        } catch (IOException e) {
            throw e;
        } catch (Exception e) {
            throw new IOException("Can't set up the server key: " + e, e);
        }
    }

    /** Starts a server with a fresh store on 127.0.0.1 at the port (0 = any free port; see getPort()). */
    public static ShopServer start(int port) throws IOException {
        JsonObject data = JsonParser.parseString(new String(resource(DATA_FILE), StandardCharsets.UTF_8)).getAsJsonObject();
        ShopServer server = new ShopServer(data);
        server.http = https(port);
        server.http.createContext("/", server::handle);
        server.executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "shopserver");
            t.setDaemon(true);
            return t;
        });
        server.http.setExecutor(server.executor);
        server.http.start();
        return server;
    }

    public int getPort() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    public static void main(String[] args) throws Exception {
        ShopServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8443);
        System.out.println("Shop server stand-in on https://127.0.0.1:" + server.getPort() + "/ (users: tech/wrench, maria/brakes42)");
        Thread.currentThread().join();
    }
}
