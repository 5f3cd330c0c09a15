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

    /** FeedbackModel passes the text first (FeedbackPresenter hands it the text, then the contact). */
    public FeedBackRequestBody(String description, String connection, String no, List<String> uploads) {
        this.description = description;
        this.connection = connection;
        this.no = no;
        this.uploads = uploads;
    }
}
