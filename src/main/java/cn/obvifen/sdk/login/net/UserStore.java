/*
 * Keeps user rows on the device in SQLite. findByUsername reads one row, exists tests for it, and
 * insert and update write the full row that values builds. Username is the primary key, so
 * inserting a name that is already stored does not replace the row. SQLiteDatabase.insert then
 * returns -1 without throwing, and update is the path for known users.
 */
package cn.obvifen.sdk.login.net;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/** The users who logged in on this device, keyed on username. */
public class UserStore extends SQLiteOpenHelper {

	public UserStore(Context context) {
		super(context, "obvifen_users.db", null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE users (username TEXT PRIMARY KEY, uid TEXT, password TEXT, type INTEGER, status INTEGER)");
	}

	/**
	 * The schema version passed is 1, so this does not run yet.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	public UserInfo findByUsername(String username) {
		Cursor c = getReadableDatabase().rawQuery(
				"SELECT uid, password, type, status FROM users WHERE username = ?", new String[] { username });
		try {
			// No matching row gives null, which exists turns into false.
			if (!c.moveToFirst())
				return null;
			UserInfo ui = new UserInfo();
			ui.username = username;
			ui.uid = c.getString(0);
			ui.password = c.getString(1);
			ui.type = c.getInt(2);
			ui.status = c.getInt(3);
			return ui;
		} finally {
			// The cursor closes in finally on both the null path and the found path.
			c.close();
		}
	}

	public boolean exists(UserInfo ui) {
		return findByUsername(ui.username) != null;
	}

	public void insert(UserInfo ui) {
		getWritableDatabase().insert("users", null, values(ui));
	}

	public void update(UserInfo ui) {
		// Only the row with this username changes, and nothing changes when none matches.
		getWritableDatabase().update("users", values(ui), "username = ?", new String[] { ui.username });
	}

	private ContentValues values(UserInfo ui) {
		ContentValues values = new ContentValues();
		values.put("username", ui.username);
		values.put("uid", ui.uid);
		values.put("password", ui.password);
		values.put("type", ui.type);
		values.put("status", ui.status);
		return values;
	}
}
