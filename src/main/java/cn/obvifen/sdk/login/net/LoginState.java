package cn.obvifen.sdk.login.net;

import java.util.ArrayList;
import java.util.List;

public class LoginState {
	/** The account type, sent as utype. */
	public static int type = 1;

	/** One record per username, newest first. */
	private static final List<LoginRecord> records = new ArrayList<LoginRecord>();

	public static synchronized void saveRecord(LoginRecord record) {
		for (int i = records.size() - 1; i >= 0; i--)
			if (records.get(i).username.equals(record.username))
				records.remove(i);
		records.add(0, record);
	}

	public static synchronized LoginRecord newestRecord() {
		return records.isEmpty() ? null : records.get(0);
	}
}
