package com.selvatix.video.minecraft.ui.activities;

import static com.selvatix.video.minecraft.TestSupport.next;
import static com.selvatix.video.minecraft.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selvatix.video.minecraft.bussiness.preferences.PreferenceStore;
import com.selvatix.video.minecraft.utils.http.ApiUrls;
import com.selvatix.video.tiantiankupao.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;

import backend.Backend;

/**
 * Points wall (A21): the balance and gifts from the backend; a gift opens the credit page.
 */
@RunWith(RobolectricTestRunner.class)
public class IntegralWallTest {

	private KyxIntegralWallActivity activity;
	private RecyclerView list;

	@Before
	public void setUp() throws Exception {
		Backend.start();
		// data.json gives this uuid 1280 points
		PreferenceStore.getInstance().setString("uuid", "0f3c2a1e-wall-demo");
		activity = Robolectric.buildActivity(KyxIntegralWallActivity.class).setup().get();
		list = (RecyclerView) activity.findViewById(R.id.recyclerView);
	}

	@After
	public void tearDown() {
		Backend.stop();
	}

	private View row(int position) {
		list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
		list.layout(0, 0, 720, 1280);
		return list.findViewHolderForAdapterPosition(position).itemView;
	}

	private String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	@Test
	public void showsBalanceAndGiftsFromBackend() throws Exception {
		// Balance and gifts load asynchronously; wait both for the three items and for the balance
		// text.
		waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return list.getAdapter().getItemCount() == 3 && "我的金币：1280".equals(text(row(0), R.id.tvIntegralWallCount));
			}
		});
		// Row 1 holds gifts side by side in the gift1 and gift2 slots.
		View gifts = row(1);
		assertEquals("苦力怕抱枕", text(gifts.findViewById(R.id.gift1), R.id.tvGiftTitle));
		assertEquals("500", text(gifts.findViewById(R.id.gift1), R.id.tvGiftCount));
		assertEquals("钻石剑钥匙扣", text(gifts.findViewById(R.id.gift2), R.id.tvGiftTitle));
	}

	@Test
	public void giftOpensCreditActivityOnItsPage() throws Exception {
		waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return list.getAdapter().getItemCount() == 3;
			}
		});
		// The click goes to the inner itemView of the gift1 slot, not to the slot itself.
		row(1).findViewById(R.id.gift1).findViewById(R.id.itemView).performClick();
		// peek rather than get, so the started intent stays queued for next().
		Intent intent = shadowOf(activity).peekNextStartedActivity();
		CreditActivity credit = next(activity, CreditActivity.class);

		String url = intent.getStringExtra("url");
		// The credit URL starts with the gift base URL and carries the uuid and the item's mall
		// address as query parameters; getQueryParameter decodes the nested URL.
		assertTrue(url.startsWith(ApiUrls.getDuibaGiftUrl()));
		assertEquals("0f3c2a1e-wall-demo", Uri.parse(url).getQueryParameter("uuid"));
		assertEquals(ApiUrls.getBase() + "credit/mall?item=9", Uri.parse(url).getQueryParameter("url"));
		// The web view loads exactly the URL passed in the intent.
		assertEquals(url, shadowOf(credit.webView).getLastLoadedUrl());

		// A page title reported to the chrome client becomes the screen's title.
		shadowOf(credit.webView).getWebChromeClient().onReceivedTitle(credit.webView, "苦力怕抱枕");
		assertEquals("苦力怕抱枕", credit.titleView.getText().toString());
	}
}
