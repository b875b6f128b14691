/*
 * Tests the paged lists on the user's own pages. Followed waiters and orders load a first page,
 * load another when scrolled to the end, reload on refresh, and open a detail screen on tap.
 * scrollToEnd() fakes the scroll events the list's load-more listener reacts to. rows() counts
 * only the data rows inside the header and footer wrapper. The orders list also shows its empty
 * view for a user with no orders, and reloads after the order screen returns RESULT_OK.
 */
package com.mm.babysitter.ui.own;

import android.app.Activity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;

import com.google.gson.JsonParser;
import com.mm.babysitter.MainActivity;
import com.mm.babysitter.R;
import com.mm.babysitter.ServerTestCase;
import com.mm.babysitter.model.OrderVO;
import com.mm.babysitter.ui.svc.CounselorDetailActivity;
import com.mm.babysitter.ui.svc.SvcOrderActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import java.lang.reflect.Field;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class OwnListsTest extends ServerTestCase {

    /** Scrolls the list to its end, which asks for the next page. */
    private static void scrollToEnd(ListView list) {
        // Uses the listener already set on the list, so the list must have wired one.
        AbsListView.OnScrollListener listener = shadowOf(list).getOnScrollListener();
        int count = list.getAdapter().getCount();
        // Reports the whole adapter as visible, with first item 0 and both the visible and total
        // counts equal to the count. That puts the last item on screen.
        listener.onScroll(list, 0, count, count);
        // The idle state that follows the bottom-reaching scroll.
        listener.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
    }

    /** The list's rows, leaving out its header and the load-more footer. */
    private static int rows(ListView list) {
        // The ListView wraps its adapter once a header or footer is added, so this cast only holds
        // for lists that have one.
        return ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount();
    }

    @Test
    public void followedWaitersPageRefreshAndOpen() throws Exception {
        loginAs(0);
        MainActivity main = home();
        MyConcernActivity.launch(main);
        MyConcernActivity concern = next(main, MyConcernActivity.class);
        ListView list = concern.findViewById(R.id.list_babysitter);
        // The first page holds four rows; the next page adds a fifth.
        await(() -> rows(list) == 4);
        scrollToEnd(list);
        await(() -> rows(list) == 5);
        // A pull released past the header: the layout tells its handler (its animation can't run here).
        PtrFrameLayout frame = concern.findViewById(R.id.refresh_layout_list);
        // PtrFrameLayout keeps its handler in the private mPtrHandler field. The test reads it and
        // calls onRefreshBegin directly.
        Field handler = PtrFrameLayout.class.getDeclaredField("mPtrHandler");
        handler.setAccessible(true);
        ((PtrHandler) handler.get(frame)).onRefreshBegin(frame);
        // The refresh replaces the rows with the first page again, back to four.
        await(() -> rows(list) == 4);
        // The position counts the header too; tapping a waiter row opens the counselor detail.
        shadowOf(list).performItemClick(4);
        assertEquals(CounselorDetailActivity.class.getName(),
                shadowOf(concern).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void ordersPageShowEmptyAndRefreshAfterTheOrderScreen() throws Exception {
        loginAs(1);
        MainActivity main = home();
        OrderListActivity.launch(main);
        OrderListActivity none = next(main, OrderListActivity.class);
        // User 1 has no orders, so the empty view appears.
        await(() -> none.findViewById(R.id.empty_view).getVisibility() == View.VISIBLE);

        // Switches to user 0 and opens a new list instance from the same home screen.
        loginAs(0);
        OrderListActivity.launch(main);
        OrderListActivity orders = next(main, OrderListActivity.class);
        ListView list = orders.findViewById(R.id.list_order);
        await(() -> rows(list) == 4);
        // getItem goes through the wrapper, so position 1 is the first order after the header,
        // D1005.
        assertEquals("D1005", ((OrderVO) list.getAdapter().getItem(1)).getOrderNum());
        scrollToEnd(list);
        await(() -> rows(list) == 5);
        // Opens the order screen for result, so the list can react to what it returns.
        shadowOf(list).performItemClick(1);
        ShadowActivity.IntentForResult open = shadowOf(orders).getNextStartedActivityForResult();
        assertEquals(SvcOrderActivity.class.getName(), open.intent.getComponent().getClassName());
        // A new order for uid 1 reaches the server before the order screen's result arrives.
        server.seed.getAsJsonArray("orders").add(JsonParser.parseString("{\"orderNum\": \"D1006\", \"uid\": \"1\","
                + " \"orderType\": 2, \"status\": 1, \"svcItemName\": \"催乳\", \"totalPrice\": 600, \"startTime\": \"2026-12-01\"}"));
        // RESULT_OK from the order screen makes the list reload, and the newly seeded D1006 comes
        // first.
        shadowOf(orders).receiveResult(open.intent, Activity.RESULT_OK, null);
        await(() -> "D1006".equals(((OrderVO) list.getAdapter().getItem(1)).getOrderNum()));
    }
}
