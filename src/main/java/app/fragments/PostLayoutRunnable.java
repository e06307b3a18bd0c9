package app.fragments;

/**
 * 
 * Responsible for notifying the fragment when layout is finished.
 * 
 */
class PostLayoutRunnable implements Runnable {

	/** The listener. */

	final LayoutListener listener;

	/**
	 * Instantiates a new post layout runnable.
	 * 
	 * @param listener
	 *            the listener
	 */
	PostLayoutRunnable(LayoutListener listener) {
		this.listener = listener;
	}

	@Override
	public void run() {
		// Runs on the fragment's handler thread after the layout pass. bundle is null after an
		// orientation change.
		listener.fragment.onLayoutFinished(listener.bundle);
	}

}
