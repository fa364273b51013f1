package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Small helpers to build the JSON replies: maps, lists, the {type, message} envelope, numbers as text. */
final class Json {
    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    private Json() {
    }

    /** An ordered map from alternating keys and values. */
    static Map<String, Object> obj(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i + 1 < kv.length; i += 2) {
            m.put(String.valueOf(kv[i]), kv[i + 1]);
        }
        return m;
    }

    static List<Object> list(Object... items) {
        return new ArrayList<>(Arrays.asList(items));
    }

    static Map<String, Object> ok(Object message) {
        return obj("type", "ok", "message", message);
    }

    static Map<String, Object> error(String message) {
        return obj("type", "error", "message", message);
    }

    static Map<String, Object> reply(String type, Object message) {
        return obj("type", type, "message", message);
    }

    /** One page of rows as {count, data, page, limit}. */
    static Map<String, Object> page(List<?> rows, int page, int limit) {
        int from = Math.min(rows.size(), Math.max(page, 0) * limit);
        int to = Math.min(rows.size(), from + limit);
        return obj("count", rows.size(), "data", new ArrayList<>(rows.subList(from, to)), "page", page, "limit", limit);
    }

    static String text(Object o) {
        return GSON.toJson(o);
    }

    /** A number as plain text with at most 8 decimals and no trailing zeros. */
    static String num(BigDecimal d) {
        if (d == null) {
            return "0";
        }
        BigDecimal s = d.setScale(8, RoundingMode.HALF_UP).stripTrailingZeros();
        return s.signum() == 0 ? "0" : s.toPlainString();
    }

    static BigDecimal dec(String s) {
        if (s == null || s.trim().isEmpty()) {
            return null;
        }
        try {
            return new BigDecimal(s.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
