/*
 * Keeps one process-wide PBE key and parameter spec in static fields and uses them to turn clear
 * text into Base64 ciphertext and back. setupEncryptionFacility fills both fields. encrypt and
 * decrypt check them first and, like setup, catch every failure and log it, so callers get null
 * instead of an exception. All three methods synchronize on the class, so encrypt and decrypt
 * never run while a setup is part way through.
 */
package com.ralnoro.ibiomatics.common;

import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.PBEParameterSpec;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Password based encryption (PBEWithMD5AndDES, Base64 text) for values the server keeps in
 * encrypted form. setupEncryptionFacility must be called with the password first; until then
 * encrypt and decrypt return null.
 */
public class EncryptionFacility {

	private static final Log logger = LogFactory.getLog(EncryptionFacility.class);

	private static PBEParameterSpec pbeParamSpec; // Parameter set for PBE encryption
	private static SecretKey pbeKey; // PBE key

	private EncryptionFacility() {
	}

	/**
	 * If key generation fails, pbeParamSpec has already been replaced but pbeKey keeps any earlier
	 * value.
	 */
	public static synchronized void setupEncryptionFacility(char[] password) {
		try {
			byte[] salt = { (byte)0x00, (byte)0x00, (byte)0x00, (byte)0x00, (byte)0x00, (byte)0x00, (byte)0x00, (byte)0x00 };
			pbeParamSpec = new PBEParameterSpec(salt, 16);
			pbeKey = SecretKeyFactory.getInstance("PBEWithMD5AndDES").generateSecret(new PBEKeySpec(password));
			logger.info("Encryption facility is ACTIVE.");
		} catch (Exception ex) {
			logger.error("Error setting up encryption facility.", ex);
		}
	}

	public static synchronized String encrypt(char[] clearText) {
		try {
			if (pbeKey == null || pbeParamSpec == null) {
				throw new Exception("Encryption facility is not available.  Key and/or PBE spec are null.");
			}
			Cipher pbeCipher = Cipher.getInstance("PBEWithMD5AndDES");
			pbeCipher.init(Cipher.ENCRYPT_MODE, pbeKey, pbeParamSpec);
			// The characters are encoded as UTF-8, and decrypt decodes UTF-8, so a round trip
			// returns the same characters.
			return Base64.getEncoder().encodeToString(pbeCipher.doFinal(new String(clearText).getBytes("UTF-8")));
		} catch (Exception ex) {
			logger.error("Error encrypting input.", ex);
			return null;
		}
	}

	public static synchronized char[] decrypt(String encryptedText) {
		try {
			if (pbeKey == null || pbeParamSpec == null) {
				throw new Exception("Encryption facility is not available.  Key and/or PBE spec are null.");
			}
			Cipher pbeCipher = Cipher.getInstance("PBEWithMD5AndDES");
			pbeCipher.init(Cipher.DECRYPT_MODE, pbeKey, pbeParamSpec);
			// Text that is not Base64, or ciphertext whose padding fails under this key, ends in
			// the catch and returns null.
			return new String(pbeCipher.doFinal(Base64.getDecoder().decode(encryptedText)), "UTF-8").toCharArray();
		} catch (Exception ex) {
			logger.error("Error trying to decrypt data.", ex);
			return null;
		}
	}
}
