/*
 * Holds the key material named in a signature: a key identifier, a public key, a secret key and an
 * X.509 certificate, each null until set.
 */
package com.ralnoro.ibiomatics.security.signature;

import java.security.PublicKey;
import java.security.cert.X509Certificate;

import javax.crypto.SecretKey;

/**
 * The key information found in a signature, independent of the verifier implementation.
 */
public class KeyInfo {

	/**
	 * Setters keep the given references, arrays included, and getters return those same objects,
	 * so changing a returned byte array changes the held identifier.
	 */
	private byte[] keyIdentifier = null;
	private PublicKey publicKey = null;
	private SecretKey secretKey = null;
	private X509Certificate certificate = null;

	public byte[] getKeyIdentifier() {
		return keyIdentifier;
	}

	public void setKeyIdentifier(byte[] keyIdentifier) {
		this.keyIdentifier = keyIdentifier;
	}

	public PublicKey getPublicKey() {
		return publicKey;
	}

	public void setPublicKey(PublicKey publicKey) {
		this.publicKey = publicKey;
	}

	public SecretKey getSecretKey() {
		return secretKey;
	}

	public void setSecretKey(SecretKey secretKey) {
		this.secretKey = secretKey;
	}

	public X509Certificate getX509Certificate() {
		return certificate;
	}

	public void setX509Certificate(X509Certificate certificate) {
		this.certificate = certificate;
	}
}
