/*
 * Holds the Gson configuration for server data and for local storage. Each GsonBuilder is set up
 * lazily on first use, kept in a static field and reused, while every call returns a new Gson
 * built from it.
 */
package com.velnelor.winworksshared.gson;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.velnelor.winworksshared.files.FileHandler;
import com.velnelor.winworksshared.history.HistoryItem;
import com.velnelor.winworksshared.inspections.InspectionItemStatus;
import com.velnelor.winworksshared.job.Job;

import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.util.Date;
import java.util.Map;

@SuppressWarnings("WeakerAccess")
public class VelnelorGsonBuilder {
    private static GsonBuilder gsonStorageBuilder;
    private static GsonBuilder gsonDownloaderBuilder;
    private static GsonBuilder gsonCarfaxBuilder;

    public static Gson createServerGson() {
        if (gsonDownloaderBuilder == null) {
            gsonDownloaderBuilder = new GsonBuilder();
            // Null fields are written as JSON null instead of being left out.
            gsonDownloaderBuilder.serializeNulls();

            // A Java field jobId matches the JSON name "JobId".
            gsonDownloaderBuilder.setFieldNamingPolicy(FieldNamingPolicy.UPPER_CAMEL_CASE);

            gsonDownloaderBuilder.registerTypeAdapter(new TypeToken<Map<String, String>>() {
            }.getType(), new MapStringStringDeserializer());

            Type jobPropertiesMapType = new TypeToken<Map<String, String>>() {
            }.getType();
            gsonDownloaderBuilder.registerTypeAdapter(jobPropertiesMapType, new MapStringStringDeserializer());

            Type workChargesMapType = new TypeToken<Map<String, BigDecimal>>() {
            }.getType();
            // Map<String, BigDecimal> fields are read from key/value arrays, with keys cut to
            // their first character.
            gsonDownloaderBuilder.registerTypeAdapter(workChargesMapType, new MapStringBigDecimalDeserializer());


            // DateDeserializer only reads, so writing Dates falls to the pattern set on the next
            // line.
            gsonDownloaderBuilder.registerTypeAdapter(Date.class, new DateDeserializer());
            gsonDownloaderBuilder.setDateFormat("yyyy-MM-dd HH:mm:ss");
            // This covers Integer-typed fields; primitive int fields are not matched by this
            // registration.
            gsonDownloaderBuilder.registerTypeAdapter(Integer.class, new IntegerDeserializer());
            // These base types are resolved to a concrete subclass from the server's "__type" tag.
            gsonDownloaderBuilder.registerTypeAdapter(HistoryItem.class, new ServerInheritanceAdapter<HistoryItem>());
            gsonDownloaderBuilder.registerTypeAdapter(Job.class, new ServerInheritanceAdapter<Job>());
            gsonDownloaderBuilder.registerTypeAdapter(FileHandler.class, new ServerInheritanceAdapter<FileHandler>());
            gsonDownloaderBuilder.registerTypeAdapter(InspectionItemStatus.class, new InspectionItemStatusAdapter());
        }
        return gsonDownloaderBuilder.create();
    }

    /**
     * Storage keeps Java field names, tags only Job values with the full class name, and reads
     * Dates through several fallback formats.
     */
    public static Gson createStorageGson() {
        if (gsonStorageBuilder == null) {


            gsonStorageBuilder = new GsonBuilder();
            gsonStorageBuilder
                    .registerTypeAdapter(Job.class, new LocalInheritanceAdapter<Job>());

            gsonStorageBuilder.registerTypeAdapter(Date.class, new TempStorageDateDeserializer());

        }
        return gsonStorageBuilder.create();
    }
}
