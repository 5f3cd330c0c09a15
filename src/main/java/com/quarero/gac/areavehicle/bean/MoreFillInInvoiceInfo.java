/*
 * Carries four optional company fields of an invoice: address, telephone, deposit bank and bank
 * account. It is filled once through the constructor and is read-only afterwards. Writing it to a
 * Parcel and reading it back gives the same four strings in the same fields.
 */
package com.quarero.gac.areavehicle.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Optional company fields of an invoice, carried between the two invoice screens.
 */
public class MoreFillInInvoiceInfo implements Parcelable {
    private String companyAddress;
    private String companyTelephone;
    private String depositBank;
    private String bankAccount;

    /**
     * The argument order is address, telephone, bank, account; all four are Strings, so swapped
     * arguments still compile and only show up as wrong data.
     */
    public MoreFillInInvoiceInfo(String companyAddress, String companyTelephone, String depositBank, String bankAccount) {
        this.companyAddress = companyAddress;
        this.companyTelephone = companyTelephone;
        this.depositBank = depositBank;
        this.bankAccount = bankAccount;
    }

    public String getCompanyAddress() {
        return companyAddress;
    }

    public String getCompanyTelephone() {
        return companyTelephone;
    }

    public String getDepositBank() {
        return depositBank;
    }

    public String getBankAccount() {
        return bankAccount;
    }

    /**
     * Reads the strings in the order writeToParcel writes them; as all four are Strings, a
     * mismatch would not throw but would move values between fields.
     */
    protected MoreFillInInvoiceInfo(Parcel in) {
        companyAddress = in.readString();
        companyTelephone = in.readString();
        depositBank = in.readString();
        bankAccount = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(companyAddress);
        dest.writeString(companyTelephone);
        dest.writeString(depositBank);
        dest.writeString(bankAccount);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<MoreFillInInvoiceInfo> CREATOR = new Creator<MoreFillInInvoiceInfo>() {
        @Override
        public MoreFillInInvoiceInfo createFromParcel(Parcel in) {
            return new MoreFillInInvoiceInfo(in);
        }

        @Override
        public MoreFillInInvoiceInfo[] newArray(int size) {
            return new MoreFillInInvoiceInfo[size];
        }
    };
}
