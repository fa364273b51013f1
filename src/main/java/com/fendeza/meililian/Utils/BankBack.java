package com.fendeza.meililian.Utils;

/**
 * Callback type for a picked bank (kept by SpinnerAdapter).
 */
public interface BankBack {
}
