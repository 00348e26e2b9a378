/*
 * A dialog-style popup with a title, confirm and cancel buttons, and either an editable text field
 * or read-only content text. Builder collects texts, listeners, input type and the editable flag,
 * starting from defaults. build constructs the popup, whose init inflates the layout, fills the
 * views and wires the buttons. show dims the activity window and places the popup. Any dismissal
 * runs the dismiss listener, hides the soft keyboard and restores full alpha. The default confirm
 * and cancel listeners only dismiss the popup. Listeners set by callers are the only thing those
 * buttons run, so they must dismiss the popup themselves to close it.
 */
package com.quareto.sociax.t4.android.popup;

import android.app.Activity;
import android.os.Build;
import android.text.InputType;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lanyes.sociax.android.R;
import com.quareto.sociax.unit.SociaxUIUtils;

public class EditPopup {
	private Activity activity;
	private PopupWindow popupWindow;
	private String title;
	private String hint;
	private String confirmText;
	private String cancelText;
	private ConfirmListener confirmListener;
	private CancelListener cancelListener;
	private DismissListener dismissListener;
	private int animStyle;
	private int width;
	private int height;
	private int inputType;
	private TextView cancelView;
	private TextView confirmView;
	private TextView titleView;
	private EditText inputView;
	private String content;
	private TextView contentView;
	/**
	 * Chooses which of the two views is visible. Both are filled either way: the input gets the
	 * hint and input type, and the content view gets the content text.
	 */
	private boolean editable;

	public interface ConfirmListener {
		void onConfirm(String text);
	}

	public interface CancelListener {
		void onCancel();
	}
	public interface DismissListener {
		void onDismiss();
	}

	private EditPopup(Builder builder) {
		this.activity = builder.activity;
		this.title = builder.title;
		this.hint = builder.hint;
		this.confirmListener = builder.confirmListener;
		this.cancelListener = builder.cancelListener;
		this.dismissListener = builder.dismissListener;
		this.animStyle = builder.animStyle;
		this.width = builder.width;
		this.height = builder.height;
		this.inputType = builder.inputType;
		this.editable = builder.editable;
		this.content = builder.content;
		this.confirmText = builder.confirmText;
		this.cancelText = builder.cancelText;
		init();
	}

