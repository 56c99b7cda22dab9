/*
 * Tests IndexAdapter's positions from sections written as JSON and parsed with Gson. Each
 * position's view type is checked, header titles are bound, and a row with one video leaves its
 * right half empty even when the holder was first bound to a full pair.
 */
package com.selvatix.video.minecraft.ui.a;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.widget.FrameLayout;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.selvatix.video.minecraft.beans.KyxIndexData;
import com.selvatix.video.minecraft.beans.VideoData;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * Home list layout built from hand-made sections, with no banner data: position 0 is the banner
 * slot, then each section's header and rows, then the end row.
 */
@RunWith(RobolectricTestRunner.class)
public class IndexAdapterTest {

	private Activity activity;
	private FrameLayout parent;
	private IndexAdapter adapter;

	@Before
	public void setUp() {
		// A real activity gives the adapter and the views a context with resources.
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		parent = new FrameLayout(activity);
		adapter = new IndexAdapter(activity);
	}

	/** A section as the index request delivers it; rows are titled "v<id>". */
	private static String section(int identify, String title, int... ids) {
		// section(2, "x", 1, 2) gives
		// {"identify":2,"type_title":"x","row":[{"id":1,"title":"v1","identify":2},{"id":2,"title":"v2","identify":2}]}.
		StringBuilder row = new StringBuilder();
		for (int id : ids) {
			row.append(row.length() == 0 ? "" : ",").append("{\"id\":").append(id)
					.append(",\"title\":\"v").append(id).append("\",\"identify\":2}");
		}
		return "{\"identify\":" + identify + ",\"type_title\":\"" + title + "\",\"row\":[" + row + "]}";
	}

	private void setSections(String... sections) {
		String json = "[" + String.join(",", sections) + "]";
		// TypeToken keeps the List<KyxIndexData> element type, which Gson needs to build the list.
		List<KyxIndexData> data = new Gson().fromJson(json, new TypeToken<List<KyxIndexData>>() {}.getType());
		adapter.setIndexData(data);
	}

	private IndexViewHolder bind(int position) {
		// Creates a holder of the type the adapter reports for the position, then binds it, in the
		// same order as RecyclerView.
		IndexViewHolder holder = (IndexViewHolder) adapter.onCreateViewHolder(parent, adapter.getItemViewType(position));
		adapter.onBindViewHolder(holder, position);
		return holder;
	}

	@Test
	public void oddPairSectionsAlbumsAndEmptyTitledSectionGetTheirRowsWithoutBanner() {
		setSections(section(4, "picks", 1, 2, 3), section(1, "albums", 4, 5),
				section(2, "newest", 6, 7, 8), section(2, "empty"), section(3, "rank", 9, 10));
		// banner, blank header, 2 pair rows, untitled header, 2 albums, titled header, 2 rows,
		// titled header with no rows, titled header, 1 row, end
		int[] types = {1, 6, 3, 3, 5, 4, 4, 0, 2, 2, 0, 0, 2, 7};
		// 14 positions: picks give 2 pair rows for 3 videos, albums 2 rows for 2 items, newest 2
		// rows for 3 videos and rank 1 row for 2, plus banner, 5 headers and end.
		assertEquals(types.length, adapter.getItemCount());
		for (int p = 0; p < types.length; p++) {
			assertEquals("view type at " + p, types[p], adapter.getItemViewType(p));
		}
		// Position 7 is the newest header, after banner, the picks header, 2 pair rows, the albums
		// header and 2 album rows.
		assertEquals("newest", ((HeadHolder) bind(7)).indexTitleView.getText().toString());
		assertEquals("empty", ((HeadHolder) bind(10)).indexTitleView.getText().toString());
		assertEquals("rank", ((HeadHolder) bind(11)).indexTitleView.getText().toString());
		// Position 12 is the only rank row, holding v9 on the left and v10 on the right.
		VideoAuthorHolder last = (VideoAuthorHolder) bind(12);
		assertEquals("v9", last.leftTitle.getText().toString());
		assertEquals("v10", last.rightTitle.getText().toString());
	}

	@Test
	public void sectionWithNullRowListShowsOnlyItsHeader() {
		// The middle section has no row key at all.
		setSections(section(2, "first", 1, 2), "{\"identify\":2,\"type_title\":\"no rows\"}",
				section(2, "last", 3));
		// banner, header, row, header with no rows, header, row, end
		assertEquals(7, adapter.getItemCount());
		assertEquals("no rows", ((HeadHolder) bind(3)).indexTitleView.getText().toString());
		assertEquals("last", ((HeadHolder) bind(4)).indexTitleView.getText().toString());
		assertEquals("v3", ((VideoAuthorHolder) bind(5)).leftTitle.getText().toString());
	}

	@Test
	public void recycledHolderOnSingleVideoLastRowKeepsNoRightVideo() {
		setSections(section(4, "picks", 1, 2, 3), section(2, "newest", 4, 5, 6));
		// banner 0, header 1, pair rows 2-3, header 4, rows 5-6, end 7
		VideoPairHolder pair = (VideoPairHolder) bind(2);
		// The holder bound at position 2 (v1 and v2) is bound again to position 3, which has only
		// v3, as happens when a view is recycled.
		adapter.onBindViewHolder(pair, 3);
		assertEquals("v3", pair.leftTitle.getText().toString());
		assertEquals("", pair.rightTitle.getText().toString());
		// No tag stays on the right image from the earlier pair.
		assertNull(pair.rightImage.getTag());

		VideoAuthorHolder item = (VideoAuthorHolder) bind(5);
		// Position 5 holds v4 and v5, and position 6 holds only v6, so the right half must be
		// cleared in this holder too.
		adapter.onBindViewHolder(item, 6);
		assertEquals("v6", item.leftTitle.getText().toString());
		assertEquals("", item.rightTitle.getText().toString());
		assertNull(item.rightImage.getTag());
	}
}
