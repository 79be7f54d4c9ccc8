/*
 * Converts bytes to base32 text over a 32-char table (by default A–Z then 2–7) and back, with
 * optional '=' padding and line wrapping on encode. Each instance fixes its table, fill char and
 * line width at construction. init() then derives dTable, a 256-entry lookup that maps each char
 * to its table index or to a skip, padding or invalid marker. encode2Base32 packs each 5-byte
 * group into 8 chars, then wraps and pads. decodeBase32 reads chars through readByte, which
 * consults dTable and signals padding with SkipException. The static helpers delegate to two
 * shared instances: one plain, and one padded and wrapped at 64 chars.
 */
package com.fenvoza.framework.utility;

import com.fenvoza.framework.core.exception.SkipException;

import java.util.UUID;

/**
 * Base32编码/解码工具.
 * <p>
 * 默认字符表为字母A-Z和数字2-7;可选择在编码时使用填充字符'='以及按指定长度换行.
 * 解码时跳过换行字符,遇到填充字符时结束解码.
 *
 */
public class ZBase32 {

	/**
	 * 32个字符组成的字符表,所有字符都是可打印的
	 */
	public static final char[] CHAR_TABLE_DEFAULT = {
			'A', 'B', 'C', 'D', 'E', 'F', 'G', 'H', 'I', 'J', 'K', 'L', 'M', 'N', 'O', 'P', 'Q', 'R', 'S', 'T', 'U', 'V', 'W', 'X', 'Y', 'Z', '2', '3', '4', '5', '6', '7'

	};

	/**
	 * 解码时需要跳过的字符表
	 */
	protected static final char[] CHARS_SKIP = { '\r', '\n' };

	/**
	 * 填充字符表
	 */
	protected static final char[] CHARS_PADDING = { '=' };

	/**
	 * 默认的填充字符,使用填充字符'='
	 */
	public static final char DEFAULT_FILL_CHAR = '=';

	/**
	 * 默认的编码换行数据:64个字符后换行
	 */
	public static final char DEFAULT_LINEWIDTH = '@';

	/**
	 * 默认的编码算法对象;
	 * <p>
	 * 字符表:CHAR_TABLE_DEFAULT;不填充字符,字符后不按段换行
	 *
	 */
	protected static final ZBase32 DEFAULT_BASE32 = new ZBase32();

	/**
	 * 带填充字符的ZBase32对象;
	 * <p>
	 * 字符表:CHAR_TABLE_DEFAULT;带填充字符'=',每64个字符后加入系统换行符
	 *
	 */
	protected static final ZBase32 PADDING_BASE32 = new ZBase32(DEFAULT_LINEWIDTH, true);

	/**
	 * 不存在ZBase32字符表中字符对应值如下:
	 */
	protected static final int NOT_IN_TABLE_VALUE = -1;

	/**
	 * 需要跳过的字符对应值如下:
	 */
	protected static final int SKIP_VALUE = -2;

	/**
	 * 填充字符对应的值如下:
	 */
	protected static final int PADDING_VALUE = -3;

	/**
	 * 使用默认字符集ZBase32编码算法进行编码;
	 * <p>
	 * 字符表:CHAR_TABLE_DEFAULT;不使用填充字符,不换行
	 * <p>
	 * 把byte数组编码成base32字符串,不填充字符'=',字符串不换行;
	 *
	 * @param data
	 *            待编码的二进制流
	 * @return 二进制流编码的字符串
	 */
	public static String encode(byte[] data) {
		// No padding and no line breaks, so the text length is ceil(8n/5), e.g. 26 chars for 16
		// bytes.
		return DEFAULT_BASE32.encode2Base32(data);
	}

	/**
	 * 使用默认字符集ZBase32编码算法进行编码,使用填充字符'=';
	 * <p>
	 * 字符表:CHAR_TABLE_DEFAULT;使用填充字符,按64个字符换行
	 * <p>
	 * 把byte数组编码成base32字符串,带填充字符'=',每64个字符后加入系统换行符;
	 *
	 * @param data
	 *            待编码的二进制流
	 * @return 使用填充字符编码后的字符串
	 */
	public static String encodeWithPadding(byte[] data) {
		// The output holds the instance's line string after each 64 chars, and the '=' fill
		// follows the last line.
		return PADDING_BASE32.encode2Base32(data);
	}

