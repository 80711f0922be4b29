/*
 * Shows the screen for a passed identity check. The title is built from the company name of the
 * user held in GlobalData, and a clickable span in the notice text opens UserDetailActivity and
 * closes this screen. The confirm button posts a BACK_MAIN_ACTIVITY event on the event bus and
 * finishes, so returning to the main screen is left to whatever subscribes to that event.
 */
package com.obberel.kdyapp.business.account.ui.activity;

import android.content.Intent;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.OnClick;

import com.obberel.kdyapp.R;
import com.obberel.kdyapp.base.BaseActivity;
import com.obberel.kdyapp.business.account.http.entity.UserInfo;
import com.obberel.kdyapp.common.data.GlobalData;
import com.obberel.kdyapp.common.events.EventBusUtils;
import com.obberel.kdyapp.common.events.EventCode;
import com.obberel.kdyapp.common.events.EventMessage;

/**
 * 认证结果
 */
public class AuthenticateOkActivity extends BaseActivity {

    @Override
    protected void initView() {
        transparencyBar();
        setContentView(R.layout.activity_authenticate_ok);
    }

    @Override
    protected void onInitWork() {

        UserInfo userInfo = GlobalData.getInstance().getUserInfo();
        // With no stored user the method returns before touching any view, so the title keeps its
        // layout text and the notice gets no link.
        if (null == userInfo) {
            return;
        }
        String title = userInfo.getCompanyName() + "快递员身份核实已通过";
        TextView textViewTitle = findViewById(R.id.text_view_notice_title);
        if (null != textViewTitle) {
            textViewTitle.setText(title);
        }

        // The span covers character offsets 14 to 18 of this string resource, so the text must be
        // at least 18 characters long or setSpan throws; changing the text means rechecking these
        // offsets.
        SpannableString spannableString = new SpannableString(getResources().getString(R.string.authenticate_again_notice));
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {

                // A tap on the span opens the user detail screen and finishes this one, so Back
                // from there does not return here.
                Intent intent = new Intent(AuthenticateOkActivity.this, UserDetailActivity.class);
                startActivity(intent);
                finish();
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // The linked characters are drawn blue without the default underline.
                ds.setColor(getResources().getColor(R.color.colorBlue));
                ds.setUnderlineText(false);
            }
        };
        spannableString.setSpan(clickableSpan, 14, 18, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        TextView textView = findViewById(R.id.text_view_notice_content);
        if (null != textView) {
            // append adds the spanned text after whatever the TextView already holds.
            // LinkMovementMethod is what lets the ClickableSpan receive taps, and the transparent
            // highlight hides the tap background.
            textView.append(spannableString);
            textView.setHighlightColor(getResources().getColor(android.R.color.transparent));
            textView.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

    @OnClick(R.id.button_confirm)
    public void onConfirmClick() {
        // The event carries only the code, with no payload, and the screen closes right after
        // posting it.
        EventBusUtils.post(new EventMessage<Integer>(EventCode.BACK_MAIN_ACTIVITY));
        finish();
    }
}
