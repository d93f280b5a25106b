package com.velnelor.winworksmobile;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.velnelor.winworksmobile.main.MobileMainActivity;
import com.velnelor.winworksshared.inspections.Inspection;
import com.velnelor.winworksshared.main.ContextHolder;
import com.velnelor.winworksshared.vehicle.Vehicle;

import carfax.CarfaxServer;
import shopserver.ShopServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.ByteArrayInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.security.KeyStore;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

/**
 * The start: launches the app in the Robolectric host as Android would (MobileApplication, then the
 * launcher activity) against the shop server stand-in (stubs/shopserver), which it starts first on the port
 * given by -Dport (default 8443), pointing the app's settings at it; prints the texts on the visible screen and
 * saves a PNG of it as target/start-screen.png.
 * Run with: mvn -B test -Dtest=AppHost [-Dport=8443]
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppHost {

    @Test
    public void start() throws Exception {
        ShopServer server = ShopServer.start(Integer.parseInt(System.getProperty("port", "8443")));
        System.out.println("Shop server stand-in on https://127.0.0.1:" + server.getPort());
        trustStandIns();
        CarfaxServer carfax = startCarfax(server);
        pointAt(server);
        MobileMainActivity activity = launch();
        View root = activity.getWindow().getDecorView();
        printTexts(root);
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/start-screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen saved as target/start-screen.png");
        carfax.stop();
        server.stop();
    }

    /**
     * Makes the JVM trust the stand-ins' self-signed certificate (stubs/shopserver/shopserver.p12) on connections
     * with the default SSL settings, which the Carfax clients use (they skip the self-signed-certificate setting).
     */
    static void trustStandIns() throws Exception {
        KeyStore key = KeyStore.getInstance("PKCS12");
        key.load(new ByteArrayInputStream(ShopServer.resource(ShopServer.KEY_FILE)), "shopserver".toCharArray());
        KeyStore trusted = KeyStore.getInstance("PKCS12");
        trusted.load(null, null);
        trusted.setCertificateEntry("stand-ins", key.getCertificate(key.aliases().nextElement()));
        TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        tmf.init(trusted);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(null, tmf.getTrustManagers(), null);
        HttpsURLConnection.setDefaultSSLSocketFactory(ssl.getSocketFactory());
    }

    /** Starts the Carfax stand-in on a free port; its URL goes in the shop's settings (CarfaxUrl) and the service-history setting. */
    static CarfaxServer startCarfax(ShopServer server) throws IOException {
        CarfaxServer carfax = CarfaxServer.start(0);
        synchronized (server) {
            server.data().getAsJsonObject("Settings").addProperty("CarfaxUrl", "https://127.0.0.1:" + carfax.getPort() + "/vindecode");
        }
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("pref_carfax_shc_url", "https://127.0.0.1:" + carfax.getPort() + "/data/1").commit();
        return carfax;
    }

    /** The settings a user enters to reach the server: its address and port, self-signed certificates allowed. */
    public static void pointAt(ShopServer server) {
        Context context = RuntimeEnvironment.getApplication();
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putString(context.getString(R.string.pref_server_key), "127.0.0.1")
                .putString(context.getString(R.string.pref_port_key), String.valueOf(server.getPort()))
                .putBoolean(context.getString(R.string.pref_selfsigned_certs_key), true)
                .commit();
    }

    /** The controller of the last start: a test turns the device or ends the process through it. */
    static ActivityController<MobileMainActivity> controller;

    /** Starts the launcher activity as Android would; tests start the app through this too. */
    public static MobileMainActivity launch() throws Exception {
        return launch(null);
    }

    /** The same in a new process; saved: the state the system kept of the activity whose process it ended, or null. */
    static MobileMainActivity launch(Bundle saved) throws Exception {
        // One process holds one context: the host runs many app starts in one JVM, so each start begins without it;
        // the same for the folders the inspections and vehicles keep in statics, the receivers the local broadcasts
        // hold (those of screens of an earlier start) and the FileProvider's roots
        for (Field held : new Field[] {ContextHolder.class.getDeclaredField("_velnelorContext"),
                Inspection.class.getDeclaredField("inspectionFolder"), Vehicle.class.getDeclaredField("vehicleFolder"),
                LocalBroadcastManager.class.getDeclaredField("mInstance")}) {
            held.setAccessible(true);
            held.set(null, null);
        }
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        controller = Robolectric.buildActivity(MobileMainActivity.class, launch);
        MobileMainActivity activity = (saved == null ? controller.setup() : controller.setup(saved)).get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** A test against the stand-ins: the shop server's started on a free port before each test; both stopped after it. */
    abstract static class OnStandIn {
        ShopServer server;
        CarfaxServer carfax;

        @Before
        public void startServer() throws Exception {
            server = ShopServer.start(0);
        }

        /** Carfax on in the shop's settings, answered by its stand-in (the app's service-history setting points there too). */
        void carfaxOn() throws Exception {
            trustStandIns();
            carfax = startCarfax(server);
        }

        @After
        public void stopServers() {
            server.stop();
            if (carfax != null)
                carfax.stop();
        }
    }

    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE || !view.getGlobalVisibleRect(new Rect())) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("[" + view.getClass().getSimpleName() + "] " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
