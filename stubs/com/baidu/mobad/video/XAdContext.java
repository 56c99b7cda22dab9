/*
 * The setters and state calls here ignore their arguments and keep nothing. The SDK uses the
 * activity, view, size and timeouts to load and show ads. Only the slots and the listeners are
 * kept.
 */
package com.baidu.mobad.video;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.widget.RelativeLayout;

import com.baidu.mobads.interfaces.IXAdConstants4PDK;
import com.baidu.mobads.interfaces.IXAdContext;
import com.baidu.mobads.interfaces.IXAdProd;
import com.baidu.mobads.openad.interfaces.event.IOAdEvent;
import com.baidu.mobads.openad.interfaces.event.IOAdEventListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

// Part of the Baidu mobads pre-roll stand-in: keeps the slots and listeners, and answers a
// request with "no ad" through the EVENT_ERROR listeners, on the main thread.
class XAdContext implements IXAdContext {
    private final Map<String, IXAdProd> slots = new HashMap<String, IXAdProd>();
    private final Map<String, List<IOAdEventListener>> listeners = new HashMap<String, List<IOAdEventListener>>();

    @Override
    public void setActivity(Activity activity) {
    }

    @Override
    public void setVideoDisplayBase(RelativeLayout base) {
    }

    @Override
    public void setVideoDisplayBaseWidth(int width) {
    }

    @Override
    public void setVideoDisplayBaseHeight(int height) {
    }

    @Override
    public void setAdServerRequestingTimeout(int millis) {
    }

    @Override
    public void setAdCreativeLoadingTimeout(int millis) {
    }

    @Override
    public IXAdProd newPrerollAdSlot(String slotId, int duration, int maxAds) {
        // The duration and maxAds arguments are ignored. The slot stays IDLE forever. A second
        // call with the same slotId replaces the earlier slot in the map.
        IXAdProd slot = new EmptySlot();
        slots.put(slotId, slot);
        return slot;
    }

    @Override
    public void addEventListener(String type, IOAdEventListener listener) {
        List<IOAdEventListener> list = listeners.get(type);
        if (list == null) {
            list = new ArrayList<IOAdEventListener>();
            listeners.put(type, list);
        }
        list.add(listener);
    }

    @Override
    public void removeEventListener(String type, IOAdEventListener listener) {
        List<IOAdEventListener> list = listeners.get(type);
        if (list != null) {
            list.remove(listener);
        }
    }

    @Override
    public void submitRequest() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                List<IOAdEventListener> list = listeners.get("EVENT_ERROR");
                if (list != null) {
                    IOAdEvent event = new IOAdEvent() {
                    };
                    // The listeners are copied first, so a listener can call removeEventListener
                    // while the loop runs. The event passed to them carries no data.
                    for (IOAdEventListener listener : new ArrayList<IOAdEventListener>(list)) {
                        listener.run(event);
                    }
                }
            }
        });
    }

    @Override
    public IXAdProd getSlotById(String slotId) {
        return slots.get(slotId);
    }

    @Override
    public void setActivityState(IXAdConstants4PDK.ActivityState state) {
    }

    @Override
    public void setContentVideoState(IXAdConstants4PDK.VideoState state) {
    }

    // A slot with no ad in it: it never plays.
    private static class EmptySlot implements IXAdProd {
        @Override
        public IXAdConstants4PDK.SlotState getSlotState() {
            return IXAdConstants4PDK.SlotState.IDLE;
        }

        @Override
        public void start() {
        }

        @Override
        public void pause() {
        }
    }
}
