/*
 * Appends a JSON object as one UTF-8 line to a cache file, either through saveData directly or on
 * its own thread by starting a SaveInfo.
 */
package com.EvmeNex.Analysis;

import java.io.FileOutputStream;

import org.json.JSONObject;

class SaveInfo extends Thread {
    private static final String tag = "SaveInfo";

    public JSONObject object;
    private String path = "";

    public SaveInfo(JSONObject o, String path) {
        this.object = o;
        this.path = path;
    }

    @Override
    public void run() {
        super.run();
        saveData(object, path);
    }

    /**
     * Appends the object to the cache file as one line.
     */
    public static synchronized void saveData(JSONObject jsonObject, String path) {
        try {
            // Append mode keeps earlier lines, and static synchronized lets only one saveData call
            // write at a time.
            FileOutputStream out = new FileOutputStream(path, true);
            out.write((jsonObject.toString() + "\n").getBytes("UTF-8"));
            out.close();
            CobubLog.i(tag, "saved to " + path);
        } catch (Exception e) {
            CobubLog.e(tag, e);
        }
    }
}
