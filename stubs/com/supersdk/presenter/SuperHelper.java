// Stand-in for the game SDK's helper, a sign-in, billing and role-report service that no registry
// serves. Sign-in and orders are made here, with no server; billing answers unpaid unless a test
// sets another answer.
package com.supersdk.presenter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;

import com.belsanex.cn.ganga.base.IActivityStub;
import com.belsanex.cn.ganga.u3733.stub.SdkActivityStub;
import com.supersdk.common.bean.GameInfor;
import com.supersdk.common.bean.SupersdkPay;
import com.supersdk.common.listen.GameInforListen;
import com.supersdk.common.listen.LoginListen;
import com.supersdk.common.listen.LogoutGameListen;
import com.supersdk.common.listen.LogoutListen;
import com.supersdk.common.listen.PayListen;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.UUID;

public class SuperHelper {

    private static final SuperHelper API = new SuperHelper();

    private Activity activity;
    private String userId;
    private int users;
    private int orders;
    private LogoutListen logoutListen;
    private String payAnswer = "pay_defeat";
    private SupersdkPay lastPay;
    private GameInfor lastReport;

    public static SuperHelper geApi() {
        return API;
    }

    public void activity_creat(Activity activity, Bundle savedInstanceState) {
        this.activity = activity;
        IActivityStub stub = new SdkActivityStub();
        stub.onCreate(activity);
    }

    public void login(LoginListen listen) {
        userId = String.valueOf(++users);
        listen.login_success(json("super_user_id", userId, "token", UUID.randomUUID().toString()));
    }

    public void logout(LogoutListen listen) {
        if (userId == null) {
            listen.logout_defeat("nobody is signed in");
            return;
        }
        String msg = json("super_user_id", userId);
        userId = null;
        listen.logout_success(msg);
    }

    public void register_logoutListen(LogoutListen listen) {
        logoutListen = listen;
    }

    /** The logout that the SDK's own logout button starts. */
    public void clientLogout() {
        logout(logoutListen);
    }

    /** Sets billing's answer: "pay_success", "defeat" or, by default, "pay_defeat". */
    public void setPayAnswer(String answer) {
        payAnswer = answer;
    }

    public SupersdkPay getLastPay() {
        return lastPay;
    }

    public void pay(SupersdkPay pay, PayListen listen) {
        lastPay = pay;
        String msg = json("orderNo", UUID.randomUUID().toString()) + "order_id:" + ++orders;
        if (payAnswer.equals("pay_success")) {
            listen.pay_success(msg);
        } else if (payAnswer.equals("defeat")) {
            listen.defeat(msg);
        } else {
            listen.pay_defeat(msg);
        }
    }

    public GameInfor getLastReport() {
        return lastReport;
    }

    public void setData(GameInfor info, GameInforListen listen) {
        lastReport = info;
        listen.game_info_success(info.getRole_type());
    }

    public void EndGame(final LogoutGameListen listen) {
        new AlertDialog.Builder(activity)
                .setMessage("Exit the game?")
                .setPositiveButton(android.R.string.ok, (dialog, which) -> listen.confirm())
                .setNegativeButton(android.R.string.cancel, (dialog, which) -> listen.cancel())
                .show();
    }

    private static String json(String... keysAndValues) {
        try {
            JSONObject json = new JSONObject();
            for (int i = 0; i < keysAndValues.length; i += 2) {
                json.put(keysAndValues[i], keysAndValues[i + 1]);
            }
            return json.toString();
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    public void activity_destroy() {
    }

    public void activity_newIntent(Intent intent) {
    }

    public void activity_pause() {
    }

    public void activity_RequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }

    public void activity_restart() {
    }

    public void activity_restore_instance_state(Bundle savedInstanceState) {
    }

    public void activity_resume() {
    }

    public void activity_save_instance_state(Bundle outState) {
    }

    public void activity_start() {
    }

    public void activity_stop() {
    }
}
