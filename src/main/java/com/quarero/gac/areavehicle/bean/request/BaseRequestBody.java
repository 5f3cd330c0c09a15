/*
 * Makes toString in every subclass return that subclass's fields as Gson JSON, with null fields
 * omitted.
 */
package com.quarero.gac.areavehicle.bean.request;

import com.google.gson.Gson;

public abstract class BaseRequestBody {
    @Override
    public String toString() {
        Gson gson = new Gson();
        String data = gson.toJson(this);
        return data;
    }
}
