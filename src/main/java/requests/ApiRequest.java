/*
 * Sends a POST with a JSON string body, on a new thread, to baseUrl plus the request type's path
 * plus arg. It posts the parsed JSON object, or an error, back to the main looper. Each send
 * starts its own thread, so one request object can send more than once.
 */
package requests;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import callbacks.JsonCallback;

/**
 * Posts a JSON body to the ad server's endpoint for its type, off the main thread, and answers
 * on the main thread with the JSON response or the error.
 */
public class ApiRequest<T> {

    public enum RequestType {
        SEND_REV_SHARE_IMPRESSION("revshare/impressions");

        final String path;

        RequestType(String path) {
            this.path = path;
        }
    }

    /** Where the ad server answers; a setting, pointed at this machine here. */
    public static String baseUrl = "http://localhost:8080/";

    private final RequestType type;
    private final String arg;
    private final JsonCallback<T> callback;

    public ApiRequest(RequestType type, String arg, JsonCallback<T> callback) {
        this.type = type;
        this.arg = arg;
        this.callback = callback;
    }

    /** Sends params[0] as the body. */
    public void send(String[] params) {
        // The handler is bound to the main looper, so callbacks land on the main thread whatever
        // thread calls send.
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            try {
                // arg follows the path directly, with no separator added between them.
                HttpURLConnection connection = (HttpURLConnection) new URL(baseUrl + type.path + arg).openConnection();
                connection.setRequestMethod("POST");
                connection.setDoOutput(true);
                connection.setConnectTimeout(15000);
                connection.setReadTimeout(15000);
                connection.setRequestProperty("Content-Type", "application/json");
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(params[0].getBytes(StandardCharsets.UTF_8));
                }
                int code = connection.getResponseCode();
                // Any status outside 200-299, such as 404 (404 / 100 = 4), goes to onError with
                // the status as the code, and the body is not read.
                if (code / 100 != 2) {
                    main.post(() -> callback.onError(String.valueOf(code), new Exception("HTTP " + code)));
                    return;
                }
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                try (InputStream in = connection.getInputStream()) {
                    byte[] buffer = new byte[4096];
                    for (int n; (n = in.read(buffer)) > 0; ) body.write(buffer, 0, n);
                }
                // The cast is erased at run time, so the value passed on is a JSONObject whatever
                // T is.
                @SuppressWarnings("unchecked")
                T response = (T) new JSONObject(body.toString("UTF-8"));
                main.post(() -> callback.onResponse(response));
            } catch (Exception e) {
                main.post(() -> callback.onError("-1", e));
            }
        }).start();
    }
}
