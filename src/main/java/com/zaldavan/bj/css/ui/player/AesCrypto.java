/*
 * Decrypts a file whose contents are Base64 text of AES/CBC/PKCS5Padding ciphertext and writes the
 * plaintext bytes to another path. decryptFile is the only public entry point. It builds an
 * instance, derives the key from the caller's string with createSecretKey and reads the whole file
 * with readFile. It then hands the text to decrypt, which Base64-decodes it with base64Decode and
 * runs the cipher with the fixed IV from getIv. The key is the first half of the MD5 hex digest
 * built by md5Hex and hex, and only cipher failures are rethrown, as RuntimeException.
 */
package com.zaldavan.bj.css.ui.player;

import android.util.Base64;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.apache.http.util.ByteArrayBuffer;

public final class AesCrypto {

	/**
	 * Set by decryptFile before decrypt runs; decrypt derives one from an empty string only if it
	 * is still null.
	 */
	private SecretKey secretKey;
	/**
	 * Filled from getIv on the first decrypt call and reused after that.
	 */
	private IvParameterSpec iv;

	private static IvParameterSpec getIv() {

		IvParameterSpec zeroIv = null;
		try {
			zeroIv = new IvParameterSpec(new byte[] { 0x31, 0x32, 0x65, 0x32, 0x34, 0x62, 0x36, 0x39, 0x38, 0x65, 0x35,
					0x39, 0x34, 0x35, 0x64, 0x34 });
		} catch (Exception ex) {
			System.out.println(ex.getMessage());
		}
		return zeroIv;

	}

	/**
	 * 解密文件
	 * 
	 * @param skey
	 *            密钥
	 * @param path
	 *            文件路径
	 * @param newPath
	 *            新文件保存路径
	 */
	public static final void decryptFile(String skey, String path, String newPath) {
		AesCrypto crypto = new AesCrypto();
		crypto.secretKey = createSecretKey(skey);

		File newFile = new File(newPath);
		File file = new File(path);
		byte[] buf = readFile(file);
		// Decodes the bytes with the platform default charset; the content is expected to be
		// Base64 text.
		String content = new String(buf);
		buf = crypto.decrypt(content);
		try {
			BufferedOutputStream fos = new BufferedOutputStream(new FileOutputStream(newFile));
			fos.write(buf);
			fos.flush();
			fos.close();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Reads the file in 1024-byte chunks into a growable buffer and returns every byte read, or
	 * null if opening or reading throws.
	 */
	private static byte[] readFile(File file) {

		try {
			FileInputStream inputStream = new FileInputStream(file);
			ByteArrayBuffer byteBuffer = new ByteArrayBuffer(1024);
			byte[] buffer = new byte[1024];
			int len = 0;
			while ((len = inputStream.read(buffer)) != -1) {
				byteBuffer.append(buffer, 0, len);
			}
			inputStream.close();
			return byteBuffer.toByteArray();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;

	}

	private byte[] decrypt(String content) {
		byte[] clearText = null;
		try {

			byte[] cipherText = base64Decode(content);
			if (this.secretKey == null)
				this.secretKey = createSecretKey("");
			SecretKey key = this.secretKey;
			if (this.iv == null)
				this.iv = getIv();

			IvParameterSpec zeroIv = this.iv;
			Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
			cipher.init(Cipher.DECRYPT_MODE, key, zeroIv);

			clearText = cipher.doFinal(cipherText);
		} catch (Exception e) {
			throw new RuntimeException("decryption failed", e);
		}
		return clearText;

	}

	private static byte[] base64Decode(String value) {
		byte[] cipherText = null;
		try {

			byte[] bytes = value.getBytes("UTF-8");
			bytes = Base64.decode(bytes, Base64.DEFAULT);

			cipherText = bytes;
		} catch (Exception e) {
			e.getStackTrace();
		}
		return cipherText;

	}

	private static SecretKey createSecretKey(String password) {
		SecretKey key = null;

		try {
			if (Boolean.valueOf(true)) {

				String basePassword = md5Hex(password);

				// The hex digest has 32 characters; the first 16, all ASCII, encode to exactly 16
				// UTF-8 bytes, which makes a 128-bit AES key.
				key = new SecretKeySpec(basePassword.substring(0, 16).getBytes("UTF-8"), "AES");
			} else {
				KeyGenerator keyGenerator = KeyGenerator.getInstance("AES");
				if (password.equals("")) {
					keyGenerator.init(128);
				} else {
					keyGenerator.init(128, new SecureRandom(password.getBytes()));
				}

				key = keyGenerator.generateKey();
			}
		} catch (Exception ex) {
			System.out.println(ex.getMessage());
		}

		return key;

	}

	private static String md5Hex(String message) {
		try {
			MessageDigest md = MessageDigest.getInstance("MD5");
			return hex(md.digest(message.getBytes("UTF-8")));
		} catch (NoSuchAlgorithmException e) {
			throw new RuntimeException("Huh, MD5 should be supported?", e);
		} catch (UnsupportedEncodingException e) {
			throw new RuntimeException("Huh, UTF-8 should be supported?", e);
		}
	}

	private static String hex(byte[] bytes) {
		StringBuilder sb = new StringBuilder(bytes.length * 2);
		for (byte b : bytes) {
			// Masking with 0xFF turns a negative byte such as -1 into 255 ("ff"), and values below
			// 0x10 get a leading zero, so 0x0A becomes "0a" and every byte yields two characters.
			if ((b & 0xFF) < 0x10)
				sb.append("0");
			sb.append(Integer.toHexString(b & 0xFF));
		}
		return sb.toString();
	}
}
