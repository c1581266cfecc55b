package com.solrovia.commonlib.base;

import android.support.v4.app.Fragment;

/**
 * Base of the app's tab fragments; the host activity marks them paused while it is hidden.
 */
public class BaseFragment extends Fragment {
	protected boolean paused;

	/** True once the fragment is attached and its view exists. */
	public boolean isReady() {
		return isAdded() && getView() != null;
	}

	public void setPaused(boolean paused) {
		this.paused = paused;
	}
}
