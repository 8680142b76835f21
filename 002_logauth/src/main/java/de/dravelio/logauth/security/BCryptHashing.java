package de.dravelio.logauth.security;

import org.mindrot.jbcrypt.BCrypt;

/*
 * logAuth Plugin
 */
public class BCryptHashing {

	static BCryptHashing BCryptHashing;

	/**
	 * This is created lazily with no synchronisation.
	 */
	public static BCryptHashing getBCryptHashing() {
		if(BCryptHashing == null) {
			BCryptHashing = new BCryptHashing();
		}
		return BCryptHashing;
	}

	/**
	 * Hashes a String with BCrypt using a new random salt
	 * @param stringToHash String to hash
	 * @return BCrypted String
	 */
	public String hashString(String stringToHash) {
		// Cost factor 12 means 2^12 rounds. The fresh salt is embedded in the result, so the same
		// input hashes differently on each call.
		return BCrypt.hashpw(stringToHash, BCrypt.gensalt(12));
	}

}
