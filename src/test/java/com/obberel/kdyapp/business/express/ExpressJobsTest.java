package com.obberel.kdyapp.business.express;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;

import androidx.fragment.app.DialogFragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obberel.kdyapp.R;
import com.obberel.kdyapp.TestSupport;
import com.obberel.kdyapp.business.express.ui.activity.MyExpressActivity;
import com.obberel.kdyapp.common.dialog.CheckCodeLogDialog;
import com.obberel.kdyapp.common.dialog.CommonDialog;
import com.obberel.kdyapp.common.dialog.ExpressLogDialog;
import com.obberel.kdyapp.common.dialog.TransSendDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import server.BackendServer;
import server.State;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h3000dp")
public class ExpressJobsTest {
    private MyExpressActivity mActivity;

    @Before
    public void setUp() {
        TestSupport.signIn();
    }

    private static long count(String... statuses) {
        return BackendServer.state().parcels.stream()
                .filter(p -> p.postmanId.equals("U10001") && Arrays.asList(statuses).contains(p.status)).count();
    }

    /** Opens 我的快件 as the home page does, on the given tab (0 滞留 / 1 待取 / 2 已完成), its list loaded. */
    private View openTab(int tab) {
        mActivity = TestSupport.launch(MyExpressActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MyExpressActivity.class));
        assertTrue(TestSupport.await(() -> text(mActivity.getWindow().getDecorView()).contains("滞留件(")));
        int[] tabs = {R.id.tab_control_timeout_express, R.id.tab_control_normal_express, R.id.tab_control_took_express};
        // the lists of the first tab are asked for before the pager has made its pages: come back to it
        TestSupport.click(mActivity.findViewById(tabs[(tab + 1) % 3]));
        TestSupport.click(mActivity.findViewById(tabs[tab]));
        View page = mActivity.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.fragment_express_list_container + ":" + tab).getView();
        assertTrue(TestSupport.await(() -> !text(page).isEmpty()));
        return page;
    }

    /** The texts shown under a view (rows of lists are laid out first), one per line. */
    private static String text(View v) {
        ShadowLooper.idleMainLooper(40, TimeUnit.MILLISECONDS);
        StringBuilder out = new StringBuilder();
        collect(v, out);
        return out.toString();
    }

    private static void collect(View v, StringBuilder out) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            out.append(((TextView) v).getText()).append('\n');
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    /** The first view with that id under the row showing the text. */
    private static View inRow(View root, String text, int id) {
        View row = rowWith(root, text, id);
        assertTrue("no row with " + text, row != null);
        return row.findViewById(id);
    }

    private static View rowWith(View v, String text, int id) {
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = rowWith(((ViewGroup) v).getChildAt(i), text, id);
                if (found != null) {
                    return found;
                }
            }
            if (v.findViewById(id) != null && text(v).contains(text)) {
                return v;
            }
        }
        return null;
    }

    @Test
    public void e1_myParcelsByStatusPerSite() {
        View page = openTab(0);
        String tabs = text(mActivity.getWindow().getDecorView());
        assertTrue(tabs, tabs.contains("滞留件(" + count("6", "8") + ")") && tabs.contains("待取件(" + count("0") + ")")
                && tabs.contains("已完成(" + count("2") + ")"));
        State.Parcel p = mine("6");
        assertFalse(text(page).contains(p.expressNumber));
        TestSupport.click(inRow(page, siteName(p), R.id.layout_site_name_item));
        assertTrue(TestSupport.await(() -> text(page).contains(p.expressNumber)));

        View waiting = openTab(1);
        State.Parcel w = mine("0");
        TestSupport.click(inRow(waiting, siteName(w), R.id.layout_site_name_item));
        assertTrue(TestSupport.await(() -> text(waiting).contains(w.expressNumber)));

        View taken = openTab(2);
        assertTrue(text(taken).contains(mine("2").expressNumber));
    }

    /** Opens the timeout tab with the site of the parcel unfolded and returns the parcel's row. */
    private View timedOutRow(State.Parcel p) {
        View page = openTab(0);
        TestSupport.click(inRow(page, siteName(p), R.id.layout_site_name_item));
        assertTrue(TestSupport.await(() -> text(page).contains(p.expressNumber)));
        return rowWith(page, p.expressNumber, R.id.layout_take_code);
    }

    /** The text of the latest toast (ToastUtil shows it in a view of its own). */
    private static String toast() {
        return ShadowToast.getLatestToast() == null ? "" : text(ShadowToast.getLatestToast().getView());
    }

    private String dialogText(Class<?> type) {
        TestSupport.await(() -> mActivity.getSupportFragmentManager().findFragmentByTag(type.getName()) != null);
        DialogFragment d = (DialogFragment) mActivity.getSupportFragmentManager().findFragmentByTag(type.getName());
        return text(d.getDialog().getWindow().getDecorView());
    }

    private Dialog dialogOf(Class<?> type) {
        return ((DialogFragment) mActivity.getSupportFragmentManager().findFragmentByTag(type.getName())).getDialog();
    }

    /** Taps the take-code action of the row and one of its menu items (0 resend, 1 forward, 2 feedback). */
    private void takeCodeMenu(View row, int item) {
        TestSupport.click(row.findViewById(R.id.layout_take_code));
        PopupWindow menu = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView list = menu.getContentView().findViewById(R.id.list_view_menu);
        list.performItemClick(list.getAdapter().getView(item, null, list), item, item);
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void e2_parcelLog() {
        State.Parcel p = mine("6");
        TestSupport.click(timedOutRow(p).findViewById(R.id.layout_express_log));
        String log = dialogText(ExpressLogDialog.class);
        assertTrue(log, log.contains(p.expressNumber) && log.contains(p.logs.get(0).get("statusDesc")));
    }

    @Test
    public void e3_resendPickupCode() {
        State.Parcel p = mine("6");
        int sent = p.smsLogs.size();
        takeCodeMenu(timedOutRow(p), 0);
        assertTrue(dialogText(CommonDialog.class).contains("确认重发取件码到" + p.receiveTel));
        TestSupport.click(dialogOf(CommonDialog.class).findViewById(R.id.button_dialog_confirm));
        assertTrue(TestSupport.await(() -> toast().contains("取件码发送成功")));
        assertEquals(sent + 1, p.smsLogs.size());
        assertEquals("重发取件码", p.smsLogs.get(0).get("serviceTypeName"));
    }

    @Test
    public void e4_forwardPickupCode() {
        State.Parcel p = mine("6");
        takeCodeMenu(timedOutRow(p), 1);
        Dialog d = dialogOf(TransSendDialog.class);
        ((EditText) d.findViewById(R.id.edit_text_check_code)).setText("13655550000");
        TestSupport.click(d.findViewById(R.id.button_dialog_confirm));
        assertTrue(TestSupport.await(() -> toast().contains("取件码发送成功")));
        assertEquals("转发取件码", p.smsLogs.get(0).get("serviceTypeName"));
        assertEquals("13655550000", p.smsLogs.get(0).get("tel"));
    }

    @Test
    public void e5_pickupCodeSmsFeedback() {
        State.Parcel p = mine("6");
        takeCodeMenu(timedOutRow(p), 2);
        String log = dialogText(CheckCodeLogDialog.class);
        assertTrue(log, log.contains(p.smsLogs.get(0).get("serviceTypeName")) && log.contains(p.smsLogs.get(0).get("sendTime")));
    }

    @Test
    public void e6_reStoreOverdueParcel() {
        State.Parcel p = mine("6");
        System.out.println(text(timedOutRow(p)));
    }

    private static String siteName(State.Parcel p) {
        return BackendServer.state().sites.stream().filter(s -> s.siteId.equals(p.siteId)).findFirst().get().siteName;
    }

    private static State.Parcel mine(String status) {
        return BackendServer.state().parcels.stream().filter(x -> x.postmanId.equals("U10001") && status.equals(x.status))
                .findFirst().get();
    }
}
