package server;

import java.util.Map;

import static server.Json.error;
import static server.Json.obj;
import static server.Json.ok;
import static server.Json.reply;

/** Accounts: codes, register, login (with 2-step), profile, verification, 2-step and pay passwords, payment methods, upload. */
final class AccountRoutes {
    private AccountRoutes() {
    }

    static void register(ExchangeServer s) {
        State st = s.state;

        ExchangeServer.Route sendCode = r -> {
            String number = r.str("number", r.str("email", r.str("phone", r.str("account"))));
            if (number.isEmpty()) {
                return error("number is empty");
            }
            st.codes.put(number, ExchangeServer.CODE);
            return ok("code sent");
        };
        s.on("send/phone", sendCode);
        s.on("send/email", sendCode);
        s.on("send/code", sendCode);

        s.on("user/register", r -> {
            String number = r.str("number");
            if (number.isEmpty() || r.str("password").isEmpty()) {
                return error("account and password are required");
            }
            if (!ExchangeServer.CODE.equals(r.str("code"))) {
                return error("wrong verification code");
            }
            if (!r.str("re_password", r.str("password")).equals(r.str("password"))) {
                return error("passwords differ");
            }
            if (st.usersByAccount.containsKey(number)) {
                return error("account already registered");
            }
            st.register(number, r.str("password"), r.str("nationality"), r.str("extension_code"));
            return ok("account created");
        });

        s.on("user/login", r -> {
            State.User u = st.usersByAccount.get(r.str("number", r.str("account")));
            if (u == null || !u.password.equals(r.str("password"))) {
                return error("wrong account or password");
            }
            if (u.isValidate == 1) {
                if (r.str("code").isEmpty()) {
                    return reply("888", u.validateType);
                }
                if (!ExchangeServer.CODE.equals(r.str("code"))) {
                    return error("wrong verification code");
                }
            }
            return ok(st.login(u));
        });

        s.on("user/logout", r -> {
            if (r.user != null) {
                st.usersByToken.remove(r.user.token);
                r.user.token = null;
            }
            return ok("logged out");
        });

        s.auth("user/info", r -> ok(info(st, r.user)));
        s.auth("safe/safe_center", r -> ok(info(st, r.user)));

        s.auth("user/first_real", r -> {
            if (r.str("real_name").isEmpty() || r.str("card_id").isEmpty()) {
                return error("name and card number are required");
            }
            State.User u = r.user;
            u.realName = r.str("real_name");
            u.cardId = r.str("card_id");
            u.cardType = r.str("card_type", "1");
            u.isAuth = Math.max(u.isAuth, 1);
            u.reviewStatus = 0;
            return ok("submitted");
        });
        s.auth("user/real_name", r -> {
            r.user.realName = r.str("name", r.str("real_name"));
            r.user.cardId = r.str("card_id", r.user.cardId);
            r.user.isAuth = Math.max(r.user.isAuth, 1);
            return ok("submitted");
        });
        s.auth("user/real", r -> {
            if (r.str("front_pic").isEmpty() || r.str("reverse_pic").isEmpty() || r.str("hand_pic").isEmpty()) {
                return error("three photos are required");
            }
            State.User u = r.user;
            u.frontPic = r.str("front_pic");
            u.reversePic = r.str("reverse_pic");
            u.handPic = r.str("hand_pic");
            u.isAuth = Math.max(u.isAuth, 1);
            u.reviewStatus = 1;
            return ok("submitted, waiting for review");
        });
        s.auth("user/real_info", r -> ok(obj("status", realInfoStatus(r.user.reviewStatus), "front_pic", r.user.frontPic,
                "reverse_pic", r.user.reversePic, "hand_pic", r.user.handPic, "reply", r.user.reply,
                "take_number", r.user.reviewStatus == 3 ? "100" : "2")));
        s.auth("user/user_real_info", r -> ok(obj("name", r.user.realName, "reply", r.user.reply,
                "card_id", r.user.cardId, "review_status", r.user.reviewStatus, "status", r.user.reviewStatus)));
        s.auth("user/asset_real_info", r -> ok(obj("status", r.user.assetStatus, "change_pic", r.user.changePic)));
        s.auth("user/asset_real", r -> {
            if (r.str("change_pic").isEmpty()) {
                return error("photo is required");
            }
            r.user.changePic = r.str("change_pic");
            r.user.assetStatus = 1;
            return ok("submitted, waiting for review");
        });

        s.auth("user/open_validate", r -> {
            if (!r.user.password.equals(r.str("password"))) {
                return error("wrong login password");
            }
            r.user.isValidate = "1".equals(r.str("type")) ? 1 : 0;
            return ok(r.user.isValidate == 1 ? "2-step validation on" : "2-step validation off");
        });
        s.auth("user/validate_type", r -> {
            if (!r.user.password.equals(r.str("password"))) {
                return error("wrong login password");
            }
            String type = r.str("type");
            if (!type.matches("[123]")) {
                return error("unknown type");
            }
            r.user.validateType = type;
            return ok("saved");
        });
        s.on("user/check_code", r -> ExchangeServer.CODE.equals(r.str("code")) ? ok("code right") : error("wrong code"));
        ExchangeServer.Route checkFree = r -> {
            String a = r.str("number", r.str("phone", r.str("email", r.str("account"))));
            return st.usersByAccount.containsKey(a) ? error("already registered") : ok("available");
        };
        s.on("user/check_mobile", checkFree);
        s.on("user/check_email", checkFree);

        s.auth("password/setpay", r -> {
            if (!r.user.password.equals(r.str("login_password"))) {
                return error("wrong login password");
            }
            if (r.str("password").isEmpty() || !r.str("password").equals(r.str("repassword"))) {
                return error("passwords differ");
            }
            r.user.payPassword = r.str("password");
            return ok("pay password set");
        });
        s.auth("password/update_pay", r -> {
            if (r.user.payPassword == null || !r.user.payPassword.equals(r.str("old_password"))) {
                return error("wrong pay password");
            }
            if (r.str("password").isEmpty() || !r.str("password").equals(r.str("repassword"))) {
                return error("passwords differ");
            }
            r.user.payPassword = r.str("password");
            return ok("pay password changed");
        });
        s.on("password/reset_pay", r -> resetPay(st, r.str("account"), r.str("pay_password"), r.str("repay_password"), r.str("code")));
        s.on("user/upPaypassword", r -> resetPay(st, r.str("account"), r.str("payPassword"), r.str("repayPassword"), r.str("code")));
        s.on("user/forget", r -> resetLogin(st, r.str("account"), r.str("password"), r.str("repassword"), r.str("code")));
        s.on("password/reset", r -> resetLogin(st, r.str("account"), r.str("password"), r.str("repassword"), r.str("code")));
        s.auth("safe/update_password", r -> {
            if (!r.user.password.equals(r.str("oldpassword"))) {
                return error("wrong login password");
            }
            if (r.str("password").isEmpty() || !r.str("password").equals(r.str("re_password"))) {
                return error("passwords differ");
            }
            r.user.password = r.str("password");
            return ok("password changed");
        });
        s.auth("safe/email", r -> bind(r, r.str("email"), true));
        s.auth("user/binding_email", r -> bind(r, r.str("email", r.str("account")), true));
        s.auth("user/binding_phone", r -> bind(r, r.str("phone", r.str("account")), false));
        ExchangeServer.Route setAccount = r -> {
            if (!r.str("name").isEmpty()) {
                r.user.realName = r.user.realName.isEmpty() ? r.str("name") : r.user.realName;
            }
            return ok(info(st, r.user));
        };
        s.auth("user/setaccount", setAccount);

        s.auth("user/cashier_list", r -> ok(r.user.cashiers));
        s.auth("user/cash_info", r -> ok(r.user.cashiers.isEmpty() ? obj() : r.user.cashiers.get(0)));
        s.auth("user/cashier", r -> {
            String typeId = r.str("cashier_type", r.str("type", "3"));
            Map<String, Object> c = obj("thisId", st.newId(), "cashier_type", typeId, "cashier_type_name", cashierName(typeId),
                    "name", r.str("name", r.user.realName), "bank_name", r.str("bank_name", r.str("bank")),
                    "account", r.str("account"), "info", r.str("info", r.str("note")), "pic", r.str("pic"), "address", r.str("address"));
            c.put("thisid", c.get("thisId"));
            r.user.cashiers.add(c);
            return ok("saved");
        });
        s.auth("user/delete_cashier", r -> {
            boolean removed = r.user.cashiers.removeIf(c -> String.valueOf(c.get("thisId")).equals(r.str("id")));
            return removed ? ok("deleted") : error("no such payment method");
        });

        s.on("upload", r -> {
            if (r.upload == null) {
                return error("no file");
            }
            String name = r.uploadName == null ? "file" : r.uploadName.replaceAll("[^A-Za-z0-9._-]", "_");
            String path = "upload/" + st.newId() + "_" + name;
            st.uploads.put(path, r.upload);
            return ok(path);
        });
    }

