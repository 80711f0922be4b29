package com.obberel.kdyapp;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.obberel.kdyapp.business.account.ui.activity.LoginActivity;
import com.obberel.kdyapp.business.main.ui.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The README's start command: runs the app under Robolectric from its launcher, MainActivity, with
 * the backend stand-in on loopback, and prints what each screen shows. With
 * -Dstart.login=phone:password it signs in on the login screen and goes on to the home tab.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() {
        TestSupport.startBackend();
        Activity screen = TestSupport.launch(MainActivity.class, null);
        if (screen.isFinishing()) {
            Intent next = TestSupport.awaitNextActivity(screen);
            screen = TestSupport.launch(LoginActivity.class, next);
            String login = System.getProperty("start.login", "");
            if (login.contains(":")) {
                TestSupport.type(screen, R.id.edit_text_login_name, login.split(":")[0]);
                TestSupport.type(screen, R.id.edit_text_login_password, login.split(":")[1]);
                TestSupport.click(screen.findViewById(R.id.linear_layout_agreement));
                TestSupport.click(screen.findViewById(R.id.button_login));
                next = TestSupport.awaitNextActivity(screen);
                if (next == null) {
                    System.out.println("sign-in did not open another screen");
                    return;
                }
                print(screen);
                Activity home = TestSupport.launch(MainActivity.class, next);
                TestSupport.await(() -> ((TextView) home.findViewById(R.id.text_view_real_name)).length() > 0);
                screen = home;
            }
        }
        print(screen);
    }

    private static void print(Activity screen) {
        System.out.println("== " + screen.getClass().getSimpleName() + " ==");
        System.out.print(TestSupport.describe(screen.getWindow().getDecorView()));
    }
}
