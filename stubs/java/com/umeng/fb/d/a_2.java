// Stand-in for UMeng feedback's conversation fragment (not served here; called under this short
// name): shows the messages of one conversation and adds what the user sends; the conversations
// are kept in memory for the life of the process.
package com.umeng.fb.d;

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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class a_2 extends Fragment {

    private static final Map<String, List<String>> CONVERSATIONS = new HashMap<>();

    private ArrayAdapter<String> adapter;

    /** The fragment for the conversation with this id (null: the default one). */
    public static a_2 a(String conversationId) {
        a_2 fragment = new a_2();
        Bundle args = new Bundle();
        args.putString("conversation_id", conversationId == null ? "" : conversationId);
        fragment.setArguments(args);
        return fragment;
    }

    private List<String> messages() {
        String id = getArguments() == null ? "" : getArguments().getString("conversation_id", "");
        synchronized (CONVERSATIONS) {
            List<String> list = CONVERSATIONS.get(id);
            if (list == null) {
                list = new ArrayList<>();
                CONVERSATIONS.put(id, list);
            }
            return list;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(getActivity());
        root.setOrientation(LinearLayout.VERTICAL);
        ListView list = new ListView(getActivity());
        adapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, new ArrayList<String>());
        list.setAdapter(adapter);
        root.addView(list, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        LinearLayout bar = new LinearLayout(getActivity());
        final EditText input = new EditText(getActivity());
        bar.addView(input, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        Button send = new Button(getActivity());
        send.setText("发送");
        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = input.getText().toString().trim();
                if (TextUtils.isEmpty(text)) {
                    return;
                }
                // The reply only joins this id's in-memory list, unlike UMeng's fragment, which
                // also sends it to its feedback server.
                messages().add(text);
                input.setText("");
                onRefresh();
            }
        });
        bar.addView(send);
        root.addView(bar);
        onRefresh();
        return root;
    }

    /** Shows the conversation as it is now. */
    public void onRefresh() {
        if (adapter == null) {
            return;
        }
        adapter.clear();
        adapter.addAll(messages());
    }
}
