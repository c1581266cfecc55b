package com.solrovia.commonlib.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.solrovia.commonlib.R;

import java.util.ArrayList;

/**
 * Title bar button that opens a list of sort orders under an anchor view. The chosen order is
 * marked in the list and reported to the {@link OnSortTypeChangedListener}.
 */
public class SortTypeSelectionView extends LinearLayout implements View.OnClickListener {
	private LayoutInflater inflater;
	private ArrayList<SortType> sortTypes;
	private String currentLabel;
	private View anchorView;
	private PopupWindow popupWindow;
	private OnSortTypeChangedListener listener;

	public static class SortType {
		public String label;
	}

	public interface OnSortTypeChangedListener {
		void onSortTypeChanged(SortType sortType);
	}

	public SortTypeSelectionView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void initSortTypes(Context context, LayoutInflater inflater, ArrayList<SortType> sortTypes,
			String defaultLabel, View anchorView) {
		this.inflater = inflater;
		this.anchorView = anchorView;
		updateSortTypes(sortTypes, defaultLabel);
		setOnClickListener(this);
	}

	public void updateSortTypes(ArrayList<SortType> sortTypes, String label) {
		this.sortTypes = sortTypes;
		this.currentLabel = label;
	}

	public void setOnSortTypeChangedListener(OnSortTypeChangedListener listener) {
		this.listener = listener;
	}

	@Override
	public void onClick(View v) {
		View content = inflater.inflate(R.layout.libui_sorttype_popcontent, null);
		ViewGroup items = (ViewGroup) content.findViewById(R.id.libui_sorttypeselection);
		for (final SortType sortType : sortTypes) {
			View item = inflater.inflate(R.layout.libui_myapp_sorttype_item, items, false);
			((TextView) item.findViewById(R.id.libui_sorttype_item)).setText(sortType.label);
			item.findViewById(R.id.libui_sorttype_item_selection_tag).setVisibility(
					sortType.label.equals(currentLabel) ? View.VISIBLE : View.INVISIBLE);
			item.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					popupWindow.dismiss();
					currentLabel = sortType.label;
					if (listener != null) {
						listener.onSortTypeChanged(sortType);
					}
				}
			});
			items.addView(item);
		}
		popupWindow = new PopupWindow(content, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
				true);
		popupWindow.setOutsideTouchable(true);
		popupWindow.showAsDropDown(anchorView != null ? anchorView : this);
	}
}
