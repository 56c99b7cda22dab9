/*
 * Base for the app's plain activities: registers on the event bus for the create-to-destroy span,
 * reports resume and pause to Analytics and JPush, and scales every content view through
 * ScreenAdapter before it is attached. After the single-view setContentView, it looks up the
 * optional head bar so that setTitle and setRightButtonListener can act on it. Subclasses get the
 * context, the resumed flag and the comeFrom extra.
 */
package com.selvatix.video.minecraft.ui.activities;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.selvatix.video.minecraft.bussiness.event.EventPoster;
import com.selvatix.video.minecraft.utils.Analytics;
import com.selvatix.video.minecraft.utils.ScreenAdapter;
import com.selvatix.video.tiantiankupao.R;

public class BaseActivity extends Activity {
    protected Context context;
    protected boolean resumed;
    protected String comeFrom;
    protected View returnButton;
    protected TextView titleView;
    protected ImageView rightButton;
    public BaseActivity() { super(); resumed = false; }
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        EventPoster.register(this);
        context = this;
        resumed = false;
        Bundle bundle = getIntent().getExtras();
        // comeFrom stays null when there are no extras or the "comeform" key is absent.
        if(bundle != null && bundle.containsKey("comeform"))
            comeFrom = bundle.getString("comeform");
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        Analytics.onResume(this);
        JPushInterface.onResume(this);
        resumed = true;
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        Analytics.onPause(this);
        JPushInterface.onPause(this);
    }

    @Override
    public void setContentView(int resid)
    {
        // Inflating here and passing the view on sends layout-id calls through the overload below,
        // so they are scaled and get the head-bar lookup too.
        View root = View.inflate(this, resid, null);
        setContentView(root);
    }

    protected void initHeadBar(View view)
    {
        View headContainer = view.findViewById(R.id.head);
        if(headContainer != null)
        {
            returnButton = headContainer.findViewById(R.id.returnBtn);
            titleView = (TextView)headContainer.findViewById(R.id.titleTxt);
            rightButton = (ImageView)headContainer.findViewById(R.id.rightBtn);
        }
    }

    protected void setTitle(String title)
    {
        // An empty or null title is ignored and leaves the current text in place; nothing happens
        // before initHeadBar has found titleView.
        if(titleView != null && !TextUtils.isEmpty(title))
            titleView.setText(title);
    }

    protected void setRightButtonListener(View.OnClickListener click)
    {
        // The right button stays hidden until a non-null listener is set, and then it is made
        // visible.
        if(rightButton != null && click != null)
        {
            rightButton.setVisibility(View.VISIBLE);
            rightButton.setOnClickListener(click);
        }
    }

    @Override
    public void setContentView(View view)
    {
        // A scale of exactly 0.0 means it has not been computed yet, so computeScale runs once, on
        // the first setContentView of any activity that checks it.
        if(ScreenAdapter.scale == 0.0)
            ScreenAdapter.computeScale(getApplicationContext());
        ScreenAdapter.scaleViewHierarchy(view);
        super.setContentView(view);
        initHeadBar(view);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params)
    {
        if(ScreenAdapter.scale == 0.0)
            ScreenAdapter.computeScale(getApplicationContext());
        ScreenAdapter.scaleViewHierarchy(view);
        // Unlike the single-view overload, this one also scales the supplied layout params but
        // does not call initHeadBar, so the head-bar fields keep their previous values.
        ScreenAdapter.scaleLayoutParams(params, ScreenAdapter.scale);
        super.setContentView(view, params);
    }

    @Override
    protected void onDestroy()
    {
        // Unregisters itself from the bus just before destruction, matching the register in
        // onCreate.
        EventPoster.unregister(this);
        super.onDestroy();
    }

    public void backOnClick(View view)
    {
        onBackPressed();
    }
}
