/*
 * Dropdown popup that lists items under an anchor view and reports the one tapped. The constructor
 * inflates the layout and attaches an adapter that shows each item's toString(). show measures the
 * content and places the popup below the anchor when there is room, otherwise above it. Tapping a
 * row reports the item and dismisses the popup; every dismissal, including outside touches, then
 * calls the listener's onDismiss.
 */
package com.obberel.kdyapp.common.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.sobot.chat.camera.util.ScreenUtils;
import com.obberel.kdyapp.R;

import java.util.List;

/**
 * 下拉框弹出菜单列表
 */
public class SpinnerPopWindow<T> extends PopupWindow {

	private ListView mListView;
	/**
	 * Shared by the adapter, the click handler and show(), which reads its size to estimate
	 * height.
	 */
	private List<T> mListItems;
	private LayoutInflater inflater;
	private OnItemClickListener mItemClickListener = null;

	public SpinnerPopWindow(Context context, List<T> list) {
		super(context);
		this.inflater = LayoutInflater.from(context);
		this.mListItems = list;
		initView();
	}

	private void initView() {
		View view = inflater.inflate(R.layout.popup_window_spinner, null);
		setContentView(view);
		// A transparent background plus outside-touchable lets a touch outside the list close the
		// popup, which then calls onDismiss.
		setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		this.setOutsideTouchable(true);

		this.mListView = view.findViewById(R.id.list_view_menu);
		mListView.setAdapter(new MyAdapter());
		this.setOnDismissListener(new OnDismissListener() {
			@Override
			public void onDismiss() {
				if (mItemClickListener != null) {
					mItemClickListener.onDismiss();
				}
			}
		});
		this.mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
				// Ignores a position past the end of the list, for example if the list shrank
				// before the click was delivered.
				if (mListItems.size()<=position){
					return;
				}

				if (mItemClickListener!=null){
					mItemClickListener.onItemClick(mListItems.get(position));
				}
				// Dismissing here also fires the dismiss listener, so a tap yields onItemClick
				// followed by onDismiss.
				dismiss();
			}
		});
	}

	/**
	 * 显示在控件下方，下方空间不足时显示在控件上方
	 */
	public void show(View anchorView) {
		int[] location = new int[2];
		anchorView.getLocationOnScreen(location);
		int fatherViewHeight = anchorView.getHeight();
		int fatherViewWidth = anchorView.getWidth();
		int screenHeight = ScreenUtils.getScreenHeight(anchorView.getContext());

		this.getContentView().measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
		int dropDownHeight = this.getContentView().getMeasuredHeight() * mListItems.size();
		int dropDownWidth = this.getWidth();
		// Space below equals screen height minus the anchor's top and its height. Example: screen
		// 1920, anchor top 1500, height 100 leaves 320. With a measured content height of 60 and 5
		// items, the estimate is 300, so 320 > 300 and the popup drops down.
		boolean canDrawDown = (screenHeight - location[1] - fatherViewHeight) > dropDownHeight;

		if (canDrawDown){
			// Centers horizontally on the anchor by offsetting half the width difference. Example:
			// anchor 400, popup 300 gives an offset of 50.
			this.showAsDropDown(anchorView, (fatherViewWidth - dropDownWidth) / 2, 0);
		}else {
			// Offsets the popup upward by the anchor height plus the estimated height, so its
			// bottom lines up with the anchor's top; here it is left-aligned rather than centered.
			this.showAsDropDown(anchorView, 0, -fatherViewHeight-dropDownHeight);
		}
	}

	public void setItemClickListener(OnItemClickListener itemClickListener) {
		mItemClickListener = itemClickListener;
	}

	/**
	 * Caches the row's text view in the view's tag so recycled rows skip findViewById.
	 */
	private class ViewHolder {
		private TextView tvName;
	}

	private class MyAdapter extends BaseAdapter {
		@Override
		public int getCount(){
			return mListItems.size();
		}

		public Object getItem(int position){
			return mListItems.get(position);
		}

		public long getItemId(int position) {
			return position;
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			View view;
			// A new row is inflated only when no recycled view is offered; otherwise the cached
			// holder is reused and only the text changes.
			if (convertView == null){
				holder = new ViewHolder();
				view = inflater.inflate(R.layout.layout_menu_item, null);
				holder.tvName = view.findViewById(R.id.text_view_menu_item);
				view.setTag(holder);
			}else {
				holder = (ViewHolder) convertView.getTag();
				view = convertView;
			}

			holder.tvName.setText(getItem(position).toString());
			return view;
		}
	}

	/**************************************************** 接口定义 ********************************************************/

	public interface OnItemClickListener<T> {
		void onItemClick(T item);
		void onDismiss();
	}
}
