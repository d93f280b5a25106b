/*
 * Runs one HTTPS POST per instance on a background executor and reports the outcome to a weakly
 * held IHttpsCommDelegate on the main thread. executeOnExecutor submits executeSync, which builds
 * the URL with getUrlString and encodes the body with prepUploadBytes. It writes the body with
 * writeStream, then routes the reply to handleInputStream or handleError. executeSync returns null
 * for success and error text otherwise, and finishUp maps that to finishedComm or commFailed.
 * Subclasses supply extractResponse and may replace the URL, body and content-type hooks. An
 * invalid-session error can hand the outcome to a LazyLoginTask, which later calls back into
 * finishUp.
 */
package com.velnelor.winworksshared.custom_shared;

import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.util.Log;

import com.velnelor.winworksshared.R;
import com.velnelor.winworksshared.main.ContextHolder;
import com.velnelor.winworksshared.system_settings.ServerSettings;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.net.ssl.HttpsURLConnection;

import org.json.JSONException;
import org.json.JSONObject;

public class HttpsAsyncComm implements ICancelable {
    /**
     * Public and set to Download by the constructor; nothing in this class reads it.
     */
    public Constants.CommType commType;

    /**
     * Raw response body, set by handleInputStream just before extractResponse runs and reset to
     * null right after, so subclasses can read it only inside extractResponse.
     */
    protected String responseString;
    /**
     * Atomic because cancel may be called from the main thread while the worker thread checks it
     * between network steps.
     */
    private final AtomicBoolean cancelled = new AtomicBoolean(false);
    /**
     * Future of the latest submission, kept so cancel can interrupt the worker.
     */
    private Future<?> currentFuture;

