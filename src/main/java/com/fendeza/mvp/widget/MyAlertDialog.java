/*
 * Provides an AlertDialog that swallows every key press, so keys such as back do nothing through
 * key handling; the constructors only forward to AlertDialog.
 */
package com.fendeza.mvp.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.KeyEvent;

/**
 * 自定义提示对话框
 */
public class MyAlertDialog extends AlertDialog{

	public MyAlertDialog(Context context, int theme) {
		super(context, theme);
	}

	protected MyAlertDialog(Context context) {
		super(context);
	}

	protected MyAlertDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
		super(context, cancelable, cancelListener);
	}

	/**
	 * Returning true without calling the base handler consumes every key, back included.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		//屏蔽按键
		return true;
	}
}
