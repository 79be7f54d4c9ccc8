/*
 * Float version constants; getCurrentVersion returns whatever the public, non-final VERSION3_0
 * field currently holds.
 */
package com.fenvoza.framework;

public class Version {

	public static float VERSION2_1 = 2.1F;
	public static float VERSION2_2 = 2.2F;
	public static float VERSION2_3 = 2.3F;
	public static float VERSION3_0 = 3F;

	/**
	 * 获取当前的版本号
	 * 
	 * @return float 版本号
	 */
	public static float getCurrentVersion() {
		return VERSION3_0;
	}

}
