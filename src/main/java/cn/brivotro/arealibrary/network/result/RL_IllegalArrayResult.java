/*
 * Gson-bound violation list response; each element of result is bound by field name into an
 * RL_ViolationListEntity.
 */
package cn.brivotro.arealibrary.network.result;

import cn.brivotro.arealibrary.entity.RL_ViolationListEntity;

import java.util.List;

/**
 * 违章列表返回
 */
public class RL_IllegalArrayResult {

    private String status;
    private String message;
    /**
     * This is null if the field is absent, while RL_ViolationAdapter calls size() on its list, so
     * pass an empty list instead of null.
     */
    private List<RL_ViolationListEntity> result;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public List<RL_ViolationListEntity> getResult() {
        return result;
    }

    public void setResult(List<RL_ViolationListEntity> result) {
        this.result = result;
    }
}
