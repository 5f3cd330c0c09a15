/*
 * Model for the empty-state screen; it adds nothing to BaseModel.
 */
package com.quarero.gac.areavehicle.ui.main.empty;

import dalvenix.tjtech.cc.core.BaseModel;

public class CarEmptyModel extends BaseModel implements CarEmptyContract.CarEmptyModelContract {
}
