/*
 * Creates one shared holder for user id, name and token on the first getInstance call.
 */
package app.fennodex.core;

public class ConfigHolder {
	public static ConfigHolder instance;

	public String userId;
	public String userName;
	public String userToken;

	public static ConfigHolder getInstance() {
		if (instance == null)
			instance = new ConfigHolder();
		return instance;
	}

}
