/*
 * Loads system fonts and fonts from the app data fonts folder into FontUtil, then looks them up by
 * name regardless of case.
 */
package com.fenvoza.framework.utility;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.fenvoza.framework.Config;

import java.awt.Font;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.Locale;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * 依赖系统安装的DejaVu字体(fonts-dejavu-core)
 */
class FontUtilTest {

	@Test
	void findsSystemFontsAndAppFontsFromTheAppDataFolder(@TempDir Path dir) throws Exception {
		FontUtil.loadSystemFonts();
		Font sans = FontUtil.getFont("dejavu sans");
		assertEquals("DejaVu Sans", sans.getFamily(Locale.ENGLISH));
		assertNull(FontUtil.getFont("no such font"));

		Path fonts = Files.createDirectories(dir.resolve("fonts"));
		// The copied font is saved under a custom name with an upper-case extension, next to a
		// non-font file that loading must not fail on.
		Files.copy(Paths.get("/usr/share/fonts/truetype/dejavu/DejaVuSansMono.ttf"), fonts.resolve("MyTitle.TTF"));
		Files.write(fonts.resolve("notes.txt"), new byte[] { 1 });
		String old = Config.getAppDataPath();
		Config.setAppDataPath(dir.toString());
		try {
			FontUtil.loadAppFonts();
		} finally {
			// Restores the app data path even if loading fails, so other tests keep their folder.
			Config.setAppDataPath(old);
		}
		Font app = FontUtil.getFont("MYTITLE");
		assertNotNull(app);
		assertEquals("DejaVu Sans Mono", app.getFamily(Locale.ENGLISH));
		// The app font is found both by its file name and by its family name, as the same object.
		assertSame(app, FontUtil.getFont("dejavu sans mono"));
		Font bold = FontUtil.getFont("mytitle", Font.BOLD, 20);
		assertTrue(bold.isBold() && bold.getSize() == 20);
		assertEquals(app, FontUtil.getFonts(false, "mytitle")[0]);
		// With true the list starts with the given font and adds system fonts, and with false they
		// are left out.
		Font[] all = FontUtil.getFonts(true, bold);
		assertSame(bold, all[0]);
		assertTrue(Arrays.asList(all).contains(sans));
		assertFalse(Arrays.asList(FontUtil.getFonts(false, bold)).contains(sans));
		// 系统默认字体不注册
		assertNull(FontUtil.registFont(new Font(null, Font.PLAIN, 12)));
	}
}
