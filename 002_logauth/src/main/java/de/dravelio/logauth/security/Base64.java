/*
 * One shared instance converts strings to and from Base64 text with the JDK codec, using the
 * platform default charset for the bytes both ways.
 */
package de.dravelio.logauth.security;

public class Base64 {
	
	private static Base64 base64;
	
	static {
		base64 = new Base64();
	}
	
	public static Base64 getBase64() {
		return base64;
	}
	
	public String encrypt(String stringToEncrypt) {
		return new String(java.util.Base64.getEncoder().encode(stringToEncrypt.getBytes()));
	}
	
	public String decrypt(String stringToDecrypt) {
		return new String(java.util.Base64.getDecoder().decode(stringToDecrypt.getBytes()));
	}
	
}
