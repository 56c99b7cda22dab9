/*
 * Subclass of TypeToken that captures LinkedList<KyxAdData> for Gson; the owner reference is only
 * stored.
 */
package com.selvatix.video.minecraft.bussiness.download2;

import com.google.gson.reflect.TypeToken;
import com.selvatix.video.minecraft.beans.KyxAdData;

import java.util.LinkedList;

class AdListTypeToken extends TypeToken<LinkedList<KyxAdData>> {
	final AdDownloadHistory owner;

	AdListTypeToken(AdDownloadHistory ins) {
		super();
		this.owner = ins;
	}
}