    /** The profile every "user/info" reader takes its fields from. */
    static Map<String, Object> info(State st, State.User u) {
        return obj("thisid", u.id, "uid", u.id, "account", u.account, "account_number", u.account,
                "phone", u.phone, "email", u.email, "name", u.realName, "real_name", u.realName,
                "card_id", u.cardId, "card_type", u.cardType.isEmpty() ? 0 : Integer.parseInt(u.cardType),
                "is_auth", u.isAuth, "review_status", u.reviewStatus, "asset_status", u.assetStatus,
                "level", u.level, "invite_code", u.inviteCode, "parent_id", u.parentCode,
                "paypassword", u.payPassword == null ? 0 : 1, "is_validate", u.isValidate, "validate_type", u.validateType,
                "google_token", u.googleToken, "rongyun_token", "rong-" + u.id,
                "is_merchant", merchantOf(st, u) ? "1" : "0", "is_billing", 0,
                "no_recharge_limit", 0, "no_take_limit", 0, "take_number", "2", "time", u.createTime,
                "status", 1, "type", u.level, "nationality", u.nationality);
    }

    /** user/real_info counts 2 as passed and 3 as refused (IdentityActivity); review_status the other way round. */
    private static int realInfoStatus(int reviewStatus) {
        return reviewStatus == 3 ? 2 : reviewStatus == 2 ? 3 : reviewStatus;
    }

