package com.solrovia.commonlib.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.solrovia.commonlib.R;
import com.solrovia.commonlib.ThemeUtils;

/**
 * Dialog shown in the middle of the screen: a title, a message or a custom view, and up to two
 * buttons (layout custom_center_dialog, or custom_night_center_dialog in night mode).
 */
public class CenterDialog extends Dialog {
	private TextView titleView;
	private TextView messageView;
	private ViewGroup contentPanel;
	private Button positiveButton;
	private Button negativeButton;

	public CenterDialog(Context context) {
		this(context, ThemeUtils.isNightMode() ? R.layout.custom_night_center_dialog : R.layout.custom_center_dialog);
	}

	public CenterDialog(Context context, int layoutId) {
		super(context, R.style.libui_BDTheme_Dialog_Noframe);
		setContentView(layoutId);
		titleView = (TextView) findViewById(R.id.libui_title);
		messageView = (TextView) findViewById(R.id.libui_message);
		contentPanel = (ViewGroup) findViewById(R.id.libui_contentPanel);
		positiveButton = (Button) findViewById(R.id.libui_ok);
		negativeButton = (Button) findViewById(R.id.libui_cancel);
		positiveButton.setVisibility(View.GONE);
		negativeButton.setVisibility(View.GONE);
	}

	@Override
	public void setTitle(CharSequence title) {
		titleView.setText(title);
	}

	@Override
	public void setTitle(int titleId) {
		setTitle(getContext().getString(titleId));
	}

	public CenterDialog setMessage(CharSequence message) {
		messageView.setText(message);
		messageView.setVisibility(View.VISIBLE);
		return this;
	}

	public CenterDialog setMessage(int messageId) {
		return setMessage(getContext().getString(messageId));
	}

	public void setMessageStyle(int styleId) {
		messageView.setTextAppearance(getContext(), styleId);
	}

	/** Puts a custom view in place of the message. */
	public CenterDialog setView(View view) {
		messageView.setVisibility(View.GONE);
		contentPanel.removeAllViews();
		contentPanel.addView(view);
		return this;
	}

	public CenterDialog setPositiveButton(CharSequence text, DialogInterface.OnClickListener listener) {
		bindButton(positiveButton, text, listener, DialogInterface.BUTTON_POSITIVE);
		return this;
	}

	public CenterDialog setNegativeButton(CharSequence text, DialogInterface.OnClickListener listener) {
		bindButton(negativeButton, text, listener, DialogInterface.BUTTON_NEGATIVE);
		return this;
	}

	/** Shows one button in bold: 1 the positive button, 2 the negative one. */
	public void setHighlightButton(int which) {
		positiveButton.setTypeface(null, which == 1 ? Typeface.BOLD : Typeface.NORMAL);
		negativeButton.setTypeface(null, which == 2 ? Typeface.BOLD : Typeface.NORMAL);
	}

	/**
	 * A button click calls the listener, which closes the dialog when it is done or leaves it open
	 * (as after a rejected input); a button with no listener closes it.
	 */
	private void bindButton(Button button, CharSequence text, final DialogInterface.OnClickListener listener,
			final int which) {
		button.setText(text);
		button.setVisibility(View.VISIBLE);
		button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (listener != null) {
					listener.onClick(CenterDialog.this, which);
				} else {
					dismiss();
				}
			}
		});
	}

	/** Collects the dialog's parts and builds it in {@link #create()}. */
	public static class Builder {
		private Context context;
		private CharSequence title;
		private CharSequence message;
		private View contentView;
		private CharSequence positiveText;
		private CharSequence negativeText;
		private DialogInterface.OnClickListener positiveListener;
		private DialogInterface.OnClickListener negativeListener;
		private int highlightButton;
		private boolean cancelable = true;

		public Builder(Context context) {
			this.context = context;
		}

		public Builder setTitle(CharSequence title) {
			this.title = title;
			return this;
		}

		public Builder setTitle(int titleId) {
			return setTitle(context.getString(titleId));
		}

		public Builder setMessage(CharSequence message) {
			this.message = message;
			return this;
		}

		public Builder setMessage(int messageId) {
			return setMessage(context.getString(messageId));
		}

		public Builder setContentView(View view) {
			this.contentView = view;
			return this;
		}

		public Builder setPositiveButton(CharSequence text, DialogInterface.OnClickListener listener) {
			this.positiveText = text;
			this.positiveListener = listener;
			return this;
		}

		public Builder setPositiveButton(int textId, DialogInterface.OnClickListener listener) {
			return setPositiveButton(context.getString(textId), listener);
		}

		public Builder setNegativeButton(CharSequence text, DialogInterface.OnClickListener listener) {
			this.negativeText = text;
			this.negativeListener = listener;
			return this;
		}

		public Builder setNegativeButton(int textId, DialogInterface.OnClickListener listener) {
			return setNegativeButton(context.getString(textId), listener);
		}

		public Builder setHighlightButton(int which) {
			this.highlightButton = which;
			return this;
		}

		public Builder setCancelable(boolean cancelable) {
			this.cancelable = cancelable;
			return this;
		}

		public CenterDialog create() {
			CenterDialog dialog = new CenterDialog(context);
			if (title != null) {
				dialog.setTitle(title);
			}
			if (message != null) {
				dialog.setMessage(message);
			}
			if (contentView != null) {
				dialog.setView(contentView);
			}
			if (positiveText != null) {
				dialog.setPositiveButton(positiveText, positiveListener);
			}
			if (negativeText != null) {
				dialog.setNegativeButton(negativeText, negativeListener);
			}
			dialog.setHighlightButton(highlightButton);
			dialog.setCancelable(cancelable);
			return dialog;
		}
	}
}