	/**
	 * 使用默认字符集ZBase32解码算法进行解码.
	 * <p>
	 * 字符表:CHAR_TABLE_DEFAULT;不使用填充字符,不换行.
	 * <p>
	 * 把base32的字符串解码成byte二进制流数据;
	 *
	 * @param base32
	 *            ZBase32的字符串;
	 * @return 解码后的二进制流
	 */
	public static byte[] decode(String base32) {
		// Line chars, '\r', '\n' and '=' are still recognized here, since init marks them in every
		// instance's dTable.
		return DEFAULT_BASE32.decodeBase32(base32);
	}

	/**
	 * 判断一个字符是否在Base32的字符表中
	 *
	 * @param c
	 *            需要判断的字符.
	 * @return true-在base32字符表中;false-不在;
	 */
	public static boolean isBase32Char(char c) {
		// Only table chars pass; separators and '=' map to negative markers and give false.
		return DEFAULT_BASE32.isInBase32Table(c);
	}

	/**
	 * 编码ZBase32字符对应的字符表
	 */
	protected char[] charTable = null;

	/**
	 * 解码时字符到字符表下标(或跳过、填充标记)的对照表
	 */
	protected byte[] dTable;

	/**
	 * 编码换行时使用的换行字符串
	 */
	protected String line = StringUtil.SYSTEM_LINE_SEPARATOR;

	/**
	 * 编码过程中,补齐长度时使用的填充字符,默认为'\0';<br>
	 * '\0'表示不使用填充字符,长度不足的数据,不作补齐处理;<br>
	 * 其它字符都当作填充字符;
	 *
	 * @see #DEFAULT_FILL_CHAR
	 */
	protected char fillChar = 0;

	/**
	 * 编码过程中,多少长度后换行;0表示不换行.
	 */
	protected int lineWidth = 0;

	/**
	 * 解码过程中是否检测字符表;
	 */
	protected boolean check = true;

	/**
	 * No line breaks and fill char 0, which means no padding.
	 */
	public ZBase32() {
		this(0, false);
	}

	/**
	 * usePadding picks '=' as the fill char, and lineBreakSize 0 disables wrapping. PADDING_BASE32
	 * passes DEFAULT_LINEWIDTH, the char '@', which widens to 64.
	 */
	public ZBase32(int lineBreakSize, boolean usePadding) {
		this(ZBase32.CHAR_TABLE_DEFAULT, lineBreakSize, usePadding ? ZBase32.DEFAULT_FILL_CHAR : (char) 0);
	}

	/**
	 * Base32构造方法
	 *
	 * @param charTable
	 *            字符表
	 * @param lineBreakSize
	 *            编码过程中换行长度
	 * @param paddingChar
	 *            编码过程中,数据长度不足时使用的填充字符
	 */
	public ZBase32(char[] charTable, int lineBreakSize, char paddingChar) {
		this.charTable = charTable;
		this.lineWidth = lineBreakSize;
		this.fillChar = paddingChar;

		// init() must run last: it reads charTable and fillChar, set just above, and line, already
		// set by its field initializer.
		init();
	}

	/**
	 * 初始化方法
	 */
	protected void init() {
		// The loops run from weakest to strongest, so later marks overwrite earlier ones. A table
		// char keeps its index even if it is also a skip or padding char, and a nonzero fillChar
		// becomes padding even if it is in the table. Every char used here must be below 256, or
		// indexing throws ArrayIndexOutOfBoundsException.
		dTable = new byte[256];
		for (int i = 0; i < dTable.length; i++)
			dTable[i] = NOT_IN_TABLE_VALUE;

		for (int i = 0; i < line.length(); i++)
			dTable[line.charAt(i)] = SKIP_VALUE;

		for (int i = 0; i < ZBase32.CHARS_SKIP.length; i++)
			dTable[ZBase32.CHARS_SKIP[i]] = SKIP_VALUE;

		for (int i = 0; i < ZBase32.CHARS_PADDING.length; i++)
			dTable[ZBase32.CHARS_PADDING[i]] = PADDING_VALUE;

		for (int i = 0; i < charTable.length; i++)
			dTable[charTable[i]] = (byte) i;

		if (fillChar != 0)
			dTable[fillChar] = PADDING_VALUE;
	}

