package de.dravelio.logauth.security;

import java.util.Base64;

/*
 * logAuth Plugin
 */
public class Base64Encoding {
	
	static Base64Encoding Base64Encoding;
	
	public static Base64Encoding getBase64Encoding() {
		if(Base64Encoding == null) {
			Base64Encoding = new Base64Encoding();
		}
		return Base64Encoding;
	}
	
	/**
	 * Encodes a String with Base64
	 * @param stringToEncode String to encode
	 * @return encoded String
	 */
	public String encode64(String stringToEncode) {
		// getBytes uses the platform default charset, so non-ASCII text may encode differently on
		// another JVM.
		return new String(Base64.getEncoder().encode(stringToEncode.getBytes()));
	}
	
	/**
	 * Decodes a String with Base64 when the String is from encode64()
	 * @param stringToDecode String to decode
	 * @return decoded String
	 */
	public String decode64(String stringToDecode) {
		// This decodes with the default charset too, so a round trip is only exact when both sides
		// share that charset. Invalid Base64 throws IllegalArgumentException.
		return new String(Base64.getDecoder().decode(stringToDecode.getBytes()));
	}

}
