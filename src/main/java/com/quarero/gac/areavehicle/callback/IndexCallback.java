/*
 * Callback pair reporting an integer index, one method for an up event and one for a down event.
 */
package com.quarero.gac.areavehicle.callback;

public interface IndexCallback {
	void onIndexUp(int index);

	void onIndexDown(int index);
}
