/*
 * Base class for the home-tab fragments. It pairs Analytics resume and pause calls with the
 * fragment lifecycle and registers the fragment with EventPoster from onCreate until onDestroy. It
 * also keeps the hosting activity as context. Subclasses pass their inflated root to
 * adjustTitleBar or adjustTitleBarAndText, which on API 19 and above make the mainTitleBar
 * container 70 pixels tall. Below API 19 the layout stays as inflated.
 */
package com.selvatix.video.minecraft.ui.home;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selvatix.video.minecraft.bussiness.event.EventPoster;
import com.selvatix.video.minecraft.utils.Analytics;
import com.selvatix.video.tiantiankupao.R;

public class BaseFragment extends Fragment {

    /**
     * Cleared in onCreate and set by the first onResume. Nothing in this class clears it on pause,
     * so it means "resumed at least once since creation".
     */
    protected boolean resumed = false;
    protected Context context;
    @Override
    public void onResume() {
        super.onResume();
        // getActivity() must be attached here, which holds while the fragment is resumed.
        Analytics.onResume(getActivity().getApplicationContext());
        resumed = true;
    }
    @Override
    public void onPause() {
        super.onPause();
        Analytics.onPause(getActivity().getApplicationContext());
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        resumed = false;
        // Captured once at creation. VideoListCallback reads this field for its network check
        // instead of calling getActivity().
        context = getActivity();
        // Registered after super.onCreate and unregistered in onDestroy before super.onDestroy, so
        // registration spans exactly the fragment's created life.
        EventPoster.register(this);
    }

    protected void adjustTitleBar(View rootView, ImageView titleImage) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {//版本不低于19时，加高标题头
            RelativeLayout titleBarContainer = (RelativeLayout) rootView.findViewById(R.id.mainTitleBar);
            // The 70 is passed straight to LayoutParams, so it is raw pixels, not dp. HomeFragment
            // calls this before ScreenAdapter.scaleViewHierarchy runs.
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, 70);
            titleBarContainer.setLayoutParams(lp);
        }
    }

    @Override
    public void onDestroy() {
        EventPoster.unregister(this);
        super.onDestroy();
    }

    /**
     * Also replaces the title text's layout params with new WRAP_CONTENT ones, centred
     * horizontally with an 8 px top margin. Any RelativeLayout rules that the XML gave the text
     * view are dropped.
     */
    protected void adjustTitleBarAndText(View rootView, TextView titleText) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {//版本不低于19时，加高标题头
            RelativeLayout titleBarContainer = (RelativeLayout) rootView.findViewById(R.id.mainTitleBar);
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, 70);
            titleBarContainer.setLayoutParams(lp);
            RelativeLayout.LayoutParams lpText = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            lpText.setMargins(0, 8, 0, 0);
            lpText.addRule(RelativeLayout.CENTER_HORIZONTAL);
            titleText.setLayoutParams(lpText);
        }
    }

}
