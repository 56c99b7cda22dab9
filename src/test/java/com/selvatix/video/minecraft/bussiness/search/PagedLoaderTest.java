/*
 * One test checks PagedLoader's merge by position. After pages 1 to 3 arrive, a second answer for
 * page 2 overwrites the middle 20 items and keeps the first and third pages where they were.
 */
package com.selvatix.video.minecraft.bussiness.search;

import static org.junit.Assert.assertEquals;

import com.selvatix.video.minecraft.utils.http.HttpCallbackAdapter;
import com.selvatix.video.minecraft.utils.http.ResponseResult;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Pages merged into the list by position, as the list screens' callbacks hand them over.
 */
@RunWith(RobolectricTestRunner.class)
public class PagedLoaderTest {

	/**
	 * Builds size strings from name0 to name(size-1), so page("c", 20) is c0 to c19.
	 */
	private static ArrayList<String> page(String name, int size) {
		ArrayList<String> rows = new ArrayList<String>();
		for (int i = 0; i < size; i++) {
			rows.add(name + i);
		}
		return rows;
	}

	@Test
	public void earlierPageReloadedKeepsThePagesAroundIt() {
		// The loader writes into this list, and the test compares it at the end.
		ArrayList<String> items = new ArrayList<String>();
		// Nothing answers here: the test hands each page over itself.
		PagedLoader<String> loader = new PagedLoader<String>(RuntimeEnvironment.getApplication(), items,
				"http://127.0.0.1:1/list", new HttpCallbackAdapter<ResponseResult<String>>() {
				}, null);
		loader.onPageLoaded(100, 1, page("a", 20));
		// loadNextPage comes before each later page is handed over, in the order a list screen
		// uses.
		loader.loadNextPage(new HashMap<String, Object>());
		loader.onPageLoaded(100, 2, page("b", 20));
		loader.loadNextPage(new HashMap<String, Object>());
		loader.onPageLoaded(100, 3, page("c", 20));

		// Asked for another page, the loader is then handed page 2 again, as happens when an
		// earlier page is reloaded.
		loader.loadNextPage(new HashMap<String, Object>());
		loader.onPageLoaded(100, 2, page("n", 20));

		ArrayList<String> expected = page("a", 20);
		expected.addAll(page("n", 20));
		expected.addAll(page("c", 20));
		// Expected a0 to a19, n0 to n19, c0 to c19: the b rows are gone and c still fills
		// positions 40 to 59.
		assertEquals(expected, items);
	}
}
