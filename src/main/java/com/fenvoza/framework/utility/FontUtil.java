/*
 * Keeps two case-insensitive lookup tables of AWT fonts. loadSystemFonts fills one from the
 * operating system; registFont fills the other, fed by registFontByStream and loadAppFonts.
 * getFont and getFonts search the application table before the system table, so an application
 * font shadows a system font under the same key. Both tables stay empty until the load or register
 * methods run, so earlier lookups return null.
 */
package com.fenvoza.framework.utility;

import com.fenvoza.framework.collection.CaseIgnoreMapx;
import com.fenvoza.framework.config.AppDataPath;

import java.awt.Font;
import java.awt.FontFormatException;
import java.awt.GraphicsEnvironment;
import java.io.File;
import java.io.FileInputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Locale;

/**
 * 字体工具 <BR>
 * 
 * 
 */
public class FontUtil {
	/**
	 * 应用字体存放路径
	 */
	public static String PATH_USER_FONT_DIR = "fonts/";
	/**
	 * 系统字体集合
	 */
	private static CaseIgnoreMapx<String, Font> systemFontMap = new CaseIgnoreMapx<String, Font>();
	/**
	 * Filled only by registFont. Each font is stored under several keys, so values() can hold the
	 * same font more than once.
	 */
	private static CaseIgnoreMapx<String, Font> appFontMap = new CaseIgnoreMapx<String, Font>();
	/**
	 * Reference for isSystemDefault; only its name and family are compared, so the size of 1 does
	 * not matter.
	 */
	private static final Font SYSTEM_DEFAULT_FONT = new Font(null, Font.PLAIN, 1);

	/**
	 * 判断是否为系统默认字体
	 * 
	 * @param font
	 * @return
	 */
	public static boolean isSystemDefault(Font font) {
		// Names are compared in the English locale so that the result does not depend on the
		// default locale.
		if (ObjectUtil.equal(SYSTEM_DEFAULT_FONT.getFontName(Locale.ENGLISH), font.getFontName(Locale.ENGLISH))
				&& ObjectUtil.equal(SYSTEM_DEFAULT_FONT.getFamily(Locale.ENGLISH), font.getFamily(Locale.ENGLISH))) {
			return true;
		}
		return false;
	}

	/**
	 * 注册字体，字体名称,字体别名作为key均已忽略大小写
	 * 
	 * @param font
	 * @param aliasNames
	 * @return
	 * @see FontUtil#isSystemDefault(Font)
	 */
	public static Font registFont(Font font, String... aliasNames) {
		if (!isSystemDefault(font)) {
			GraphicsEnvironment env = GraphicsEnvironment.getLocalGraphicsEnvironment();
			// The font is registered with the local graphics environment before it is stored, so
			// AWT can also resolve it by name.
			env.registerFont(font);
			appFontMap.put(font.getName(), font);
			appFontMap.put(font.getPSName(), font);
			appFontMap.put(font.getFontName(Locale.ENGLISH), font);
			appFontMap.put(font.getFontName(Locale.CHINA), font);
			// Exact names overwrite earlier entries, but a family key keeps the first font
			// registered for that family, so a family lookup returns its first member.
			if (!appFontMap.containsKey(font.getFamily(Locale.CHINA))) {
				appFontMap.put(font.getFamily(Locale.CHINA), font);
			}
			if (!appFontMap.containsKey(font.getFamily(Locale.ENGLISH))) {
				appFontMap.put(font.getFamily(Locale.ENGLISH), font);
			}
			// Aliases always overwrite, even a key already held by another font.
			for (String aliasName : aliasNames) {
				appFontMap.put(aliasName, font);
			}
			return font;
		} else {
			LogUtil.error("Font regist DefaultFont!");
			return null;
		}
	}

