package app.fragments;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.zalmetix.decatur.log.Log;

/**
 * This is a base class for content fragments that logs their lifecycle and
 * reports when layout has finished.
 * 
 */
public abstract class ContentFragment extends Fragment {

	/** The log tag. */
	private String tag = getClass().getSimpleName();

	/** The last orientation. */
	private int lastOrientation;

	/** The handler. */
	protected Handler handler;

	/**
	 * Wait for layout.
	 * 
	 * @param inState
	 *            the in state
	 */
	private void waitForLayout(Bundle inState) {
		// getActivity() is null when the fragment is not attached, so this call is skipped and
		// produces no onLayoutFinished.
		if (isAdded()) {
			View view = getActivity().findViewById(android.R.id.content);
			ViewTreeObserver vto = view.getViewTreeObserver();
			// Each call registers a new one-shot listener. onCreate and onCreateView both call
			// this, so subclasses should tolerate more than one onLayoutFinished per creation.
			vto.addOnGlobalLayoutListener(new LayoutListener(this, view, inState));
		}
	}

	/**
	 * Occurs when device orientation changes. Override to make use of it.
	 * 
	 * @param orientation
	 *            the orientation
	 */
	public void onOrientationChanged(int orientation) {
		if (Log.isLoggingEnabled()) Log.d(getLogTag(), "onOrientationChanged(" + orientation + ")");
		// The null bundle tells onLayoutFinished that this pass follows an orientation change, not
		// creation.
		waitForLayout(null);
	}

	/**
	 * Called when the layout pass following creation or a change in
	 * orientation has finished. Can be used whenever layout information is
	 * needed.
	 * 
	 * @param inState
	 *            the saved state passed on creation, or null after an
	 *            orientation change
	 */
	protected void onLayoutFinished(Bundle inState) {
		if (Log.isLoggingEnabled()) Log.d(getLogTag(), "onLayoutFinished()");
	}

	/**
	 * Gets the log tag.
	 * 
	 * @return the log tag
	 */
	public String getLogTag() {
		return tag;
	}

	/**
	 * Occurs when the back button is pressed. Override to intercept.
	 * 
	 * @return true, if this fragment is occupying the back button press.
	 *         Default is to return false
	 */
	public boolean onBack() {
		if (Log.isLoggingEnabled()) Log.d(getLogTag(), "onBack()");
		return false;
	}

	@Override
	public void onActivityCreated(Bundle inState) {
		super.onActivityCreated(inState);
		if (Log.isLoggingEnabled()) Log.d(getLogTag(), "onActivityCreated() with Activity " + getActivity().getClass().getSimpleName());
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (Log.isLoggingEnabled()) Log.d(getLogTag(), "onActivityResult(" + requestCode + ", " + resultCode + ", " + data + ")");
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		if (Log.isLoggingEnabled()) Log.d(getLogTag(), "onAttach() to " + context.getClass().getSimpleName());
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		if (Log.isLoggingEnabled()) Log.d(getLogTag(), "onConfigurationChanged(" + newConfig + ")");
		super.onConfigurationChanged(newConfig);

		// This runs for every configuration change, such as locale or keyboard. Only a change of
		// orientation against the value seeded in onCreate triggers a new layout wait.
		if (lastOrientation != getResources().getConfiguration().orientation) {
			lastOrientation = getResources().getConfiguration().orientation;
			onOrientationChanged(getResources().getConfiguration().orientation);
		}
	}

	@Override
	public void onCreate(Bundle inState) {
		super.onCreate(inState);

		if (Log.isLoggingEnabled()) Log.d(getLogTag(), "onCreate()");
		// LayoutListener posts through this handler, so it must exist before any layout callback.
		// It is bound to the thread running onCreate.
		handler = new Handler();
		// Seeded here so a configuration change that keeps the same orientation is not reported.
		lastOrientation = getResources().getConfiguration().orientation;

		waitForLayout(inState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle inState) {
		if (Log.isLoggingEnabled()) Log.d(getLogTag(), "onCreateView(inflater, container, " + inState + ")");
		waitForLayout(inState);
		// The base implementation supplies no view; subclasses that show content override this and
		// return their own.
		return super.onCreateView(inflater, container, inState);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();

		if (Log.isLoggingEnabled()) Log.d(getLogTag(), "onDestroy()");
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();

		if (Log.isLoggingEnabled()) Log.d(getLogTag(), "onDestroyView()");
	}

	@Override
	public void onDetach() {
		super.onDetach();

		if (Log.isLoggingEnabled()) Log.d(getLogTag(), "onDetach()");
	}

	@Override
	public void onPause() {
		super.onPause();

		if (Log.isLoggingEnabled()) Log.d(getLogTag(), "onPause()");
	}

	@Override
	public void onResume() {
		super.onResume();

		if (Log.isLoggingEnabled()) Log.d(getLogTag(), "onResume()");
	}

	@Override
	public void onSaveInstanceState(Bundle inState) {
		super.onSaveInstanceState(inState);

		if (Log.isLoggingEnabled()) Log.d(getLogTag(), "onSaveInstanceState()");
	}

	@Override
	public void onStart() {
		super.onStart();

		if (Log.isLoggingEnabled()) Log.d(getLogTag(), "onStart()");
	}

	@Override
	public void onStop() {
		super.onStop();

		if (Log.isLoggingEnabled()) Log.d(getLogTag(), "onStop()");
	}

}
