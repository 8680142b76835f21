package de.dravelio.logauth.api;

import de.dravelio.logauth.files.UserdataFile;
import de.dravelio.logauth.security.Base64;
import de.dravelio.logauth.security.SHACrypt;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.entity.Player;

public class UserManagementAPI {

	private static UserManagementAPI userManagementAPI = new UserManagementAPI();

	public static UserManagementAPI getUserManagementAPI() {
		return userManagementAPI;
	}

	public void registerNewUser(String Username, String Password, boolean isRegistered) {
		String encryptedPassword = SHACrypt.getSHACrypt().encrypt(Password);
		UserdataFile.getUserdataFile().userDataCfg.set("User." + Username + ".Password_Encrypted", encryptedPassword);
		UserdataFile.getUserdataFile().userDataCfg.set("User." + Username + ".Name", Username);
		UserdataFile.getUserdataFile().userDataCfg.set("User." + Username + ".isRegistered", isRegistered);
		addPlayerToList(Username);
		UserdataFile.getUserdataFile().saveFile();
	}

	public void generateBackupCode(String Username) {
		// Random number as hex, stored Base64-encoded
		String backupCode = Base64.getBase64().encrypt(Integer.toHexString(new SecureRandom().nextInt(709581)));

		UserdataFile.getUserdataFile().userDataCfg.set("User." + Username + ".BackupCode", backupCode);
		UserdataFile.getUserdataFile().saveFile();
	}

	public void resetUser(String Username) {
		UserdataFile.getUserdataFile().userDataCfg.set("User." + Username + ".isRegistered", false);
		removePlayerFromList(Username);
		UserdataFile.getUserdataFile().saveFile();
	}

	public String getPassword(String Username) {
		return UserdataFile.getUserdataFile().userDataCfg.getString("User." + Username + ".Password_Encrypted");
	}

	public String getBackupCode(String Username) {
		return Base64.getBase64().decrypt(UserdataFile.getUserdataFile().userDataCfg.getString("User." + Username + ".BackupCode"));
	}

	public boolean isPasswordEqual(String Username, String Password) {
		if(SHACrypt.getSHACrypt().encrypt(Password).equals(getPassword(Username))) {
			return true;
		}else {
			return false;
		}
	}

	public boolean isUserRegistererd(String Username) {
		if(UserdataFile.getUserdataFile().userDataCfg.getBoolean("User." + Username + ".isRegistered")) {
			return true;
		}else {
			return false;
		}
	}

	public boolean isBackupCodeEqual(String Username, String BackupCode) {
		if(BackupCode.equals(getBackupCode(Username))) {
			return true;
		}else {
			return false;
		}		
	}

	public void addPlayerToList(String Username) {
		if(UserdataFile.getUserdataFile().userDataCfg.getList("RegisteredPlayers") == null) {
			List<String> playersInList = new ArrayList<String>();
			playersInList.add(Username);

			UserdataFile.getUserdataFile().userDataCfg.set("RegisteredPlayers", playersInList);
			UserdataFile.getUserdataFile().saveFile();
		}else {
			@SuppressWarnings("unchecked")
			ArrayList<String> playersInList = (ArrayList<String>) UserdataFile.getUserdataFile().userDataCfg.getList("RegisteredPlayers");
			playersInList.add(Username);

			UserdataFile.getUserdataFile().userDataCfg.set("RegisteredPlayers", playersInList);
			UserdataFile.getUserdataFile().saveFile();
		}
	}
	
	public void removePlayerFromList(String Username) {
		if(UserdataFile.getUserdataFile().userDataCfg.getList("RegisteredPlayers") == null) {
			return;
		}else {
			@SuppressWarnings("unchecked")
			ArrayList<String> playersInList = (ArrayList<String>) UserdataFile.getUserdataFile().userDataCfg.getList("RegisteredPlayers");
			playersInList.remove(Username);

			UserdataFile.getUserdataFile().userDataCfg.set("RegisteredPlayers", playersInList);
			UserdataFile.getUserdataFile().saveFile();
		}
	}

