/*
 * Asks for one page of a list, with the current page and the page size set once in the
 * constructor, current first.
 */
package com.quarero.gac.areavehicle.bean.request;

/**
 * One page of a list.
 */
public class PageRequestBody extends BaseRequestBody {
    private int current;
    private int size;

    public PageRequestBody(int current, int size) {
        this.current = current;
        this.size = size;
    }
}
