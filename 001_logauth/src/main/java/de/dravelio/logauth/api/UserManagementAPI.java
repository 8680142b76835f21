/*
 * Stores and queries player account data in the configuration held by File_User. That data covers
 * hashed passwords, Base64-encoded backup codes and registration flags under User.<name>, plus a
 * RegisteredPlayers list and a LoggedInList. It also holds a not-logged-in spawn location,
 * per-player temporary locations under Temp.<name>, and PIN strings built up piece by piece under
 * <name>.PIN. Every method works on the same UserCfg object, and the writers call saveFile right
 * away so the file follows each change. isPlayerInList and hasPlayerLoggedIn call contains on the
 * stored lists, so createPlayerList and createLoggedInList must have run first.
 */
package de.dravelio.logauth.api;

import de.dravelio.logauth.files.File_User;
import de.dravelio.logauth.security.Base64;
import de.dravelio.logauth.security.SHAHashing;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.entity.Player;

public class UserManagementAPI {

	/**
	 * A single instance is created eagerly; the class keeps no other fields, so all state lives in
	 * the user file.
	 */
	private static UserManagementAPI userManagementAPI = new UserManagementAPI();

	public static UserManagementAPI getUserManagementAPI() {
		return userManagementAPI;
	}

	/**
	 * Hashes the password with SHAHashing, writes the hash, name and flag under User.<name>,
	 * appends the name to RegisteredPlayers and saves. The name is appended even when isRegistered
	 * is false, and calling this twice for one name overwrites the entry but lists the name twice.
	 */
	public void registerNewUser(String Username, String Password, boolean isRegistered) {
		String encryptedPassword = SHAHashing.getSHAHashing().Hash(Password);
		File_User.getUserFile().UserCfg.set("User." + Username + ".Password_Encrypted", encryptedPassword);
		File_User.getUserFile().UserCfg.set("User." + Username + ".Name", Username);
		File_User.getUserFile().UserCfg.set("User." + Username + ".isRegistered", isRegistered);
		addPlayerToList(Username);
		File_User.getUserFile().saveFile();
	}

	/**
	 * nextInt gives a value from 0 to 709580, so the hex text has at most five lower-case digits;
	 * for example, 255 becomes ff before encoding. A new code replaces any earlier one.
	 */
	public void generateBackupCode(String Username) {
		// Random number as hex, stored Base64-encoded
		String backupCode = Base64.getBase64().encrypt(Integer.toHexString(new SecureRandom().nextInt(709581)));

		File_User.getUserFile().UserCfg.set("User." + Username + ".BackupCode", backupCode);
		File_User.getUserFile().saveFile();
	}

	/**
	 * Only the isRegistered flag is cleared: the password hash and backup code stay under
	 * User.<name>, while the name is removed from RegisteredPlayers.
	 */
	public void resetUser(String Username) {
		File_User.getUserFile().UserCfg.set("User." + Username + ".isRegistered", false);
		removePlayerFromList(Username);
		File_User.getUserFile().saveFile();
	}

	public String getPassword(String Username) {
		return File_User.getUserFile().UserCfg.getString("User." + Username + ".Password_Encrypted");
	}

	/**
	 * Decodes the stored value, so isBackupCodeEqual compares decoded text rather than the Base64
	 * form.
	 */
	public String getBackupCode(String Username) {
		return Base64.getBase64().decrypt(File_User.getUserFile().UserCfg.getString("User." + Username + ".BackupCode"));
	}

	/**
	 * The given password is hashed the same way as in registerNewUser, and the result is compared
	 * with the stored hash.
	 */
	public boolean isPasswordEqual(String Username, String Password) {
		if(SHAHashing.getSHAHashing().Hash(Password).equals(getPassword(Username))) {
			return true;
		}else {
			return false;
		}
	}

	/**
	 * getBoolean yields false for a missing key, so a name that was never registered counts as not
	 * registered.
	 */
	public boolean isUserRegistererd(String Username) {
		if(File_User.getUserFile().UserCfg.getBoolean("User." + Username + ".isRegistered")) {
			return true;
		}else {
			return false;
		}
	}

	/**
	 * String.equals is case-sensitive, and Integer.toHexString produced lower-case digits when the
	 * code was made, so an upper-case entry does not match.
	 */
	public boolean isBackupCodeEqual(String Username, String BackupCode) {
		if(BackupCode.equals(getBackupCode(Username))) {
			return true;
		}else {
			return false;
		}		
	}

	/**
	 * Creates the list with this one name when the key is missing; otherwise it appends without
	 * checking for an existing entry, so a name can appear more than once.
	 */
	public void addPlayerToList(String Username) {
		if(File_User.getUserFile().UserCfg.getList("RegisteredPlayers") == null) {
			List<String> playersInList = new ArrayList<String>();
			playersInList.add(Username);

			File_User.getUserFile().UserCfg.set("RegisteredPlayers", playersInList);
			File_User.getUserFile().saveFile();
		}else {
			@SuppressWarnings("unchecked")
			ArrayList<String> playersInList = (ArrayList<String>) File_User.getUserFile().UserCfg.getList("RegisteredPlayers");
			playersInList.add(Username);

			File_User.getUserFile().UserCfg.set("RegisteredPlayers", playersInList);
			File_User.getUserFile().saveFile();
		}
	}
	