	public void createPlayerList() {
		if(UserdataFile.getUserdataFile().userDataCfg.getList("RegisteredPlayers") == null) {
			List<String> playersInList = new ArrayList<String>();
			UserdataFile.getUserdataFile().userDataCfg.set("RegisteredPlayers", playersInList);
			UserdataFile.getUserdataFile().saveFile();
		}else {
			return;
		}
	}

	public void deletePlayerList() {
		UserdataFile.getUserdataFile().userDataCfg.set("RegisteredPlayers", null);

		List<String> playersInList = new ArrayList<String>();
		UserdataFile.getUserdataFile().userDataCfg.set("RegisteredPlayers", playersInList);
		UserdataFile.getUserdataFile().saveFile();

	}

	public boolean isPlayerInList(String Username) {
		if(UserdataFile.getUserdataFile().userDataCfg.getList("RegisteredPlayers").contains(Username)) {
			return true;
		}else {
			return false;
		}
	}

	@SuppressWarnings("unchecked")
	public List<String> getPlayerList() {
		return (List<String>) UserdataFile.getUserdataFile().userDataCfg.getList("RegisteredPlayers");
	}

	public void resetAll() {
		UserdataFile.getUserdataFile().userDataCfg.set("User", null);
		deletePlayerList();
		UserdataFile.getUserdataFile().saveFile();
	}

	public void createNotLoggedInSpawn(Location loc) {
		UserdataFile.getUserdataFile().userDataCfg.set("NotLoggedInLocation.World", loc.getWorld().getName());
		UserdataFile.getUserdataFile().userDataCfg.set("NotLoggedInLocation.X", loc.getX());
		UserdataFile.getUserdataFile().userDataCfg.set("NotLoggedInLocation.Y", loc.getY());
		UserdataFile.getUserdataFile().userDataCfg.set("NotLoggedInLocation.Z", loc.getZ());
		UserdataFile.getUserdataFile().userDataCfg.set("NotLoggedInLocation.Yaw", loc.getYaw());
		UserdataFile.getUserdataFile().userDataCfg.set("NotLoggedInLocation.Pitch", loc.getPitch());
		UserdataFile.getUserdataFile().saveFile();
	}

	public Location getNotLoggedInSpawnLocation() {
		World w = Bukkit.getWorld(UserdataFile.getUserdataFile().userDataCfg.getString("NotLoggedInLocation.World"));
		double x = UserdataFile.getUserdataFile().userDataCfg.getInt("NotLoggedInLocation.X");
		double y = UserdataFile.getUserdataFile().userDataCfg.getInt("NotLoggedInLocation.Y");
		double z = UserdataFile.getUserdataFile().userDataCfg.getInt("NotLoggedInLocation.Z");
		float yaw = UserdataFile.getUserdataFile().userDataCfg.getInt("NotLoggedInLocation.Yaw");
		float pitch = UserdataFile.getUserdataFile().userDataCfg.getInt("NotLoggedInLocation.Pitch");
		return new Location(w, x, y, z, yaw, pitch);
	}

	public boolean isNotLoggedInSpawnLocationSet() {
		if(UserdataFile.getUserdataFile().userDataCfg.getConfigurationSection("NotLoggedInLocation") != null) {
			return true;
		}else {
			return false;
		}
	}

	public void teleportPlayerToNotLoggedInLocation(Player p) {
		p.teleport(getNotLoggedInSpawnLocation());
	}

	public void saveLocationTemporarily(Location loc, String playerName) {
		UserdataFile.getUserdataFile().userDataCfg.set("Temp." + playerName + ".NotLoggedInLocation.World", loc.getWorld().getName());
		UserdataFile.getUserdataFile().userDataCfg.set("Temp." + playerName + ".NotLoggedInLocation.X", loc.getX());
		UserdataFile.getUserdataFile().userDataCfg.set("Temp." + playerName + ".NotLoggedInLocation.Y", loc.getY());
		UserdataFile.getUserdataFile().userDataCfg.set("Temp." + playerName + ".NotLoggedInLocation.Z", loc.getZ());
		UserdataFile.getUserdataFile().userDataCfg.set("Temp." + playerName + ".NotLoggedInLocation.Yaw", loc.getYaw());
		UserdataFile.getUserdataFile().userDataCfg.set("Temp." + playerName + ".NotLoggedInLocation.Pitch", loc.getPitch());
		UserdataFile.getUserdataFile().saveFile();
	}

