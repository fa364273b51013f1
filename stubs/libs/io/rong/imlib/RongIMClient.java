// Stand-in for RongCloud IM 2.x (io.rong.imlib.RongIMClient): the connection to the chat service and its callbacks.
package io.rong.imlib;

/** The live connection of one user; made by io.rong.imkit.RongIM.connect. */
public class RongIMClient {

    private final String currentUserId;

    public RongIMClient(String currentUserId) {
        this.currentUserId = currentUserId;
    }

    public String getCurrentUserId() {
        return currentUserId;
    }

    /** Result of connect; called on the main thread. */
    public abstract static class ConnectCallback {
        /** The token is missing or not valid; get a new one. */
        public abstract void onTokenIncorrect();

        public abstract void onSuccess(String userId);

        /**
         * ErrorCode here has no constants, so no value could be passed; the library's enum lists
         * the service's error codes.
         */
        public abstract void onError(ErrorCode errorCode);
    }

    /** Error codes of onError; the in-process service has no failure that reaches onError. */
    public enum ErrorCode {
    }
}
