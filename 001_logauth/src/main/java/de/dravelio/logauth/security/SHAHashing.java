package de.dravelio.logauth.security;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HexFormat;

/*
 * logAuth Plugin
 */
public class SHAHashing {

	/**
	 * Created on first use by getSHAHashing.
	 */
	static SHAHashing SHAHashing;

	public static SHAHashing getSHAHashing() {
		if(SHAHashing == null) {
			SHAHashing = new SHAHashing();
		}
		return SHAHashing;
	}

	/**
	 * Hashes a String with SHA-256
	 * @param stringToHash String to hash
	 * @return the hash as lowercase hex
	 */
	public String Hash(String stringToHash) {
		try {
			// Always 64 lowercase hex chars for the 32-byte digest; UTF-8 makes the result
			// independent of the platform charset.
			return HexFormat.of().formatHex(MessageDigest.getInstance("SHA-256").digest(stringToHash.getBytes(StandardCharsets.UTF_8)));
		} catch(NoSuchAlgorithmException e) {
			// Every Java platform has to provide SHA-256, so this is not expected to happen.
			throw new IllegalStateException(e);
		}
	}

}
