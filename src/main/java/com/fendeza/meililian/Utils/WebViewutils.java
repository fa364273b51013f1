/*
 * Builds a complete HTML page around a body fragment for loading into a WebView. A null body gives
 * an empty page.
 */
package com.fendeza.meililian.Utils;

import android.content.Context;

/**
 * Wraps an HTML fragment from the server in a page that fits the screen width.
 */
public class WebViewutils {

    public static String getHtmlData(Context context, String body) {
        // The viewport at device width with zoom off, plus the max-width rules, keeps wide images,
        // videos and tables inside the screen.
        String head = "<head>"
                + "<meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\">"
                + "<style>html,body{margin:0;padding:8px;word-wrap:break-word;}"
                + "img,video,iframe,table{max-width:100%;width:auto;height:auto;}</style>"
                + "</head>";
        return "<html>" + head + "<body>" + (body == null ? "" : body) + "</body></html>";
    }
}
