/*
 * Wraps a JCE DESede cipher in ECB mode with PKCS5 padding, using the Bouncy Castle provider. init
 * must run before doFinal, which has no cipher until then.
 */
package com.fenvoza.framework.security;

import java.security.Key;
import java.security.Security;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.bouncycastle.jce.provider.BouncyCastleProvider;

/**
 * <pre>
 * 说明:采用BC方式实现3DES加密解密的类
 * 使用方式:创建Z3DESCipher对象并调用init后调用doFinal方法，效果和Cipher类几乎相同.
 * Key若大于24位则截取为24位,若在17到24位之间则截取为16位
 * </pre>
 * 
 * @see Cipher
 */
@Deprecated
public class Z3DESCipher {

	Cipher cipher = null;

	public void init(int mode, Key key) throws Exception {
		byte[] srcKey = key.getEncoded();
		// A 24-byte key is not longer than 24, so it falls to the second branch and is cut to 16
		// bytes. Only keys of 25 bytes or more keep 24.
		if (srcKey.length > 24) {// 3DES 最大只能生成24位的key，如果是其它小于24位的均能生成并支持
			byte[] key1 = new byte[24];
			System.arraycopy(srcKey, 0, key1, 0, key1.length);
			srcKey = key1;
		} else if (srcKey.length > 16) {
			byte[] key1 = new byte[16];
			System.arraycopy(srcKey, 0, key1, 0, key1.length);
			srcKey = key1;
		}

		// addProvider leaves an already-installed provider in place, so repeated init calls add no
		// duplicates.
		Security.addProvider(new BouncyCastleProvider());
		SecretKeySpec skeySpec = new SecretKeySpec(srcKey, "DESede");
		cipher = Cipher.getInstance("DESede/ECB/PKCS5Padding");
		cipher.init(mode, skeySpec);
	}

	public byte[] doFinal(byte[] str) throws Exception {
		return cipher.doFinal(str);
	}
}
