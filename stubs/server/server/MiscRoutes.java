package server;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static server.Json.error;
import static server.Json.obj;
import static server.Json.ok;

/** Banners, news and help pages, app version, support tickets. */
final class MiscRoutes {
    private MiscRoutes() {
    }

    static void register(ExchangeServer s) {
        State st = s.state;

        s.on("slide_show/list", r -> ok(RefData.BANNERS));
        s.on("slide_show/partner_pic", r -> ok(RefData.PARTNER_PIC));
        s.on("news/lunbo", r -> ok(news("notice")));
        s.on("news/notice_center", r -> ok(news("notice")));
        s.on("news/news_help_center", r -> ok(news("help")));
        s.on("news/search_list", r -> {
            List<Object> rows = new ArrayList<>();
            String q = r.str("keyword", r.str("title")).toLowerCase();
            for (String[] n : RefData.NEWS) {
                if (n[2].toLowerCase().contains(q)) {
                    rows.add(newsRow(n));
                }
            }
            return ok(rows);
        });
        s.on("news/list", r -> ok(Json.page(news(r.str("c_id").isEmpty() ? "news" : category(r.str("c_id"))), r.integer("page", 0), 20)));
        s.on("news/baijia", r -> ok(Json.page(news("news"), r.integer("page", 0), 20)));
        ExchangeServer.Route detail = r -> {
            String[] n = RefData.news(r.str("id"));
            return n == null ? error("no such article") : ok(newsRow(n));
        };
        s.on("news/detail", detail);
        s.on("news/help", detail);
        s.on("news/about_us", r -> ok(newsRow(first("about"))));
        s.on("news/agreement", r -> ok(newsRow(first("agreement"))));
        s.on("news/law", r -> ok(newsRow(first("law"))));
        s.on("news/newsPrivacy", r -> ok(newsRow(first("privacy"))));
        s.on("news/rate", r -> ok(newsRow(first("rate"))));

        s.on("version/android", r -> ok(obj("version", s.appVersion, "address", RefData.APP_DOWNLOAD)));
        s.on("nation/list", r -> ok(FiatRoutes.countries()));

        s.auth("feedback/list", r -> ok(r.user.feedback));
        s.auth("feedback/add", r -> {
            if (r.str("content").isEmpty()) {
                return error("enter a message");
            }
            Map<String, Object> f = obj("thisid", st.newId(), "title", r.str("title"), "content", r.str("content"),
                    "pic", r.str("pic"), "reply", "", "status", 0, "create_time", State.now());
            r.user.feedback.add(0, f);
            return ok("sent");
        });
    }

    private static String category(String cid) {
        switch (cid) {
            case "1":
                return "notice";
            case "2":
                return "help";
            default:
                return "news";
        }
    }

    private static String[] first(String category) {
        for (String[] n : RefData.NEWS) {
            if (n[1].equals(category)) {
                return n;
            }
        }
        return RefData.NEWS[0];
    }

    private static List<Object> news(String category) {
        List<Object> rows = new ArrayList<>();
        for (String[] n : RefData.NEWS) {
            if (n[1].equals(category)) {
                rows.add(newsRow(n));
            }
        }
        return rows;
    }

    private static Map<String, Object> newsRow(String[] n) {
        return obj("thisid", Integer.parseInt(n[0]), "id", Integer.parseInt(n[0]), "news_id", Integer.parseInt(n[0]),
                "title", n[2], "content", n[3], "abstract", n[2], "create_time", "2026-12-01 10:00:00", "time", "2026-12-01");
    }
}
