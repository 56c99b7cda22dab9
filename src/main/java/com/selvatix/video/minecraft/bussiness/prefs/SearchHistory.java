/*
 * Stores recent search strings, oldest first, as one string joined by "@&@" in the
 * "sharePrefs_search" file; addHistory reads the list through getHistory, reorders or trims it,
 * then rewrites the whole string.
 */
package com.selvatix.video.minecraft.bussiness.prefs;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public final class SearchHistory extends PrefsBase {

	public static SearchHistory instance = new SearchHistory();

	private SearchHistory() {
	}

	public static SearchHistory getPrefs() {
		return instance;
	}

	@Override
	public String getPrefsName() {
		return "sharePrefs_search";
	}

	public void addHistory(String history) {
		List<String> tmpHis = getHistory();
		if (tmpHis == null)
			tmpHis = new ArrayList<String>();
		int index = -1;
		for (int i = 0; i < tmpHis.size(); i++) {
			if (history.equals(tmpHis.get(i))) {
				index = i;
				break;
			}
		}
		// A repeated query is moved to the end rather than stored twice, and only a new query
		// evicts the oldest entry once 20 exist. For example, [a,b,c] plus b gives [a,c,b].
		if (index >= 0 && index < tmpHis.size()) {
			tmpHis.remove(index);
		} else {
			if (tmpHis.size() >= 20) {
				tmpHis.remove(0);
			}
		}
		tmpHis.add(history);

		String newHis = "";
		for (String his : tmpHis) {
			newHis += his + "@&@";
		}
		putString("pre_key_search_history", newHis);
	}

	public List<String> getHistory() {
		String someStr = getString("pre_key_search_history", "");
		List<String> matchStrs = new ArrayList<String>();
		if (!TextUtils.isEmpty(someStr)) {
			String[] tmpStrs = someStr.split("@&@");
			if (tmpStrs.length > 0) {
				for (String str : tmpStrs) {
					matchStrs.add(str);
				}
			}
		}
		return matchStrs;
	}
}
