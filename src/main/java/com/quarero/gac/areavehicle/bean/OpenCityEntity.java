package com.quarero.gac.areavehicle.bean;

/**
 * Description: 可选的城市实体
 */
public class OpenCityEntity {
}
