/*
 * Holds what all appenders share: two single-thread executors, one for file work and one for
 * network work, and a process-wide instance that carries the log server's URL. Each executor runs
 * its tasks one at a time in the order they were submitted, so file writes never overlap each
 * other, and neither do server posts. post sends its text synchronously on the caller's thread, so
 * it blocks until the server answers or fails.
 */
package cn.uc.paysdk.log;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * What the appenders share: the executors for file and network work and the log server's URL.
 */
public class LogContext {
    public static final Executor FILE_EXECUTOR = Executors.newSingleThreadExecutor();
    public static final Executor NETWORK_EXECUTOR = Executors.newSingleThreadExecutor();
    private static LogContext sInstance;
    /**
     * Null until setServerUrl is called; it is read on every post, so a change applies from the
     * next post on.
     */
    private String mServerUrl;

    public static synchronized LogContext getInstance() {
        if (sInstance == null) {
            sInstance = new LogContext();
        }
        return sInstance;
    }

    /**
     * Sets the URL that log lines and reports are posted to; without one nothing is posted.
     */
    public void setServerUrl(String serverUrl) {
        mServerUrl = serverUrl;
    }

    /**
     * Posts the text to the log server.
     *
     * @return true when the server answered 2xx
     */
    public boolean post(String text) {
        if (mServerUrl == null) {
            return false;
        }
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(mServerUrl).openConnection();
            connection.setDoOutput(true);
            connection.setRequestMethod("POST");
            connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            OutputStream os = connection.getOutputStream();
            // The body is encoded as UTF-8 to match the charset declared in the header.
            os.write(text.getBytes("UTF-8"));
            os.close();
            // Integer division keeps only the status class: 204 / 100 is 2 and counts as success,
            // while 302 or 500 give 3 or 5 and the method returns false.
            return connection.getResponseCode() / 100 == 2;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            // Runs on every path once a connection object exists, including when writing or
            // reading fails.
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
