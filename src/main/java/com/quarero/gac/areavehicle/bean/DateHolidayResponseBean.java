/*
 * Has no fields or methods, so any instance carries no data.
 */
package com.quarero.gac.areavehicle.bean;

public class DateHolidayResponseBean {
}
