/*
 * Model for the history detail screen; its body is empty, so all of its behaviour comes from
 * BaseModel.
 */
package com.quarero.gac.areavehicle.ui.trip.historydetail;

import dalvenix.tjtech.cc.core.BaseModel;

public class HistoryDetailModelImpl extends BaseModel implements HistoryDetailContract.HistoryDetailModel {

}
