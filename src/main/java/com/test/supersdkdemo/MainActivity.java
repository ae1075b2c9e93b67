/*
 * Hosts a web page loaded from URL and exposes a JavaScript bridge named "superapi". The bridge
 * reads JSON actions (login, logout, pay, uploadGameRoleInfo) and turns them into
 * SuperHelper.geApi() calls. SDK results go back to the page through callJavascript, which calls
 * CallbackFromAndroid with a JSON object whose action is loginNotify, logout, clientlogout or
 * payNotify. onCreate sets up the layout and handler and forwards every lifecycle callback to
 * superHelper. init, which configures and loads the WebView, runs only after a short delayed
 * message.
 */
package com.test.supersdkdemo;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.widget.Toast;

import com.gallevia.bt.qipa.R;
import com.supersdk.common.bean.GameInfor;
import com.supersdk.common.bean.SupersdkPay;
import com.supersdk.common.listen.GameInforListen;
import com.supersdk.common.listen.LoginListen;
import com.supersdk.common.listen.LogoutGameListen;
import com.supersdk.common.listen.LogoutListen;
import com.supersdk.common.listen.PayListen;
import com.supersdk.presenter.SuperHelper;
import com.tencent.smtt.sdk.CookieSyncManager;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends Activity{



    private String       TAG = MainActivity.class.getName();
    /**
     * Assigned in onCreate; each lifecycle forwarder below dereferences it, so those callbacks
     * rely on onCreate having run first.
     */
    private SuperHelper  superHelper; //sdk 所有的访问走这儿

	private Handler			handler = null;
	public static final int MSG_OPEN_TEST_URL    = 0;
	public static final int MSG_INIT_UI          = 1;

	private static final String URL = "https://cdn.portal.example/pf/index.html";

	private X5WebView webView;

	/**
	 * Bound to the looper of the thread that builds the activity. MSG_OPEN_TEST_URL is accepted
	 * but does nothing; MSG_INIT_UI runs init.
	 */
	private Handler mTestHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case MSG_OPEN_TEST_URL:
					break;
				case MSG_INIT_UI:
					init();
					break;
			}
			super.handleMessage(msg);
		}
	};

	public class QpOpenapi {
		MyWebChromeClient chromeClient = new MyWebChromeClient();

		public void dialog(String message) {
			chromeClient.onJsAlert(webView, message);
		}
		/**
		 * 分发网页传来的 action
		 */
		@JavascriptInterface
		public void callAndroidFunction(String msg) {
			// The message is expected as {"action": ..., "data": {...}}. optString gives "" for a
			// missing action, so no branch matches and the call is ignored, as is any unknown
			// action. Text that is not JSON is caught and printed.
			String action = null;
			try {
				JSONObject jsonObject = new JSONObject(msg);
				action = jsonObject.optString("action");
				if (TextUtils.equals(action, "login")) {
					login();
				} else if (TextUtils.equals(action, "logout")) {
					loginout();
					// Clearing the flag makes the next uploadGameRoleInfo count as entering the
					// game again.
					enterGame=false;
				} else if (TextUtils.equals(action, "pay")) {
					pay(msg);
				} else if (TextUtils.equals(action, "uploadGameRoleInfo")) {
					// The first upload after start or logout reports entry to the game; later ones
					// are reported as role updates.
					if (enterGame==false) {
						enterGame=true;
						entergame(msg);
					} else{
						updateRole(msg);
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		private boolean enterGame;

		/**
		 * Every key under "data" is read with getString, so a single missing key throws. The catch
		 * then swallows the error, and the page gets no payNotify.
		 */
		public void pay(String msg) {
			Log.e(TAG,msg);
			try {
				JSONObject jsonObject=new JSONObject(msg);
				JSONObject jo = jsonObject.getJSONObject("data");
				String good_id = jo.getString("good_id");
				String good_name = jo.getString("good_name");
				String game_order_sn = jo.getString("game_order_sn");
				String super_user_id = jo.getString("super_user_id");
				String service_id = jo.getString("service_id");
				String service_name = jo.getString("service_name");
				String money = jo.getString("money");
				String role_id = jo.getString("role_id");
				String role_name = jo.getString("role_name");
				String role_level = jo.getString("role_level");
				String remark = jo.getString("remark");
				// money must be an integer string: "6" becomes 6.0f, while "6.5" throws
				// NumberFormatException into the catch below.
				float moneys = Integer.valueOf(money);
				SupersdkPay pay = new SupersdkPay();
				pay.setCount(1);
				pay.setGame_order_sn(game_order_sn);
				pay.setGood_id(good_id);
				pay.setGood_name(good_name);
				pay.setMoney(moneys);
				pay.setPay_time(System.currentTimeMillis()+"");
				pay.setRemark(remark);
				pay.setRole_id(role_id);
				pay.setRole_name(role_name);
				pay.setService_id(service_id);
				pay.setService_name(service_name);
				pay.setRole_level(role_level);
				Log.e("paydebug",service_id+"区服"+service_name);
				// The three SDK outcomes become payNotify status "1" (success), "2" (pay_defeat)
				// and "3" (defeat). The callbacks use the captured order number.
				SuperHelper.geApi().pay(pay,new PayListen() {
					@Override
					public void pay_success(String msg) {
						Log.e(TAG,"支付上报成功"+msg);
						pay_to_js(jo,game_order_sn,msg,"1");
					}
					@Override
					public void pay_defeat(String msg) {
						Log.e(TAG,"取消充值"+msg);
						pay_to_js(jo,game_order_sn,msg,"2");

					}
					@Override
					public void defeat(String msg) {
						Log.e(TAG,"支付失败"+msg);
						pay_to_js(jo,game_order_sn,msg,"3");
					}
				});
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		//进入游戏
		public void entergame(String msg2) {
			GameInfor gameinfo;
			Log.e(TAG,"进入游戏"+msg2);
			try {
				JSONObject jsonObject = new JSONObject(msg2);
				if (msg2 !=null && !"".equals(msg2)) {
					Log.e(TAG,"进入游戏"+msg2);
					JSONObject data = jsonObject.getJSONObject("data");
					String super_user_id = data.getString("super_user_id");
					String service_id = data.getString("service_id");
					String service_name = data.getString("service_name");
					String role_id = data.getString("role_id");
					String role_name = data.getString("role_name");
					String role_level = data.getString("role_level");
					String describe ="1";
					try {
						describe= data.getString("describe");
					} catch (Exception e) {
					}
					String experience ="1";
					try {
						experience = data.getString("experience");
					} catch (Exception e) {
					}
					gameinfo = new GameInfor();
					// Money "0", vip "1" and an empty party name are fixed values; the role time
					// is the current epoch milliseconds as text.
					gameinfo.setRole_type("enterserver");
					gameinfo.setService_name(service_name);
					gameinfo.setService_id(service_id);
					gameinfo.setRole_id(role_id);
					gameinfo.setRole_name(role_name);
					gameinfo.setRole_level(role_level);
					gameinfo.setDescribe(describe);
					gameinfo.setMoney("0");
					gameinfo.setExperience(experience);
					gameinfo.setVip("1");
					gameinfo.setPartyName("");
					gameinfo.setRole_time(System.currentTimeMillis()+"");
					SuperHelper.geApi().setData(gameinfo, new GameInforListen() {
						//游戏角色信息 上传成功
						@Override
						public void game_info_success(String msg) {
							Log.e(TAG,"进入游戏上报成功"+msg);

						}
						//游戏角色上传 失败
						@Override
						public void game_info_defeat(String msg) {
							Log.e(TAG,"进入游戏上报失败"+msg);
						}
						@Override
						public void defeat(String msg) {
							Log.e(TAG,"进入游戏上报失败"+msg);
						}
					});
				} else{
					Log.e(TAG,"进入游戏错误"+msg2);
					return;
				}
			} catch (Exception e) {
				Toast.makeText(getApplicationContext(), "进入游戏异常,参数有误"+e.getMessage(), Toast.LENGTH_LONG).show();
				Log.e(TAG,"进入游戏异常"+e.getMessage());
				e.printStackTrace();
			}
		}
		//更新游戏角色信息  记录 {role_type = levelup}
		public void updateRole(String msg2) {
			GameInfor gameinfo;
			Log.e(TAG,"更新角色"+msg2);
			try {
				JSONObject jsonObject = new JSONObject(msg2);
				if (msg2 !=null && !"".equals(msg2)) {
					JSONObject data = jsonObject.getJSONObject("data");
					String super_user_id = data.getString("super_user_id");
					String service_id = data.getString("service_id");
					String service_name = data.getString("service_name");
					String role_id = data.getString("role_id");
					String role_name = data.getString("role_name");
					String role_level = data.getString("role_level");
					String describe ="1";
					try {
						describe= data.getString("describe");
					} catch (Exception e) {
					}
					String experience ="1";
					try {
						experience = data.getString("experience");
					} catch (Exception e) {
					}
					gameinfo = new GameInfor();
					gameinfo.setRole_type("enterserver");
					gameinfo.setService_name(service_name);
					gameinfo.setService_id(service_id);
					gameinfo.setRole_id(role_id);
					gameinfo.setRole_name(role_name);
					gameinfo.setRole_level(role_level);
					gameinfo.setDescribe(describe);
					gameinfo.setMoney("0");
					gameinfo.setExperience(experience);
					gameinfo.setVip("1");
					gameinfo.setPartyName("");
					gameinfo.setRole_time(System.currentTimeMillis()+"");
					
					// The type set above is overwritten here. Level "1" (or lower) reports
					// createrole, and "5" reports levelup. A non-numeric level throws
					// NumberFormatException, which reaches the toast in the catch.
					gameinfo.setRole_type("createrole");
					if (Integer.valueOf(role_level)>1) {
						if (role_level!=null) {
							gameinfo.setRole_type("levelup");
						}
					} else{
						gameinfo.setRole_type("createrole");
					}
					SuperHelper.geApi().setData(gameinfo, new GameInforListen() {
						//游戏角色信息 上传成功
						@Override
						public void game_info_success(String msg) {
							Log.e(TAG,"进入游戏上报成功"+msg);
						}
						//游戏角色上传 失败
						@Override
						public void game_info_defeat(String msg) {
							Log.e(TAG,"进入游戏上报失败"+msg);
						}
						@Override
						public void defeat(String msg) {
							Log.e(TAG,"进入游戏上报失败"+msg);
						}
					});
				} else{
					Log.e(TAG,"更新角色错误"+msg2);
					return;
				}
			} catch (Exception e) {
				Toast.makeText(getApplicationContext(), "更新角色异常,参数有误"+e.getMessage(), Toast.LENGTH_LONG).show();
				Log.e(TAG,"更新异常"+e.getMessage());
				e.printStackTrace();
			}
		}
		/**
		 * These three only post runnables to handler, so the SDK is always called on the main
		 * thread. Of the three, callAndroidFunction calls only login and loginout.
		 */
		public void login() {
			handler.post(runnableUiLogin);
		}
		public void out() {
			handler.post(runnableUiLogoutGame);
		}
		public void loginout() {
			handler.post(runnableUiLogout);
		}
	}

    /**
     * On success the SDK message is parsed for super_user_id and token. optString turns any
     * missing field into "" rather than failing. Login failures are only logged, and the page is
     * not told.
     */
    Runnable runnableUiLogin = new Runnable() {
		@Override
		public void run() {
			// 登陆函数写在此处
			SuperHelper.geApi().login(new LoginListen() {

				@Override
				public void login_success(String msg) {

					// 从msg获取usereid和token并在js回调函数中传递过去
					Log.e(TAG,msg);
					try {
						JSONObject jo = new JSONObject(msg);
						String super_user_id = jo.optString("super_user_id");
						String token = jo.optString("token"); JSONObject jso=new JSONObject();
						jso.put("action", "loginNotify");
						JSONObject jo2=new JSONObject();
						jo2.put("super_user_id",super_user_id);
						jo2.put("token",token);
						jso.put("data", jo2);
						Log.e(TAG, "登录成功传递的参数"+jso);
						callJavascript(jso.toString());
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}


				@Override
				public void login_defeat(String msg) {
					Log.e(TAG,msg);
				}

				@Override
				public void defeat(String msg) {
					Log.e(TAG,msg);
				}
			});
		}
	};

    Runnable runnableUiLogoutGame = new Runnable() {
		@Override
		public void run() {
			// Confirming ends the activity and then the whole process; cancelling only prints a
			// line.
			SuperHelper.geApi().EndGame(new LogoutGameListen() {
				@Override
				public void cancel() {
					System.out.println("我是游戏取消方法");
				}
				@Override
				public void confirm() {
					System.out.println("我是游戏退出方法");
					finish();
					System.exit(0);
				}
			});
		}
	};



	Runnable runnableUiLogout = new Runnable() {
		@Override
		public void run() {
			// A user-requested logout reports back with action "logout"; compare the
			// "clientlogout" listener that init registers.
			SuperHelper.geApi().logout(logoutListener("logout"));
		}
	};



	private void init() {
		// Links on the same origin as URL stay in the WebView. Any other link goes to an
		// ACTION_VIEW intent. The method returns true even when no app can open the link, so the
		// WebView never loads it.
		webView.setWebViewClient(new WebViewClient() {

			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
			}

			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				if (isPortalUrl(url)) {
					return false;
				}
				try {
					MainActivity.this.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
				} catch (Exception e) {
					Log.e(TAG, "无法打开链接" + url);
				}
				return true;
			}

		});

		webView.setWebChromeClient(new MyWebChromeClient());

		// Added before loadUrl, so the page can see superapi from its first load.
		webView.addJavascriptInterface(new QpOpenapi(),"superapi");

		webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);

		// Cache mode forbids cached responses, so each load fetches the page again.
		webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);

		WebSettings settings = webView.getSettings();



		settings.setAllowFileAccess(true);
		settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
		settings.setSupportZoom(true);
		settings.setBuiltInZoomControls(true);
		settings.setUseWideViewPort(true);
		settings.setSupportMultipleWindows(false);
		settings.setLoadWithOverviewMode(true);
		settings.setAppCacheEnabled(true);

		settings.setDatabaseEnabled(true);
		settings.setDomStorageEnabled(true);
		settings.setJavaScriptEnabled(true);

		settings.setGeolocationEnabled(true);

		settings.setAppCacheMaxSize(Long.MAX_VALUE);

		// App cache, databases and geolocation data each go to their own private app directory.
		settings.setAppCachePath(this.getDir("appcache", MODE_PRIVATE).getPath());

		settings.setDatabasePath(this.getDir("databases", MODE_PRIVATE).getPath());

		settings.setGeolocationDatabasePath(this.getDir("geolocation", MODE_PRIVATE).getPath());
		settings.setPluginState(WebSettings.PluginState.ON_DEMAND);

		webView.loadUrl(URL);

		CookieSyncManager.createInstance(this);  
		CookieSyncManager.getInstance().sync();   
        
		// Listens for logouts that start on the SDK side, which reach the page as "clientlogout".
		SuperHelper.geApi().register_logoutListen(logoutListener("clientlogout"));
	}


	private static boolean isPortalUrl(String url) {
		if (url == null) {
			return false;
		}
		Uri base = Uri.parse(URL);
		Uri target = Uri.parse(url);
		return base.getScheme().equalsIgnoreCase(target.getScheme())
				&& base.getHost().equalsIgnoreCase(target.getHost())
				&& base.getPort() == target.getPort();
	}

    /**
     * action becomes the name the page sees. On success the page gets {"action": action, "data":
     * {"super_user_id": ...}}, and runnableUiLogin is posted so the login flow starts again after
     * any logout. A message without super_user_id throws before either step and is only logged.
     */
    private LogoutListen logoutListener(final String action){
        return new LogoutListen() {
            @Override
            public void logout_success(String msg) {
                try {
                	JSONObject	jso=new JSONObject();
                	jso.put("action", action);
                	JSONObject jo=	new JSONObject();
					JSONObject jso2=new JSONObject(msg);
					String super_user_id = jso2.getString("super_user_id");
					jo.put("super_user_id", super_user_id);
                	jso.put("data",jo);
                	Log.e(TAG, jso.toString());
                	callJavascript(jso.toString());
                	 // After a user logout the client-logout listener is registered again,
                	 // presumably because the SDK keeps one listener at a time. It is registered
                	 // before the login repost.
                	 if (action.equals("logout")) {
						SuperHelper.geApi().register_logoutListen(logoutListener("clientlogout"));
					}
                	 handler.post(runnableUiLogin);
				} catch (JSONException e) {
					Log.e(TAG, "异常了"+e.getMessage());
					e.printStackTrace();
				}
            }

            @Override
            public void logout_defeat(String msg) {
                Log.e(TAG,msg);
            }

            @Override
            public void defeat(String msg) {
                Log.e(TAG,msg);
            }
        };

    }



	/**
	 * The order of replacement matters: backslashes are doubled first, then quotes are escaped.
	 * Doing quotes first would double the backslashes just added. Example: a'b\c becomes a\'b\\c.
	 * Below KITKAT the script runs through loadUrl; otherwise it runs through evaluateJavascript,
	 * and its result is ignored.
	 */
	private void callJavascript(String jo) {
		// 转义反斜杠和单引号，避免内容跳出脚本中的字符串
		String escaped = jo.replace("\\", "\\\\").replace("'", "\\'");
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT){
		    webView.loadUrl("javascript:CallbackFromAndroid('" + escaped + "')");
		}else{
			webView.evaluateJavascript("javascript:CallbackFromAndroid('" +escaped + "')", new ValueCallback<String>() {

				@Override
				public void onReceiveValue(String value) {

				}
			});
		}

		
	}

	/**
	 * The SDK message is read two ways. The order id is the text after "order_id:", whose 9
	 * characters the +9 skips. The channel order is the "orderNo" field of the same text parsed as
	 * JSON. If "order_id:" is absent, indexOf gives -1 and the substring starts at index 8. A
	 * message that is not JSON, or lacks orderNo, sends nothing to the page.
	 */
	private void pay_to_js(JSONObject payData, String game_order_sn, String msg, String status) {

		JSONObject jso2;
		try {
			jso2 = new	JSONObject();
			String orderId = msg.substring(msg.indexOf("order_id:")+9,msg.length());
			JSONObject jso = new JSONObject(msg);
			String orderNo = jso.getString("orderNo");
			jso2.put("action", "payNotify");
			JSONObject jso3 = new JSONObject();
			jso3.put("order_id", orderId);
			jso3.put("status",status);
			jso3.put("channel_order",orderNo);
			jso3.put("cp_order", game_order_sn);
			jso2.put("data", jso3);
			Log.e(TAG,"传过去的参数是"+jso2);
			callJavascript(jso2.toString());
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}


	/**
	 * super is never called, so back never closes the activity by itself. The SDK's EndGame prompt
	 * decides, and confirming exits the process.
	 */
	@Override
	public void onBackPressed() {
		SuperHelper.geApi().EndGame(new LogoutGameListen() {
            @Override
            public void cancel() {
                System.out.println("我是游戏取消方法");
            }
            @Override
            public void confirm() {
                System.out.println("我是游戏退出方法");
                finish();
                System.exit(0);
            }
        });

	}



	/**
	 * Only passes the change to the framework; superHelper is not told.
	 */
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}



	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The translucent format and hardware acceleration are set before setContentView.
		// Acceleration needs HONEYCOMB or later; any error reading the version string is ignored.
		getWindow().setFormat(PixelFormat.TRANSLUCENT);
		try {
			if (Integer.parseInt(Build.VERSION.SDK) >= Build.VERSION_CODES.HONEYCOMB) {
				getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
						WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
			}

        } catch (Exception e) {
        }
		setContentView(R.layout.sdk_main);
		
		// Has to follow setContentView, or the lookup finds no view.
		webView = findViewById(R.id.qp_webview);

		handler = new Handler();

		// The 10 ms delay means init runs from the main loop after onCreate returns. By then
		// handler and superHelper are already assigned.
		mTestHandler.sendEmptyMessageDelayed(MSG_INIT_UI, 10);

		superHelper = SuperHelper.geApi();
		superHelper.activity_creat(this,savedInstanceState);
	}


	@Override
	protected void onDestroy() {
		super.onDestroy();
		// This and the overrides below first call super, then forward the same event to
		// superHelper.
		superHelper.activity_destroy();
	}



	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		superHelper.activity_newIntent(intent);
	}



	@Override
	protected void onPause() {
		super.onPause();
		superHelper.activity_pause();
	}


	/**
	 * Permission results arrive only on Android M and later; they are passed to the SDK unchanged.
	 */
	@TargetApi(Build.VERSION_CODES.M)
	@Override
	public void onRequestPermissionsResult(int requestCode,
										   String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		superHelper.activity_RequestPermissionsResult(requestCode, permissions, grantResults);
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		superHelper.activity_restart();
	}


	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		superHelper.activity_restore_instance_state(savedInstanceState);
	}



	@Override
	protected void onResume() {
		super.onResume();
		superHelper.activity_resume();
	}



	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		superHelper.activity_save_instance_state(outState);
	}



	@Override
	protected void onStart() {
		super.onStart();
		superHelper.activity_start();
	}



	@Override
	protected void onStop() {
		super.onStop();
		superHelper.activity_stop();
	}




}
