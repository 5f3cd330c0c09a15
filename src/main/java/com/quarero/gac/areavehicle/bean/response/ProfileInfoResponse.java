package com.quarero.gac.areavehicle.bean.response;

/**
 * Answer of ProfileApi.getProfile; the app reads no member of it.
 */
public class ProfileInfoResponse {
}
