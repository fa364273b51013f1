/*
 * Shows a dialog built from R.layout.carnum_select_dialog whose title, message, OK and Cancel
 * buttons, text input and selectable list are each switched on by constructor arguments. The
 * constructors record these values and the touch-outside behaviour; onCreate binds the views
 * through ButterKnife and then applies them. Every outcome goes through AlertDialogUser.onResult:
 * 1 for OK, 0 for Cancel, and 2 for a list item click or the back key. OK with input, and list
 * clicks, replace the stored bundle with a fresh one holding the trimmed text under "input" or the
 * clicked index under "position".
 */
package com.fendeza.mvp.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.BOEX.R;
import com.fendeza.meililian.Adapter.CarNumAdapter;
import com.fendeza.mvp.utils.PhoneInfoUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 自定义提示对话框
 */
public class EaseAlertDialog extends Dialog{
	/**
	 * Package-private so EaseAlertDialog_ViewBinding can assign these during ButterKnife.bind in
	 * onCreate; they are null before that.
	 */
	TextView titleTv;
	TextView alertMessage;
	ListView carnumListview;
	TextView btnCancel;
	TextView btnOk;
	LinearLayout fatherLl;
	View mLine;
	EditText edit;
	private Context mContext;
	/**
	 * Receives every result; when null, the buttons and list items only dismiss the dialog.
	 */
	private AlertDialogUser user;

	private Bundle bundle;
	private String msg;
	private String title;
	private String cancelMsg;
	private String okMsg;
	private String hintMsg;
	/**
	 * Maximum digits after the decimal point, kept as a string and parsed with Integer.valueOf on
	 * each change; empty or null leaves the input unfiltered.
	 */
	private String dotNum;

	private boolean showCancel = false;
	private boolean showOk = false;
	private boolean showList = false;
	private boolean showEdit = false;
	/**
	 * Handed unchanged to CarNumAdapter.
	 */
	private int site = 0;
	private List<String> listData = new ArrayList<String>();
	private DialogInterface.OnKeyListener keylistener = null;
	/**
	 * Set only by the list constructor; when true, onCreate leaves the width to the layout instead
	 * of 70% of the screen.
	 */
	private boolean isShowCarNum = false;
	/**
	 * 1 left-aligns the message; any other value keeps the layout's gravity.
	 */
	private int type = 0;

	/**
	 * Both button flags stay false, so onCreate makes neither button visible from code.
	 */
	public EaseAlertDialog(Context context, int msgId) {
		super(context);
		mContext = context;
		title = mContext.getResources().getString(R.string.ts);
		msg = mContext.getResources().getString(msgId);
		setCanceledOnTouchOutside(true);
	}

	public EaseAlertDialog(Context context, int titleId, int msgId) {
		super(context);
		mContext = context;
		title = mContext.getResources().getString(titleId);
		msg = mContext.getResources().getString(msgId);
		setCanceledOnTouchOutside(true);
	}

	public EaseAlertDialog(Context context, int titleId, int msgId,
			Bundle bundle, AlertDialogUser user, boolean showCancel,
			boolean showOk) {
		super(context);
		mContext = context;
		title = mContext.getResources().getString(titleId);
		msg = mContext.getResources().getString(msgId);
		this.user = user;
		this.bundle = bundle;
		this.showCancel = showCancel;
		this.showOk = showOk;
		setCanceledOnTouchOutside(true);
	}

	public EaseAlertDialog(Context context, String msg) {
		super(context);
		mContext = context;
		title = mContext.getResources().getString(R.string.ts);
		this.msg = msg;
		setCanceledOnTouchOutside(true);
	}

	public EaseAlertDialog(Context context, String title, String msg) {
		super(context);
		mContext = context;
		this.title = title;
		this.msg = msg;
		setCanceledOnTouchOutside(true);
	}

	/**
	 * Only this constructor sets type, so only its dialogs can left-align the message.
	 */
	public EaseAlertDialog(Context context, String title, String msg,
			String cancelMsg, String okMsg, Bundle bundle,
			AlertDialogUser user, boolean showCancel, boolean showOk,
			boolean cancelOnTouchOutside, int type) {
		super(context);
		mContext = context;
		this.title = title;
		this.msg = msg;
		this.cancelMsg = cancelMsg;
		this.okMsg = okMsg;
		this.user = user;
		this.bundle = bundle;
		this.showCancel = showCancel;
		this.showOk = showOk;
		setCanceledOnTouchOutside(cancelOnTouchOutside);
		this.type = type;
	}

