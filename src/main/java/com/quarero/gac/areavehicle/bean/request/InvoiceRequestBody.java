/*
 * Holds an invoice request for a list of orders. One constructor takes only the basic fields, and
 * the other also sets four company fields: address, telephone, deposit bank and bank account. Both
 * take deliver as the last argument.
 */
package com.quarero.gac.areavehicle.bean.request;

import java.util.List;

/**
 * Invoice request for the given orders; the long form adds the company fields.
 */
public class InvoiceRequestBody extends BaseRequestBody {
    private String invoiceType;
    /**
     * The list is stored by reference and not copied, so later changes to the caller's list show
     * in this body.
     */
    private List<String> orderNos;
    /**
     * The amount comes from the caller as a double; it is not worked out from orderNos here.
     */
    private double amount;
    private String title;
    private String taxpayerNumber;
    private String emailAddress;
    private String companyAddress;
    private String companyTelephone;
    private String depositBank;
    private String bankAccount;
    private String deliver;

    /**
     * This short form leaves companyAddress, companyTelephone, depositBank and bankAccount null.
     * Its other arguments keep the long form's order, so passing seven arguments picks this
     * constructor.
     */
    public InvoiceRequestBody(String invoiceType, List<String> orderNos, double amount, String title, String taxpayerNumber, String emailAddress, String deliver) {
        this.invoiceType = invoiceType;
        this.orderNos = orderNos;
        this.amount = amount;
        this.title = title;
        this.taxpayerNumber = taxpayerNumber;
        this.emailAddress = emailAddress;
        this.deliver = deliver;
    }

    public InvoiceRequestBody(String invoiceType, List<String> orderNos, double amount, String title, String taxpayerNumber, String emailAddress, String companyAddress, String companyTelephone, String depositBank, String bankAccount, String deliver) {
        this.invoiceType = invoiceType;
        this.orderNos = orderNos;
        this.amount = amount;
        this.title = title;
        this.taxpayerNumber = taxpayerNumber;
        this.emailAddress = emailAddress;
        this.companyAddress = companyAddress;
        this.companyTelephone = companyTelephone;
        this.depositBank = depositBank;
        this.bankAccount = bankAccount;
        this.deliver = deliver;
    }
}
