/*
 * Appends numbered lock lines of one type to an account's sgrLog while holding the state lock. For
 * lines = 3 it adds before/after "0"→"1", "1"→"2" and "2"→"3", memos "lock 1" to "lock 3", and
 * change is always "1".
 */
package server;

/** Writes SGR lock / release log lines for an account on the stand-in (no route of the app does). */
public final class SgrLog {
    private SgrLog() {
    }

    public static void add(ExchangeServer s, String account, int type, int lines) {
        synchronized (s.state) {
            State.User u = s.state.usersByAccount.get(account);
            for (int i = 1; i <= lines; i++) {
                u.sgrLog.add(Json.obj("type", type, "time", State.now(), "before", String.valueOf(i - 1),
                        "after", String.valueOf(i), "change", "1", "memo", "lock " + i));
            }
        }
    }
}