    private static boolean merchantOf(State st, State.User u) {
        for (State.Merchant m : st.merchants) {
            if (m.userId == u.id) {
                return true;
            }
        }
        return false;
    }

    static String cashierName(String typeId) {
        for (String[] t : RefData.CASHIER_TYPES) {
            if (t[0].equals(typeId)) {
                return t[1];
            }
        }
        return RefData.CASHIER_TYPES[2][1];
    }

    private static Map<String, Object> resetPay(State st, String account, String pass, String again, String code) {
        State.User u = st.usersByAccount.get(account);
        if (u == null) {
            return error("no such account");
        }
        if (!ExchangeServer.CODE.equals(code)) {
            return error("wrong verification code");
        }
        if (pass.isEmpty() || !pass.equals(again)) {
            return error("passwords differ");
        }
        u.payPassword = pass;
        return ok("pay password reset");
    }

    private static Map<String, Object> resetLogin(State st, String account, String pass, String again, String code) {
        State.User u = st.usersByAccount.get(account);
        if (u == null) {
            return error("no such account");
        }
        if (!ExchangeServer.CODE.equals(code)) {
            return error("wrong verification code");
        }
        if (pass.isEmpty() || !pass.equals(again)) {
            return error("passwords differ");
        }
        u.password = pass;
        return ok("password reset");
    }

    private static Map<String, Object> bind(Req r, String value, boolean email) {
        if (value.isEmpty()) {
            return error("value is empty");
        }
        if (!ExchangeServer.CODE.equals(r.str("code"))) {
            return error("wrong verification code");
        }
        if (email) {
            r.user.email = value;
        } else {
            r.user.phone = value;
        }
        return ok("bound");
    }
}
