/*
 * Empty model class that satisfies the deposit-refund contract's model interface by extending
 * BaseModel.
 */
package com.quarero.gac.areavehicle.ui.wallet.depositrefund;

import dalvenix.tjtech.cc.core.BaseModel;

public class DepositRefundActivity2 extends BaseModel implements DepositRefundContract.DepositRefundModel {

}
