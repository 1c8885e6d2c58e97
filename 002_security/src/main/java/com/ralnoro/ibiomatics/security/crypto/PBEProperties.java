package com.ralnoro.ibiomatics.security.crypto;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.Properties;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * <pre>
 * Properties whose confidential values are kept encrypted with the PBEService.
 * Encrypted values carry the prefix "{PBE}", for example:
 *
 *     user = reader
 *     password = {PBE}082C33F41043DD4167E1ED48AF2936BD
 *
 * When a file is loaded, values of secure keys (all keys if no secure keys
 * were added) that are not yet encrypted are encrypted and written back
 * to the file. Reading a property returns the decrypted value.
 * </pre>
 */
public class PBEProperties extends Properties {

	private static Log log = LogFactory.getLog(PBEProperties.class.getName());

	private static final String PREFIX = "{PBE}";

	private File file = null;
	private List secureKeys = new ArrayList();
	private PBEService pbe = new PBEService();

	public PBEProperties() {
	}

	public PBEProperties(String file) throws IOException {
		load(file);
	}

	public PBEProperties(String file, String secureKey) throws IOException {
		addSecureKey(secureKey);
		load(file);
	}

	public PBEProperties(String file, String[] secureKeys) throws IOException {
		addSecureKeys(secureKeys);
		load(file);
	}

	public PBEProperties(File file) throws IOException {
		load(file);
	}

	public PBEProperties(File file, String secureKey) throws IOException {
		addSecureKey(secureKey);
		load(file);
	}

	public PBEProperties(File file, String[] secureKeys) throws IOException {
		addSecureKeys(secureKeys);
		load(file);
	}

	public void load(String filename) throws IOException {
		File file = findFile(filename);
		load(file);
	}

	public void load(File file) throws IOException {
		if (file == null)
			return;

		this.file = file;

		if (!file.exists())
			throw new FileNotFoundException(file.getAbsolutePath());

		if (!file.canRead())
			throw new IOException("File is not readable: " + file.getAbsolutePath());

		FileInputStream in = new FileInputStream(file);

		log.info("Loading properties: " + file.getAbsolutePath());

		load(in);

		boolean store = false;
		String key, value;
		Enumeration e = propertyNames();
		while (e.hasMoreElements()) {
			key = (String)e.nextElement();
			value = super.getProperty(key);

			if(!isEncrypted(value) && isEncryptable(key)){
				setProperty(key, value);
				store = true;
			}
		}

		if(store)
			store();
	}

	public void store() throws IOException {
		store(file);
	}

	public void store(String filename) throws IOException {
		File file = findFile(filename);
		store(file);
	}

	public void store(File file) throws IOException {
		if (file == null)
			return;

		log.info("Storing encrypted properties: " + file.getAbsolutePath());

		if (!file.canWrite())
			throw new IOException("File is not writeable: " + file.getAbsolutePath());

		BufferedReader reader = new BufferedReader(new FileReader(file));
		List lines = new ArrayList();
		String line;

		while ((line = reader.readLine()) != null)
			lines.add(line);

		reader.close();

		// Rewrite the file, replacing each property line and the lines it is continued on
		// with one line holding the current (encrypted) value, escaped as load reads it back
		BufferedWriter writer = new BufferedWriter(new FileWriter(file));
		for (int i = 0; i < lines.size(); i++) {
			line = (String)lines.get(i);

			if (!line.startsWith("#")) {
				Enumeration e = propertyNames();

				String name;
				while (e.hasMoreElements()) {
					name = (String)e.nextElement();

					if (line.startsWith(name) && (line.length() == name.length() || "=: \t\f".indexOf(line.charAt(name.length())) >= 0)) {
						while ((line.length() - line.replaceAll("\\\\+$", "").length()) % 2 == 1 && i + 1 < lines.size())
							line = (String)lines.get(++i);
						line = name + "=" + escape(super.getProperty(name));
						break;
					}
				}
			}

			writer.write(line);
			writer.newLine();
		}

		writer.close();
	}