	/**
	 * 把byte数组转成Base32字节.
	 *
	 * @param data
	 *            byte数组数据
	 * @return Base32字符串
	 */
	public String encode2Base32(byte[] data) {
		// byte_len*8/5-max (5byte最多编码成8个字符;)
		int size = (data.length * 8) / 5;
		// size is ceil(len*8/5), the char count before wrapping and padding: 1 byte gives 2 chars,
		// 16 bytes give 26.
		if ((data.length * 8) % 5 > 0)
			size++;

		int index = 0;
		char[] charary = new char[size];

		int len = data.length;
		int current;
		int next;
		int paddingLen = 0;
		// 5byte编码成8个字符,对应在32目的字符表中相应的字符;
		for (int i = 0; i < len; i++) {
			// Each pass consumes up to five bytes and emits up to eight 5-bit indexes. i is
			// advanced inside the body, and each early break records how many fill chars complete
			// the 8-char group.
			current = data[i] & 0xff;

			// 第1个字节的高5位
			charary[index++] = charTable[(current >>> 3) & 0x1F];
			// Example: the single byte 0xFF gives (255>>>3)&31 = 31 and (255<<2)&31 = 28, i.e.
			// "74", followed by six fill chars.
			if (++i >= len) {
				// 只有1个字节:剩余3位左移补齐,需6个填充字符
				paddingLen = 6;
				charary[index++] = charTable[(current << 2) & 0x1F];
				break;
			}
			next = data[i] & 0xff;
			// 第1个字节低3位 + 第2个字节高2位
			charary[index++] = charTable[((current << 2) | (next >>> 6)) & 0x1F];

			// data[i] is not masked with 0xff here, but only bits that survive & 0x1F are used, so
			// sign extension doesn't change the index.
			current = data[i];

			// 第2个字节的中间5位
			charary[index++] = charTable[(current >>> 1) & 0x1F];
			if (++i >= len) {
				// 只有2个字节:剩余1位左移补齐,需4个填充字符
				paddingLen = 4;
				charary[index++] = charTable[(current << 4) & 0x1F];
				break;
			}
			next = data[i] & 0xff;
			// 第2个字节低1位 + 第3个字节高4位
			charary[index++] = charTable[((current << 4) | (next >>> 4)) & 0x1F];

			current = data[i];

			if (++i >= len) {
				// 只有3个字节:剩余4位左移补齐,需3个填充字符
				paddingLen = 3;
				charary[index++] = charTable[(current << 1) & 0x1F];
				break;
			}
			next = data[i] & 0xff;
			// 第3个字节低4位 + 第4个字节高1位
			charary[index++] = charTable[((current << 1) | (next >>> 7)) & 0x1F];

			current = data[i];
			// 第4个字节的中间5位
			charary[index++] = charTable[(current >>> 2) & 0x1F];

			if (++i >= len) {
				// 只有4个字节:剩余2位左移补齐,需1个填充字符
				paddingLen = 1;
				charary[index++] = charTable[(current << 3) & 0x1F];

				break;
			}
			next = data[i] & 0xff;
			// 第4个字节低2位 + 第5个字节高3位,以及第5个字节低5位
			charary[index++] = charTable[((current << 3) | (next >>> 5)) & 0x1F];
			// The fifth byte's low five bits complete the group; a full group sets no padding.
			charary[index++] = charTable[data[i] & 0x1F];
		}

		// Wrapping puts the separator between lines but not after the last one: 130 chars at width
		// 64 make lines of 64, 64 and 2 chars with two separators.
		if (lineWidth > 0 && index > 0) {
			// 根据分行换行配置,换行处理
			int lineCount = index / lineWidth;
			if (index % lineWidth > 0)
				lineCount++;

			// 实际的字符数据不变(还是index)
			int outLength = index + (lineCount - 1) * line.length();
			char[] tmp = new char[outLength];
			int outLineWidth = line.length() + lineWidth;

			char[] lineBreakChar = line.toCharArray();
			int j = 0;
			for (; j < lineCount - 1; j++) {
				System.arraycopy(charary, j * lineWidth, tmp, j * outLineWidth, lineWidth);
				System.arraycopy(lineBreakChar, 0, tmp, j * outLineWidth + lineWidth, lineBreakChar.length);
			}
			System.arraycopy(charary, j * lineWidth, tmp, j * outLineWidth, index - j * lineWidth);
			charary = tmp;
		}

		// paddingLen stays 0 when the length is a multiple of 5, including empty input, so nothing
		// is appended. Fill is added after wrapping and does not count toward lineWidth.
		if (fillChar != 0) {
			switch (paddingLen) {
			case 1:
			case 3:
			case 4:
			case 6:
				char[] result = new char[charary.length + paddingLen];
				System.arraycopy(charary, 0, result, 0, charary.length);
				for (int i = charary.length; i < result.length; i++)
					result[i] = fillChar;
				charary = result;
				break;
			}
		}

		return new String(charary);
	}

