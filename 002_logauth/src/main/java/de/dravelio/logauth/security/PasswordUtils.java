package de.dravelio.logauth.security;

import org.mindrot.jbcrypt.BCrypt;

public class PasswordUtils {

    /**
     * Password theme that uses BCrypt (from the bCrypt-library (http://www.mindrot.org/projects/jbcrypt/))
     * to hash an incoming password.
     *
     * @param password The incoming password
     * @return The hashed password
     */
    public static String hashPasword(String password) {
        // Cost factor 12 means 2^12 key-expansion rounds; raising it slows every register and
        // login.
        return BCrypt.hashpw(password, BCrypt.gensalt(12));
    }

    /**
     * Password theme that uses BCrypt (from the bCrypt-library (http://www.mindrot.org/projects/jbcrypt/))
     * to check the incoming password with the hashed database password.
     *
     * @param password The incoming password that is going to be checked (plain text)
     * @param stored The database password that uses BCrypt for hashing
     * @return true if the password matches the stored hash, else false
     * @throws IllegalArgumentException if the stored hash is missing or not in the "$2a$" format
     */

    public static boolean checkPasword(String password, String stored) {
        // Only hashes with the "$2a$" prefix, the prefix gensalt produces here, are accepted; any
        // other stored value throws rather than returning false.
        if (stored != null && stored.startsWith("$2a$")) {
            return BCrypt.checkpw(password, stored);
        }
        // Callers must handle this exception, because a null or foreign-format hash is not a plain
        // mismatch.
        throw new IllegalArgumentException("Illegal hash format");
    }
}
