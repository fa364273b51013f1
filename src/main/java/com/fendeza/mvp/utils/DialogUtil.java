/*
 * Builds and immediately shows alert dialogs from a context, a message, an optional title and
 * custom view, and button labels with click listeners. Each method configures either an
 * AlertDialog.Builder or a MyAlertDialog and shows it inside a try block. Its catch block
 * dismisses a dialog instead of letting the exception reach the caller. Where a method checks for
 * null button labels, they fall back to the string resources R.string.qr and R.string.qu_xiao.
 * Several methods return the shown dialog so that callers can close it later.
 */
package com.fendeza.mvp.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.ContextThemeWrapper;
import android.view.View;

import com.example.BOEX.R;
import com.fendeza.mvp.widget.MyAlertDialog;

/**
 *  Dialog Provider
 */
public class DialogUtil {

    /**
     * Always returns null, so callers receive no builder.
     */
    public static AlertDialog.Builder createShortcutDialog() {

        return null;
    }

    /**
     * Shows a non-cancelable info dialog with a single confirm button. The returned builder is not
     * the shown dialog, and calling create on it again makes a separate dialog.
     */
    public static AlertDialog.Builder showDialog(String title, String message, DialogInterface.OnClickListener listener, Context ctx) {
        AlertDialog.Builder builder = new AlertDialog.Builder(ctx);
        try {
            builder.setIcon(android.R.drawable.ic_dialog_info); //激活Dialog图标
            builder.setTitle(title);
            builder.setMessage(message);
            builder.setPositiveButton(ctx.getString(R.string.qr), listener);
            builder.setCancelable(false);
            AlertDialog dialog = builder.create();
            dialog.show();
        } catch (Exception e) {
            // This dismisses a dialog newly created from the builder, not the instance created and
            // shown above.
            builder.create().dismiss();
        }
        return builder;
    }

    public static AlertDialog.Builder showMyDialog(String title, String message, DialogInterface.OnClickListener listener, Context ctx) {
        // Uses MyAlertDialog with the AlertDialogCustom style. The method returns null, so callers
        // cannot dismiss the dialog through the return value.
        MyAlertDialog dialog = new MyAlertDialog(ctx, R.style.AlertDialogCustom);
        try {
            dialog.setIcon(android.R.drawable.ic_dialog_info);
            dialog.setTitle(title);
            dialog.setMessage(message);
            dialog.setButton(ctx.getString(R.string.qr), listener);
            dialog.show();

        } catch (Exception e) {
            dialog.dismiss();
        }
        return null;
    }

    public static AlertDialog showEnterDialog(String message, DialogInterface.OnClickListener listener, Context ctx) {
        AlertDialog.Builder builder = new AlertDialog.Builder(ctx);
        AlertDialog dialog = null;
        try {
            builder.setMessage(message);
            builder.setPositiveButton(ctx.getString(R.string.qr), listener);
            dialog = builder.create();
            // If show throws, dialog is already assigned and is still returned. Null comes back
            // only when the failure happened before create.
            dialog.show();

        } catch (Exception e) {
            builder.create().dismiss();
        }
        return dialog;
    }

    public static MyAlertDialog showMyDialogHaveTwoBtn(View v, Context context, String title, String message, String pstitle, String negativetitle, DialogInterface.OnClickListener listener, DialogInterface.OnClickListener listener2) {
        final MyAlertDialog dialog = new MyAlertDialog(context, R.style.AlertDialogCustom);
        try {
            dialog.setTitle(title);
            dialog.setIcon(android.R.drawable.ic_dialog_info);
            dialog.setMessage(message);
            dialog.setView(v);
            // Null labels default to the confirm and cancel string resources. listener is bound
            // with the confirm label and listener2 with the cancel label.
            if (pstitle == null) {
                pstitle = context.getString(R.string.qr);
            }
            if (negativetitle == null) {
                negativetitle = context.getString(R.string.qu_xiao);
            }
            dialog.setButton(pstitle, listener);
            dialog.setButton2(negativetitle, listener2);
            dialog.show();
        } catch (Exception e) {
            dialog.dismiss();
        }
        // Returned even when the catch block has already dismissed it.
        return dialog;
    }

