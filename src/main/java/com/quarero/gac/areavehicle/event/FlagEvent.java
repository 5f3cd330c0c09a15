/*
 * Carries a boolean that is fixed at construction; unlike FlagHolder, this class declares no
 * setter.
 */
package com.quarero.gac.areavehicle.event;

import dalvenix.tjtech.cc.core.base.BaseHelper;

public class FlagEvent extends BaseHelper {
	private boolean flag;

	public FlagEvent(boolean flag) {
		this.flag = flag;
	}

	public boolean getFlag() {
		return flag;
	}
}
