/*
 * Builds a bottom popup for picking a full phone number. The popup view returned by
 * ShowPopUpWindow gets a title with the masked number, and a list whose adapter receives the
 * candidates and the masked positions. Tapping a row hands that row's candidate string to the
 * listener; long presses do nothing.
 */
package com.obberel.kdyapp.utility;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obberel.kdyapp.R;
import com.obberel.kdyapp.business.mobileDelivery.adapter.CompletePrivatePhoneNumAdapter;
import com.obberel.kdyapp.common.listener.OnRecyclerViewClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 隐私手机号补全弹框：展示完整号码候选，选中后回调
 */
public class CompletePrivatePhoneNumUtil {

    /**
     * @param tel             接口返回的隐私号，如 138****5678，被隐藏的位在候选号码中高亮
     * @param telList         完整号码候选
     * @param onClickListener 取消按钮(image_view_complete_private_phone_cancel)点击
     * @param listener        选中号码回调
     */
    public void show(Context context, String tel, final List<String> telList, View anchorView,
                     View.OnClickListener onClickListener, final OnSelectPhoneNumListener listener) {
        View view = ShowPopUpWindow.instance().showPopupWindowGravityBOTTOM(context, R.layout.complete_private_phone_number_pop,
                anchorView, new int[]{R.id.image_view_complete_private_phone_cancel}, onClickListener);
        TextView title = view.findViewById(R.id.text_view_complete_phone_title);
        // EscapeEmpty keeps a null number from appearing as "null" in the title.
        title.setText("请选择完整手机号\n" + CommonUtils.EscapeEmpty(tel));

        CompletePrivatePhoneNumAdapter adapter = new CompletePrivatePhoneNumAdapter(context, telList, getHiddenPositions(tel, telList));
        adapter.setOnClickListener(new OnRecyclerViewClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (listener != null) {
                    // The adapter is built on telList itself, so a row position indexes the same
                    // candidate here.
                    listener.onSelect(telList.get(position));
                }
            }

            @Override
            public void onItemLongClick(View view, int position) {
            }
        });
        RecyclerView recyclerView = view.findViewById(R.id.recycler_view_complete_phone);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
    }

    // 隐私号中非数字（被隐藏）的位置，不超过最短候选号码长度
    private List<Integer> getHiddenPositions(String tel, List<String> telList) {
        List<Integer> positions = new ArrayList<>();
        if (tel == null) {
            return positions;
        }
        // Scanning stops at the shortest candidate, so no position lies past a candidate's end. A
        // null candidate makes the limit 0 and the list empty. With no candidates, the whole
        // masked number is scanned.
        int maxLength = tel.length();
        for (String item : telList) {
            maxLength = Math.min(maxLength, item == null ? 0 : item.length());
        }
        for (int i = 0; i < maxLength; i++) {
            // Any non-digit counts as hidden: "138****5678" with 11-digit candidates gives
            // positions 3, 4, 5 and 6.
            if (!Character.isDigit(tel.charAt(i))) {
                positions.add(i);
            }
        }
        return positions;
    }

    public interface OnSelectPhoneNumListener {
        void onSelect(String tel);
    }
}
