/*
 * Static factory choosing a dialog type by overload: the variant taking an Intent returns an
 * InputDialog, every other returns a MessageDialog, and each passes its arguments to the
 * constructor unchanged.
 */
package com.melrolio.kingdom.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.view.View;
import android.view.WindowManager;

import com.melrolio.kingdom.views.dialogs.InputDialog;
import com.melrolio.kingdom.views.dialogs.MessageDialog;

public class DialogFactory {
    /**
     * Shared window settings: match-parent width and height, application window type, fullscreen
     * flag and translucent pixel format.
     */
    private static WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT, 
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.TYPE_APPLICATION,
            WindowManager.LayoutParams.FLAG_FULLSCREEN, 
            PixelFormat.TRANSLUCENT);

    /**
     * Message-only variant with no title.
     */
    public static Dialog createDialog(
            Context context, 
            String message,
            View.OnClickListener onOpen) {
        return new MessageDialog(context, message, onOpen);
    }

    /**
     * Only overload that takes an Intent.
     */
    public static Dialog createDialog(
            Context context, 
            String title,
            String message,
            Intent intent,
            View.OnClickListener onOpen) {
        return new InputDialog(context, title, message, intent, onOpen);
    }

    /**
     * Adds a title to the message-only variant.
     */
    public static Dialog createDialog(
            Context context, 
            String title,
            String message,
            View.OnClickListener onOpen) {
        return new MessageDialog(context, title, message, onOpen);
    }

    /**
     * Two-button variant: each text is paired with the listener that follows it, left then right.
     */
    public static Dialog createDialog(
            Context context, 
            String title,
            String message,
            View.OnClickListener onOpen,
            String leftText,
            View.OnClickListener onLeftClick,
            String rightText,
            View.OnClickListener onRightClick) {
        return new MessageDialog(context, title, message, onOpen, leftText,
            onLeftClick, rightText, onRightClick);
    }
}
