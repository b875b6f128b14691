/*
 * Feeds push broadcasts straight into PushDemoReceiver.onReceive and checks which screen it
 * starts. With no running task, a page payload goes through MainActivity, which then opens
 * UnionWebActivity with the payload's url. With MainActivity on top of a running task, the
 * receiver opens the page itself. Other actions, and a payload that is not JSON, start nothing.
 */
package com.mm.babysitter.receiver;

import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.igexin.sdk.PushManager;
import com.mm.babysitter.MainActivity;
import com.mm.babysitter.ui.web.UnionWebActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PushDemoReceiverTest {

    private static final String PAGE = "{\"url\":\"https://h5.example/msg/1\"}";

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Every intent carries the same task, message and client ids, and a null payload stays a null
     * extra instead of encoded bytes. Returns the next start the application saw, or null, and
     * consumes it.
     */
    private Intent receive(int action, String payload) {
        Intent intent = new Intent().putExtra("action", action).putExtra("taskid", "t1").putExtra("messageid", "m1")
                .putExtra("clientid", "c1").putExtra("payload", payload == null ? null : payload.getBytes());
        new PushDemoReceiver().onReceive(app, intent);
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void payloadOpensItsPageThroughHomeWhenTheAppIsNotRunning() {
        Intent home = receive(10001, PAGE);
        List<String> receipts = PushManager.getInstance().getFeedbacks();
        // The latest feedback recorded by PushManager joins the task id, the message id and a
        // code, as in t1/m1/90001.
        assertEquals("t1/m1/90001", receipts.get(receipts.size() - 1));
        // The receiver's static payload log must end with the raw payload followed by a newline.
        assertTrue(PushDemoReceiver.payloadLog.toString().endsWith(PAGE + "\n"));
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        // Building MainActivity with the receiver's intent is what makes it start the page, so the
        // url travels inside that intent.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, home).setup().get();
        Intent page = shadowOf(main).getNextStartedActivity();
        assertEquals(UnionWebActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("https://h5.example/msg/1", page.getStringExtra("url"));
    }

    @Test
    public void runningAppOpensThePageItselfOtherMessagesOpenNothing() {
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = task.baseActivity = new ComponentName("com.mm.babysitter", MainActivity.class.getName());
        // A single running task with MainActivity as both top and base makes the app look as if it
        // is already running.
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(task));
        Intent page = receive(10001, PAGE);
        assertEquals(UnionWebActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("https://h5.example/msg/1", page.getStringExtra("url"));

        // These calls return null, so nothing is opened for this action or for a payload that is
        // not JSON.
        assertNull(receive(10002, null));
        assertNull(receive(10001, "not json"));
        // The receiver logs under its own tag with the bad payload appended, and only the latest
        // entry is checked.
        assertEquals("json error not json", ShadowLog.getLogsForTag("PushDemoReceiver")
                .get(ShadowLog.getLogsForTag("PushDemoReceiver").size() - 1).msg);
    }
}
