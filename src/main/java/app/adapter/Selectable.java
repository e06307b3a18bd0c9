/*
 * Declares one callback for an item click in an AdapterView.
 */
package app.adapter;

import android.view.View;
import android.widget.AdapterView;

public interface Selectable {

	public void onItemClick(AdapterView<?> parent, View view, int position, long id);

}
