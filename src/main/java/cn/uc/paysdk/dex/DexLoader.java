/*
 * Loads the pay core class by name through this class's own class loader and keeps one instance of
 * it as the dispatcher for every command. The process-wide DexLoader is created lazily. Both it
 * and the dispatcher are created inside synchronized methods, so concurrent first calls still make
 * only one of each.
 */
package cn.uc.paysdk.dex;

import cn.uc.paysdk.face.IDispatcher;

/**
 * Loads the pay core and hands out its dispatcher.
 */
public class DexLoader {
    private static final String CORE_CLASS = "cn.uc.paysdk.core.SDKCore";
    private static DexLoader sInstance;
    private IDispatcher mDispatcher;

    public static synchronized DexLoader getInstance() {
        if (sInstance == null) {
            sInstance = new DexLoader();
        }
        return sInstance;
    }

    /**
     * @return the pay core's dispatcher for the command, or null when the core can't be loaded
     */
    public synchronized IDispatcher getDispatcher(int command) {
        // A failed load leaves the field null, so the next call tries the load again.
        if (mDispatcher == null) {
            try {
                // Class.forName with initialize set to true runs the core's static initializers.
                // The core needs a no-argument constructor and must implement IDispatcher, or the
                // call throws and null is returned.
                mDispatcher = (IDispatcher) Class.forName(CORE_CLASS, true, getClass().getClassLoader())
                        .getDeclaredConstructor().newInstance();
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
        return mDispatcher;
    }
}
