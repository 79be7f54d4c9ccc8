/*
 * Maps a file suffix, ignoring case, to one of five format names; JPG and TFF fold into JPEG and
 * TIFF, and any other suffix, null included, gives null.
 */
package com.fenvoza.framework.media;

public class ImageType {
	public final static String JPEG = "JPEG";
	public final static String BMP = "BMP";
	public final static String GIF = "GIF";
	public final static String PNG = "PNG";
	public final static String TIFF = "TIFF";

	public static String getImageFormatName(String suffix) {
		if ("JPEG".equalsIgnoreCase(suffix)) {
			return JPEG;
		} else if ("JPG".equalsIgnoreCase(suffix)) {
			return JPEG;
		} else if ("BMP".equalsIgnoreCase(suffix)) {
			return BMP;
		} else if ("GIF".equalsIgnoreCase(suffix)) {
			return GIF;
		} else if ("PNG".equalsIgnoreCase(suffix)) {
			return PNG;
		} else if ("TIFF".equalsIgnoreCase(suffix)) {
			return TIFF;
		} else if ("TFF".equalsIgnoreCase(suffix)) {
			return TIFF;
		}
		return null;
	}
}
