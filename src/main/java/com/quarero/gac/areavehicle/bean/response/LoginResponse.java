/*
 * Login reply holding aid, token and uid as public string fields.
 */
package com.quarero.gac.areavehicle.bean.response;

public class LoginResponse {

	public String aid;
	public String token;
	public String uid;
}
