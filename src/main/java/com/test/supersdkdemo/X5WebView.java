package com.test.supersdkdemo;

import android.content.Context;
import android.util.AttributeSet;

import com.tencent.smtt.sdk.WebView;

/**
 * The X5 web view that sdk_main inflates; MainActivity.init() does its set-up.
 */
public class X5WebView extends WebView {

	/**
	 * Layout inflation calls this two-argument constructor; without it sdk_main cannot be
	 * inflated.
	 */
	public X5WebView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
