package android.support.v4.view;

/** A tap on the wallpaper preview pager, as opposed to a swipe. */
public interface OnPreviewClickListener {
	void onClick();
}
