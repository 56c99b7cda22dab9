/*
 * Subclass of TypeToken that captures LinkedList<OwnAd> for Gson; the owner reference is only
 * stored.
 */
package com.selvatix.video.minecraft.bussiness.download2;

import com.google.gson.reflect.TypeToken;
import com.selvatix.video.minecraft.beans.OwnAd;

import java.util.LinkedList;

class OwnAdListTypeToken extends TypeToken<LinkedList<OwnAd>> {
	final OwnAdHistory owner;

	OwnAdListTypeToken(OwnAdHistory ins) {
		super();
		this.owner = ins;
	}
}
