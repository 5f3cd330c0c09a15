/*
 * Turns order status codes into Chinese display labels using two tables that share the same keys.
 * Unknown or null statuses yield an empty string.
 */
package com.quarero.gac.areavehicle.utils;

import java.util.Objects;

public class OrderStatusText {
    /**
     * Objects.equals lets a null status through without error; it simply matches nothing.
     */
    public static String getOrderStatusText(String orderStatus) {
        String text = "";
        if (Objects.equals(orderStatus, "OPEN")) {
            text = "刚创建";
        } else if (Objects.equals(orderStatus, "ALLOCATED")) {
            text = "已预约";
        } else if (Objects.equals(orderStatus, "PICKED_UP")) {
            text = "已取车";
        } else if (Objects.equals(orderStatus, "DROPPED_OFF")) {
            // Here DROPPED_OFF is labelled as awaiting payment, whereas
            // getCompletedOrderStatusText labels it as returned.
            text = "待支付";
        } else if (Objects.equals(orderStatus, "PAID")) {
            text = "已支付";
        } else if (Objects.equals(orderStatus, "CANCELLED")) {
            text = "已取消";
        } else if (Objects.equals(orderStatus, "RETURN_OVERDUE")) {
            text = "逾期未还车";
        } else if (Objects.equals(orderStatus, "PAYMENT_OVERDUE")) {
            text = "逾期未支付";
        }
        return text;
    }

    /**
     * Variant for completed orders: it differs from getOrderStatusText only for DROPPED_OFF and
     * PAID, which read as returned and completed.
     */
    public static String getCompletedOrderStatusText(String orderStatus) {
        String text = "";
        if (Objects.equals(orderStatus, "OPEN")) {
            text = "刚创建";
        } else if (Objects.equals(orderStatus, "ALLOCATED")) {
            text = "已预约";
        } else if (Objects.equals(orderStatus, "PICKED_UP")) {
            text = "已取车";
        } else if (Objects.equals(orderStatus, "DROPPED_OFF")) {
            text = "已还车";
        } else if (Objects.equals(orderStatus, "PAID")) {
            text = "已完成";
        } else if (Objects.equals(orderStatus, "CANCELLED")) {
            text = "已取消";
        } else if (Objects.equals(orderStatus, "RETURN_OVERDUE")) {
            text = "逾期未还车";
        } else if (Objects.equals(orderStatus, "PAYMENT_OVERDUE")) {
            text = "逾期未支付";
        }
        return text;
    }
}
