/*
 * Reads and writes single values in a named private SharedPreferences file, picking the typed
 * getter or setter from the runtime type of the default or value. get2 and put do the work and the
 * other accessors only delegate; each call reopens the file through App.instance.
 */
package app.media.files;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class PrefsStore {

	/**
	 * Used when the constructor gets a null or empty name, since TextUtils.isEmpty treats both as
	 * empty.
	 */
	public String fileName = "share_data";

	public static PrefsStore of(String fileName) {
		return new PrefsStore(fileName);
	}

	public PrefsStore(String fileName) {
		if (!TextUtils.isEmpty(fileName)) {
			this.fileName = fileName;
		}
	}

	public Object get2(String name, Object def) {
		Map<String, Object> all = new HashMap<String, Object>();
		all.put(name, def);
		Context context = App.instance;
		SharedPreferences prefs = context.getSharedPreferences(fileName,
				Activity.MODE_PRIVATE);
		Map<String, Object> data = new HashMap<String, Object>();
		if (all.size() == 0)
			return data.get(name);
		Set<Map.Entry<String, Object>> anEntrySet = all.entrySet();
		for (Map.Entry<String, Object> entry : anEntrySet) {
			String key = entry.getKey();
			Object defaultValue = entry.getValue();
			Object value;

			// Default 0 (Integer) with a stored 5 returns 5 via getInt; a stored value of another
			// type makes SharedPreferences throw ClassCastException.
			if (defaultValue instanceof String) {
				value = prefs.getString(key, (String) defaultValue);
			} else if (defaultValue instanceof Integer) {
				value = prefs.getInt(key, (Integer) defaultValue);
			} else if (defaultValue instanceof Boolean) {
				value = prefs.getBoolean(key, (Boolean) defaultValue);
			} else if (defaultValue instanceof Float) {
				value = prefs.getFloat(key, (Float) defaultValue);
			} else if (defaultValue instanceof Long) {
				value = prefs.getLong(key, (Long) defaultValue);
			} else if (defaultValue == null) {
				value = prefs.getAll().get(key);
			} else {
				value = prefs.getString(key, defaultValue.toString());
			}

			data.put(key, value);
		}
		return data.get(name);
	}

	public Object get(String name, Object def) {
		return get2(name, def);
	}

	public Object getValue(String name, Object def) {
		return get2(name, def);
	}

	public Object getString(String name, Object def) {
		return get2(name, def);
	}

	public void putString(String key, Object value) {
		put(key, value);
	}

	public void put(String key, Object value) {
		Map<String, Object> datas = new HashMap<String, Object>();
		datas.put(key, value);
		if (datas.size() == 0)
			return;
		Context context = App.instance;
		SharedPreferences prefs = context.getSharedPreferences(fileName,
				Activity.MODE_PRIVATE);
		Editor editor = prefs.edit();
		Set<Map.Entry<String, Object>> entrySet = datas.entrySet();
		for (Map.Entry<String, Object> entry : entrySet) {
			String key2 = entry.getKey();
			Object value2 = entry.getValue();
			if (value2 instanceof String) {
				editor.putString(key2, (String) value2);
			} else if (value2 instanceof Integer) {
				editor.putInt(key2, (Integer) value2);
			} else if (value2 instanceof Boolean) {
				editor.putBoolean(key2, (Boolean) value2);
			} else if (value2 instanceof Float) {
				editor.putFloat(key2, (Float) value2);
			} else if (value2 instanceof Long) {
				editor.putLong(key2, (Long) value2);
			} else if (value2 == null) {
				editor.remove(key2);
			} else {
				editor.putString(key2, value2.toString());
			}
		}
		editor.commit();
	}
}
