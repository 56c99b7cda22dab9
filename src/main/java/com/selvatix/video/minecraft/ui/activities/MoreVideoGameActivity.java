/*
 * Shows a vertical list of games. GameListAdapter is attached empty, then
 * AdRepository.requestMoreGames is called with MoreGamesCallback, which receives the result. An
 * EmptyStateView wraps the kyx_state layout, and its retry button is wired to
 * MoreGamesClickListener.
 */
package com.selvatix.video.minecraft.ui.activities;

import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selvatix.video.minecraft.beans.KyxDaData;
import com.selvatix.video.minecraft.bussiness.ads.AdRepository;
import com.selvatix.video.minecraft.ui.a.GameListAdapter;
import com.selvatix.video.minecraft.ui.widget.EmptyStateView;
import com.selvatix.video.minecraft.utils.http.HttpCallbackAdapter;
import com.selvatix.video.minecraft.utils.http.ResponseResult;
import com.selvatix.video.tiantiankupao.R;


public class MoreVideoGameActivity extends BaseActivity{
    GameListAdapter adapter;
    EmptyStateView stateLayout;
    private RecyclerView recyclerView;
    private LinearLayoutManager layoutManager;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more_app);

        TextView textView = (TextView) findViewById(R.id.titleTxt);
        textView.setText(getString(R.string.more_video_game_tip));

        initViews();
        loadData();
    }

    private void initViews() {
        RelativeLayout mainLayout = (RelativeLayout)findViewById(R.id.kyx_state);
        // The state view covers loading, empty and error display, and the retry button is the
        // user's way to start a new request.
        stateLayout = new EmptyStateView(mainLayout, this);
        stateLayout.getRetryButton().setOnClickListener(new MoreGamesClickListener(this));

        recyclerView = (RecyclerView)findViewById(R.id.albumRv);

        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        // Removing the item animator stops change animations when items update; setHasFixedSize
        // lets the list skip re-measuring itself when its contents change.
        recyclerView.setItemAnimator(null);

        recyclerView.setHasFixedSize(true);
    }

    private void loadData() {
        adapter = new GameListAdapter(this);
        // The adapter is attached before the request, so the list is empty until the callback
        // delivers data.
        recyclerView.setAdapter(adapter);


        AdRepository adRepository = AdRepository.getInstance();
        adRepository.requestMoreGames(context, dataCallback);

    }

    /**
     * A field initializer, so it is built with the activity and already exists when loadData
     * passes it on.
     */
    HttpCallbackAdapter<ResponseResult<KyxDaData>> dataCallback = new MoreGamesCallback(this);

}