	/**
	 * 读取指定位置字符在字符表中的值;换行等跳过字符只允许出现在8个字符分组的起始位置.
	 *
	 * @param base32
	 *            base32编码串
	 * @param index
	 *            需要读取的索引位置
	 * @param bitIndex
	 *            当前字符在8个字符分组中的位置(即0~7)
	 * @return 当前字符在字符表中的下标索引;-1表示需要跳过的字符
	 * @throws SkipException
	 *             遇到填充字符时抛出,携带当前分组位置
	 */
	protected byte readByte(String base32, int index, int bitIndex) throws SkipException {
		// Chars above 0xff have no dTable slot and are rejected before the lookup.
		char charIndex = base32.charAt(index);
		if (charIndex < 0 || charIndex > 0xff)
			throw new RuntimeException("ZBase32  char '" + charIndex + "' error at index:" + index);

		byte readByte = dTable[charIndex];
		// Non-negative entries are table indexes; the negative markers are handled below.
		if (readByte >= 0)
			return readByte;
		else if (readByte == SKIP_VALUE) {
			// 跳过需要跳过的字符 \r\n
			if (bitIndex == 0) {
				// byte完成位
				return -1;
			} else {
				// A separator inside an 8-char group would misalign the bits, so it is skipped
				// only at a group's start (bitIndex 0). There, -1 tells the caller to continue.
				throw new RuntimeException("ZBase32 can't decode, char '" + charIndex + "' error location at index:" + index);
			}
		} else if (readByte == PADDING_VALUE) {
			// 遇到填充字符'='
			throw new SkipException(bitIndex);
		} else {
			// The remaining marker, NOT_IN_TABLE_VALUE, means the char is invalid.
			throw new RuntimeException("ZBase32 char '" + charIndex + "' error at index:" + index);
		}
	}

	/**
	 * 检测字符是否是ZBase32字符表中的字符;
	 * <p>
	 * 1,当前字符不是ZBase32字符;(false);2,当前字符是需要跳过的字符如字符串换行\r\n;(false);
	 *
	 * @param c
	 *            需要检测的字符;
	 * @return true-c在字符表中;false:不在字符表中(包括跳过字符和填充字符);
	 */
	public boolean isInBase32Table(char c) {
		if (c < 0 || c > 0xff)
			return false;

		if (dTable[c] >= 0)
			return true;
		else
			return false;
	}

