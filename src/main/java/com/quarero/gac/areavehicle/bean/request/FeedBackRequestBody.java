package com.quarero.gac.areavehicle.bean.request;

import java.util.List;

/**
 * Feedback: contact, text, order number and the ids of uploaded pictures.
 */
public class FeedBackRequestBody extends BaseRequestBody {
    private String connection;
    private String description;
    private String no;
    private List<String> uploads;

    public FeedBackRequestBody(String connection, String description, String no, List<String> uploads) {
        this.connection = connection;
        this.description = description;
        this.no = no;
        this.uploads = uploads;
    }
}
