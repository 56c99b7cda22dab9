package com.selvatix.video.minecraft.ui.widget.dialog;

/**
 * Button callback of the two-button dialogs: the right button confirms, the left one cancels.
 * The dialogs pass null as the argument.
 */
public interface DialogCallback {
    void onConfirm(Object data);

    void onCancel(Object data);
}
