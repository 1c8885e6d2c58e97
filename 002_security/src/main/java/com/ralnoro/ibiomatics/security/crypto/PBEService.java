package com.ralnoro.ibiomatics.security.crypto;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.PBEParameterSpec;

/**
 * Password based encryption (PBEWithMD5AndDES) of property values, written as upper-case hex.
 * The password is the system property <code>sdd.security.pbe.password</code>, or a built-in
 * default when it is not set.
 */
public class PBEService {

	public static final String PASSWORD_PROPERTY = "sdd.security.pbe.password";

	private static final String ALGORITHM = "PBEWithMD5AndDES";
	private static final String DEFAULT_PASSWORD = "sdd-pbe-properties";
	private static final byte[] SALT = new byte[8];
	private static final int COUNT = 16;

	private SecretKey key;
	private PBEParameterSpec spec = new PBEParameterSpec(SALT, COUNT);

	public PBEService() {
		try {
			// The property is read once per instance, so changing it later does not affect an
			// existing service. A value encrypted under one password decrypts only under the same
			// password.
			char[] password = System.getProperty(PASSWORD_PROPERTY, DEFAULT_PASSWORD).toCharArray();
			key = SecretKeyFactory.getInstance(ALGORITHM).generateSecret(new PBEKeySpec(password));
		} catch (Exception e) {
			throw new PBEException("Encryption is not available", e);
		}
	}

	/**
	 * @return the encrypted value in hex
	 */
	public String encrypt(String value) {
		try {
			// A fresh Cipher per call, because a Cipher holds state between init and doFinal. The
			// key and spec are only read.
			Cipher cipher = Cipher.getInstance(ALGORITHM);
			cipher.init(Cipher.ENCRYPT_MODE, key, spec);
			// DES works on 8-byte blocks with padding, so 3 UTF-8 bytes become 8 cipher bytes, or
			// 16 hex characters.
			byte[] bytes = cipher.doFinal(value.getBytes(StandardCharsets.UTF_8));
			StringBuffer hex = new StringBuffer();
			// Each byte becomes two hex digits, high nibble first. The & 0xF drops the sign
			// extension of >> 4, so byte -1 gives "FF", not a negative digit.
			for (int i = 0; i < bytes.length; i++)
				hex.append(Character.toUpperCase(Character.forDigit((bytes[i] >> 4) & 0xF, 16)))
				   .append(Character.toUpperCase(Character.forDigit(bytes[i] & 0xF, 16)));
			return hex.toString();
		} catch (Exception e) {
			throw new PBEException("Value could not be encrypted", e);
		}
	}

	/**
	 * @param value the encrypted value in hex
	 * @return the plain value
	 */
	public String decrypt(String value) {
		try {
			// An odd trailing character is ignored. Lower-case hex is accepted. A non-hex pair, a
			// wrong password or bad padding all end as PBEException.
			byte[] bytes = new byte[value.length() / 2];
			for (int i = 0; i < bytes.length; i++)
				bytes[i] = (byte) Integer.parseInt(value.substring(2 * i, 2 * i + 2), 16);
			Cipher cipher = Cipher.getInstance(ALGORITHM);
			cipher.init(Cipher.DECRYPT_MODE, key, spec);
			return new String(cipher.doFinal(bytes), StandardCharsets.UTF_8);
		} catch (Exception e) {
			throw new PBEException("Value could not be decrypted", e);
		}
	}
}
