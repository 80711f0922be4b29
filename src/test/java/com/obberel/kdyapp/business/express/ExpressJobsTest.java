package com.obberel.kdyapp.business.express;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obberel.kdyapp.R;
import com.obberel.kdyapp.TestSupport;
import com.obberel.kdyapp.business.express.ui.activity.MyExpressActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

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
        String site = BackendServer.state().sites.stream().filter(s -> s.siteId.equals(p.siteId)).findFirst().get().siteName;
        assertTrue(text(page).contains(site));
        assertTrue(!text(page).contains(p.expressNumber));
        TestSupport.click(inRow(page, site, R.id.layout_site_name_item));
        assertTrue(TestSupport.await(() -> text(page).contains(p.expressNumber)));
        System.out.println(text(page));

        View waiting = openTab(1);
        State.Parcel w = mine("0");
        System.out.println(text(waiting));
        View taken = openTab(2);
        System.out.println(text(taken));
    }

    private static State.Parcel mine(String status) {
        return BackendServer.state().parcels.stream().filter(x -> x.postmanId.equals("U10001") && status.equals(x.status))
                .findFirst().get();
    }
}