	/**
	 * Returns the property value, decrypted if it is encrypted.
	 */
	public String getProperty(String key, String defaultValue) {
		return decrypt(key, super.getProperty(key, defaultValue));
	}

	/**
	 * Returns the property value, decrypted if it is encrypted.
	 */
	public String getProperty(String key) {
		return decrypt(key, super.getProperty(key));
	}

	public Properties getDecryptedProperties() {
		Properties p = new Properties();
		Enumeration e = propertyNames();
		String key, value;

		while (e.hasMoreElements()) {
			key = (String)e.nextElement();
			value = getProperty(key);
			p.setProperty(key, value);
		}

		return p;
	}

	public synchronized Object setProperty(String key, String value) {
		return super.setProperty(key, encrypt(key, value));
	}

	/**
	 * Adds a key to the secure set that designates encryptable properties.
	 */
	public void addSecureKey(String key) {
		if (key == null)
			return;

		secureKeys.add(key);
	}

	/**
	 * Adds an array of keys to the secure set that designates encryptable properties.
	 */
	public void addSecureKeys(String[] key) {
		if (key == null)
			return;

		for (int i = 0; i < key.length; i++)
			secureKeys.add(key[i]);
	}

	private File findFile(String filename) throws IOException {
		File file = new File(filename);

		if (!file.exists()) {
			URL url = this.getClass().getResource(filename);

			if (url == null) {
				url = Thread.currentThread().getContextClassLoader().getResource(filename);

				if (url == null)
					throw new FileNotFoundException(filename);
			}

			file = new File(url.getFile());
		}

		return file;
	}

	/**
	 * Escapes the value as Properties.load reads it back: backslashes, line breaks,
	 * tabs, form feeds, a leading space and chars outside printable ASCII.
	 */
	private static String escape(String value) {
		StringBuilder sb = new StringBuilder();

		for (int i = 0; i < value.length(); i++) {
			char c = value.charAt(i);
			int j = "\\\n\r\t\f".indexOf(c);

			if (j >= 0)
				sb.append('\\').append("\\nrtf".charAt(j));
			else if (c == ' ' && i == 0)
				sb.append("\\ ");
			else if (c < 0x20 || c > 0x7e)
				sb.append(String.format("\\u%04X", (int)c));
			else
				sb.append(c);
		}

		return sb.toString();
	}

	/**
	 * Returns true if the configuration value prefix matches PREFIX constant.
	 */
	private boolean isEncrypted(String value) {
		if (value == null)
			return false;

		return value.startsWith(PREFIX);
	}

	/**
	 * Returns true if the encryptable set is empty or if it contains the key.
	 */
	private boolean isEncryptable(String key) {
		if (key == null)
			return false;

		return secureKeys.isEmpty() || secureKeys.contains(key);
	}

	/**
	 * Encrypt the specified value and prepend the prefix <code>{PBE}</code> to it.
	 */
	private String encrypt(String key, String value) {
		if (key == null || value == null)
			return null;

		String encryption = value;

		if ((secureKeys.isEmpty() || secureKeys.contains(key)) && !isEncrypted(value))
			encryption = PREFIX + pbe.encrypt(value);

		return encryption;
	}

	/**
	 * Decrypt the specified value that contains the prefix <code>{PBE}</code>.
	 */
	private String decrypt(String key, String value) {
		if (key == null || value == null)
			return null;

		String decryption = value;

		if ((secureKeys.isEmpty() || secureKeys.contains(key)) && isEncrypted(value))
			decryption = pbe.decrypt(value.substring(PREFIX.length(), value.length()));

		return decryption;
	}

	public static void main(String[] args) {
		try {
			PBEProperties p = new PBEProperties();
			p.setProperty("test", "value");

			System.out.println("Listing properties in memory:");
			p.list(System.out);

			System.out.println("value = " + p.getProperty("test"));

			Properties p1 = new Properties();
			p1.putAll(p.getDecryptedProperties());

			System.out.println("Listing properties in memory:");
			p1.list(System.out);

			System.out.println("value = " + p1.getProperty("test"));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
