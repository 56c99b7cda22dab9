/*
 * Gson type token for Vector<JPushMsgBean>, letting loadMsgs deserialize the stored JSON array
 * straight into a Vector.
 */
package com.selvatix.video.minecraft.bussiness.push;

import com.google.gson.reflect.TypeToken;
import com.selvatix.video.minecraft.beans.jpush.JPushMsgBean;

import java.util.Vector;

class PushMsgTypeToken extends TypeToken<Vector<JPushMsgBean>> {
    final PushMsgManager manager;
    PushMsgTypeToken(PushMsgManager manager) {
        super();
        this.manager = manager;
    }
    
}
