package com.quarero.gac.areavehicle.bean;

import java.util.List;

/**
 * One page of the invoice history.
 */
public class InvoicEntityHistoryListRespose {
    private List<InvoicEntity> records;

    public List<InvoicEntity> getRecords() {
        return records;
    }
}