	/**
	 * List.remove(Object) drops only the first occurrence, so a name added twice is still listed
	 * once after one removal.
	 */
	public void removePlayerFromList(String Username) {
		if(File_User.getUserFile().UserCfg.getList("RegisteredPlayers") == null) {
			return;
		}else {
			@SuppressWarnings("unchecked")
			ArrayList<String> playersInList = (ArrayList<String>) File_User.getUserFile().UserCfg.getList("RegisteredPlayers");
			playersInList.remove(Username);

			File_User.getUserFile().UserCfg.set("RegisteredPlayers", playersInList);
			File_User.getUserFile().saveFile();
		}
	}

	/**
	 * Called at startup; an existing list, even an empty one, is left unchanged.
	 */
	public void createPlayerList() {
		if(File_User.getUserFile().UserCfg.getList("RegisteredPlayers") == null) {
			List<String> playersInList = new ArrayList<String>();
			File_User.getUserFile().UserCfg.set("RegisteredPlayers", playersInList);
			File_User.getUserFile().saveFile();
		}else {
			return;
		}
	}

	/**
	 * Writes an empty list instead of leaving the key removed, so isPlayerInList still finds a
	 * list afterwards.
	 */
	public void deletePlayerList() {
		File_User.getUserFile().UserCfg.set("RegisteredPlayers", null);

		List<String> playersInList = new ArrayList<String>();
		File_User.getUserFile().UserCfg.set("RegisteredPlayers", playersInList);
		File_User.getUserFile().saveFile();

	}

	public boolean isPlayerInList(String Username) {
		if(File_User.getUserFile().UserCfg.getList("RegisteredPlayers").contains(Username)) {
			return true;
		}else {
			return false;
		}
	}

	@SuppressWarnings("unchecked")
	public List<String> getPlayerList() {
		return (List<String>) File_User.getUserFile().UserCfg.getList("RegisteredPlayers");
	}

	/**
	 * Removes every User entry and empties RegisteredPlayers, while LoggedInList, Temp entries,
	 * PIN strings and the not-logged-in spawn are kept.
	 */
	public void resetAll() {
		File_User.getUserFile().UserCfg.set("User", null);
		deletePlayerList();
		File_User.getUserFile().saveFile();
	}

	/**
	 * The world is stored by name and each coordinate under its own key; yaw and pitch are written
	 * as floats and read back with getDouble.
	 */
	public void createNotLoggedInSpawn(Location loc) {
		File_User.getUserFile().UserCfg.set("NotLoggedInLocation.World", loc.getWorld().getName());
		File_User.getUserFile().UserCfg.set("NotLoggedInLocation.X", loc.getX());
		File_User.getUserFile().UserCfg.set("NotLoggedInLocation.Y", loc.getY());
		File_User.getUserFile().UserCfg.set("NotLoggedInLocation.Z", loc.getZ());
		File_User.getUserFile().UserCfg.set("NotLoggedInLocation.Yaw", loc.getYaw());
		File_User.getUserFile().UserCfg.set("NotLoggedInLocation.Pitch", loc.getPitch());
		File_User.getUserFile().saveFile();
	}

	public Location getNotLoggedInSpawnLocation() {
		// Callers should check isNotLoggedInSpawnLocationSet first: missing coordinate keys read
		// as 0, and Bukkit.getWorld returns null for a world that is not loaded.
		World w = Bukkit.getWorld(File_User.getUserFile().UserCfg.getString("NotLoggedInLocation.World"));
		double x = File_User.getUserFile().UserCfg.getDouble("NotLoggedInLocation.X");
		double y = File_User.getUserFile().UserCfg.getDouble("NotLoggedInLocation.Y");
		double z = File_User.getUserFile().UserCfg.getDouble("NotLoggedInLocation.Z");
		float yaw = (float) File_User.getUserFile().UserCfg.getDouble("NotLoggedInLocation.Yaw");
		float pitch = (float) File_User.getUserFile().UserCfg.getDouble("NotLoggedInLocation.Pitch");
		return new Location(w, x, y, z, yaw, pitch);
	}

	/**
	 * Becomes true once createNotLoggedInSpawn has written the NotLoggedInLocation section.
	 */
	public boolean isNotLoggedInSpawnLocationSet() {
		if(File_User.getUserFile().UserCfg.getConfigurationSection("NotLoggedInLocation") != null) {
			return true;
		}else {
			return false;
		}
	}

	public void teleportPlayerToNotLoggedInLocation(Player p) {
		p.teleport(getNotLoggedInSpawnLocation());
	}

