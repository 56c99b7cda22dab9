/*
 * These are declarations only, with no constants for the event types, so callers pass type strings
 * such as EVENT_ERROR themselves.
 */
package com.baidu.mobads.interfaces;

import android.app.Activity;
import android.widget.RelativeLayout;

import com.baidu.mobads.openad.interfaces.event.IOAdEventListener;

// Stand-in for Baidu mobads' pre-roll ad context: slots, event listeners and the request.
public interface IXAdContext {
    void setActivity(Activity activity);

    void setVideoDisplayBase(RelativeLayout base);

    void setVideoDisplayBaseWidth(int width);

    void setVideoDisplayBaseHeight(int height);

    void setAdServerRequestingTimeout(int millis);

    void setAdCreativeLoadingTimeout(int millis);

    IXAdProd newPrerollAdSlot(String slotId, int duration, int maxAds);

    void addEventListener(String type, IOAdEventListener listener);

    void removeEventListener(String type, IOAdEventListener listener);

    void submitRequest();

    IXAdProd getSlotById(String slotId);

    void setActivityState(IXAdConstants4PDK.ActivityState state);

    void setContentVideoState(IXAdConstants4PDK.VideoState state);
}
