/*
 * Round-trips text through Z3DESCipher and checks how it treats keys longer than 24 bytes or of 17
 * to 24 bytes.
 */
package com.fenvoza.framework.security;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.junit.jupiter.api.Test;

@SuppressWarnings("deprecation")
class Z3DESCipherTest {

	/**
	 * Builds a fresh cipher per call, so encryption and decryption share nothing beyond the key
	 * bytes.
	 */
	static byte[] run(int mode, byte[] key, byte[] data) throws Exception {
		Z3DESCipher cipher = new Z3DESCipher();
		cipher.init(mode, new SecretKeySpec(key, "DESede"));
		return cipher.doFinal(data);
	}

	@Test
	void encryptThenDecryptGivesTheTextBack() throws Exception {
		byte[] text = "3DES 加密测试".getBytes(StandardCharsets.UTF_8);
		byte[] key = "0123456789abcdefghijklmnopqrstuv".getBytes(StandardCharsets.US_ASCII);
		byte[] secret = run(Cipher.ENCRYPT_MODE, key, text);
		// The text is 17 UTF-8 bytes, so a whole number of 8-byte blocks means at least 24 bytes
		// of output.
		assertEquals(0, secret.length % 8);
		// Compares only the first 17 bytes, checking that the output is not the plain text.
		assertFalse(Arrays.equals(text, Arrays.copyOf(secret, text.length)));
		assertArrayEquals(text, run(Cipher.DECRYPT_MODE, key, secret));
		// 超过24位的key只用前24位，17到24位的key只用前16位
		assertArrayEquals(text, run(Cipher.DECRYPT_MODE, Arrays.copyOf(key, 25), secret));
		byte[] secret16 = run(Cipher.ENCRYPT_MODE, Arrays.copyOf(key, 24), text);
		assertArrayEquals(text, run(Cipher.DECRYPT_MODE, Arrays.copyOf(key, 16), secret16));
	}
}
