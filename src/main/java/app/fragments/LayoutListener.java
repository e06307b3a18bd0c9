package app.fragments;

import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Waits for a single global layout pass of the view and then notifies the
 * fragment that layout has finished.
 * 
 */
class LayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

	/** The view. */
	final View view;

	/** The fragment. */
	final ContentFragment fragment;

	/** The bundle. */
	final Bundle bundle;

	/**
	 * Instantiates a new layout listener.
	 * 
	 * @param fragment
	 *            the fragment
	 * @param view
	 *            the view
	 * @param bundle
	 *            the bundle
	 */
	LayoutListener(ContentFragment fragment, View view, Bundle bundle) {
		this.fragment = fragment;
		this.view = view;
		this.bundle = bundle;
	}

	@Override
	public void onGlobalLayout() {

		// Removed before posting so this listener fires once and later layout passes don't notify
		// again. fragment.handler must already exist; ContentFragment.onCreate creates it.
		view.getViewTreeObserver().removeGlobalOnLayoutListener(this);

		// defer the notification until after the current layout pass
		fragment.handler.post(new PostLayoutRunnable(this));
	}

}
