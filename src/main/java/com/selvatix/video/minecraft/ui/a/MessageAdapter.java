/*
 * Lists push messages held in a Vector, using one row layout for every message. bindHolder marks a
 * message visited when its "click" extra is "0", then tags the row with its position and bean. It
 * shows the new badge only for unvisited messages, the formatted timestamp when there is one, the
 * content text, and the arrow only when "click" is "1". MessageViewHolder reads clickListener when
 * each row is created.
 */
package com.selvatix.video.minecraft.ui.a;

import android.app.Activity;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.selvatix.video.minecraft.beans.jpush.JPushMsgBean;
import com.selvatix.video.minecraft.utils.ScreenAdapter;
import com.selvatix.video.minecraft.utils.common.DateUtils;
import com.selvatix.video.tiantiankupao.R;

import java.util.Map;
import java.util.Set;
import java.util.Vector;

public class MessageAdapter extends RecyclerView.Adapter {

	private Vector<JPushMsgBean> messages = new Vector<JPushMsgBean>();

	private Activity activity;

	/**
	 * Read directly by MessageViewHolder's constructor; setClickListener ignores null, so once set
	 * it cannot be cleared through that method.
	 */
	View.OnClickListener clickListener;

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return createHolder(parent, viewType);
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		bindHolder((MessageViewHolder) holder, position);
	}

	public MessageAdapter(Activity activity) {
		this.activity = activity;
	}

	public void setMessages(Vector<JPushMsgBean> messages) {
		// Does not notify, so the caller must call a notify method before the list shows the new
		// messages.
		this.messages = messages;
	}

	public MessageViewHolder createHolder(ViewGroup parent, int itemViewType) {
		View v = View.inflate(parent.getContext(), R.layout.item_message, null);

		ScreenAdapter.scaleViewHierarchy(v);
		return new MessageViewHolder(this, v, itemViewType);
	}

	public void bindHolder(MessageViewHolder holder, int position) {
		if (messages.size() == 0) {
			return;
		}
		final JPushMsgBean data = messages.get(position);
		Map<String, String> extras = data.getExtras();
		
		// setVisit changes the bean itself, so the visited state survives later binds of the same
		// message.
		if(extras!=null && "0".equals(extras.get("click"))){// 非链接文字消息默认打开app标记为已点击
			data.setVisit(true);
		}
		// The position is stored as a String under R.id.position, and the bean under
		// R.id.itemDatas, for the row's click listener to read back.
		holder.itemView.setTag(R.id.position, position + "");
		holder.itemView.setTag(R.id.itemDatas, data);

		if (!data.isVisit()) {// 是否被点击 false.没被点击
			holder.newImage.setVisibility(View.VISIBLE);
		} else {
			holder.newImage.setVisibility(View.INVISIBLE);
		}

		// A null extras map passes a null timestamp; an empty result hides the date but keeps its
		// space, because INVISIBLE is used rather than GONE.
		String dateStr = DateUtils.formatTimestamp(extras != null ? extras.get("timeStamp") : null, "");
		if (!TextUtils.isEmpty(dateStr)) {
			holder.dateText.setVisibility(View.VISIBLE);
			holder.dateText.setText(dateStr);
		} else {
			holder.dateText.setVisibility(View.INVISIBLE);
		}

		String message = data.getContent();

		if (!TextUtils.isEmpty(message)) {
			holder.contentText.setText(message);
		} else {
			// Cleared explicitly so a recycled row does not keep another message's text.
			holder.contentText.setText("");
		}

		if (!data.isVisit()) {// 是否点击
			holder.newImage.setVisibility(View.VISIBLE);
		} else {
			holder.newImage.setVisibility(View.INVISIBLE);
		}
		
		Map<String, String> extras2 = data.getExtras();
		// Hidden unless this message's "click" extra is "1", as a recycled row may show it.
		holder.arrowImage.setVisibility(View.INVISIBLE);
		// Only the "click" key changes the arrow; a missing key or any value other than "1" leaves
		// the arrow hidden.
		if (extras2 != null && extras2.size() != 0) {
			Set<String> keyset = extras2.keySet();
			for (String key : keyset) {
				if ("click".equals(key)) {
					if ("1".equals(extras2.get(key))) {
						holder.arrowImage.setVisibility(View.VISIBLE);
					} else {
						holder.arrowImage.setVisibility(View.INVISIBLE);
					}
				}

			}
		}
	}

	@Override
	public int getItemCount() {
		return messages.size();
	}

	public void setClickListener(View.OnClickListener clickListener) {
		if (clickListener != null) {
			this.clickListener = clickListener;
		}
	}
}
