/*
 * Sets up one party of a Diffie-Hellman key agreement and then encrypts or decrypts with the DES
 * key the agreement yields. Each instance generates its own key pair, either on the built-in group
 * or on the group read from another party's public key. It keeps a KeyAgreement initialised with
 * its private key. doPhase feeds in encoded public or intermediate keys, and the final phase
 * derives secretKey, which encrypt and decrypt need. Exceptions in each step are printed and
 * swallowed, so fields can stay null and later calls then return null or throw
 * NullPointerException.
 */
package com.ralnoro.ibiomatics.security.crypto;

import java.math.BigInteger;
import java.security.Key;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.KeyAgreement;
import javax.crypto.SecretKey;
import javax.crypto.interfaces.DHPublicKey;
import javax.crypto.spec.DHParameterSpec;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class DHKey {
	private static final String KEY_ALGORITHM = "DH";
	private static final String SECRET_ALGORITHM = "DES";
	private static final String CIPHER_ALGORITHM = "DES/ECB/PKCS5Padding";

	// Not used; the pre-defined parameters below are always taken.
	private static final boolean GENERATE_PARAMETERS = false;

	private static Log log = LogFactory.getLog(DHKey.class.getName());

	private KeyPair keyPair;
	private KeyAgreement keyAgreement;
	/**
	 * Null until a doPhase call with lastPhase true succeeds. Before that, encrypt and decrypt
	 * fail inside their try block and return null.
	 */
	private SecretKey secretKey;

	// Pre-defined 1024-bit Diffie-Hellman modulus; the base is 2.
	private static final byte skip1024ModulusBytes[] = {
		(byte)0xF4, (byte)0x88, (byte)0xFD, (byte)0x58,
		(byte)0x4E, (byte)0x49, (byte)0xDB, (byte)0xCD,
		(byte)0x20, (byte)0xB4, (byte)0x9D, (byte)0xE4,
		(byte)0x91, (byte)0x07, (byte)0x36, (byte)0x6B,
		(byte)0x33, (byte)0x6C, (byte)0x38, (byte)0x0D,
		(byte)0x45, (byte)0x1D, (byte)0x0F, (byte)0x7C,
		(byte)0x88, (byte)0xB3, (byte)0x1C, (byte)0x7C,
		(byte)0x5B, (byte)0x2D, (byte)0x8E, (byte)0xF6,
		(byte)0xF3, (byte)0xC9, (byte)0x23, (byte)0xC0,
		(byte)0x43, (byte)0xF0, (byte)0xA5, (byte)0x5B,
		(byte)0x18, (byte)0x8D, (byte)0x8E, (byte)0xBB,
		(byte)0x55, (byte)0x8C, (byte)0xB8, (byte)0x5D,
		(byte)0x38, (byte)0xD3, (byte)0x34, (byte)0xFD,
		(byte)0x7C, (byte)0x17, (byte)0x57, (byte)0x43,
		(byte)0xA3, (byte)0x1D, (byte)0x18, (byte)0x6C,
		(byte)0xDE, (byte)0x33, (byte)0x21, (byte)0x2C,
		(byte)0xB5, (byte)0x2A, (byte)0xFF, (byte)0x3C,
		(byte)0xE1, (byte)0xB1, (byte)0x29, (byte)0x40,
		(byte)0x18, (byte)0x11, (byte)0x8D, (byte)0x7C,
		(byte)0x84, (byte)0xA7, (byte)0x0A, (byte)0x72,
		(byte)0xD6, (byte)0x86, (byte)0xC4, (byte)0x03,
		(byte)0x19, (byte)0xC8, (byte)0x07, (byte)0x29,
		(byte)0x7A, (byte)0xCA, (byte)0x95, (byte)0x0C,
		(byte)0xD9, (byte)0x96, (byte)0x9F, (byte)0xAB,
		(byte)0xD0, (byte)0x0A, (byte)0x50, (byte)0x9B,
		(byte)0x02, (byte)0x46, (byte)0xD3, (byte)0x08,
		(byte)0x3D, (byte)0x66, (byte)0xA4, (byte)0x5D,
		(byte)0x41, (byte)0x9F, (byte)0x9C, (byte)0x7C,
		(byte)0xBD, (byte)0x89, (byte)0x4B, (byte)0x22,
		(byte)0x19, (byte)0x26, (byte)0xBA, (byte)0xAB,
		(byte)0xA2, (byte)0x5E, (byte)0xC3, (byte)0x55,
		(byte)0xE9, (byte)0x2F, (byte)0x78, (byte)0xC7 };

	/**
	 * Signum 1 makes the bytes a positive number even though the top byte, 0xF4, has its high bit
	 * set.
	 */
	private static final BigInteger skip1024Modulus = new BigInteger(1, skip1024ModulusBytes);
	private static final BigInteger skip1024Base = BigInteger.valueOf(2);

	/**
	 * Takes the peer's public key only for its DH parameters, so this party's key pair lies in the
	 * same group, which the agreement requires. The peer key itself is not kept.
	 */
	public DHKey(PublicKey keyValue) {
		log.info("Using passed Diffie-Hellman parameters ...");

		init(keyValue);
	}

	public DHKey(byte[] encodedKeyValue) {
		log.info("Using passed Diffie-Hellman parameters ...");

		init(encodedKeyValue);
	}

	public DHKey() {
		init();
	}

	/**
	 * Used by the no-arg constructor to start an agreement on the built-in modulus and base. Other
	 * parties then join through this instance's public key.
	 */
	public void init() {
		try {
			log.info("Using pre-defined Diffie-Hellman parameters");
			DHParameterSpec params = new DHParameterSpec(skip1024Modulus, skip1024Base);

			init(params);
		} catch (Exception exception) {
			exception.printStackTrace();
		}
	}

	public void init(PublicKey keyValue) {
		init(keyValue.getEncoded());
	}

	/**
	 * Expects the X.509 encoding of a DH public key, as returned by PublicKey.getEncoded. Any
	 * other bytes throw; the exception is only printed, and keyPair stays as it was.
	 */
	public void init(byte[] encodedKeyValue) {
		try {
			// Convert the encoded public key into a PublicKey object
			KeyFactory keyFactory = KeyFactory.getInstance(KEY_ALGORITHM);
			X509EncodedKeySpec x509Key = new X509EncodedKeySpec(encodedKeyValue);
			PublicKey publicKey = keyFactory.generatePublic(x509Key);

			// Prepare to generate the key pair
			DHParameterSpec DHParams = ((DHPublicKey)publicKey).getParams();

			init(DHParams);
		} catch (Exception exception) {
			exception.printStackTrace();
		}
	}

	/**
	 * Calling this again replaces the key pair and the KeyAgreement, discarding any phases done so
	 * far.
	 */
	public void init(DHParameterSpec dHParams) {
		try {
			log.info("Generating DH keypair ...");

			// Create the key pair generator for the given DH parameters
			KeyPairGenerator keyPairGen = KeyPairGenerator.getInstance(KEY_ALGORITHM);
			keyPairGen.initialize(dHParams);

			// Generate the keypair
			keyPair = keyPairGen.generateKeyPair();

			log.info("Generating key agreement...");

			// Generate the keyagreement
			keyAgreement = KeyAgreement.getInstance(KEY_ALGORITHM);
			keyAgreement.init(keyPair.getPrivate());
		} catch (Exception exception) {
			exception.printStackTrace();
		}
	}

	public PublicKey getPublicKey() {
		return keyPair.getPublic();
	}

	/**
	 * The two-party form: the peer's public key is the final phase, so secretKey is set
	 * afterwards.
	 */
	public Key doPhase(byte[] encodedKeyValue) {
		return doPhase(encodedKeyValue, true);
	}

	/**
	 * With lastPhase false, the returned intermediate key is what another party feeds into its
	 * next phase. With true, the secret is generated, and generateSecret also resets the
	 * KeyAgreement for reuse with the same private key. On any exception this returns null.
	 */
	public Key doPhase(byte[] encodedKeyValue, boolean lastPhase) {
		Key resultKey = null;

		try {
			// Convert the public key bytes into a PublicKey object
			KeyFactory keyFactory = KeyFactory.getInstance(KEY_ALGORITHM);
			X509EncodedKeySpec x509Key = new X509EncodedKeySpec(encodedKeyValue);
			PublicKey publicKey = keyFactory.generatePublic(x509Key);

			// Execute a phase of the KeyAgreement
			log.info("Executing phase ...");

			resultKey = keyAgreement.doPhase(publicKey, lastPhase);

			if (lastPhase)
				secretKey = keyAgreement.generateSecret(SECRET_ALGORITHM);
		} catch (Exception exception) {
			exception.printStackTrace();
		}

		return resultKey;
	}

	/**
	 * DES in ECB mode with PKCS5 padding rounds the output up to a multiple of 8 bytes. For
	 * example, the 43-byte default text in main becomes 48 bytes of ciphertext.
	 */
	public byte[] encrypt(byte[] clearText) {
		try {
			Cipher cipher = Cipher.getInstance(CIPHER_ALGORITHM);

			cipher.init(Cipher.ENCRYPT_MODE, secretKey);

			return cipher.doFinal(clearText);
		} catch (Exception exception) {
			exception.printStackTrace();

			return null;
		}
	}

	/**
	 * Decrypting with a different key either fails the padding check, which makes this return
	 * null, or yields different bytes. main handles both outcomes.
	 */
	public byte[] decrypt(byte[] cipherText) {
		try {
			Cipher cipher = Cipher.getInstance(CIPHER_ALGORITHM);

			cipher.init(Cipher.DECRYPT_MODE, secretKey);

			return cipher.doFinal(cipherText);
		} catch (Exception exception) {
			exception.printStackTrace();

			return null;
		}
	}

	/**
	 * Two parties agree a key and pass a message, then three parties do the same. Finally, the
	 * three-party ciphertext is decrypted with a two-party key to show that the text does not come
	 * back.
	 */
	public static void main(String[] argv) {
		// message might be overridden below

		String text = "Badges, we don't need no stinkin' badges...";

		if (argv.length > 0)
			text = argv[0];

		byte[] cleartext;
		byte[] ciphertext;
		byte[] recovered;

		// Generate public and private key parameters
		// Convert the public key to bytes to be sent to Bob

		log.info("Trying 2 party agreement...");

		DHKey aliceKey = new DHKey();
		// Bob builds his key pair from Alice's parameters, and each then finishes with the other's
		// public key, so both end up with the same DES key.
		DHKey bobKey = new DHKey(aliceKey.getPublicKey());

		aliceKey.doPhase(bobKey.getPublicKey().getEncoded());
		bobKey.doPhase(aliceKey.getPublicKey().getEncoded());

		cleartext = text.getBytes();

		ciphertext = bobKey.encrypt(cleartext);

		recovered = aliceKey.decrypt(ciphertext);

		log.info("Original  text = " + new String(cleartext));
		log.info("Encrypted text = " + new String(ciphertext));
		log.info("Recovered text = " + new String(recovered));

		if (!Arrays.equals(cleartext, recovered))
			log.info("DES in CBC mode recovered text is different from cleartext");
		else
			log.info("DES in ECB mode recovered text is same as cleartext");

		log.info("\nTrying 3 party agreement...");

		DHKey aKey = new DHKey();
		DHKey bKey = new DHKey(aKey.getPublicKey());
		DHKey cKey = new DHKey(aKey.getPublicKey());

		// First round: each party does a non-final phase with another party's
		// public key. The intermediate keys are then passed on so that each
		// party can finish with a final phase.

		Key ab = aKey.doPhase(cKey.getPublicKey().getEncoded(), false);
		// The names do not match the values. ab is c's public value raised by a's private key
		// (g^ca), ac is g^ab, computed by b, and bc is g^bc, computed by c.
		Key ac = bKey.doPhase(aKey.getPublicKey().getEncoded(), false);
		Key bc = cKey.doPhase(bKey.getPublicKey().getEncoded(), false);

		// Traced: a finishes with g^bc, b with g^ca and c with g^ab, so each party reaches g^abc.
		// That is why c's ciphertext decrypts at a.
		aKey.doPhase(bc.getEncoded());
		bKey.doPhase(ab.getEncoded());
		cKey.doPhase(ac.getEncoded());

		ciphertext = cKey.encrypt(cleartext);

		recovered = aKey.decrypt(ciphertext);

		log.info("Original  text = " + new String(cleartext));
		log.info("Encrypted text = " + new String(ciphertext));
		log.info("Recovered text = " + new String(recovered));

		if (!Arrays.equals(cleartext, recovered))
			log.info("DES in CBC mode recovered text is different from cleartext");
		else
			log.info("DES in ECB mode recovered text is same as cleartext");

		// Arrays.equals returns false when recovered is null, so a failed decryption is logged by
		// the "different" branch.
		recovered = aliceKey.decrypt(ciphertext);
		log.info("\nRecovered text with wrong key = " + (recovered == null ? "Cannot decrypt" : new String(recovered)));

		if (!Arrays.equals(cleartext, recovered))
			log.info("DES in CBC mode recovered text is different from cleartext");
		else
			log.info("DES in ECB mode recovered text is same as cleartext");
	}

}
