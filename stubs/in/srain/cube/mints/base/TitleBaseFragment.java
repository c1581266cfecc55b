// Stand-in for cube-sdk's TitleBaseFragment (in.srain.cube.mints.base): a support Fragment with a
// title bar above the content made in createView(...). The served cube-sdk 1.0.44 can't take its
// place: its getContext() returns a CubeFragmentActivity, which the app's host activities are not.
package in.srain.cube.mints.base;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class TitleBaseFragment extends Fragment {

	private TextView titleBar;

	/** The content under the title bar. */
	protected abstract View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		LinearLayout root = new LinearLayout(inflater.getContext());
		root.setOrientation(LinearLayout.VERTICAL);
		titleBar = new TextView(inflater.getContext());
		root.addView(titleBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		View content = createView(inflater, root, savedInstanceState);
		root.addView(content, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
		return root;
	}

	/** The host activity. */
	public Context getContext() {
		return getActivity();
	}

	public View getTitleHeaderBar() {
		return titleBar;
	}
}
