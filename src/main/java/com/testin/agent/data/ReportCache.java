/*
 * Each save, list and remove reads the whole array back from preferences, changes it and writes it
 * back. The static LOCK makes these read-modify-write steps atomic across all instances in the
 * process, which matters because the crash and send code each build their own ReportCache.
 */
package com.testin.agent.data;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;
import java.util.List;

/** Reports not sent yet, kept as a JSON array in a private preferences file. */
public class ReportCache {

	private static final String KEY = "reports";
	private static final Object LOCK = new Object();
	private final SharedPreferences prefs;

	public ReportCache(Context context) {
		prefs = context.getSharedPreferences("testin_agent_cache", Context.MODE_PRIVATE);
	}

	public void save(String report) {
		synchronized (LOCK) {
			// list() takes the same lock again; Java monitors are reentrant, so this does not
			// block.
			List<String> reports = list();
			reports.add(report);
			write(reports);
		}
	}

	public List<String> list() {
		synchronized (LOCK) {
			List<String> reports = new ArrayList<>();
			try {
				// If the stored value can't be parsed, the result holds only the entries read
				// before the error, often none.
				JSONArray array = new JSONArray(prefs.getString(KEY, "[]"));
				for (int i = 0; i < array.length(); i++) {
					reports.add(array.getString(i));
				}
			} catch (JSONException ignored) {
			}
			return reports;
		}
	}

	public void remove(String report) {
		synchronized (LOCK) {
			List<String> reports = list();
			// Only the first equal entry goes, so a duplicate report stays; nothing is written
			// when the report is absent.
			if (reports.remove(report)) {
				write(reports);
			}
		}
	}

	private void write(List<String> reports) {
		// commit, not apply: a crash may end the process right after.
		prefs.edit().putString(KEY, new JSONArray(reports).toString()).commit();
	}
}
