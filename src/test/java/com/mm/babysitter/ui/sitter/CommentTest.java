/*
 * Tests the comment screens against the server's seeded comments. The form test opens the form
 * from a waiter's detail, rejects content that is too short and picks an evaluator type. It adds
 * two photos through the image selector's result chain, submits, and checks the comment appended
 * to the seed and the cleared draft. Other tests check that drafts are kept per start arguments,
 * that praise and reply on the comment list reach the seed, and that the list loads ten comments
 * per page.
 */
package com.mm.babysitter.ui.sitter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.mm.babysitter.MainActivity;
import com.mm.babysitter.R;
import com.mm.babysitter.util.SpUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CommentTest extends SitterTestCase {

    /**
     * Linear search of the live seed; returns null when no comment has that id.
     */
    private static JsonObject comment(int id) {
        for (JsonElement comment : server.seed.getAsJsonArray("comments")) {
            if (comment.getAsJsonObject().get("id").getAsInt() == id) {
                return comment.getAsJsonObject();
            }
        }
        return null;
    }

    /**
     * Returns the live seed array, so anything a test adds here is what the server serves.
     */
    private static JsonArray comments() {
        return server.seed.getAsJsonArray("comments");
    }

    @Test
    public void commentFormFromTheDetailUploadsPhotosThenSendsTheComment() throws Exception {
        loginAs(2);
        BabysitterDetailActivity d = detail("2");
        await(() -> ((TextView) d.findViewById(R.id.txt_complex_score)).getText().length() > 0);
        click(d, R.id.linear_comment_list);
        await(() -> shadowOf(d).peekNextStartedActivity() != null);
        AddCommentActivity form = next(d, AddCommentActivity.class);
        await(() -> "刘阿姨".equals(form.waiterName.getText().toString()));
        assertEquals(View.VISIBLE, form.findViewById(R.id.company_layout).getVisibility());
        EditText content = form.findViewById(R.id.edit_comment_content);
        content.setText("很好");
        click(form, R.id.btn_submit_comment);
        // "很好" is under 15 characters, so submitting only raises the toast and the form stays
        // open.
        assertEquals("月嫂评价内容不能少于15字", ShadowToast.getTextOfLatestToast());
        content.setText("刘阿姨做事细心，照顾宝宝和妈妈都很周到。");
        ((EditText) form.findViewById(R.id.edit_company_content)).setText("公司安排及时，售后服务也很到位，推荐。");
        click(form, R.id.selectTypeLayout);
        // Tag "3" in the type dialog is the choice stored as evalPerson 家人.
        View family = ShadowDialog.getLatestDialog().findViewById(R.id.layout_select_type).findViewWithTag("3");
        family.performClick();
        // The add tile opens the image selector, which asks the system's picker; two photos picked there.
        ViewGroup images = form.findViewById(R.id.layout_images);
        images.getChildAt(images.getChildCount() - 1).performClick();
        MultiImageSelectorActivity selector = next(form, MultiImageSelectorActivity.class);
        ClipData picked = null;
        // Two small temp files become one ClipData: the first creates it and the second is added
        // as an item, as a multi-select picker would return them.
        for (int i = 0; i < 2; i++) {
            File photo = File.createTempFile("photo", ".png");
            Files.write(photo.toPath(), new byte[]{1, 2, (byte) i});
            if (picked == null) {
                picked = ClipData.newRawUri(null, Uri.fromFile(photo));
            } else {
                picked.addItem(new ClipData.Item(Uri.fromFile(photo)));
            }
        }
        Intent system = shadowOf(selector).getNextStartedActivity();
        Intent answer = new Intent();
        answer.setClipData(picked);
        shadowOf(selector).receiveResult(system, Activity.RESULT_OK, answer);
        // The selector's answer has to be handed on to the form before the form shows the photos.
        // There are then 3 children: 2 photos plus the add tile.
        passResult(form, selector);
        assertEquals(3, images.getChildCount());
        int before = comments().size();
        click(form, R.id.btn_submit_comment);
        await(form::isFinishing);
        // The new comment is appended, so it sits at the size taken before submitting.
        JsonObject stored = comments().get(before).getAsJsonObject();
        assertEquals("家人", stored.get("evalPerson").getAsString());
        assertEquals(2, stored.get("waiterId").getAsInt());
        // Splitting on "/files/" and subtracting one counts the uploaded paths: two photos give
        // three pieces and a count of 2.
        assertEquals(2, stored.get("imgsUrl").getAsString().split("/files/").length - 1);
        // A sent comment leaves the draft stored for waiter 2 empty.
        assertEquals("", SpUtils.getString("comw_2", null));
    }

    @Test
    public void draftIsKeptPerWaiter() {
        MainActivity home = home();
        AddCommentActivity.start(home, 5, 2, 1);
        Intent started = shadowOf(home).getNextStartedActivity();
        // Built directly from the started intent so that the same intent can build a second
        // instance below.
        AddCommentActivity form = Robolectric.buildActivity(AddCommentActivity.class, started).setup().get();
        assertEquals(View.GONE, form.findViewById(R.id.company_layout).getVisibility());
        ((EditText) form.findViewById(R.id.edit_comment_content)).setText("草稿");
        form.saveDraft();
        assertEquals(View.VISIBLE, form.findViewById(R.id.save_time).getVisibility());
        // A new instance from the same intent must restore the saved draft.
        AddCommentActivity again = Robolectric.buildActivity(AddCommentActivity.class, started).setup().get();
        assertEquals("草稿", text(again, R.id.edit_comment_content));
        // Changing only the first argument, from 5 to 4, opens an empty form, so the draft does
        // not carry over to it.
        AddCommentActivity.start(home, 4, 2, 1);
        assertEquals("", text(next(home, AddCommentActivity.class), R.id.edit_comment_content));
    }

    @Test
    public void listShowsTheSummaryPraisesAndReplies() throws Exception {
        loginAs(0);
        MainActivity home = home();
        CommentSuccessActivity.launch(home, "1", 1);
        CommentSuccessActivity success = next(home, CommentSuccessActivity.class);
        click(success, R.id.txt_comment_list);
        // Opening the list from the success screen also closes the success screen.
        assertTrue(success.isFinishing());
        CommentListActivity list = next(success, CommentListActivity.class);
        await(() -> list.adapter.getCount() >= 2 && text(list, R.id.txt_comment_count).length() > 0);
        assertEquals("共" + list.adapter.getCount() + "条评价", text(list, R.id.txt_comment_count));
        ListView rows = list.findViewById(R.id.list_comment);
        int last = list.adapter.getCount() - 1;
        // Seeded comment 1 is the last row. It starts praised by uid 1, so the first click removes
        // the praise, leaving 0, and the second adds it back, making 1.
        assertEquals(1, list.adapter.getItem(last).getId());
        row(list, rows, last).findViewById(R.id.txt_praise).performClick();
        await(() -> !list.adapter.getItem(last).isPraised());
        assertEquals(0, comment(1).getAsJsonArray("praiseUids").size());
        row(list, rows, last).findViewById(R.id.txt_praise).performClick();
        await(() -> list.adapter.getItem(last).isPraised());
        assertEquals(1, comment(1).getAsJsonArray("praiseUids").size());
        row(list, rows, last).findViewById(R.id.txt_reply).performClick();
        AlertDialog reply = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(reply).getView()).setText("谢谢分享");
        reply.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The comment already had one reply, so a second one shows the new reply has arrived.
        await(() -> list.adapter.getItem(last).getReplies().size() == 2);
        JsonObject stored = comments().get(comments().size() - 1).getAsJsonObject();
        assertEquals(1, stored.get("parentId").getAsInt());
        assertEquals("1", stored.get("uid").getAsString());
        assertTrue(((TextView) row(list, rows, last).findViewById(R.id.txt_comment_replies)).getText().toString().endsWith("谢谢分享"));
    }

    /**
     * Builds a fresh row from the adapter's current item, so its text and click handlers reflect
     * the latest data rather than an old on-screen view.
     */
    private static View row(CommentListActivity list, ListView rows, int position) {
        return list.adapter.getView(position, null, rows);
    }

    @Test
    public void listPagesTenAtATime() throws Exception {
        // Twelve copies of comment 4 for waiter 6; the counts below show the first page holds 10
        // of them and the next page the remaining 2.
        for (int i = 0; i < 12; i++) {
            JsonObject c = comment(4).deepCopy();
            c.addProperty("id", comments().size() + 1);
            c.addProperty("waiterId", 6);
            comments().add(c);
        }
        MainActivity home = home();
        CommentListActivity.launch(home, "6");
        CommentListActivity list = next(home, CommentListActivity.class);
        await(() -> list.adapter.getCount() == 10);
        ListView rows = list.findViewById(R.id.list_comment);
        // Selecting the last row scrolls the list to its end, and idling lets that scroll
        // complete.
        rows.setSelection(rows.getCount() - 1);
        shadowOf(Looper.getMainLooper()).idle();
        // The scroll coming to rest at the end is what loads the next page.
        ReflectionHelpers.<AbsListView.OnScrollListener>getField(rows, "mOnScrollListener").onScrollStateChanged(rows, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        await(() -> list.adapter.getCount() == 12);
    }
}
