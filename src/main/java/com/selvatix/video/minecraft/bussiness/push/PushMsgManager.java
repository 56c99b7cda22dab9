/*
 * Singleton store of push messages held in a Vector and saved as JSON in jpushMsg.txt under the
 * user directory. Nothing is read at construction: loadMsgs must be called to replace the
 * in-memory list with the sorted file contents. insert and clearAll change the list and then
 * rewrite the whole file through saveMsgs, returning whether that write succeeded. getMsgs exposes
 * the live Vector, ordered by JPushMsgBean's natural ordering.
 */
package com.selvatix.video.minecraft.bussiness.push;

import com.google.gson.Gson;
import com.selvatix.video.minecraft.beans.jpush.JPushMsgBean;
import com.selvatix.video.minecraft.bussiness.dir.DirectoryManager;
import com.selvatix.video.minecraft.utils.Logger2;
import com.selvatix.video.minecraft.utils.file.FileIo;

import java.io.FileNotFoundException;
import java.util.Collections;
import java.util.Vector;

public class PushMsgManager {
    private static PushMsgManager instance = new PushMsgManager();

    private final String userDir = DirectoryManager.getInstance().getPath(
            "/user");
    private final String fileName = "/jpushMsg.txt";
    /**
     * userDir must be declared above this line, because field initializers run in textual order.
     */
    private final String filePath = userDir + fileName;
    
    private Vector<JPushMsgBean> msgs;
    

    private PushMsgManager() {
        initMsgs();
    }

    public static PushMsgManager getInstance() {
        return instance;
    }

    private void initMsgs() {
        if (msgs == null) {
            msgs = new Vector<JPushMsgBean>();
        }
    }

    /**
     * Replaces msgs only after parsing and sorting succeed, so a failed load leaves the current
     * list unchanged and returns false; a FileNotFoundException gets its own log line.
     */
    @SuppressWarnings("unchecked")
    public boolean loadMsgs() {
        boolean success = false;
        try {
            String result = FileIo.readFile(filePath);
            Gson gson = new Gson();
            Vector<JPushMsgBean> vector = gson.fromJson(result, new PushMsgTypeToken(this)
                    .getType());
            sortMsgs(vector);
            msgs.clear();
            msgs.addAll(vector);
            success = true;
        } catch (FileNotFoundException e) {
            Logger2.logDebug("JPushMsgManager-read-->  success: fileNotFound");
        } catch (Exception e) {
            Logger2.logDebug("JPushMsgManager-read-->  Exception");
        } catch (Throwable e) {
        }
        return success;
    }

    public boolean saveMsgs() {
        boolean success = false;
        try {
            Gson gson = new Gson();
            String json = gson.toJson(msgs);
            // The whole list is serialized and written each time; an exception makes the method
            // return false.
            success = FileIo.writeString(json, false, filePath, false);
            Logger2.logDebug("JPushMsgManager-update-->  success: %b", success);
        } catch (Exception e) {
        } catch (Throwable e) {
        }
        return success;
    }

    /**
     * The message stays in memory even when the save fails; the result reports only the write.
     */
    public boolean insert(JPushMsgBean msg) {
        msgs.add(msg);
        sortMsgs(msgs);
        boolean success = saveMsgs();
        Logger2.logDebug("JPushMsgManager-insert-->  success: %b", success);
        return success;
    }

    /**
     * Live Vector, not a copy; changes made through it reach the file only on a later saveMsgs.
     */
    public Vector<JPushMsgBean> getMsgs() {
        return msgs;
    }

    /**
     * The list is cleared first, so both saveMsgs calls write an empty list; the value returned
     * comes from the second call.
     */
    public boolean clearAll() {
        msgs.clear();
        Logger2.logDebug("JPushMsgManager-clearAll-->  success: %b", saveMsgs());
        return saveMsgs();
    }

    /**
     * Sorts the given Vector in place by JPushMsgBean's natural order, which requires it to be
     * Comparable.
     */
    public void sortMsgs(Vector<JPushMsgBean> vector) {
        Collections.sort(vector);
    }
}
