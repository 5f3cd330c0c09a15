/*
 * Registration request body built on the shared login fields from LoginRequestBody. It adds a
 * verification code, a client id, a password, an invitation code, and a city code and name.
 */
package com.quarero.gac.areavehicle.bean.request;

public class RegisterRequestBody extends LoginRequestBody {
	private String verifCode;
	private String phoneClientId;
	private String password;
	private String invitatedCode;
	/**
	 * cityCode and cityName are filled only by the eleven-argument constructor; this class
	 * declares no accessors for them.
	 */
	private String cityCode;
	private String cityName;

	public String getInvitatedCode() {
		return invitatedCode;
	}

	public void setInvitatedCode(String invitatedCode) {
		this.invitatedCode = invitatedCode;
	}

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
	 * Sets only the verification code; the other five fields added here remain null.
	 */
	public RegisterRequestBody(String registerSource, String developId, String developName, String loginUserName, String areaCode, String verifCode) {
		super(registerSource, developId, developName, loginUserName, areaCode);
		this.verifCode = verifCode;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	/**
	 * Adds phoneClientId to the minimal form; the password, invitation code and city fields remain
	 * null.
	 */
	public RegisterRequestBody(String registerSource, String developId, String developName, String loginUserName, String areaCode, String verifCode, String phoneClientId) {
		super(registerSource, developId, developName, loginUserName, areaCode);
		this.verifCode = verifCode;
		this.phoneClientId = phoneClientId;
	}

	/**
	 * The parameter order is verifCode, password, invitatedCode, phoneClientId, cityCode,
	 * cityName, which differs from the assignment order below. Callers must follow this signature,
	 * not the field list.
	 */
	public RegisterRequestBody(String registerSource, String developId, String developName, String loginUserName, String areaCode, String verifCode, String password, String invitatedCode, String phoneClientId,String cityCode,String cityName) {
		super(registerSource, developId, developName, loginUserName, areaCode);
		this.verifCode = verifCode;
		this.password = password;
		this.phoneClientId = phoneClientId;
		this.invitatedCode = invitatedCode;
		this.cityCode = cityCode;
		this.cityName = cityName;
	}
}
