package com.test.supersdkdemo;

import android.app.AlertDialog;

import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;

public class MyWebChromeClient extends WebChromeClient {

	/**
	 * Shows the message to the user in an alert dialog over the view.
	 */
	public boolean onJsAlert(WebView view, String message) {
		// The dialog is built on the view's context; an AlertDialog needs an activity context to
		// show.
		new AlertDialog.Builder(view.getContext())
				.setMessage(message)
				.setPositiveButton(android.R.string.ok, null)
				.show();
		return true;
	}
}
