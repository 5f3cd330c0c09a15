package com.quarero.gac.areavehicle.bean;

/**
 * Area points of a car (getAreaPoints); the app reads no member of it.
 */
public class GetAreaPointsBean {
}
