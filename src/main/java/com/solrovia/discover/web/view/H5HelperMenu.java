package com.solrovia.discover.web.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.solrovia.discover.R;

/**
 * H5游戏页的悬浮小菜单：点主按钮展开或收起“刷新”和“退出”两个按钮
 */
public class H5HelperMenu extends LinearLayout implements View.OnClickListener {

	public interface OnMenuItemClickListener {
		void onExit(View view);

		void onRefresh(View view);
	}

	private ImageView mainButton;
	private ImageView refreshButton;
	private ImageView exitButton;
	private OnMenuItemClickListener listener;

	public H5HelperMenu(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(HORIZONTAL);
		setBackgroundResource(R.drawable.h5_helper_menu_bg);
		mainButton = addButton(R.drawable.h5_helper_menu_main_btn);
		refreshButton = addButton(R.drawable.h5_helper_menu_refresh_btn);
		exitButton = addButton(R.drawable.h5_helper_menu_exit_btn);
		exitButton.setContentDescription(context.getString(R.string.exit_from_game));
		setExpanded(false);
	}

	private ImageView addButton(int drawableId) {
		ImageView button = new ImageView(getContext());
		button.setImageResource(drawableId);
		button.setOnClickListener(this);
		addView(button, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		return button;
	}

	private void setExpanded(boolean expanded) {
		refreshButton.setVisibility(expanded ? VISIBLE : GONE);
		exitButton.setVisibility(expanded ? VISIBLE : GONE);
	}

	public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
		this.listener = listener;
	}

	@Override
	public void onClick(View v) {
		if (v == mainButton) {
			setExpanded(refreshButton.getVisibility() != VISIBLE);
			return;
		}
		setExpanded(false);
		if (listener == null) {
			return;
		}
		if (v == refreshButton) {
			listener.onRefresh(v);
		} else if (v == exitButton) {
			listener.onExit(v);
		}
	}
}