	/**
	 * The key listener is installed in onCreate and sees keys before onKeyDown does.
	 */
	public EaseAlertDialog(Context context, String title, String msg,
			String cancelMsg, String okMsg, Bundle bundle,
			AlertDialogUser user, boolean showCancel, boolean showOk,
			boolean showEdit, boolean cancelOnTouchOutside,
			DialogInterface.OnKeyListener keylistener) {
		super(context);
		mContext = context;
		this.title = title;
		this.msg = msg;
		this.cancelMsg = cancelMsg;
		this.okMsg = okMsg;
		this.user = user;
		this.bundle = bundle;
		this.showCancel = showCancel;
		this.showOk = showOk;
		this.showEdit = showEdit;
		setCanceledOnTouchOutside(cancelOnTouchOutside);
		this.keylistener = keylistener;
	}

	/**
	 * A non-empty dotNum turns the input into a decimal field limited to that many fractional
	 * digits; it has effect only when showEdit is true.
	 */
	public EaseAlertDialog(Context context, String title, String msg,
			String cancelMsg, String okMsg, String hintMsg, Bundle bundle,
			AlertDialogUser user, boolean showCancel, boolean showOk,
			boolean showEdit, final String dotNum, boolean cancelOnTouchOutside,
			DialogInterface.OnKeyListener keylistener) {
		super(context);
		mContext = context;
		this.title = title;
		this.msg = msg;
		this.cancelMsg = cancelMsg;
		this.okMsg = okMsg;
		this.hintMsg = hintMsg;
		this.user = user;
		this.bundle = bundle;
		this.showCancel = showCancel;
		this.showOk = showOk;
		this.showEdit = showEdit;
		this.dotNum = dotNum;
		setCanceledOnTouchOutside(cancelOnTouchOutside);
		this.keylistener = keylistener;
	}