	/**
	 * Stores the location under Temp.<name> in the same layout as the spawn; getTemporaryLocation
	 * reads it back and deleteTemporaryLocationSection clears it.
	 */
	public void saveLocationTemporarily(Location loc, String playerName) {
		File_User.getUserFile().UserCfg.set("Temp." + playerName + ".NotLoggedInLocation.World", loc.getWorld().getName());
		File_User.getUserFile().UserCfg.set("Temp." + playerName + ".NotLoggedInLocation.X", loc.getX());
		File_User.getUserFile().UserCfg.set("Temp." + playerName + ".NotLoggedInLocation.Y", loc.getY());
		File_User.getUserFile().UserCfg.set("Temp." + playerName + ".NotLoggedInLocation.Z", loc.getZ());
		File_User.getUserFile().UserCfg.set("Temp." + playerName + ".NotLoggedInLocation.Yaw", loc.getYaw());
		File_User.getUserFile().UserCfg.set("Temp." + playerName + ".NotLoggedInLocation.Pitch", loc.getPitch());
		File_User.getUserFile().saveFile();
	}

	public Location getTemporaryLocation(String playerName) {
		World w = Bukkit.getWorld(File_User.getUserFile().UserCfg.getString("Temp." + playerName + ".NotLoggedInLocation.World"));
		double x = File_User.getUserFile().UserCfg.getDouble("Temp." + playerName + ".NotLoggedInLocation.X");
		double y = File_User.getUserFile().UserCfg.getDouble("Temp." + playerName + ".NotLoggedInLocation.Y");
		double z = File_User.getUserFile().UserCfg.getDouble("Temp." + playerName + ".NotLoggedInLocation.Z");
		float yaw = (float) File_User.getUserFile().UserCfg.getDouble("Temp." + playerName + ".NotLoggedInLocation.Yaw");
		float pitch = (float) File_User.getUserFile().UserCfg.getDouble("Temp." + playerName + ".NotLoggedInLocation.Pitch");
		return new Location(w, x, y, z, yaw, pitch);
	}

	public void deleteTemporaryLocationSection(String playerName) {
		// Setting Temp.<name> to null removes that player's whole subtree at once.
		File_User.getUserFile().UserCfg.set("Temp." + playerName, null);
		File_User.getUserFile().saveFile();
	}

	/**
	 * The path starts with the bare player name, outside the User section, so resetUser and
	 * resetAll leave the PIN in place.
	 */
	public void startPINCreation(String firstNumber, String playerName) {
		File_User.getUserFile().UserCfg.set(playerName + ".PIN", firstNumber);
		File_User.getUserFile().saveFile();
	}

	/**
	 * Appends by string concatenation, so a stored 12 plus 3 gives 123. startPINCreation must run
	 * first; otherwise the stored value is null and the result begins with the text null.
	 */
	public void addPINNumber(String number, String playerName) {
		String currentTempPIN = File_User.getUserFile().UserCfg.getString(playerName + ".PIN");
		File_User.getUserFile().UserCfg.set(playerName + ".PIN", currentTempPIN + number);
		File_User.getUserFile().saveFile();
	}

	/**
	 * Counts the characters of the stored string, so after 1, 2 and 3 have been entered it returns
	 * 3; the PIN must already exist.
	 */
	public int playerPINLength(String playerName) {
		return File_User.getUserFile().UserCfg.getString(playerName + ".PIN").length();
	}

	public boolean isPINCreated(String playerName) {
		// The PIN is stored as a plain string value, not as a section
		if(File_User.getUserFile().UserCfg.getString(playerName + ".PIN") != null) {
			return true;
		}else {
			return false;
		}
	}

	public void createLoggedInList() {
		if(File_User.getUserFile().UserCfg.getList("LoggedInList") == null) {
			List<String> loggedInList = new ArrayList<String>();
			File_User.getUserFile().UserCfg.set("LoggedInList", loggedInList);
			File_User.getUserFile().saveFile();
		}else {
			return;
		}
	}

	@SuppressWarnings("unchecked")
	public List<String> getLoggedInList() {
		return (List<String>) File_User.getUserFile().UserCfg.getList("LoggedInList");
	}

	/**
	 * Matches the name exactly as it was stored in LoggedInList.
	 */
	public boolean hasPlayerLoggedIn(String playerName) {
		if(getLoggedInList().contains(playerName)) {
			return true;
		}else {
			return false;
		}
	}

	/**
	 * Uses the same create-or-append logic as addPlayerToList, so repeated calls list the same
	 * name several times.
	 */
	public void addPlayerToLoggedInList(String Username) {
		if(File_User.getUserFile().UserCfg.getList("LoggedInList") == null) {
			List<String> playersInList = new ArrayList<String>();
			playersInList.add(Username);

			File_User.getUserFile().UserCfg.set("LoggedInList", playersInList);
			File_User.getUserFile().saveFile();
		}else {
			@SuppressWarnings("unchecked")
			ArrayList<String> playersInList = (ArrayList<String>) File_User.getUserFile().UserCfg.getList("LoggedInList");
			playersInList.add(Username);

			File_User.getUserFile().UserCfg.set("LoggedInList", playersInList);
			File_User.getUserFile().saveFile();
		}
	}
}