    public static void showDialogs(Context context, String message, DialogInterface.OnClickListener positiveClick) {
        // Wrapping the context applies the AlertDialogCustom theme to the dialog. The cancel
        // button has no listener, so clicking it only closes the dialog.
        AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(
                context, R.style.AlertDialogCustom));
        try {
            builder.setMessage(message);
            builder.setPositiveButton("发送验证码", positiveClick);
            builder.setNegativeButton(context.getString(R.string.qu_xiao), null);
            builder.create().show();

        } catch (Exception e) {
            builder.create().dismiss();
        }
    }

    /**
     * 带确定按钮的dialog，pstitle为null时使用默认确定文字
     *
     * @param v
     * @param context
     * @param title
     * @param msg
     * @param pstitle
     * @param listener
     * @return
     */
    public static AlertDialog showBuilders(View v, Context context, String title, String msg, String pstitle,
                                           DialogInterface.OnClickListener listener) {
        AlertDialog dialog = null;
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        try {
            builder.setTitle(title);
            builder.setIcon(android.R.drawable.ic_dialog_info);
            builder.setMessage(msg);
            builder.setView(v);
            // Only the confirm label gets a default; the title, message and view are passed
            // through as given.
            if (pstitle == null) {
                pstitle = context.getString(R.string.qr);
            }
            builder.setPositiveButton(pstitle, listener);
            dialog = builder.create();
            dialog.show();
        } catch (Exception e) {
            builder.create().dismiss();
        }
        return dialog;
    }

    /**
     * 只有一个按钮的提示dialog
     *
     * @param context
     * @param message
     * @param pstitle
     * @param listener
     * @return
     */
    public static AlertDialog showPassWordHint(Context context, String message, String pstitle,
                                               DialogInterface.OnClickListener listener) {
        AlertDialog dialog = null;
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        try {
            builder.setIcon(android.R.drawable.ic_dialog_info);
            builder.setMessage(message);
            // pstitle is used as given, with no default label.
            builder.setPositiveButton(pstitle, listener);
            dialog = builder.create();
            dialog.show();
        } catch (Exception e) {
            builder.create().dismiss();
        }
        return dialog;
    }

    /**
     * 只有取消按钮的dialog，negativetitle为null时使用默认取消文字
     *
     * @param v
     * @param context
     * @param title
     * @param msg
     * @param negativetitle
     * @return
     */
    public static AlertDialog showBuilders(View v, Context context, String title, String msg, String negativetitle) {
        AlertDialog dialog = null;
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        try {
            builder.setTitle(title);
            builder.setIcon(android.R.drawable.ic_dialog_info);
            builder.setMessage(msg);
            builder.setView(v);
            if (negativetitle == null) {
                negativetitle = context.getString(R.string.qu_xiao);
            }
            // The cancel text goes on the neutral button with no listener, so clicking it only
            // closes the dialog.
            builder.setNeutralButton(negativetitle, null);
            dialog = builder.create();
            dialog.show();
        } catch (Exception e) {
            builder.create().dismiss();
        }
        return dialog;
    }

    /**
     * 带确定和取消按钮的dialog，按钮文字为null时使用默认文字
     *
     * @param v
     * @param context
     * @param title
     * @param msg
     * @param pstitle
     * @param negativetitle
     * @param listener
     * @return
     */
    public static AlertDialog showBuilders(View v, Context context, String title, String msg, String pstitle,
                                           String negativetitle, DialogInterface.OnClickListener listener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        AlertDialog dialog = null;
        try {
            builder.setTitle(title);
            builder.setIcon(android.R.drawable.ic_dialog_info);
            builder.setMessage(msg);
            builder.setView(v);
            if (pstitle == null) {
                pstitle = context.getString(R.string.qr);
            }
            if (negativetitle == null) {
                negativetitle = context.getString(R.string.qu_xiao);
            }
            // Cancel uses the neutral slot and confirm the positive slot; unlike the overload
            // below, this dialog stays cancelable.
            builder.setNeutralButton(negativetitle, null);
            builder.setPositiveButton(pstitle, listener);

            dialog = builder.create();
            dialog.show();
        } catch (Exception e) {
            builder.create().dismiss();
        }
        return dialog;
    }

    /**
     * 不可取消的dialog，带确定和取消按钮，按钮文字为null时使用默认文字
     *
     * @param v
     * @param context
     * @param title
     * @param msg
     * @param pstitle
     * @param negativetitle
     * @param listener
     * @param neutralListener
     * @return
     */
    public static AlertDialog showBuilders(View v, Context context, String title, String msg, String pstitle,
                                           String negativetitle, DialogInterface.OnClickListener listener, DialogInterface.OnClickListener neutralListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        AlertDialog dialog = null;
        try {
            builder.setTitle(title);
            builder.setIcon(android.R.drawable.ic_dialog_info);
            builder.setMessage(msg);
            builder.setView(v);
            // Not cancelable, so the back key cannot close it. neutralListener runs for the
            // neutral button that carries the cancel label.
            builder.setCancelable(false);
            if (pstitle == null) {
                pstitle = context.getString(R.string.qr);
            }
            if (negativetitle == null) {
                negativetitle = context.getString(R.string.qu_xiao);
            }
            builder.setNeutralButton(negativetitle, neutralListener);
            builder.setPositiveButton(pstitle, listener);

            dialog = builder.create();
            dialog.show();
        } catch (Exception e) {
            builder.create().dismiss();
        }
        return dialog;
    }

}
