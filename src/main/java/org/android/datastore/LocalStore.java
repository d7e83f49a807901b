package org.android.datastore;

import android.content.Context;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/** Keeps objects across starts of the app: each key is a private file holding its object serialized. */
public class LocalStore {

	/** The object stored under the key, or null where nothing is stored. */
	public static Object getObject(String key, Context context) {
		// The key is a file name in the app's private files directory and may not hold a path
		// separator.
		try (ObjectInputStream in = new ObjectInputStream(context.openFileInput(key))) {
			return in.readObject();
		} catch (IOException | ClassNotFoundException e) {
			return null;
		}
	}

	public static void putObject(String key, Object value, Context context) {
		// Overwrites what the key held. A value that cannot be serialized, like any other failure,
		// is only printed.
		try (ObjectOutputStream out = new ObjectOutputStream(context.openFileOutput(key, Context.MODE_PRIVATE))) {
			out.writeObject(value);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
