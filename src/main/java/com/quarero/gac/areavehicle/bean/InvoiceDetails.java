/*
 * Carries the full details of one invoice: the buyer's title, tax and bank fields, the e-mail
 * address, date, status, amount, and the list of trips it covers. The outer class is plain and not
 * Parcelable. Only the nested trip type can be written to a Parcel, so the trip list can travel on
 * its own while the rest stays in this object.
 */
package com.quarero.gac.areavehicle.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Details of an issued invoice and the trips it covers.
 */
public class InvoiceDetails {
    private String title;
    private String taxpayerNumber;
    private String companyAddress;
    private String companyTelephone;
    private String depositBank;
    private String bankAccount;
    private String emailAddress;
    private String createdDate;
    private String status;
    private double amount;
    private int orderNum;
    private List<InvoiceTripsBean> invoiceTrips;

    public String getTitle() {
        return title;
    }

    public String getTaxpayerNumber() {
        return taxpayerNumber;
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

    public String getEmailAddress() {
        return emailAddress;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public String getStatus() {
        return status;
    }

    public double getAmount() {
        return amount;
    }

    public int getOrderNum() {
        return orderNum;
    }

    /**
     * Returns the held list itself, not a copy, so changes to it show up here.
     */
    public List<InvoiceTripsBean> getInvoiceTrips() {
        return invoiceTrips;
    }

    /**
     * One trip of the invoice. Parcelable, as the list is passed to InvoiceTripActivity.
     */
    public static class InvoiceTripsBean implements Parcelable {
        private double amount;
        private String pickUpPlace;
        private String returnPlace;
        private String reservationTime;

        /**
         * Declared so a trip can still be built without a Parcel, since declaring the Parcel
         * constructor removes Java's implicit no-argument one.
         */
        public InvoiceTripsBean() {
        }

        public double getAmount() {
            return amount;
        }

        public String getPickUpPlace() {
            return pickUpPlace;
        }

        public String getReturnPlace() {
            return returnPlace;
        }

        public String getReservationTime() {
            return reservationTime;
        }

        /**
         * Reads the fields in the order writeToParcel writes them, the double first and then three
         * strings; a change to the order must be made in both methods, or the strings shift into
         * the wrong fields without any error.
         */
        protected InvoiceTripsBean(Parcel in) {
            amount = in.readDouble();
            pickUpPlace = in.readString();
            returnPlace = in.readString();
            reservationTime = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeDouble(amount);
            dest.writeString(pickUpPlace);
            dest.writeString(returnPlace);
            dest.writeString(reservationTime);
        }

        @Override
        public int describeContents() {
            // Returns 0, as no field holds a file descriptor.
            return 0;
        }

        /**
         * Android looks up this public static CREATOR to rebuild trips from a Parcel; newArray
         * supplies typed arrays when a list of trips is read back.
         */
        public static final Creator<InvoiceTripsBean> CREATOR = new Creator<InvoiceTripsBean>() {
            @Override
            public InvoiceTripsBean createFromParcel(Parcel in) {
                return new InvoiceTripsBean(in);
            }

            @Override
            public InvoiceTripsBean[] newArray(int size) {
                return new InvoiceTripsBean[size];
            }
        };
    }
}
