/*
 * Password login request body. The five shared login fields go to the LoginRequestBody
 * constructor, and this class adds the password plus, through the longer constructor, a client id
 * and a DNS index.
 */
package com.quarero.gac.areavehicle.bean.request;

public class LoginPwdRequestBody extends LoginRequestBody {

	private String password;
	private String phoneClientId;
	private int currentDns;

	public String getPhoneClientId() {
		return phoneClientId;
	}

	public void setPhoneClientId(String phoneClientId) {
		this.phoneClientId = phoneClientId;
	}

	/**
	 * With this shorter constructor phoneClientId stays null and currentDns stays 0.
	 */
	public LoginPwdRequestBody(String registerSource, String developId, String developName, String loginUserName,
							   String areaCode, String password) {
		super(registerSource, developId, developName, loginUserName, areaCode);
		this.password = password;
	}

	/**
	 * The password comes before phoneClientId and currentDns, and all three are set after the
	 * shared fields have been passed up.
	 */
	public LoginPwdRequestBody(String registerSource, String developId, String developName, String loginUserName,
							   String areaCode, String password, String phoneClientId, int currentDns) {
		super(registerSource, developId, developName, loginUserName, areaCode);
		this.password = password;
		this.phoneClientId = phoneClientId;
		this.currentDns = currentDns;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

}
