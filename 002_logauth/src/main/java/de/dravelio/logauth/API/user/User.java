/*
 * Keeps each player's account in the user YAML file under Users.<name>: a hashed password, a
 * registered flag, the name, an encoded backup code and a failure count, plus a top-level
 * RegisteredList of names. Hashing and matching choose BCrypt or the SHA helper from
 * logAuth.Options.HashAlgorithm on every call, so changing that setting changes how stored hashes
 * are checked. Each writing method saves the file right after setting its values. Callers reach it
 * through one lazily created shared instance.
 */
package de.dravelio.logauth.API.user;

import de.dravelio.logauth.files.File_User;
import de.dravelio.logauth.LogAuth;
import de.dravelio.logauth.security.BCryptHashing;
import de.dravelio.logauth.security.Base64Encoding;
import de.dravelio.logauth.security.SHAHashing;
import de.dravelio.logauth.util.OnlineStates;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.mindrot.jbcrypt.BCrypt;

public class User {

	/**
	 * Read from RegisteredList once, when the instance is built; addRegisteredUser and deleteUser
	 * work on the file, not on this field, which only getRegisteredList and setRegisteredList
	 * touch.
	 */
	List<String> registeredList = File_User.getUserFile().UserCfg.getStringList("RegisteredList");
	
	static User User;
	
	public static User getUser() {
		if(User == null) {
			User = new User();
		}
		return User;
	}
	
	public void registerUser(String Username, String Password, boolean isRegistered) {
		String HashedPassword = null;
		
		// Only the exact text BCrypt selects BCrypt; every other value, including a differently
		// cased one, takes the SHA branch.
		if(LogAuth.getLogAuth().getConfig().getString("logAuth.Options.HashAlgorithm").equals("BCrypt")) {
			HashedPassword = BCryptHashing.getBCryptHashing().hashString(Password);
		} else {
				HashedPassword = SHAHashing.getSHAHashing().Hash(Password);
		}
		
		File_User.getUserFile().UserCfg.set("Users." + Username + ".Password", HashedPassword);
		File_User.getUserFile().UserCfg.set("Users." + Username + ".isRegistered", isRegistered);
		File_User.getUserFile().UserCfg.set("Users." + Username + ".Name", Username);
		File_User.getUserFile().saveFile();
		// Appends the name to RegisteredList, which saves the file a second time.
		addRegisteredUser(Username);
	}
	
	public void generateBackupCode(String Username) {
		Random random = new SecureRandom();
		// The bound gives a value from 0 up to 73946435, written as lowercase hex without padding,
		// so 255 becomes ff; only the Base64 form is stored.
		String backupCode = Integer.toHexString(random.nextInt(73946436));
		String encodedBCode = Base64Encoding.getBase64Encoding().encode64(backupCode);
		File_User.getUserFile().UserCfg.set("Users." + Username + ".BackupCode", encodedBCode);
		File_User.getUserFile().saveFile();
	}
	
	public void deleteUser(String Username) {
		File_User.getUserFile().UserCfg.set("Users." + Username, null);
		File_User.getUserFile().UserCfg.set("Users." + Username + ".Password", null);
		File_User.getUserFile().UserCfg.set("Users." + Username + ".isRegistered", null);
		File_User.getUserFile().UserCfg.set("Users." + Username + ".Name", null);
		// Takes the list from the file, drops the first occurrence of the name and writes it back;
		// a name that was never added leaves the list unchanged.
		List<String> registeredList = getRegisteredUsers();
		registeredList.remove(Username);
		File_User.getUserFile().UserCfg.set("RegisteredList", registeredList);
		File_User.getUserFile().saveFile();
	}
	
	public void addRegisteredUser(String Username) {
		// A name already in the list is appended again, so registering the same name twice leaves
		// two entries.
		if(File_User.getUserFile().UserCfg.getStringList("RegisteredList") != null) {
			List<String> registeredList = File_User.getUserFile().UserCfg.getStringList("RegisteredList");
			registeredList.add(Username);
			File_User.getUserFile().UserCfg.set("RegisteredList", registeredList);
			File_User.getUserFile().saveFile();
		} else {
			List<String> registeredList = new ArrayList<>();
			registeredList.add(Username);
			File_User.getUserFile().UserCfg.set("RegisteredList", registeredList);
			File_User.getUserFile().saveFile();
		}   
	}
	
	public List<String> getRegisteredUsers() {
		return File_User.getUserFile().UserCfg.getStringList("RegisteredList");
	}
	
	public String getBackupCode(String Username) {
		return Base64Encoding.getBase64Encoding().decode64(File_User.getUserFile().UserCfg.getString("Users." + Username + ".BackupCode"));
	}
	
