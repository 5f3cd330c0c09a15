/*
 * Request body carrying a list of string ids; the constructor stores the reference to the list it
 * is given.
 */
package com.quarero.gac.areavehicle.bean.request;

import java.util.List;

public class MessageBody extends BaseRequestBody {
    private List<String> ids;


    public List<String> getNos() {
        return ids;
    }

    public void setNos(List<String> ids) {
        this.ids = ids;
    }

    public MessageBody(List<String> carNo) {
        this.ids = carNo;
    }
}
