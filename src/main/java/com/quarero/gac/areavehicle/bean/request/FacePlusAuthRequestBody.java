package com.quarero.gac.areavehicle.bean.request;

/**
 * Empty body of the Face++ auth request.
 */
public class FacePlusAuthRequestBody extends BaseRequestBody {
}
