package com.EvmeNex.Analysis;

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
        // Saving runs on this thread only when started with start(). A direct run() call saves on
        // the caller's thread.
        super.run();
        saveData(object, path);
    }

    public static native void saveData(JSONObject jsonObject, String path);
}
