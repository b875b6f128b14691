// Plain stand-in for the Umeng feedback library's fragment, which is not served here.
package com.umeng.fb.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;

import com.mm.babysitter.R;
import com.umeng.fb.model.Conversation;

/** A conversation's replies in a list, with an input and a send button that adds to it. */
public class FeedbackFragment extends Fragment {

    public static FeedbackFragment newInstance(String conversationId) {
        FeedbackFragment fragment = new FeedbackFragment();
        Bundle args = new Bundle();
        args.putString("conversation_id", conversationId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.umeng_fb_fragment, container, false);
        final Conversation conversation = Conversation.findById(getArguments().getString("conversation_id"));
        final ArrayAdapter<String> adapter = new ArrayAdapter<String>(getContext(),
                android.R.layout.simple_list_item_1, conversation.getReplyList());
        ((ListView) view.findViewById(R.id.umeng_fb_reply_list)).setAdapter(adapter);
        final EditText input = view.findViewById(R.id.umeng_fb_reply_content);
        view.findViewById(R.id.umeng_fb_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (input.getText().length() > 0) {
                    // The reply only joins the local list in this stub, while Umeng's fragment
                    // also sends it to Umeng's feedback service and shows the developer's answers.
                    conversation.addUserReply(input.getText().toString());
                    adapter.notifyDataSetChanged();
                    input.setText("");
                }
            }
        });
        return view;
    }
}
