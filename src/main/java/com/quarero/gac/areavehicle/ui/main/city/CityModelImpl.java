/*
 * Model for the select city screen that adds nothing to BaseModel.
 */
package com.quarero.gac.areavehicle.ui.main.city;

import dalvenix.tjtech.cc.core.BaseModel;

public class CityModelImpl extends BaseModel implements SelectCityContract.CityModel {
}
