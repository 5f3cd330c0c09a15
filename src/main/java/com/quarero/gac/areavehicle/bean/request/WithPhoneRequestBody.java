/*
 * Request body carrying a single phone string, set at construction or replaced through the setter.
 */
package com.quarero.gac.areavehicle.bean.request;

public class WithPhoneRequestBody extends BaseRequestBody {
	private String phone;

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public WithPhoneRequestBody(String phone) {
		this.phone = phone;
	}
}
