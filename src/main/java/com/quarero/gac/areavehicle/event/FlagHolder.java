/*
 * Mutable boolean holder whose flag can be read and replaced after construction.
 */
package com.quarero.gac.areavehicle.event;

public class FlagHolder {
	private boolean flag;

	public FlagHolder(boolean flag) {

		this.flag = flag;
	}

	public boolean getFlag() {
		return flag;
	}

	public void setFlag(boolean flag) {
		this.flag = flag;
	}
}
