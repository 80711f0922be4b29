/*
 * Robolectric tests of the courier's messages: paging in MessageCenterActivity against
 * BackendServer's message list, and the GeTui and Umeng push paths that set the new-message flag,
 * post notifications and route a tap to MainActivity or BlankActivity. deliverGetui feeds
 * GeTuiIntentService an intent carrying the SDK's extras. pushGetui builds on it: it encodes a
 * payload, delivers it and returns the one notification posted. nextStarted idles the main looper
 * before it reads the next started activity, so work posted by a service or PendingIntent has run
 * first. Push tests clear GlobalData's hasNewMessage before delivering, and tests that add or
 * remove server messages undo that in finally.
 */
package com.obberel.kdyapp.business.message;

import static com.obberel.kdyapp.TestSupport.assertOpens;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.util.Base64;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.message.GTNotificationMessage;
import com.igexin.sdk.message.GTTransmitMessage;
import com.obberel.kdyapp.R;
import com.obberel.kdyapp.TestSupport;
import com.obberel.kdyapp.business.express.ui.activity.MyExpressActivity;
import com.obberel.kdyapp.business.main.ui.activity.MainActivity;
import com.obberel.kdyapp.business.message.service.GeTuiIntentService;
import com.obberel.kdyapp.business.message.ui.activity.BlankActivity;
import com.obberel.kdyapp.business.message.ui.activity.MessageCenterActivity;
import com.obberel.kdyapp.common.data.GlobalData;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.umeng.message.PushAgent;
import com.umeng.message.entity.UMessage;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.Serializable;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import server.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class MessageJobsTest {

    /**
     * The in-app link used by the push and paging tests, and when opened it leads to
     * MyExpressActivity with the extra name "dispatch".
     */
    private static final String DISPATCH = "cloudb://app/show/native?name=dispatch";

    /**
     * The Application Robolectric creates for the test, and shadowOf on it exposes the broadcasts,
     * notifications and started activities that the assertions read.
     */
    private final android.app.Application mApp = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        TestSupport.signIn();
    }

    /** The home message icon opens the list; 10 a page, the cursor brings the rest; a tap opens the in-app link. */
    @Test
    public void messageCentrePagesByCursorAndOpensLink() {
        List<JsonObject> added = new ArrayList<>();
        // Twelve more messages are certain to need a second page of 10, and their hoursAgo values
        // of 1000 to 1011 mark them as old.
        for (int i = 0; i < 12; i++) {
            JsonObject msg = new JsonObject();
            msg.addProperty("userId", TestSupport.courier().userId);
            msg.addProperty("msgParentCode", "1007");
            msg.addProperty("msgTitle", "旧消息" + i);
            msg.addProperty("hoursAgo", 1000 + i);
            msg.addProperty("text", "内容" + i);
            msg.addProperty("jumpUrl", "");
            added.add(msg);
            BackendServer.state().messages.add(msg);
        }
        try {
            // The total also counts messages the courier already had, so paging is checked against
            // this number, not against 12.
            List<JsonObject> mine = myMessages();
            int total = mine.size();
            JsonObject newest = null;
            for (JsonObject msg : mine) {
                // The smallest hoursAgo is the newest message, and the strict comparison keeps the
                // first one found on a tie; with 2 and 1000, the message with 2 wins.
                if (newest == null || msg.get("hoursAgo").getAsDouble() < newest.get("hoursAgo").getAsDouble()) {
                    newest = msg;
                }
            }
            // Sets the flag so that the assertion after the tap shows that opening the centre
            // cleared it.
            GlobalData.getInstance().markHasNewMessage(true);
            MainActivity main = TestSupport.launch(MainActivity.class, null);
            assertTrue(TestSupport.await(() -> main.findViewById(R.id.layout_message_center) != null));
            TestSupport.click(main.findViewById(R.id.layout_message_center));
            Intent next = TestSupport.awaitNextActivity(main);
            assertOpens(MessageCenterActivity.class, next);
            assertFalse(GlobalData.getInstance().hasNewMessage());

            MessageCenterActivity centre = TestSupport.launch(MessageCenterActivity.class, next);
            RecyclerView list = centre.findViewById(R.id.RV_message_center);
            assertTrue(TestSupport.await(() -> list.getAdapter().getItemCount() == 10));
            // load more follows the cursor until a page comes back empty, which turns load-more off
            SmartRefreshLayout refresh = centre.findViewById(R.id.swipe_refresh);
            // Each round waits until the load has finished before asking for another, so pages are
            // appended one after another and not started over each other.
            while (refresh.autoLoadMore()) {
                TestSupport.await(() -> !refresh.isLoading());
            }
            assertEquals(total, list.getAdapter().getItemCount());
            // a refresh starts again from the first page instead of appending to the list
            assertTrue(refresh.autoRefresh());
            assertTrue(TestSupport.await(() -> list.getAdapter().getItemCount() == 10));

            // the newest message comes first, its text decoded from base64; the seeded one links to the parcel list
            View row = list.getChildAt(0);
            assertEquals(newest.get("msgTitle").getAsString(), ((TextView) row.findViewById(R.id.text_view_message_title)).getText().toString());
            assertEquals(newest.get("text").getAsString(), ((TextView) row.findViewById(R.id.text_view_message_content)).getText().toString());
            // Checks that the newest message is one that already existed, since the twelve added
            // here have empty links and could not open the parcel list.
            assertEquals(DISPATCH, newest.get("jumpUrl").getAsString());
            TestSupport.click(row.findViewById(R.id.layout_message_summary));
            Intent open = TestSupport.awaitNextActivity(centre);
            assertOpens(MyExpressActivity.class, open);
            assertEquals("dispatch", open.getStringExtra("name"));
        } finally {
            // Removes the added messages even when an assertion fails, so later tests see the
            // courier's usual message count.
            for (JsonObject msg : added) {
                BackendServer.state().messages.remove(msg);
            }
        }
    }

    /** A courier without messages sees the empty state. */
    @Test
    public void messageCentreWithoutMessagesShowsEmptyState() {
        List<JsonObject> mine = myMessages();
        // Iterates the copy returned by myMessages while removing from the server list, and
        // finally adds them back at the end of that list.
        mine.forEach(BackendServer.state().messages::remove);
        try {
            MessageCenterActivity centre = TestSupport.launch(MessageCenterActivity.class);
            TextView tips = centre.findViewById(R.id.text_view_loading_tips);
            assertTrue(TestSupport.await(() -> "暂无数据".equals(tips.getText().toString())));
        } finally {
            mine.forEach(BackendServer.state().messages::add);
        }
    }

    /** GeTui: a pass-through message becomes a notification; its tap opens MainActivity with the link. */
    @Test
    public void getuiMessageBecomesNotificationThatOpensItsLink() throws Exception {
        // Cleared first, so that the flag being true afterwards can only come from this push.
        GlobalData.getInstance().markHasNewMessage(false);
        Notification shown = pushGetui("快件提醒", "您有一个快件待处理", DISPATCH);
        assertTrue(GlobalData.getInstance().hasNewMessage());
        // Index 0 is the badge broadcast, and a count of 1 shows one pending message.
        Intent badge = shadowOf(mApp).getBroadcastIntents().get(0);
        assertEquals("android.intent.action.BADGE_COUNT_UPDATE", badge.getAction());
        assertEquals(1, badge.getIntExtra("badge_count", 0));
        assertEquals("快件提醒", shown.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("您有一个快件待处理", shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString());

        // Fires the notification's PendingIntent, and nextStarted then idles the looper so the
        // activity start is recorded.
        shown.contentIntent.send();
        Intent open = nextStarted();
        assertOpens(MainActivity.class, open);
        assertEquals(DISPATCH, open.getStringExtra("msgJumpUrl"));
        // MainActivity hands the link to MessageUrlUtils
        MainActivity main = TestSupport.launch(MainActivity.class, open);
        Intent target = TestSupport.awaitNextActivity(main);
        assertOpens(MyExpressActivity.class, target);
    }

    /** A message without a link opens BlankActivity, which closes at once. */
    @Test
    public void getuiMessageWithoutLinkOpensBlankActivity() throws Exception {
        // An empty link is the case that routes a tap to BlankActivity and not to MainActivity.
        pushGetui("系统消息", "维护通知", "").contentIntent.send();
        Intent open = nextStarted();
        assertOpens(BlankActivity.class, open);
        assertTrue(TestSupport.launch(BlankActivity.class, open).isFinishing());
    }

    /** A GeTui notification message (shown by the SDK itself) opens MainActivity with its link when tapped. */
    @Test
    public void getuiNotificationTapOpensItsLink() {
        GTNotificationMessage message = new GTNotificationMessage();
        // The content uses the same msgTitle and msgJumpUrl keys as the pass-through payload built
        // in pushGetui.
        message.setContent("{\"msgTitle\":\"快件提醒\",\"msgJumpUrl\":\"" + DISPATCH + "\"}");
        // The clicked flag makes the service treat this as a notification the user has tapped.
        deliverGetui(message, true);
        Intent open = nextStarted();
        assertOpens(MainActivity.class, open);
        assertEquals(DISPATCH, open.getStringExtra("msgJumpUrl"));
    }

    /** A payload that is not JSON still flags a new message but shows no notification. */
    @Test
    public void getuiPayloadThatIsNotJsonShowsNothing() {
        GlobalData.getInstance().markHasNewMessage(false);
        GTTransmitMessage message = new GTTransmitMessage();
        message.setPayload("not json".getBytes(StandardCharsets.UTF_8));
        deliverGetui(message, false);
        assertTrue(GlobalData.getInstance().hasNewMessage());
        // A size of 0 shows that a payload that fails to parse ends before any notification is
        // posted.
        assertEquals(0, shadowOf((NotificationManager) mApp.getSystemService(Context.NOTIFICATION_SERVICE)).size());
    }

    /** Umeng: the app's handlers, set at start, flag the message and route its tap. */
    @Test
    public void umengMessageFlagsNewMessageAndTapOpensLink() throws Exception {
        GlobalData.getInstance().markHasNewMessage(false);
        MainActivity main = TestSupport.launch(MainActivity.class, null);
        assertTrue(TestSupport.await(() -> main.findViewById(R.id.view_new_message_mark) != null));
        View mark = main.findViewById(R.id.view_new_message_mark);
        // The red dot must be hidden before the push, so that it becoming visible later is caused
        // by the push.
        assertEquals(View.GONE, mark.getVisibility());
        UMessage msg = new UMessage(new JSONObject("{\"display_type\":\"notification\",\"body\":{\"title\":\"账户变更\","
                + "\"text\":\"充值到账\",\"after_open\":\"go_custom\"},\"extra\":{\"msgJumpUrl\":\"" + DISPATCH + "\"}}"));
        PushAgent agent = PushAgent.getInstance(mApp);
        // Calls the message handler registered on the app's PushAgent, as the SDK would on
        // arrival.
        agent.getMessageHandler().handleMessage(mApp, msg);
        assertTrue(GlobalData.getInstance().hasNewMessage());
        // the home page shows its red dot half a second later
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        assertEquals(View.VISIBLE, mark.getVisibility());

        shadowOf(mApp).clearNextStartedActivities(); // what the start opened
        agent.getNotificationClickHandler().handleMessage(mApp, msg);
        Intent open = nextStarted();
        assertOpens(MainActivity.class, open);
        assertEquals(DISPATCH, open.getStringExtra("msgJumpUrl"));
    }

    /** The courier's messages in the stand-in, in its order. */
    private static List<JsonObject> myMessages() {
        // Filters the server list by the signed-in courier's userId and keeps server order, into a
        // new list that callers can iterate while they change the server list.
        String userId = TestSupport.courier().userId;
        List<JsonObject> mine = new ArrayList<>();
        for (int i = 0; i < BackendServer.state().messages.size(); i++) {
            JsonObject msg = BackendServer.state().messages.get(i).getAsJsonObject();
            if (userId.equals(msg.get("userId").getAsString())) {
                mine.add(msg);
            }
        }
        return mine;
    }

    /** Hands GeTuiIntentService the message as the SDK does, as a tapped notification's if clicked. */
    private void deliverGetui(Serializable message, boolean clicked) {
        // The message goes under the SDK's own extra key, as the SDK delivers it.
        Intent intent = new Intent(mApp, GeTuiIntentService.class).putExtra(GTIntentService.EXTRA_MESSAGE, message);
        if (clicked) {
            intent.putExtra(GTIntentService.EXTRA_CLICKED, true);
        }
        // create followed by startCommand runs the service's onCreate and onStartCommand for one
        // start request on the test thread.
        Robolectric.buildService(GeTuiIntentService.class, intent).create().startCommand(0, 1);
    }

    private Intent nextStarted() {
        // Runs the tasks posted to the main looper first, so a start that was posted there is
        // already recorded.
        ShadowLooper.idleMainLooper();
        return shadowOf(mApp).getNextStartedActivity();
    }

    /** Hands GeTuiIntentService a pass-through message as the SDK does and returns the notification shown. */
    private Notification pushGetui(String title, String text, String url) {
        JsonObject payload = new JsonObject();
        payload.addProperty("msgTitle", title);
        // The text is Base64 with NO_WRAP, so it has no line breaks; for example "hi" becomes
        // "aGk=", which the app must decode back for the notification.
        payload.addProperty("msgText", Base64.encodeToString(text.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP));
        payload.addProperty("msgJumpUrl", url);
        GTTransmitMessage message = new GTTransmitMessage();
        message.setPayload(payload.toString().getBytes(StandardCharsets.UTF_8));
        deliverGetui(message, false);
        List<Notification> all = shadowOf((NotificationManager) mApp.getSystemService(Context.NOTIFICATION_SERVICE))
                .getAllNotifications();
        // Requires exactly one notification, so the one returned is the notification this payload
        // produced.
        assertEquals(1, all.size());
        return all.get(0);
    }
}
