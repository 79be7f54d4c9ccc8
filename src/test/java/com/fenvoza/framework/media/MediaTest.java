/*
 * Checks that FastStartCommandBuilder starts its command with only the file name of the tool path,
 * and that ImageType.getImageFormatName maps suffixes to formats without regard to case. jpg and
 * jpeg both give JPEG, tff and tiff both give TIFF, and unknown input gives null.
 */
package com.fenvoza.framework.media;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.util.Arrays;

import org.junit.jupiter.api.Test;

class MediaTest {

	@Test
	void fastStartCommandUsesTheBareNameOutsideWindows() {
		FastStartCommandBuilder builder = new FastStartCommandBuilder();
		builder.addFastStartCommand("/opt/qt-faststart");
		builder.addCommand("in.mp4");
		builder.addCommand("out.mp4");
		// "/opt/qt-faststart" becomes "qt-faststart", followed by the added arguments in order.
		assertEquals(Arrays.asList("qt-faststart", "in.mp4", "out.mp4"), builder.getCommandList());
	}

	@Test
	void imageTypeMapsSuffixesIgnoringCase() {
		assertEquals(ImageType.JPEG, ImageType.getImageFormatName("jpg"));
		assertEquals(ImageType.JPEG, ImageType.getImageFormatName("Jpeg"));
		assertEquals(ImageType.TIFF, ImageType.getImageFormatName("tff"));
		assertEquals(ImageType.TIFF, ImageType.getImageFormatName("TIFF"));
		assertEquals(ImageType.PNG, ImageType.getImageFormatName("png"));
		assertEquals(ImageType.GIF, ImageType.getImageFormatName("gif"));
		assertEquals(ImageType.BMP, ImageType.getImageFormatName("bmp"));
		// A leading dot is not stripped, so ".png" gives null, as does null.
		assertNull(ImageType.getImageFormatName(".png"));
		assertNull(ImageType.getImageFormatName(null));
	}
}