	/**
	 * 把base32字节转成byte二进制
	 *
	 * @param base32
	 *            字符串
	 * @return byte数组
	 */
	public byte[] decodeBase32(String base32) {
		// 每8个字符解码为5个字节
		int size = (base32.length() * 5) / 8;
		// size is an upper bound, ceil(len*5/8). Separators and padding make the real count
		// smaller, and the array is cut to index at the end.
		if ((base32.length() * 5) % 8 > 0)
			size++;

		byte[] result = new byte[size];

		int index = 0;
		int len = base32.length();

		byte readByte = 0;
		int i = 0;
		int tmp = 0;
		try {
			// Each pass reads one 8-char group into 5 bytes, and tmp carries the leftover high
			// bits from char to char. A group may end after 2, 4, 5 or 7 chars (break), but not
			// after 1, 3 or 6, which lack the bits for a whole byte (exception).
			for (; i < len; i++) {
				readByte = readByte(base32, i, 0);
				if (readByte == -1)
					continue;
				tmp = readByte << 3;
				if (++i >= len)
					throw new RuntimeException("ZBase32 String is not full, length is not enough, do read index:" + i);

				readByte = readByte(base32, i, 1);
				// Char 0's 5 bits plus char 1's top 3 bits make byte 0, e.g. '7' (31) and '4' (28)
				// give (31<<3)|(28>>2) = 255.
				result[index++] = (byte) ((tmp | (readByte >> 2)) & 0xff);
				tmp = readByte << 6;

				if (++i >= len)
					break;

				readByte = readByte(base32, i, 2);
				tmp = tmp | (readByte << 1);

				if (++i >= len)
					throw new RuntimeException("ZBase32 String is not full, length is not enough, do read index:" + i);

				readByte = readByte(base32, i, 3);
				result[index++] = (byte) ((tmp | (readByte >> 4)) & 0xff);
				tmp = readByte << 4;

				if (++i >= len)
					break;

				readByte = readByte(base32, i, 4);
				result[index++] = (byte) ((tmp | (readByte >> 1)) & 0xff);
				tmp = readByte << 7;

				if (++i >= len)
					break;

				readByte = readByte(base32, i, 5);
				tmp = tmp | (readByte << 2);

				if (++i >= len)
					throw new RuntimeException("ZBase32 String is not full, length is not enough, do read index:" + i);

				readByte = readByte(base32, i, 6);
				result[index++] = (byte) ((tmp | (readByte >> 3)) & 0xff);
				tmp = readByte << 5;

				if (++i >= len)
					break;

				readByte = readByte(base32, i, 7);
				// Char 7 supplies the low 5 bits of byte 4, closing the group with no leftover.
				result[index++] = (byte) ((tmp | readByte) & 0xff);

			}
		} catch (SkipException se) {

			// 填充字符只能出现在分组的第2、4、5、7位(从0开始),否则数据不完整
			Integer bitIndex = (Integer) se.getSkipData();
			// Padding ends decoding, so chars after the first '=' are ignored. It is accepted only
			// at group positions 2, 4, 5 and 7, matching the lengths the loop accepts; e.g.
			// "74======" throws at position 2 and decodes to the single byte 0xFF.
			switch (bitIndex.intValue()) {
			case 2:
			case 4:
			case 5:
			case 7:
				break;
			default:
				throw new RuntimeException("ZBase32 String is not full, length is not enough, do read index:" + i);

			}

		}

		// Copies out only the bytes written: "74======" allocates 5 and keeps 1.
		if (size != index) {
			byte[] tmp2 = new byte[index];
			System.arraycopy(result, 0, tmp2, 0, index);
			result = tmp2;
		}

		return result;

	}

	/**
	 * UUID-base32
	 *
	 * @return UUID随机字符串(base32,长度26)
	 */
	public static String randomUUID() {
		// The 128 UUID bits are laid out big-endian, high long first, so the default encoding
		// gives 26 chars with no padding.
		UUID uuid = UUID.randomUUID();
		byte[] bs = new byte[16];
		long i = uuid.getMostSignificantBits();
		bs[0] = (byte) (i >> 56);
		bs[1] = (byte) (i >> 48);
		bs[2] = (byte) (i >> 40);
		bs[3] = (byte) (i >> 32);
		bs[4] = (byte) (i >> 24);
		bs[5] = (byte) (i >> 16);
		bs[6] = (byte) (i >> 8);
		bs[7] = (byte) (i & 0xFF);
		i = uuid.getLeastSignificantBits();
		bs[8] = (byte) (i >> 56);
		bs[9] = (byte) (i >> 48);
		bs[10] = (byte) (i >> 40);
		bs[11] = (byte) (i >> 32);
		bs[12] = (byte) (i >> 24);
		bs[13] = (byte) (i >> 16);
		bs[14] = (byte) (i >> 8);
		bs[15] = (byte) (i & 0xFF);
		return encode(bs);
	}

	/**
	 * <p>
	 * 把Number转成Base32字符串.
	 *
	 * @param num
	 *            Number数据
	 * @return Base32字符串
	 */
	public static String num2Base32(Number num) {
		// Defaults skipInvalidFront to true.
		return num2Base32(num, true);
	}

	/**
	 * <p>
	 * 把Number转成Base32字符串.
	 *
	 * @param num
	 *            Number数据
	 * @param skipInvalidFront
	 *            跳过前端无效字节
	 * @return Base32字符串
	 *
	 * @see com.fenvoza.framework.utility.NumberUtil#toBytes(Number, boolean)
	 */
	public static String num2Base32(Number num, boolean skipInvalidFront) {
		// A null from NumberUtil.toBytes is passed back as null; otherwise the bytes get the
		// default unpadded encoding.
		byte[] data = NumberUtil.toBytes(num, skipInvalidFront);
		if (data == null) {
			return null;
		}
		return ZBase32.encode(data);
	}

}
