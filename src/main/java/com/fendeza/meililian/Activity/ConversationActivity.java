/*
 * Hosts the RongIM conversation fragment for one chat that is opened through a Uri. onCreate reads
 * the user's uid and name from shared preferences and takes the target id, title and conversation
 * type from the intent's data Uri. isReconnect then either connects with the stored
 * "rongyun_token" before pointing the fragment at the chat, or points it there at once. The
 * fragment gets its Uri only when the data uses the "rong" scheme and carries an isFromPush
 * parameter.
 */
package com.fendeza.meililian.Activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.example.BOEX.R;
import com.fendeza.exchange.common.LanguageUtils;
import com.fendeza.meililian.MyApplication;
import com.fendeza.meililian.Utils.SharedPreferencesUtil;

import io.rong.imkit.RongIM;
import io.rong.imkit.fragment.ConversationFragment;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.UserInfo;

import java.util.Locale;

/**
 * 融云聊天
 */
public class ConversationActivity extends FragmentActivity {
    private String mTargetId;
    private Conversation.ConversationType mConversationType;
    private String userId, userName;
    private String chat_title;
    private TextView title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_conversation);
        userId = (String) SharedPreferencesUtil.get(this, "uid", "");
        userName = (String) SharedPreferencesUtil.get(this, "names", "");
        title = (TextView) findViewById(R.id.chat_title);
        Intent intent = getIntent();

        getIntentDate(intent);

        isReconnect(intent);
    }

    @Override
    protected void attachBaseContext(Context baseContext) {
        // The base context is replaced by the one LanguageUtils returns, so its language choice
        // applies to this screen.
        super.attachBaseContext(LanguageUtils.INSTANCE.checkLanguage(baseContext));
    }

    /**
     * 从 Intent 中得到融云会话页面传递的 Uri
     */
    private void getIntentDate(Intent intent) {
        // Runs before isReconnect checks for null data, so this screen needs an intent with a data
        // Uri.
        mTargetId = intent.getData().getQueryParameter("targetId");
        chat_title = intent.getData().getQueryParameter("title");
        title.setText(chat_title);
        // The segment is uppercased with Locale.US so the enum lookup does not depend on the
        // device locale, e.g. "private" becomes "PRIVATE". A name with no matching constant makes
        // valueOf throw.
        mConversationType = Conversation.ConversationType.valueOf(intent.getData().getLastPathSegment().toUpperCase(Locale.US));


        // Refreshes the cached profile of the signed-in user with the stored uid and name and a
        // fixed avatar Uri.
        RongIM.getInstance().refreshUserInfoCache(new UserInfo(userId, userName, Uri.parse("http://rongcloud-web.qiniudn.com/docs_demo_rongcloud_logo.png")));

    }


    private void enterFragment(Conversation.ConversationType mConversationType, String mTargetId) {

        ConversationFragment fragment = (ConversationFragment) getSupportFragmentManager().findFragmentById(R.id.conversation);//加载会话界面

        Uri uri = Uri.parse("rong://" + getApplicationInfo().packageName).buildUpon()
                .appendPath("conversation")//会话界面
                .appendPath(mConversationType.getName().toLowerCase())//会话类型
                .appendQueryParameter("targetId", mTargetId)//目标 Id
                .build();

        fragment.setUri(uri);
    }


    private void reconnect(String token) {
        Log.e("projectIM", "《重连》");
        // Connects only when the current process name equals the package name; in any other
        // process nothing happens and the fragment gets no Uri.
        if (getApplicationInfo().packageName.equals(MyApplication.getCurProcessName(getApplicationContext()))) {
            RongIM.connect(token, new RongIMClient.ConnectCallback() {

                /**
                 * Token 错误
                 */
                @Override
                public void onTokenIncorrect() {
                    Log.e("projectIM", "连接失败");
                }

                /**
                 * 连接融云成功
                 */
                @Override
                public void onSuccess(String userid) {
                    // The conversation Uri is set only after a successful connection; token and
                    // other errors are only logged.
                    enterFragment(mConversationType, mTargetId);
                }

                /**
                 * 连接融云失败
                 * @param errorCode 错误码
                 */
                @Override
                public void onError(RongIMClient.ErrorCode errorCode) {
                    Log.e("projectIM", "连接失败—————>" + errorCode);
                }
            });
        }

    }

    boolean isFromPush = false;

    /**
     * 判断消息是否是 push 消息
     */
    private void isReconnect(Intent intent) {

        String token = (String) SharedPreferencesUtil.get(this, "rongyun_token", "");

        //push或通知过来
        if (intent != null && intent.getData() != null && intent.getData().getScheme().equals("rong")) {
            // Any value of the parameter marks the chat as push-opened for onKeyDown. "true"
            // always reconnects. Another value reconnects only when there is no RongIM instance or
            // client, and otherwise opens the chat at once.
            if (intent.getData().getQueryParameter("isFromPush") != null) {
                isFromPush = true;
                Log.e("projectIM", "isFromPush");
                //通过intent.getData().getQueryParameter("isFromPush") 为true，判断是否是push消息
                if (intent.getData().getQueryParameter("isFromPush").equals("true")) {
                    reconnect(token);
                } else {
                    //程序切到后台，收到消息后点击进入,会执行这里
                    if (RongIM.getInstance() == null || RongIM.getInstance().getRongIMClient() == null) {
                        reconnect(token);
                    } else {
                        enterFragment(mConversationType, mTargetId);
                    }
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        ConversationFragment fragment = (ConversationFragment) getSupportFragmentManager().findFragmentById(R.id.conversation);
        // The fragment handles back first; the activity closes only when the fragment does not
        // consume it.
        if (!fragment.onBackPressed()) {
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back from a push-opened chat also starts DingDanDetal2 on the order the conversation is
        // about (its target id), and the event still goes on to the default handler.
        if (KeyEvent.KEYCODE_BACK == event.getKeyCode() && isFromPush) {
            Intent intent = new Intent(this, DingDanDetal2.class);
            // parseInt throws NumberFormatException when the target id is not a number; the same
            // value is sent as both "ids" and "legal_id".
            intent.putExtra("ids", Integer.parseInt(mTargetId));
            intent.putExtra("legal_id", Integer.parseInt(mTargetId));
            startActivity(intent);
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }


    public void back(View view) {
        finish();
    }

}
