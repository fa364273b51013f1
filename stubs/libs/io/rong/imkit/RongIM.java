// Stand-in for RongCloud IM 2.x (io.rong.imkit.RongIM): a plain in-process chat service. connect answers
// through the callback, group chats open the app's rong:// conversation screen, user info and the
// messages typed in this run are kept in memory.
package io.rong.imkit;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.UserInfo;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class RongIM {

    /** Gives the name and avatar of a user id the chat shows. */
    public interface UserInfoProvider {
        UserInfo getUserInfo(String userId);
    }

    /** One message of a conversation. */
    public static class Message {
        public final String senderId;
        public final String text;
        public final long time;

        Message(String senderId, String text, long time) {
            this.senderId = senderId;
            this.text = text;
            this.time = time;
        }
    }

    private static final RongIM INSTANCE = new RongIM();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private static UserInfoProvider userInfoProvider;
    private static boolean cacheUserInfo;

    private final Map<String, UserInfo> userInfoCache = new HashMap<>();
    /**
     * Held in memory only, so every conversation starts empty in each run; the library keeps
     * message history in a local store.
     */
    private final Map<String, List<Message>> messages = new HashMap<>();
    private RongIMClient client;

    private RongIM() {
    }

    public static RongIM getInstance() {
        return INSTANCE;
    }

    /**
     * Connects the user the token stands for (a new token replaces the connection); the callback
     * runs afterwards on the main thread: onTokenIncorrect for an empty token, else onSuccess with
     * the user id (the same token always gives the same id).
     */
    public static RongIMClient connect(final String token, final RongIMClient.ConnectCallback callback) {
        final RongIM im = INSTANCE;
        final RongIMClient connected;
        if (TextUtils.isEmpty(token)) {
            connected = null;
        } else {
            // Any non-empty token succeeds here, and the user id is a name-based UUID of the
            // token's bytes; the real service checks the token on its server and returns the id
            // registered for it.
            connected = new RongIMClient(
                    UUID.nameUUIDFromBytes(token.getBytes(Charset.forName("UTF-8"))).toString());
            synchronized (im) {
                im.client = connected;
            }
        }
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                if (callback == null) {
                    return;
                }
                if (connected == null) {
                    callback.onTokenIncorrect();
                } else {
                    callback.onSuccess(connected.getCurrentUserId());
                }
            }
        });
        return connected;
    }

    /** The provider answers user ids the cache does not hold; with isCacheUserInfo its answers are kept. */
    public static void setUserInfoProvider(UserInfoProvider provider, boolean isCacheUserInfo) {
        userInfoProvider = provider;
        cacheUserInfo = isCacheUserInfo;
    }

    /** Opens the group conversation screen (rong://&lt;package&gt;/conversation/group?targetId=..&amp;title=..). */
    public void startGroupChat(Context context, String targetId, String title) {
        if (context == null || TextUtils.isEmpty(targetId)) {
            return;
        }
        String packageName = context.getApplicationInfo().packageName;
        Uri uri = Uri.parse("rong://" + packageName).buildUpon()
                .appendPath("conversation")
                .appendPath(Conversation.ConversationType.GROUP.getName())
                .appendQueryParameter("targetId", targetId)
                .appendQueryParameter("title", title == null ? "" : title)
                .build();
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.setPackage(context.getPackageName());
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public synchronized void refreshUserInfoCache(UserInfo userInfo) {
        if (userInfo != null && userInfo.getUserId() != null) {
            userInfoCache.put(userInfo.getUserId(), userInfo);
        }
    }

    public synchronized void disconnect() {
        client = null;
    }

    /** The connection, or null when not connected. */
    public synchronized RongIMClient getRongIMClient() {
        return client;
    }

    /** User info from the cache, else from the provider; null when neither knows the id. */
    public UserInfo getUserInfo(String userId) {
        synchronized (this) {
            UserInfo cached = userInfoCache.get(userId);
            if (cached != null) {
                return cached;
            }
        }
        UserInfoProvider provider = userInfoProvider;
        UserInfo info = provider != null ? provider.getUserInfo(userId) : null;
        if (info != null && cacheUserInfo) {
            refreshUserInfoCache(info);
        }
        return info;
    }

    /** The messages of a conversation, oldest first. */
    public synchronized List<Message> getMessages(Conversation.ConversationType type, String targetId) {
        List<Message> list = messages.get(key(type, targetId));
        return list == null ? new ArrayList<Message>() : new ArrayList<>(list);
    }

    /** Sends a text as the connected user; false when not connected or the text is empty. */
    public synchronized boolean sendTextMessage(Conversation.ConversationType type, String targetId, String text) {
        if (client == null || TextUtils.isEmpty(text)) {
            return false;
        }
        String key = key(type, targetId);
        List<Message> list = messages.get(key);
        if (list == null) {
            list = new ArrayList<>();
            messages.put(key, list);
        }
        // The message only joins this in-memory list and is never delivered to the target, whereas
        // the library sends it through the chat service to the other side.
        list.add(new Message(client.getCurrentUserId(), text, System.currentTimeMillis()));
        return true;
    }

    private static String key(Conversation.ConversationType type, String targetId) {
        return type.getName() + "/" + targetId;
    }
}