	/**
	 * The caller keeps ownership of the stream, which is not closed here. Parse and read failures
	 * are printed and return null, as does an attempt to register the default font.
	 */
	public static Font registFontByStream(int fontType, InputStream inputStream, String... aliasNames) {
		try {
			Font font = buildFontByStream(fontType, inputStream);
			if (font == null) {
				return null;
			}
			return registFont(font, aliasNames);
		} catch (FontFormatException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * 加载系统全部字体
	 */
	public static void loadSystemFonts() {
		Font[] fonts = GraphicsEnvironment.getLocalGraphicsEnvironment().getAllFonts();
		for (Font font : fonts) {
			systemFontMap.put(font.getName(), font);
			systemFontMap.put(font.getPSName(), font);
			systemFontMap.put(font.getFontName(Locale.ENGLISH), font);
			systemFontMap.put(font.getFontName(Locale.CHINA), font);
			if (!systemFontMap.containsKey(font.getFamily(Locale.ENGLISH))) {
				systemFontMap.put(font.getFamily(Locale.ENGLISH), font);
			}
			if (!systemFontMap.containsKey(font.getFamily(Locale.CHINA))) {
				systemFontMap.put(font.getFamily(Locale.CHINA), font);
			}
		}
	}

	/**
	 * 加载应用字体目录下的字体文件并注册，文件名作为别名
	 */
	public static void loadAppFonts() {
		// PATH_USER_FONT_DIR is appended to the data path without adding a separator.
		File fontDir = new File(AppDataPath.getValue()+PATH_USER_FONT_DIR);
		if (fontDir.exists() && fontDir.isDirectory()) {
			File[] fontFiles = fontDir.listFiles(new FilenameFilter() {
				@Override
				public boolean accept(File dir, String name) {
					name = name.toLowerCase();
					if (name.endsWith(".ttf") || name.endsWith(".ttc") || name.endsWith(".otf") || name.endsWith(".pfm")
							|| name.endsWith(".pfb")) {
						return true;
					} else {
						return false;
					}
				}
			});
			if (fontFiles == null) {
				return;
			}
			for (File file : fontFiles) {
				// The alias is the lowercased file name without its extension, so "MyFont.TTF"
				// registers under "myfont".
				String cname = file.getName().toLowerCase();
				String name = cname.substring(0, cname.lastIndexOf('.'));
				int fontType = Font.TRUETYPE_FONT;
				// Type 1 files use TYPE1_FONT; .ttf, .ttc and .otf files are all read as
				// TRUETYPE_FONT.
				if (cname.endsWith(".pfm") || cname.endsWith(".pfb")) {
					fontType = Font.TYPE1_FONT;
				}
				// Each file has its own try block, so an unreadable file is printed and skipped
				// without stopping the rest. The stream is closed either way.
				try (InputStream inputStream = new FileInputStream(file);) {
					Font font = buildFontByStream(fontType, inputStream);
					if (font != null) {
						registFont(font, name);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}

	}

	/**
	 * 获取字体，优先返回应用的注册字体，再返回系统默认字体，没有返回 null
	 * 
	 * @param fontName
	 *            字体名称，忽略大小写
	 * @return
	 */
	public static Font getFont(String fontName) {
		Font font = appFontMap.get(fontName);
		if (font == null) {
			font = systemFontMap.get(fontName);
		}
		if (font == null) {
			return null;
		}
		return font;
	}

	/**
	 * 获取字体，优先返回应用的注册字体，再返回系统默认字体，没有返回 null
	 * 
	 * @param fontName    字体名称，忽略大小写
	 * @param style       字体样式，使用{@link java.awt.Font Font} 样式类型
	 * @param size      字体大小
	 * @return
	 */
	public static Font getFont(String fontName,int style,int size) {
		Font font = appFontMap.get(fontName);
		if (font == null) {
			font = systemFontMap.get(fontName);
		}
		if (font == null) {
			return null;
		}
		// deriveFont returns a new instance, so the cached font keeps its original style and size.
		return font.deriveFont(style, size);
	}

	/**
	 * 
	 * 
	 * @param fontType
	 *            {@link java.awt.Font#TRUETYPE_FONT Font.TRUETYPE_FONT} or
	 *            {@link java.awt.Font#TYPE1_FONT Font.TYPE1_FONT}
	 * @param inputStream
	 * @return 字体
	 * @throws FontFormatException
	 * @throws IOException
	 */
	public static Font buildFontByStream(int fontType, InputStream inputStream)
			throws FontFormatException, IOException {
		return Font.createFont(fontType, inputStream);
	}

	/**
	 * 获取已注册的字体及系统默认字体
	 * 
	 * @param includeSystemFont
	 *            是否包括系统默认字体
	 * @param fonts
	 *            字体名称
	 * @return
	 */
	public static Font[] getFonts(boolean includeSystemFont, String... fonts) {
		// The order is: named fonts that resolve and are not the default, then every application
		// font, then, if requested, every system font. Nothing is de-duplicated.
		ArrayList<Font> list = new ArrayList<Font>();
		for (String fontName : fonts) {
			Font font = getFont(fontName);
			if (font != null && !isSystemDefault(font)) {
				list.add(font);
			}
		}
		list.addAll(appFontMap.values());
		if (includeSystemFont) {
			list.addAll(systemFontMap.values());
		}
		return list.toArray(new Font[list.size()]);
	}

	/**
	 * 获取已注册的字体及系统默认字体
	 * 
	 * @param includeSystemFont
	 *            是否包括系统默认字体
	 * @param fonts
	 *            字体
	 * @return
	 */
	public static Font[] getFonts(boolean includeSystemFont, Font... fonts) {
		ArrayList<Font> list = new ArrayList<Font>();
		for (Font font : fonts) {
			if (!isSystemDefault(font)) {
				list.add(font);
			}
		}
		list.addAll(appFontMap.values());
		if (includeSystemFont) {
			list.addAll(systemFontMap.values());
		}
		return list.toArray(new Font[list.size()]);
	}

}
