/*
 * Base for fragment activities: reports resume and pause to Analytics and scales content views
 * through ScreenAdapter. It stays registered on the event bus only between onResume and onPause,
 * so events posted while it is in the background do not reach it.
 */
package com.selvatix.video.minecraft.ui.activities;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;

import com.selvatix.video.minecraft.bussiness.event.EventPoster;
import com.selvatix.video.minecraft.utils.Analytics;
import com.selvatix.video.minecraft.utils.ScreenAdapter;

public class BaseFragmentActivity extends FragmentActivity implements View.OnClickListener {
    protected boolean isResumed;
    public BaseFragmentActivity() { super(); isResumed = false; }
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        isResumed = false;
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        Analytics.onResume(getApplicationContext());
        // Registration is paired with the unregister in onPause, not with onCreate or onDestroy as
        // in BaseActivity.
        EventPoster.register(this);
        isResumed = true;
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        Analytics.onPause(getApplicationContext());
        EventPoster.unregister(this);
    }

    @Override
    public void setContentView(int resid)
    {
        View root = View.inflate(this, resid, null);
        // A layout id is inflated and handed to the View overload so it gets the same scaling.
        setContentView(root);
    }

    @Override
    public void setContentView(View view)
    {
        if(ScreenAdapter.scale == 0.0)
            ScreenAdapter.computeScale(getApplicationContext());
        ScreenAdapter.scaleViewHierarchy(view);
        super.setContentView(view);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params)
    {
        if(ScreenAdapter.scale == 0.0)
            ScreenAdapter.computeScale(getApplicationContext());
        ScreenAdapter.scaleViewHierarchy(view);
        ScreenAdapter.scaleLayoutParams(params, ScreenAdapter.scale);
        super.setContentView(view, params);
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {}

    public void backOnClick(View view)
    {
        // The back button finishes the activity directly instead of going through onBackPressed.
        finish();
    }
}
