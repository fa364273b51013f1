package server;

import java.math.BigDecimal;
import java.util.Map;

/** One HTTP call as the routes see it: path below /api/, merged query and form parameters, the caller. */
final class Req {
    final String method;
    final String path;
    final Map<String, String> params;
    final State.User user;
    final byte[] upload;
    final String uploadName;

    Req(String method, String path, Map<String, String> params, State.User user, byte[] upload, String uploadName) {
        this.method = method;
        this.path = path;
        this.params = params;
        this.user = user;
        this.upload = upload;
        this.uploadName = uploadName;
    }

    String str(String name) {
        String v = params.get(name);
        return v == null ? "" : v.trim();
    }

    String str(String name, String def) {
        String v = str(name);
        return v.isEmpty() ? def : v;
    }

    int integer(String name, int def) {
        try {
            return Integer.parseInt(str(name));
        } catch (NumberFormatException e) {
            return def;
        }
    }

    /** A positive or zero decimal, or null when missing or not a number. */
    BigDecimal amount(String name) {
        return Json.dec(str(name));
    }
}
