package com.selvatix.video.minecraft.ui.a;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.selvatix.video.minecraft.beans.VideoData;
import com.selvatix.video.minecraft.beans.jpush.JPushMsgBean;
import com.selvatix.video.tiantiankupao.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.List;
import java.util.Vector;

/**
 * A holder bound to one row and then reused for another shows only the second row's data.
 */
@RunWith(RobolectricTestRunner.class)
public class RecycledRowsTest {

	private Activity activity;
	private FrameLayout parent;

	@Before
	public void setUp() {
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		parent = new FrameLayout(activity);
	}

	/** Three videos titled v1 to v3, so the second two-video row holds only v3. */
	private static List<VideoData> threeVideos() {
		return new Gson().fromJson("[{\"id\":1,\"title\":\"v1\"},{\"id\":2,\"title\":\"v2\"},{\"id\":3,\"title\":\"v3\"}]",
				new TypeToken<List<VideoData>>() {}.getType());
	}

	@Test
	public void lastRowOfOddVideoListKeepsNoRightVideo() {
		AlbumSecondAdapter album = new AlbumSecondAdapter(threeVideos(), activity, 0);
		AlbumSecondViewHolder albumRow = (AlbumSecondViewHolder) album.onCreateViewHolder(parent, 1);
		// Bound first to the full row at position 1, then to position 2, which holds only v3.
		album.onBindViewHolder(albumRow, 1);
		album.onBindViewHolder(albumRow, 2);
		assertEquals("v3", albumRow.titleLeft.getText().toString());
		assertEquals("", albumRow.titleRight.getText().toString());
		assertNull(albumRow.clickRight.getTag());

		RelateVideoAdapter relate = new RelateVideoAdapter(threeVideos(), activity, null);
		PlayRelateViewHolder relateRow = (PlayRelateViewHolder) relate.onCreateViewHolder(parent, 1);
		relate.onBindViewHolder(relateRow, 1);
		relate.onBindViewHolder(relateRow, 2);
		assertEquals("v3", relateRow.titleLeft.getText().toString());
		assertEquals("", relateRow.titleRight.getText().toString());
		assertNull(relateRow.videoRightImage.getTag());
		// The play screen's click handler reads this item-type tag from either image.
		PlayRelateViewHolder fresh = (PlayRelateViewHolder) relate.onCreateViewHolder(parent, 1);
		relate.onBindViewHolder(fresh, 2);
		// A fresh holder bound straight to the single-video row still carries the item-type tag,
		// 0, on its right image.
		assertEquals(0, fresh.videoRightImage.getTag(R.id.videoImgLeft));
	}

	@Test
	public void messageWithoutClickExtraOrContentShowsNeitherFromThePreviousMessage() {
		JPushMsgBean link = new JPushMsgBean();
		link.setContent("open the page");
		link.setExtras(Collections.singletonMap("click", "1"));
		JPushMsgBean plain = new JPushMsgBean();
		// Empty content and no click extra, the opposite of the first message on both counts.
		plain.setContent("");
		Vector<JPushMsgBean> messages = new Vector<JPushMsgBean>();
		messages.add(link);
		messages.add(plain);
		MessageAdapter adapter = new MessageAdapter(activity);
		adapter.setMessages(messages);
		MessageViewHolder row = (MessageViewHolder) adapter.onCreateViewHolder(parent, 0);
		// The same holder serves both messages, so anything left from the first would show in the
		// second.
		adapter.onBindViewHolder(row, 0);
		assertEquals(View.VISIBLE, row.arrowImage.getVisibility());
		adapter.onBindViewHolder(row, 1);
		// INVISIBLE rather than GONE, so the arrow keeps its space.
		assertEquals(View.INVISIBLE, row.arrowImage.getVisibility());
		assertEquals("", row.contentText.getText().toString());
	}
}