	// 列表选择对话框; unused1 和 unused2 在此不使用
	public EaseAlertDialog(Context context, String title, String msg,
			List<String> listData, Bundle bundle, AlertDialogUser user,
			boolean unused1, boolean unused2, boolean showList, int site) {
		super(context);
		mContext = context;
		this.title = title;
		this.msg = msg;
		this.user = user;
		this.bundle = bundle;
		this.showList = showList;
		// Replaces the default empty list with the caller's list object.
		this.listData = listData;
		this.site = site;
		setCanceledOnTouchOutside(true);
		// Marks list mode so onCreate skips the 70% width rule.
		isShowCarNum = true;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView, because window features cannot be requested once
		// content is added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.carnum_select_dialog);
		// Runs after setContentView so the views exist; it fills the view fields through
		// EaseAlertDialog_ViewBinding.
		ButterKnife.bind(this);
		if(!isShowCarNum){
			// Example: a display width of 1080 px gives 756 px (1080 * 0.7, truncated); the
			// existing LayoutParams object is changed in place.
			ViewGroup.LayoutParams params = fatherLl.getLayoutParams();
			int width = PhoneInfoUtil.getInstance().getDisplayWidth(mContext);
			params.width = (int) (width * 0.7);
		}

		// One listener serves both buttons and dispatches on the view id.
		View.OnClickListener listener = new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (v.getId() == R.id.btn_ok) {
					onOk(v);
				} else if (v.getId() == R.id.btn_cancel) {
					onCancel(v);
				}
			}
		};
		btnCancel.setOnClickListener(listener);
		btnOk.setOnClickListener(listener);
		if (!TextUtils.isEmpty(title)) {
			titleTv.setVisibility(View.VISIBLE);
			titleTv.setText(title);
			// Also sets the window's own title, alongside the layout's title view.
			setTitle(title);
		}
		if (type == 1) {
			alertMessage.setGravity(Gravity.LEFT);
		}
		if (showCancel) {
			btnCancel.setVisibility(View.VISIBLE);
			// The separator line is shown only together with the Cancel button.
			mLine.setVisibility(View.VISIBLE);
		}
		if (showOk) {
			btnOk.setVisibility(View.VISIBLE);
		}
		if (!TextUtils.isEmpty(cancelMsg))
			btnCancel.setText(cancelMsg);
		if (!TextUtils.isEmpty(okMsg))
			btnOk.setText(okMsg);
		if (!TextUtils.isEmpty(msg)) {
			alertMessage.setText(msg);
			alertMessage.setVisibility(View.VISIBLE);
		} else {
			alertMessage.setVisibility(View.GONE);
		}
		if (showEdit) {
			// The decimal filter is attached only when dotNum is non-empty; otherwise the field
			// keeps its layout input type.
			if (!TextUtils.isEmpty(dotNum)) {
				edit.setInputType(InputType.TYPE_CLASS_NUMBER
						| InputType.TYPE_NUMBER_FLAG_DECIMAL);
				edit.addTextChangedListener(new TextWatcher() {

					@Override
					public void onTextChanged(CharSequence s, int start,
							int before, int count) {
						// The setText calls below re-enter this watcher; each value they write
						// ("0." or "0") falls into a branch that changes nothing, which ends the
						// recursion.
						if (!TextUtils.isEmpty(s.toString())) {
							if (s.toString().equals(".")
									|| s.toString().equals(".0")) {
								// A leading "." or ".0" is rewritten to "0." and the cursor moves
								// to the end.
								edit.setText("0.");
								edit.setSelection(edit.getText().toString()
										.length());
							} else if (s.toString().equals("0.")) {
								// 已是合法前缀, 无需处理
							} else if (edit.getText().toString()
									.contains(".")) {// 如果有了小数点
								int index = edit.getText().toString()
										.indexOf(".");
								// Example with dotNum "2": "1.234" has the dot at index 1 and 3
								// digits after it, more than 2, so delete(4, 5) removes the
								// character just past the allowed digits, leaving "1.23".
								if ((edit.getText().toString().length()
										- index - 1) > Integer
										.valueOf(dotNum)) {
									edit.getText().delete(
											index
													+ Integer.valueOf(dotNum)
													+ 1,
											index
													+ Integer.valueOf(dotNum)
													+ 2);
								}

							}
						} else {
							// Clearing the field writes "0" back, so it is never left empty.
							edit.setText("0");
						}
					}

					@Override
					public void beforeTextChanged(CharSequence s, int start,
							int count, int after) {

					}

					@Override
					public void afterTextChanged(Editable s) {

					}
				});
			}
			if (!TextUtils.isEmpty(hintMsg)) {
				edit.setHint(hintMsg);
			}
			edit.setVisibility(View.VISIBLE);
		} else {
			edit.setVisibility(View.GONE);
		}
		if (showList) {
			carnumListview.setVisibility(View.VISIBLE);
			// Item clicks report the index, not the item string.
			carnumListview.setAdapter(new CarNumAdapter(mContext, listData,
					site));
			carnumListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					// Dismisses before calling back, in the same order as the buttons.
					dismiss();
					if (user != null) {
						bundle = new Bundle();
						bundle.putInt("position", position);
						user.onResult(2, bundle);
					}
				}
			});
		} else {
			carnumListview.setVisibility(View.GONE);
		}
		// Dialog key dispatch calls this listener first; when it returns true, onKeyDown does not
		// run.
		if (keylistener != null) {
			setOnKeyListener(this.keylistener);
		}

	}

	/**
	 * Dismisses, then reports code 1; with showEdit the result is a fresh bundle holding the
	 * trimmed input under "input", otherwise the bundle given to the constructor, which may be
	 * null.
	 */
	public void onOk(View v) {
		dismiss();
		if (user != null) {
			if (showEdit) {
				bundle = new Bundle();
				bundle.putString("input", edit.getText().toString().trim());
			}
			user.onResult(1, bundle);
		}
	}

	/**
	 * Dismisses and reports code 0 with the stored bundle, which may be null.
	 */
	public void onCancel(View v) {
		dismiss();
		if (user != null) {
			user.onResult(0, bundle);
		}
	}

	/**
	 * resultCode is 1 for OK, 0 for Cancel, and 2 for a list pick or the back key.
	 */
	public interface AlertDialogUser {
		void onResult(int resultCode, Bundle bundle);
	}

	/**
	 * Back reports code 2 without dismissing; every key returns true and the base handler is not
	 * called, so the usual back-to-cancel path is not started here.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			if (user != null)
				user.onResult(2, bundle);
		}
		return true;
	}

}
