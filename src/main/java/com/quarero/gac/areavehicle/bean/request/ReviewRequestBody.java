/*
 * Holds a trip review as a score, a text and optional tags.
 */
package com.quarero.gac.areavehicle.bean.request;

/**
 * Review of a trip: score, text and optional tags.
 */
public class ReviewRequestBody extends BaseRequestBody {
    private int score;
    private String content;
    private String tags;

    /**
     * This constructor leaves tags null; the score is an int with no range check here.
     */
    public ReviewRequestBody(int score, String content) {
        this.score = score;
        this.content = content;
    }

    public ReviewRequestBody(int score, String content, String tags) {
        this.score = score;
        this.content = content;
        this.tags = tags;
    }
}
