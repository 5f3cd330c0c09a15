package com.quarero.gac.areavehicle.bean.response;

/**
 * Answer of the push-server bind call; status is "SUCCEED" when the bind worked.
 */
public class BindMqttServerResponse {

	public String status;
}
