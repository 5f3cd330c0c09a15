/*
 * Pairs a selected flag with one DepositLevelEntity, both given to the constructor and replaceable
 * later through setters.
 */
package com.quarero.gac.areavehicle.bean;

/**
 * 返回押金档次   存在  标识
 */

public class FlagDepositLevelEntity {

    /**
     * The flag and the entity are independent, so toggling isCheck leaves the entity untouched.
     */
    private boolean isCheck;
    private DepositLevelEntity depositLevelEntity;

    public FlagDepositLevelEntity(boolean isCheck, DepositLevelEntity depositLevelEntity) {
        this.isCheck = isCheck;
        this.depositLevelEntity = depositLevelEntity;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    public DepositLevelEntity getDepositLevelEntity() {
        return depositLevelEntity;
    }

    public void setDepositLevelEntity(DepositLevelEntity depositLevelEntity) {
        this.depositLevelEntity = depositLevelEntity;
    }
}