    /**
     * A cached pool creates threads on demand and reuses idle ones, so concurrent requests do not
     * queue behind one another.
     */
    private static final ExecutorService DEFAULT_EXECUTOR = Executors.newCachedThreadPool();
    /**
     * Handler bound to the main looper; every delegate callback is posted through it.
     */
    private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());

    /**
     * Public and reassignable; LazyLoginTask submits on it, whereas execute always uses
     * DEFAULT_EXECUTOR.
     */
    public static ExecutorService THREAD_POOL_EXECUTOR = DEFAULT_EXECUTOR;

    /**
     * A weak reference, so a pending request does not keep the delegate alive; finishUp drops the
     * result if the delegate has been collected.
     */
    protected WeakReference<IHttpsCommDelegate> httpsCommDelegate;
    /**
     * Set once handleError hands off to a lazy login; while it is true, the main-thread callback
     * skips finishUp and the LazyLoginTask reports instead.
     */
    private boolean attemptingLazyLogin = false;
    /**
     * Held so that cancel can also stop an in-flight lazy login.
     */
    private LazyLoginTask lazyLoginTask = null;

    public HttpsAsyncComm(IHttpsCommDelegate hcd) {
        httpsCommDelegate = new WeakReference<>(hcd);
        commType = Constants.CommType.Download;
    }

    /**
     * Returns true when the body carries the server's exception key, appending that key's JSON
     * value to responseBody, or a localized parse-failure message if the body is not valid JSON;
     * otherwise returns false and leaves responseBody unchanged.
     */
    private boolean containsExpectedErrors(String responseText, StringBuilder responseBody) {
        final String EXCEPTION_KEY = "<Message>k__BackingField";
        // We want to handle cases where we get errors and display the associated
        // message as part of the dialog

        if(responseText.contains(EXCEPTION_KEY)) {
            try {
                JSONObject jsonObject = new JSONObject(responseText);

                responseBody.append((String) jsonObject.get(EXCEPTION_KEY));
            } catch (JSONException e) {
                Log.e(toString(), "containsExpectedErrors: " + responseText);
                responseBody.append(ContextHolder.getVelnelorContext().
                        getContext().getString(R.string.standard_error_parse_failure_msg));
            }
            return true;
        }
        return false;
    }

    // Parses responseString; returns true on success, otherwise appends the error text to responseBody
    // To be overridden in subclasses
    public boolean extractResponse(StringBuilder responseBody) {
        // The base version always throws, so every subclass that is executed must override it.
        throw new UnsupportedOperationException("this method must be implemented in the subclass");
    }

    /**
     * Reads the whole success body as UTF-8 and lets extractResponse parse it; returns null when
     * extractResponse returns true, else the text it appended, or a localized empty-response
     * message for a zero-length body.
     */
    public String handleInputStream(BufferedInputStream inputStream) throws IOException {
        responseString = new String(inputStream.readAllBytes(), StandardCharsets.UTF_8);
        if (responseString == null || responseString.length() == 0) {
            return ContextHolder.getVelnelorContext().getContext().getString(R.string.empty_response_error);
        } else {
            StringBuilder responseBody = new StringBuilder();
            // Subclasses parse the response; null is returned on success
            final boolean expectedErrorDetected = extractResponse(responseBody);
            // Cleared after parsing so the body string is not kept between requests.
            responseString = null;
            if (expectedErrorDetected) {
                return null;
            } else {
                return responseBody.toString();
            }
        }
    }

    // Handle error streams to handle any expected errors from the server
    // Returns the error text, or an empty string while a lazy login is in progress

    private String handleError(BufferedInputStream es, HttpsURLConnection urlConnection) throws IOException {
        // Check for an error message from the server -- this will tell us
        // why we had a failure

        String errorText = new String(es.readAllBytes(), StandardCharsets.UTF_8);
        // Empty bodies, and bodies without the exception key, fall through to the HTTP status
        // message.
        if (errorText != null && errorText.length() > 0) {
            StringBuilder errorMessage = new StringBuilder();
            if (containsExpectedErrors(errorText, errorMessage)) {
                // Only the invalid-session error, and only when the server settings allow it,
                // triggers a re-login; other expected errors return their server message.
                if (LazyLoginTask.shouldAttemptLazyLogin(errorText)) {
                    // Null delegate: the LazyLoginTask reports through this object's finishUp
                    // instead.
                    lazyLoginTask = new LazyLoginTask(null, this);
                    try {
                        // Wait to finish up until we've logged in
                        lazyLoginTask.attemptLazyLogin();
                    } catch (JSONException e) {
                        e.printStackTrace();
                        // The JSONException can only arise while building the login body, before
                        // anything is submitted, so no login runs and the failure text is
                        // returned.
                        return ContextHolder.getVelnelorContext().getContext().getString(R.string.lazy_login_failure) + e.getLocalizedMessage();
                    }
                    // The empty string returned next is non-null, but it never reaches finishUp,
                    // because this flag makes the posted callback skip it.
                    attemptingLazyLogin = true;
                    return "";
                } else {
                    return errorMessage.toString();
                }
            }
        }
        // The HTTP reason phrase, for example "Not Found" for a 404.
        return urlConnection.getResponseMessage();
    }

    @Override
    public boolean cancel(boolean mayInterruptIfRunning) {
        cancelled.set(true);
        if (currentFuture != null) {
            currentFuture.cancel(mayInterruptIfRunning);
        }
        if (lazyLoginTask != null) {
            lazyLoginTask.cancel(true);
        }
        return true;
    }

    public boolean isCancelled() {
        return cancelled.get();
    }

    public HttpsAsyncComm execute(Object... objects) {
        // Uses DEFAULT_EXECUTOR, not the reassignable THREAD_POOL_EXECUTOR.
        return executeOnExecutor(DEFAULT_EXECUTOR, objects);
    }

    public HttpsAsyncComm executeOnExecutor(ExecutorService exec, final Object... finalArgs) {
        // Reset so that an instance cancelled earlier can be run again.
        cancelled.set(false);
        currentFuture = exec.submit(new Runnable() {
            @Override
            public void run() {
                if (isCancelled())
                    return;
                final String result = executeSync(finalArgs);

                // A cancel during the request discards the result, so the null that executeSync
                // returns on cancellation never reaches finishUp as a success.
                if (isCancelled())
                    return;

                // Deliver the result on the main thread
                MAIN_HANDLER.post(new Runnable() {
                    @Override
                    public void run() {
                        if (!attemptingLazyLogin)
                            finishUp(result);
                    }
                });
            }
        });
        return this;
    }

    /**
     * Blocking request that must not run on the main thread: rgObj[0] is the path appended to the
     * server URL and rgObj[1] is the body. It returns null on success or when cancelled between
     * steps, and an error string otherwise.
     */
    public String executeSync(Object... rgObj) {
        BufferedOutputStream writeStream = null;
        BufferedInputStream inputStream = null;

        try {

            String urlConn = getUrlString(rgObj[0]);
            final URL url = new URL(urlConn);


            HttpsURLConnection urlConnection = (HttpsURLConnection) url.openConnection();

            urlConnection.setRequestMethod("POST");
            urlConnection.setDoOutput(true);
            urlConnection.setDoInput(true);

            // Example: the body {"a":1} encodes to 7 bytes, giving fixed-length mode with length
            // 7; an empty string gives 0 and falls back to chunked mode.
            int iContentLength = prepUploadBytes(rgObj[1]);
            // Fixed-length streaming when the body size is known
            if (iContentLength > 0)
                urlConnection.setFixedLengthStreamingMode(iContentLength);
            else {
                // Zero asks for the default chunk size.
                urlConnection.setChunkedStreamingMode(0);
            }
            urlConnection.setUseCaches(false);
            // The setting is in seconds; for example, 30 becomes 30000 ms for both the read and
            // the connect timeout.
            urlConnection.setReadTimeout(ServerSettings.getTimeout(ContextHolder.getVelnelorContext().getContext()) * 1000);
            urlConnection.setConnectTimeout(ServerSettings.getTimeout(ContextHolder.getVelnelorContext().getContext()) * 1000);

            urlConnection.setRequestProperty("Content-Type", getContentType());

            // All connection settings must be applied before getOutputStream opens the connection.
            setupSSLHandling(urlConnection);
            if(isCancelled()) {
                return null;
            }

            // Write it into the request stream
            writeStream = new BufferedOutputStream(urlConnection.getOutputStream());
            writeStream(writeStream, rgObj[1]);
            writeStream.close();
            // Releases the encoded body once it has been sent.
            outBytes = null;

            if (isCancelled()) {
                return null;
            }

            // Get Response
            final int responseCode = urlConnection.getResponseCode();
            // getResponseCode follows redirects, so comparing hosts detects a reply from a
            // different server; that reply's body is not read.
            if (!url.getHost().equals(urlConnection.getURL().getHost())) {
                // Redirected to a different host
                return ContextHolder.getVelnelorContext().getContext().getString(R.string.comm_redirect_error) + urlConnection.getURL().getHost();
            } else {
                // Any status other than 200, including other 2xx codes, goes to handleError.
                if (responseCode != HttpsURLConnection.HTTP_OK) {
                    inputStream = new BufferedInputStream(urlConnection.getErrorStream());
                    return handleError(inputStream, urlConnection);
                } else {

                    inputStream = new BufferedInputStream(urlConnection.getInputStream());
                    if (isCancelled()) {
                        return null;
                    }

                    return handleInputStream(inputStream);
                }
            }

        } catch (java.io.IOException e) {
            e.printStackTrace();

            String errorMessage;
            // An exception without a message yields "Generic Error of class " followed by its
            // class name.
            if (e.getLocalizedMessage() == null) {
                errorMessage = "Generic Error of " + e.getClass();
            } else {
                errorMessage = e.getLocalizedMessage();
            }

            Log.e(toString(),"httpsComm.doInBackground exception: " + errorMessage);
            return errorMessage;
        } finally {
            // Closed again here to cover exceptions thrown before the explicit close.
            if (writeStream != null) {
                try {
                    writeStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Encoded request body shared by prepUploadBytes and writeStream; a subclass overriding one of
     * them must keep the other consistent.
     */
    protected byte[] outBytes;

    /**
     * Casts the argument to String and encodes it as UTF-8; the returned length selects the
     * streaming mode, so it must match what writeStream sends.
     */
    public int prepUploadBytes(Object o) {
        String toSend = (String) o;
        outBytes = toSend.getBytes(StandardCharsets.UTF_8);
        return outBytes.length;
    }

    public String getContentType() {
        return "application/json;charset=UTF-8";
    }

    public void writeStream(BufferedOutputStream writeStream, Object o) throws IOException {
        // Ignores its argument and writes outBytes, so prepUploadBytes must have run first.
        writeStream.write(outBytes);
    }

    public String getUrlString(Object o) {
        // Joins the configured server URL and the given path with a slash.
        return ServerSettings.getFullServerUrl(ContextHolder.getVelnelorContext().getContext()) + "/" + o;
    }

    /**
     * Null means success; any string, including the lazy-login messages passed in by
     * LazyLoginTask, goes to commFailed.
     */
    public void finishUp(String result) {
        IHttpsCommDelegate manager = httpsCommDelegate.get();
        if (manager == null)
            return;
        if (result == null)
            manager.finishedComm(this);
        else
            manager.commFailed(this, result);
    }

    public void setupSSLHandling(HttpsURLConnection urlConnection) {
        // Does nothing until ContextHolder is initialized, so the platform's default certificate
        // and hostname checks stay in place.
        if (!ContextHolder.isInitialized()) {
            return;
        }
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(ContextHolder.getVelnelorContext().getContext());
        String selfSignedCertsKey = ContextHolder.getVelnelorContext().getContext().getResources().getString(R.string.pref_selfsigned_certs_key);
        boolean selfSignedCertsAllowed = pref.getBoolean(selfSignedCertsKey, false);
        // The preference defaults to off; when it is on, the hostname verifier and socket factory
        // from VelnelorSSLUtilities replace the defaults for this connection only.
        if (selfSignedCertsAllowed) {
            Log.w("HttpsAsyncComm", "SECURITY WARNING: Self-signed certificates enabled. " +
                    "This is insecure and should not be used in production.");
            urlConnection.setHostnameVerifier(VelnelorSSLUtilities.getAcceptAllHostnameVerifier());
            urlConnection.setSSLSocketFactory(VelnelorSSLUtilities.getOpenSelfSignedSocketFactory());
        }
    }
}
