/*
 * Sends one request per call over HttpURLConnection; send only asks whether request produced a
 * reply. request appends the type as a query, posts the body and reads the whole reply on HTTP
 * 200. A non-200 status or any exception is logged at debug level and becomes null.
 */
package com.testin.agent.startup;

import com.testin.agent.util.Logger;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/** POSTs a UTF-8 JSON body to url?type=...; HTTP 200 is success. */
public class HttpClient {

	public static boolean send(String url, String body, String type, int timeoutMs) {
		return request(url, body, type, timeoutMs) != null;
	}

	/** Returns the reply body, or null when the call fails. */
	public static String request(String url, String body, String type, int timeoutMs) {
		HttpURLConnection conn = null;
		try {
			// The type is URL-encoded, and the url must not already carry a query, because
			// "?type=" is appended as is.
			conn = (HttpURLConnection) new URL(url + "?type=" + URLEncoder.encode(type, "UTF-8")).openConnection();
			// Connecting and reading each get the full timeout, so one call can wait longer than
			// timeoutMs in total.
			conn.setConnectTimeout(timeoutMs);
			conn.setReadTimeout(timeoutMs);
			conn.setRequestMethod("POST");
			conn.setDoOutput(true);
			conn.setRequestProperty("Content-Type", "application/json");
			OutputStream out = conn.getOutputStream();
			out.write(body.getBytes("UTF-8"));
			out.close();
			// Any other status, including 201 or 204, counts as a failure.
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				Logger.debug(type + " answered HTTP " + conn.getResponseCode());
				return null;
			}
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream reply = new ByteArrayOutputStream();
			byte[] buf = new byte[4096];
			for (int n; (n = in.read(buf)) != -1; ) {
				reply.write(buf, 0, n);
			}
			in.close();
			return reply.toString("UTF-8");
		} catch (Exception e) {
			Logger.debug(type + " failed: " + e);
			return null;
		} finally {
			// Runs on success, failure and exception alike, so each call releases its connection.
			if (conn != null) {
				conn.disconnect();
			}
		}
	}
}
