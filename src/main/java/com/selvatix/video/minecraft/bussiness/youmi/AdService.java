/*
 * Runs in the background and, on every start command, registers an AdReceiver for package-added
 * broadcasts unless ComponentUtils reports that one already exists. The service cannot be bound.
 */
package com.selvatix.video.minecraft.bussiness.youmi;

import android.app.Service;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;

import com.selvatix.video.minecraft.bussiness.youmi.utils.ComponentUtils;

public class AdService extends Service{
	
	AdReceiver adReceiver;
	
	@Override
	public void onCreate() {
		super.onCreate();
	}
	
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
	
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		registerAdReceiver();
		return super.onStartCommand(intent, flags, startId);
	}
	
	/**
	 * 注册程序安装广播监听器.
	 */
	public synchronized void registerAdReceiver(){
		try {
			if(!ComponentUtils.isReceiverExist(getApplicationContext(), AdReceiver.class)){
				// The null check stops repeated start commands from registering a second receiver
				// on this instance; synchronized stops two concurrent callers from both passing
				// it.
				if(adReceiver == null){
					adReceiver = new AdReceiver();
					IntentFilter ifilter = new IntentFilter(Intent.ACTION_PACKAGE_ADDED);
					ifilter.setPriority(Integer.MAX_VALUE);
					// Package-added broadcasts carry a package: data URI, so the filter matches
					// them only after this scheme is declared.
					ifilter.addDataScheme("package");
					registerReceiver(adReceiver, ifilter);				
				}
			}
		} catch (Throwable e) {
			e.printStackTrace();
		}
	}
	

}
