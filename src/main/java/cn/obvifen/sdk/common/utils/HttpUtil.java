/*
 * Sends a blocking form POST with ten-second connect and read timeouts, and reads the whole reply
 * back as UTF-8 text.
 */
package cn.obvifen.sdk.common.utils;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Iterator;
import java.util.Map;

public class HttpUtil {

	/** Posts the map as a UTF-8 form and returns the answer's body. */
	public static String post(String url, Map map) throws Exception {
		StringBuilder body = new StringBuilder();
		Iterator it = map.entrySet().iterator();
		while (it.hasNext()) {
			Map.Entry entry = (Map.Entry) it.next();
			// An ampersand goes only between pairs, so one entry gives a=b and an empty map gives
			// an empty body.
			if (body.length() > 0)
				body.append('&');
			// Keys and values pass through String.valueOf, so a null value is sent as the text
			// null.
			body.append(URLEncoder.encode(String.valueOf(entry.getKey()), "UTF-8")).append('=')
					.append(URLEncoder.encode(String.valueOf(entry.getValue()), "UTF-8"));
		}
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		conn.setConnectTimeout(10000);
		conn.setReadTimeout(10000);
		conn.setRequestMethod("POST");
		conn.setDoOutput(true);
		conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
		OutputStream out = conn.getOutputStream();
		out.write(body.toString().getBytes("UTF-8"));
		out.close();
		// getInputStream throws for error statuses, so a 4xx or 5xx answer surfaces as an
		// exception rather than a body.
		InputStream in = conn.getInputStream();
		ByteArrayOutputStream res = new ByteArrayOutputStream();
		byte[] buf = new byte[4096];
		for (int n; (n = in.read(buf)) > 0;)
			res.write(buf, 0, n);
		in.close();
		return res.toString("UTF-8");
	}
}