	public Location getTemporaryLocation(String playerName) {
		World w = Bukkit.getWorld(UserdataFile.getUserdataFile().userDataCfg.getString("Temp." + playerName + ".NotLoggedInLocation.World"));
		double x = UserdataFile.getUserdataFile().userDataCfg.getInt("Temp." + playerName + ".NotLoggedInLocation.X");
		double y = UserdataFile.getUserdataFile().userDataCfg.getInt("Temp." + playerName + ".NotLoggedInLocation.Y");
		double z = UserdataFile.getUserdataFile().userDataCfg.getInt("Temp." + playerName + ".NotLoggedInLocation.Z");
		float yaw = UserdataFile.getUserdataFile().userDataCfg.getInt("Temp." + playerName + ".NotLoggedInLocation.Yaw");
		float pitch = UserdataFile.getUserdataFile().userDataCfg.getInt("Temp." + playerName + ".NotLoggedInLocation.Pitch");
		return new Location(w, x, y, z, yaw, pitch);
	}

	public void deleteTemporaryLocationSection(String playerName) {
		UserdataFile.getUserdataFile().userDataCfg.set("Temp." + playerName, null);
		UserdataFile.getUserdataFile().saveFile();
	}

	public void startPINCreation(String firstNumber, String playerName) {
		UserdataFile.getUserdataFile().userDataCfg.set(playerName + ".PIN", firstNumber);
		UserdataFile.getUserdataFile().saveFile();
	}

	public void addPINNumber(String number, String playerName) {
		String currentTempPIN = UserdataFile.getUserdataFile().userDataCfg.getString(playerName + ".PIN");
		UserdataFile.getUserdataFile().userDataCfg.set(playerName + ".PIN", currentTempPIN + number);
		UserdataFile.getUserdataFile().saveFile();
	}

	public int playerPINLength(String playerName) {
		return UserdataFile.getUserdataFile().userDataCfg.getString(playerName + ".PIN").length();
	}

	public boolean isPINCreated(String playerName) {
		// The PIN is stored as a plain string value, not as a section
		if(UserdataFile.getUserdataFile().userDataCfg.getString(playerName + ".PIN") != null) {
			return true;
		}else {
			return false;
		}
	}

	public void createLoggedInList() {
		if(UserdataFile.getUserdataFile().userDataCfg.getList("LoggedInList") == null) {
			List<String> loggedInList = new ArrayList<String>();
			UserdataFile.getUserdataFile().userDataCfg.set("LoggedInList", loggedInList);
			UserdataFile.getUserdataFile().saveFile();
		}else {
			return;
		}
	}

	@SuppressWarnings("unchecked")
	public List<String> getLoggedInList() {
		return (List<String>) UserdataFile.getUserdataFile().userDataCfg.getList("LoggedInList");
	}

	public boolean hasPlayerLoggedIn(String playerName) {
		if(getLoggedInList().contains(playerName)) {
			return true;
		}else {
			return false;
		}
	}

	public void addPlayerToLoggedInList(String Username) {
		if(UserdataFile.getUserdataFile().userDataCfg.getList("LoggedInList") == null) {
			List<String> playersInList = new ArrayList<String>();
			playersInList.add(Username);

			UserdataFile.getUserdataFile().userDataCfg.set("LoggedInList", playersInList);
			UserdataFile.getUserdataFile().saveFile();
		}else {
			@SuppressWarnings("unchecked")
			ArrayList<String> playersInList = (ArrayList<String>) UserdataFile.getUserdataFile().userDataCfg.getList("LoggedInList");
			playersInList.add(Username);

			UserdataFile.getUserdataFile().userDataCfg.set("LoggedInList", playersInList);
			UserdataFile.getUserdataFile().saveFile();
		}
	}
}
