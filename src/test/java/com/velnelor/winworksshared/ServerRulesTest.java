/*
 * Checks three things that ServerSettings and VelnelorGsonBuilder provide: how the server URL is
 * built from the saved server and port, how version strings are compared, and how the server Gson
 * writes and reads jobs, dates and settings. The urlFor helper writes both preferences into the
 * app's default shared preferences before each URL read, so every call replaces the values the
 * previous call saved.
 */
package com.velnelor.winworksshared;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.preference.PreferenceManager;


import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.velnelor.winworksshared.gson.VelnelorGsonBuilder;
import com.velnelor.winworksshared.job.Job;
import com.velnelor.winworksshared.job.Task;
import com.velnelor.winworksshared.system_settings.ServerSettings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.math.BigDecimal;
import java.util.Calendar;
import java.util.Date;

/** The rules every server job rests on: where requests go and how the server's JSON is read and written. */
@RunWith(RobolectricTestRunner.class)
public class ServerRulesTest {

    /**
     * The preferences are saved with commit(), which writes synchronously, so getFullServerUrl
     * reads the values just stored.
     */
    private String urlFor(String server, String port) {
        Context context = RuntimeEnvironment.getApplication();
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putString(context.getString(R.string.pref_server_key), server)
                .putString(context.getString(R.string.pref_port_key), port).commit();
        return ServerSettings.getFullServerUrl(context);
    }

    @Test
    public void serverUrlIsHttpsWithThePortUnlessTheServerNamesOneOrAPath() {
        // The port is added only to a bare host: "shop.example" with 8443 gives ":8443", a host
        // that already carries ":9000" keeps 9000, and a host with "/ws" gets no port.
        assertEquals("https://shop.example:8443", urlFor("shop.example", "8443"));
        assertEquals("https://shop.example:9000", urlFor("shop.example:9000", "8443"));
        assertEquals("https://shop.example/ws", urlFor("shop.example/ws", "8443"));
    }

    @Test
    public void versionsCompareByNumberPerPart() {
        assertTrue(ServerSettings.isVarAtLeastVersion("1.51", "1.51"));
        assertTrue(ServerSettings.isVarAtLeastVersion("1.51.2", "1.51"));
        // Parts are compared as numbers, so 6 is less than 51 and "1.6" is below "1.51", although
        // plain string order would put it above.
        assertFalse(ServerSettings.isVarAtLeastVersion("1.6", "1.51"));
        assertFalse(ServerSettings.isVarAtLeastVersion(null, "1.51"));
    }

    @Test
    public void serverGsonWritesUpperCamelNullsDatesAndTypeTags() {
        Gson gson = VelnelorGsonBuilder.createServerGson();
        Task task = new Task(new BigDecimal("95"));
        task.name = "Brakes";
        // Serializing as Job.class rather than Task makes the type tag appear, and the test
        // expects it as the first entry.
        JsonObject json = gson.toJsonTree(task, Job.class).getAsJsonObject();
        assertEquals("Task:#AutoShopWebService", json.entrySet().iterator().next().getValue().getAsString());
        assertEquals("Brakes", json.get("Name").getAsString());
        // JobId is present as JSON null, so this Gson writes null fields instead of dropping them.
        assertTrue(json.has("JobId") && json.get("JobId").isJsonNull());

        Calendar c = Calendar.getInstance();
        // clear() zeroes the milliseconds, so the parsed Date equals c.getTime() even though the
        // text has no millisecond part.
        c.clear();
        c.set(2026, Calendar.MARCH, 4, 13, 5, 6);
        assertEquals("\"2026-03-04 13:05:06\"", gson.toJson(c.getTime()));
        assertEquals(c.getTime(), gson.fromJson("\"2026-03-04 13:05:06\"", Date.class));
    }

    @Test
    public void serverGsonReadsSubtypesAndKeyValueLists() {
        Gson gson = VelnelorGsonBuilder.createServerGson();
        Job job = gson.fromJson("{\"__type\":\"Task:#AutoShopWebService\",\"Name\":\"Oil\",\"LaborHours\":1.5}", Job.class);
        assertTrue(job instanceof Task);
        assertEquals(new BigDecimal("1.5"), ((Task) job).laborHours);

        ServerSettings settings = gson.fromJson("{\"ShopName\":\"Main St\",\"LaborRates\":"
                + "[{\"Key\":\"Retail\",\"Value\":\"95.50\"},{\"Key\":\"Wholesale\",\"Value\":\"80\"}]}", ServerSettings.class);
        assertEquals("Main St", settings.shopName);
        // The test expects the "Retail" and "Wholesale" keys under "R" and "W", so the map is not
        // keyed by the full Key text.
        assertEquals(new BigDecimal("95.50"), settings.laborRates.get("R"));
        assertEquals(new BigDecimal("80"), settings.laborRates.get("W"));
    }
}
