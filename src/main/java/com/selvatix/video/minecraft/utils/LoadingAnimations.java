/*
 * Starts a loading or interrupt rotation on a view. Each method loads its animation resource,
 * attaches a LoadingAnimationListener, and posts a LoadingAnimationStarter 100 ms later. A null
 * view or context does nothing.
 */
package com.selvatix.video.minecraft.utils;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.selvatix.video.tiantiankupao.R;

public class LoadingAnimations {
    
    //启动加载动画
    public static void startLoadingAnimation(View view, Context context) {
        if(view != null && context != null){
        	Animation anim_loading = AnimationUtils.loadAnimation(context, R.anim.loading_rotate);
        	anim_loading.setAnimationListener(new LoadingAnimationListener(view, anim_loading));
        	
        	// The no-argument Handler binds to the calling thread's Looper, so these methods must
        	// run on a thread that has one, such as the UI thread.
        	Handler handler = new Handler();
        	handler.postDelayed(new LoadingAnimationStarter(view, anim_loading), 100);
        }
    }

    //启动中断动画
    public static void startInterruptAnimation(View view, Context context) {
        if(view != null && context != null){
        	Animation anim_interrupt = AnimationUtils.loadAnimation(context, R.anim.kyx_interrupt_rotate);
        	anim_interrupt.setAnimationListener(new LoadingAnimationListener(view, anim_interrupt));
        	
        	Handler handler = new Handler();
        	handler.postDelayed(new LoadingAnimationStarter(view, anim_interrupt), 100);
    	}
    }
}
