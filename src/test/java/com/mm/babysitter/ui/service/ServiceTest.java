/*
 * Checks the service screens: the feedback conversation, the leave-word screen and the consult and
 * complaint web pages. The feedback test reopens the same conversation from a second screen and
 * relies on the first screen's send still being there.
 */
package com.mm.babysitter.ui.service;

import android.widget.EditText;
import android.widget.ListView;
import android.webkit.WebView;

import com.mm.babysitter.MainActivity;
import com.mm.babysitter.R;
import com.mm.babysitter.ServerTestCase;
import com.mm.babysitter.ui.home.ChooseCityActivity;
import com.mm.babysitter.ui.own.FeedBackActivity;
import com.umeng.fb.FeedbackAgent;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ServiceTest extends ServerTestCase {

    @Test
    public void feedbackSentShowsInTheConversation() {
        FeedBackActivity feedback = entry("意见反馈", FeedBackActivity.class);
        ListView replies = feedback.findViewById(R.id.umeng_fb_reply_list);
        // The count is taken before sending because the conversation may already hold replies;
        // only the increase by one is checked.
        int before = replies.getAdapter().getCount();
        type(feedback, R.id.umeng_fb_reply_content, "希望增加夜间服务");
        click(feedback, R.id.umeng_fb_send);
        assertEquals(before + 1, replies.getAdapter().getCount());
        assertEquals("希望增加夜间服务", replies.getAdapter().getItem(before));
        // The sent text must also reach the FeedbackAgent's default conversation, not just the
        // list adapter.
        assertTrue(new FeedbackAgent(feedback).getDefaultConversation().getReplyList().contains("希望增加夜间服务"));

        LeaveWordActivity leaveWord = entry("留言", LeaveWordActivity.class);
        assertEquals("请在这里留言...", ((EditText) leaveWord.findViewById(R.id.umeng_fb_reply_content)).getHint());
        // The leave-word screen shows the same conversation, so it already holds the reply sent
        // above.
        assertEquals(before + 1, ((ListView) leaveWord.findViewById(R.id.umeng_fb_reply_list)).getAdapter().getCount());
    }

    @Test
    public void consultAndComplaintPagesCarryTheUid() {
        // The first seeded user has uid 1, which both page URLs must end with.
        loginAs(0);
        MainActivity main = home();
        QiaoBaiDuActivity.start(main);
        WebView consult = next(main, QiaoBaiDuActivity.class).findViewById(R.id.webView);
        assertTrue(shadowOf(consult).getLastLoadedUrl().endsWith("/qiaobaidu.jsp?uid=1"));
        // Passing true switches the same activity from the consult page to the complaint page.
        QiaoBaiDuActivity.start(main, true);
        WebView complaint = next(main, QiaoBaiDuActivity.class).findViewById(R.id.webView);
        assertTrue(shadowOf(complaint).getLastLoadedUrl().endsWith("/complain.jsp?uid=1"));

        ChooseCityActivity.launch(main);
        assertFalse(next(main, ChooseCityActivity.class).isFinishing());
    }
}