	public boolean isRegistered(String Username) {
		// An absent flag reads as false, so unknown names count as unregistered.
		if(File_User.getUserFile().UserCfg.getBoolean("Users." + Username + ".isRegistered")) {
			return true;
		} else {
			return false;
		}
	}
	
	
	public String getPassword(String Username) {
		return File_User.getUserFile().UserCfg.getString("Users." + Username + ".Password");
	}
	
	public boolean matchPassword(String Password, String Username) {
		
		if(LogAuth.getLogAuth().getConfig().getString("logAuth.Options.HashAlgorithm").equals("BCrypt")) {
			// checkpw takes the salt and cost from the stored hash itself, so no separate salt is
			// kept in the file.
			return BCrypt.checkpw(Password, File_User.getUserFile().UserCfg.getString("Users." + Username + ".Password"));
		} else {
			// The SHA path hashes the input the same way registration did and compares the two
			// strings exactly.
			String password = SHAHashing.getSHAHashing().Hash(Password);
			if(password.equals(File_User.getUserFile().UserCfg.getString("Users." + Username + ".Password"))) {
				return true;
			} else {
				return false;
			}
		}
		
	}
	
	public void setIsRegistered(String Username, boolean booleanIsRegistered) {
		File_User.getUserFile().UserCfg.set("Users." + Username + ".isRegistered", booleanIsRegistered);
		File_User.getUserFile().saveFile();
	}
	
	public boolean matchBackupCode(String Username, String backupCode) {
		// Compares the decoded stored code with the input case-sensitively, so ff and FF do not
		// match.
		if(getBackupCode(Username).equals(backupCode)) {
			return true;
		} else {
			return false;
		}
	}
	
	public List<String> getRegisteredList() {
		return registeredList;
	}

	public void setRegisteredList(List<String> registeredList) {
		this.registeredList = registeredList;
	}
	
	public void setFailures(String Username, int Amount) {
		File_User.getUserFile().UserCfg.set("Users." + Username + ".Failures", Amount);
		File_User.getUserFile().saveFile();
	}
	
	public void addFailures(String Username, int Amount) {
		// Adds to the current count, which reads as 0 when unset; with no entry, adding 1 stores
		// 1.
		File_User.getUserFile().UserCfg.set("Users." + Username + ".Failures", getFailures(Username) + Amount);
		File_User.getUserFile().saveFile();
	}
	
	public int getFailures(String Username) {
		return File_User.getUserFile().UserCfg.getInt("Users." + Username + ".Failures");
	}

	// Checks whether another player with the same IP address is already online
	public OnlineStates isNotOnline(Player p) {
		OnlineStates state = OnlineStates.DEFAULT;
		for (Player all : Bukkit.getOnlinePlayers()) {
			String ip = p.getAddress().getAddress().getHostAddress();
			// A joining player on the loopback address ends the scan at once with IP_ERROR,
			// whoever else is online.
			if (ip.equalsIgnoreCase("127.0.0.1")) {
				return OnlineStates.IP_ERROR;
			} else {
				// Another name on the same address ends the scan with ALREADY_ONLINE; the player's
				// own entry matches neither branch and leaves state unchanged.
				if (ip.equalsIgnoreCase(all.getAddress().getAddress().getHostAddress()) && !(all.getName().equals(p.getName()))) {
					return OnlineStates.ALREADY_ONLINE;
				} else {
					if(!(ip.equalsIgnoreCase(all.getAddress().getAddress().getHostAddress())) && !(all.getName().equals(p.getName()))) {
						// NOT_ONLINE is set once any other player has a different address; with
						// the player alone online, or nobody online, the result stays DEFAULT.
						state = OnlineStates.NOT_ONLINE;
					}
				}
		     }
		}
		return state;
	}
	
	
	public boolean isAuthcodeCorrect(String AuthCode) {
		// Compares with logAuth.AuthCode exactly and case-sensitively; a null argument throws
		// before any comparison.
		if(AuthCode.equals(LogAuth.getLogAuth().getConfig().getString("logAuth.AuthCode"))) {
			return true;
		} else {
			return false;
		}
	}
	
	public void setPassword(String Username, String Password) {
		
		String HashedPassword;
		
		if(LogAuth.getLogAuth().getConfig().getString("logAuth.Options.HashAlgorithm").equals("BCrypt")) {
			HashedPassword = BCryptHashing.getBCryptHashing().hashString(Password);
		} else {
			HashedPassword = SHAHashing.getSHAHashing().Hash(Password);
		}
		
		// Only the hash changes; the registered flag and RegisteredList are left as they are.
		File_User.getUserFile().UserCfg.set("Users." + Username + ".Password", HashedPassword);
		File_User.getUserFile().saveFile();
		
	}
}
