/*
 * SMS-code login request body with the same shape as the password variant. The shared login fields
 * go to LoginRequestBody, and the verification code, client id and DNS index are held here.
 */
package com.quarero.gac.areavehicle.bean.request;

public class LoginSmsRequestBody extends LoginRequestBody {

	private String verifCode;
	private String phoneClientId;
	private int currentDns;

	public String getVerifCode() {
		return verifCode;
	}

	public void setVerifCode(String verifCode) {
		this.verifCode = verifCode;
	}

	public String getPhoneClientId() {
		return phoneClientId;
	}

	public void setPhoneClientId(String phoneClientId) {
		this.phoneClientId = phoneClientId;
	}

	/**
	 * With this constructor phoneClientId is left null and currentDns is left 0.
	 */
	public LoginSmsRequestBody(String registerSource, String developId, String developName, String loginUserName,
							   String areaCode, String verifCode) {
		super(registerSource, developId, developName, loginUserName, areaCode);
		this.verifCode = verifCode;
	}

	/**
	 * Also fills phoneClientId and currentDns. currentDns can be set only here, since this class
	 * declares no setter for it.
	 */
	public LoginSmsRequestBody(String registerSource, String developId, String developName, String loginUserName,
							   String areaCode, String verifCode, String phoneClientId, int currentDns) {
		super(registerSource, developId, developName, loginUserName, areaCode);
		this.verifCode = verifCode;
		this.phoneClientId = phoneClientId;
		this.currentDns = currentDns;
	}

}
