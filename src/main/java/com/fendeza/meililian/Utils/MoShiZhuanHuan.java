package com.fendeza.meililian.Utils;

/**
 * Callback type for switching the display mode (kept by the Mine tab).
 */
public interface MoShiZhuanHuan {
}