	private void init() {
		View contentView = LayoutInflater.from(activity).inflate(R.layout.event_edit_pop, null);
		titleView = (TextView) contentView.findViewById(R.id.event_et_title);
		cancelView = (TextView) contentView.findViewById(R.id.event_et_cancel_tv);
		confirmView = (TextView) contentView.findViewById(R.id.event_et_confirm_tv);
		inputView = (EditText) contentView.findViewById(R.id.event_et_et);
		this.contentView = (TextView) contentView.findViewById(R.id.tv_content);

		if (this.editable) {
			inputView.setVisibility(View.VISIBLE);
			this.contentView.setVisibility(View.GONE);
		} else {
			inputView.setVisibility(View.GONE);
			this.contentView.setVisibility(View.VISIBLE);
		}

		confirmView.setText(confirmText);
		cancelView.setText(cancelText);
		// The input type is applied even when the field is hidden in read-only mode.
		inputView.setInputType(inputType);

		titleView.setText(title);
		this.contentView.setText(content);

		cancelView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (cancelListener != null)
					cancelListener.onCancel();
			}
		});
		confirmView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Confirm always reads the input field, even when it is hidden and the content
				// view is showing instead.
				if (confirmListener != null)
					confirmListener.onConfirm(inputView.getText().toString());
			}
		});

		inputView.setHint(hint);
		popupWindow = new PopupWindow(contentView, width, height);
		popupWindow.setFocusable(true);
		popupWindow.setTouchable(true);
		// With focus on and outside touches off, only a button listener or an explicit dismiss()
		// closes the popup.
		popupWindow.setOutsideTouchable(false); // 禁止点击弹窗外部关闭popwindow
		if (animStyle != 0) {
			popupWindow.setAnimationStyle(animStyle);
		}
		popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				if (dismissListener != null){
					dismissListener.onDismiss();
				}
				// The keyboard is hidden after the caller's dismiss listener runs and before the
				// window alpha is restored.
				SociaxUIUtils.hideSoftKeyboard(activity, inputView);
				onDismissed();
			}
		});
	}

	public static class Builder {
		private Activity activity;
		private EditPopup popup;
		/**
		 * Title, hint and content default to empty strings, so unset texts show blank rather than
		 * null.
		 */
		private String title = "";
		private String hint = "";
		/**
		 * Default button labels, used unless setConfirmText or setCancelText replaces them.
		 */
		private String confirmText = "确定";
		private String cancelText = "取消";
		/**
		 * The default listener reaches the popup through the builder's popup field, which build
		 * sets. It therefore dismisses whichever popup this builder built last.
		 */
		private ConfirmListener confirmListener = new ConfirmListener() {

			@Override
			public void onConfirm(String text) {
				popup.dismiss();
			}
		};
		private CancelListener cancelListener = new CancelListener() {

			@Override
			public void onCancel() {
				popup.dismiss();
			}
		};
		/**
		 * The default dismiss listener does nothing, so the popup still runs its own keyboard and
		 * alpha cleanup.
		 */
		private DismissListener dismissListener = new DismissListener() {
			@Override
			public void onDismiss() {
			}
		};
		/**
		 * An animStyle of 0 leaves the PopupWindow's own animation in place, since init sets a
		 * style only when the value is non-zero.
		 */
		private int animStyle = 0;
		private int width = ViewGroup.LayoutParams.WRAP_CONTENT;
		private int height = ViewGroup.LayoutParams.WRAP_CONTENT;
		private String content = "";
		/**
		 * Plain text input by default. setInputType accepts any InputType flags.
		 */
		private int inputType = InputType.TYPE_CLASS_TEXT;
		/**
		 * Editable by default, so the input field shows and the content view is hidden unless
		 * setEditable(false) is called.
		 */
		private boolean editable = true;

		public Builder(Activity activity) {
			this.activity = activity;
		}

		public Builder setTitle(String title) {
			this.title = title;
			return this;
		}

		public Builder setHint(String hint) {
			this.hint = hint;
			return this;
		}

		public Builder setConfirmText(String confirmText) {
			this.confirmText = confirmText;
			return this;
		}

		public Builder setCancelText(String cancelText) {
			this.cancelText = cancelText;
			return this;
		}

		public Builder setConfirmListener(ConfirmListener confirmListener) {
			this.confirmListener = confirmListener;
			return this;
		}

		public Builder setCancelListener(CancelListener cancelListener) {
			this.cancelListener = cancelListener;
			return this;
		}

		public Builder setDismissListener(DismissListener dismissListener) {
			this.dismissListener = dismissListener;
			return this;
		}

		public Builder setInputType(int inputType) {
			this.inputType = inputType;
			return this;
		}

		public Builder setContent(String content) {
			this.content = content;
			return this;
		}

		public Builder setEditable(boolean editable) {
			this.editable = editable;
			return this;
		}

		public EditPopup build() {
			popup = new EditPopup(this);
			return popup;
		}
	}

	protected void onDismissed() {
		setWindowAlpha(1f);
	}

	/**
	 * Changes the activity window behind the popup: 0.8 dims it on show and 1 restores it on
	 * dismissal. verticalMargin is set to 100 on both.
	 */
	private void setWindowAlpha(float alpha) {
		WindowManager.LayoutParams attributes = activity.getWindow().getAttributes();
		attributes.alpha = alpha;
		attributes.verticalMargin = 100;
		activity.getWindow().setAttributes(attributes);
	}

	/**
	 * The anchor only supplies the window to show in. Placement comes from gravity plus the
	 * offsets, with a retry at the centre if the gravity call throws.
	 */
	public void show(View anchor, int xoff, int yoff, int gravity) {
		dimBackground();
		try {
			popupWindow.showAtLocation(anchor, gravity, xoff, yoff);
		} catch (Throwable t) {
			popupWindow.showAtLocation(anchor, Gravity.CENTER, xoff, yoff);
		}

		// update() is skipped on API 24
		if (Build.VERSION.SDK_INT != Build.VERSION_CODES.N) {
			popupWindow.update();
		}
	}

	protected void dimBackground() {
		setWindowAlpha(0.8f);
	}

	/**
	 * Dismissing through the window triggers the dismiss listener set in init, so keyboard hiding
	 * and alpha restoring run here too.
	 */
	public void dismiss() {
		popupWindow.dismiss();
	}

}
