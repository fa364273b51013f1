/*
 * Lazily created process-wide singleton whose public fields carry the selected pair's name and ids
 * to the K-line screen.
 */
package com.fendeza.kline;

/**
 * Holds the trading pair the K-line screen shows; starters set the fields before
 * KLineActivity.open.
 */
public class KLineManager {

    private static volatile KLineManager instance;

    /** Pair name as "CURRENCY/LEGAL". */
    public String mSymbolName;
    public int mCurrencyId;
    public int mLegalId;

    private KLineManager() {
    }

    public static KLineManager getInstance() {
        // Double-checked locking: the volatile field lets this unlocked check skip synchronization
        // once the instance exists.
        if (instance == null) {
            synchronized (KLineManager.class) {
                if (instance == null) instance = new KLineManager();
            }
        }
        return instance;
    }
}
