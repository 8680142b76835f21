package de.dravelio.logauth.util;

import de.dravelio.logauth.LogAuth;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URI;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;

public class Updater {

	private static Updater updater = new Updater();

	public static Updater getUpdater() {
		return updater;
	}

	/**
	 * Reads the newest version of a resource from the update address (the setting
	 * logauth.updateUrl, by default the SpigotMC one) followed by the resource id.
	 * @return the first line of the answer, null when it cannot be read
	 */
	public String getVersion(int resourceId) {
		// The system property overrides the address, and the resource id is appended to it.
		String address = System.getProperty("logauth.updateUrl", "https://api.spigotmc.org/legacy/update.php?resource=");
		try {
			URLConnection connection = URI.create(address + resourceId).toURL().openConnection();
			// Both limits are 5 seconds, so an unanswered request cannot hold the caller longer.
			connection.setConnectTimeout(5000);
			connection.setReadTimeout(5000);
			try(BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8))) {
				return reader.readLine();
			}
		} catch(IOException | IllegalArgumentException e) {
			return null;
		}
	}

	public boolean isUpdate(int resourceId) {
		String version = getVersion(resourceId);
		// Any answer different from the plugin version counts as an update; no answer means none.
		return version != null && !version.equals(LogAuth.getLogAuth().getDescription().getVersion());
	}

}
