// Stand-in for RongCloud IM 2.x (io.rong.imkit.fragment.ConversationFragment): the chat screen of one
// conversation: the messages typed in this run, an input box and a send button.
package io.rong.imkit.fragment;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.UserInfo;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Shows the conversation named by {@link #setUri} (rong://&lt;package&gt;/conversation/&lt;type&gt;?targetId=..),
 * or else by the data of the hosting activity's intent. Messages are sent as the connected user.
 */
public class ConversationFragment extends Fragment {

    private Conversation.ConversationType type;
    private String targetId;
    private ArrayAdapter<String> adapter;
    private ListView listView;
    private EditText input;

    /** Switches the fragment to the conversation of this URI. */
    public void setUri(Uri uri) {
        if (readUri(uri)) {
            reload();
        }
    }

    /** Nothing inside the chat takes the back key, so the activity handles it. */
    public boolean onBackPressed() {
        // Always false here; the library's fragment returns true when the back key only closes its
        // open input panel.
        return false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = inflater.getContext();
        if (targetId == null && getActivity() != null) {
            Intent intent = getActivity().getIntent();
            readUri(intent != null ? intent.getData() : null);
        }

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);

        listView = new ListView(context);
        listView.setTranscriptMode(ListView.TRANSCRIPT_MODE_ALWAYS_SCROLL);
        listView.setStackFromBottom(true);
        adapter = new ArrayAdapter<>(context, android.R.layout.simple_list_item_1);
        listView.setAdapter(adapter);
        root.addView(listView, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));

        LinearLayout bar = new LinearLayout(context);
        bar.setOrientation(LinearLayout.HORIZONTAL);
        input = new EditText(context);
        input.setMaxLines(4);
        bar.addView(input, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        Button send = new Button(context);
        send.setText("发送");
        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                send();
            }
        });
        bar.addView(send, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        root.addView(bar, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        reload();
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        adapter = null;
        listView = null;
        input = null;
    }

    private void send() {
        if (input == null || type == null || targetId == null) {
            return;
        }
        String text = input.getText().toString().trim();
        if (TextUtils.isEmpty(text)) {
            return;
        }
        if (!RongIM.getInstance().sendTextMessage(type, targetId, text)) {
            Toast.makeText(getActivity(), "未连接", Toast.LENGTH_SHORT).show();
            return;
        }
        input.setText("");
        reload();
    }

    /** Reads type and target id; false when the URI names no conversation. */
    private boolean readUri(Uri uri) {
        if (uri == null || TextUtils.isEmpty(uri.getQueryParameter("targetId"))
                || uri.getLastPathSegment() == null) {
            return false;
        }
        try {
            type = Conversation.ConversationType.valueOf(
                    uri.getLastPathSegment().toUpperCase(Locale.getDefault()));
        } catch (IllegalArgumentException e) {
            return false;
        }
        targetId = uri.getQueryParameter("targetId");
        return true;
    }

    private void reload() {
        if (adapter == null) {
            return;
        }
        adapter.clear();
        if (type != null && targetId != null) {
            SimpleDateFormat format = new SimpleDateFormat("HH:mm", Locale.getDefault());
            // Lists only messages sent through RongIM.sendTextMessage in this process; the
            // library's fragment also shows stored history and messages received from other users.
            for (RongIM.Message message : RongIM.getInstance().getMessages(type, targetId)) {
                UserInfo info = RongIM.getInstance().getUserInfo(message.senderId);
                String name = info != null && !TextUtils.isEmpty(info.getName()) ? info.getName() : message.senderId;
                adapter.add(name + "  " + format.format(new Date(message.time)) + "\n" + message.text);
            }
        }
        adapter.notifyDataSetChanged();
    }
}
