/*
 * Shows the account page with name, avatar, review status and rows for profile, messages, about,
 * version check and logout. onCreateView inflates the layout and labels the review button from
 * User.mSh; onResume redraws name and avatar from the static User fields through loadData and,
 * when a session id exists, refreshes them through loadData2. The Wd response from loadData2
 * updates User.mSh, the button, the avatar and, when no nickname is stored, the name. Logging out
 * clears the stored phone, password and nickname, resets User, opens the login screen and finishes
 * the host activity.
 */
package com.sq.nlszhsq.my;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.sq.nlszhsq.Globals;
import com.sq.nlszhsq.R;
import com.sq.nlszhsq.bean.User;
import com.sq.nlszhsq.bean.WoDeFanHuiResult;
import com.sq.nlszhsq.utils.GsonUtils;
import com.sq.nlszhsq.utils.SharedPreferencesUtils;
import com.sq.nlszhsq.utils.UpdateVersionService;
import com.sq.nlszhsq.utils.VolleyUtil;
import com.sq.nlszhsq.views.CircularImage;
import com.sq.nlszhsq.views.DeleteFactory;

import java.util.HashMap;
import java.util.Map;

/**
 * Every row except the version row is routed through onClick by view id.
 */
public class MyFragment extends Fragment implements OnClickListener {
    private TextView dlzc;
    private LinearLayout txlinear, linearxx, linearmm, linearbb, lineartc;
    private CircularImage ivIcon, xixi;
    private Button qshbutton;
    private View mv;
    private UpdateVersionService updateVersionService;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // 将fragment_my.xml文件转换为view对象
        mv = inflater.inflate(R.layout.fragment_my, container, false);
        initViews();
        // Status 1 and 2 remove the button's listener so it no longer opens QuShenHeactivity; 3
        // keeps the listener from initViews, so tapping still opens it.
        if ("1".equals(User.mSh)) {
            qshbutton.setText("审核中");
            qshbutton.setOnClickListener(null);
        }
        if ("2".equals(User.mSh)) {
            qshbutton.setText("审核通过");
            qshbutton.setOnClickListener(null);
        }
        if ("3".equals(User.mSh)) {
            qshbutton.setText("审核失败");
        }
        // Uses the nickname cached in User when one exists; loadData2 may otherwise fill the name
        // from the server.
        if (!"".equals(User.nc)) {
            dlzc.setText(User.nc);
        }
        if (!"".equals(User.sessionId)) {

            loadData2();
        }
        return mv;
    }

    private void initViews() {
        dlzc = (TextView) mv.findViewById(R.id.my_dlzc);
        qshbutton = (Button) mv.findViewById(R.id.my_qsh);
        ivIcon = (CircularImage) mv.findViewById(R.id.my_icon);
        txlinear = (LinearLayout) mv.findViewById(R.id.my_data);
        linearxx = (LinearLayout) mv.findViewById(R.id.my_message);
        linearmm = (LinearLayout) mv.findViewById(R.id.my_about);
        linearbb = (LinearLayout) mv.findViewById(R.id.my_version);
        lineartc = (LinearLayout) mv.findViewById(R.id.my_quit);
        xixi = (CircularImage) mv.findViewById(R.id.my_xixi);
        lineartc.setOnClickListener(this);
        linearmm.setOnClickListener(this);
        linearxx.setOnClickListener(this);
        txlinear.setOnClickListener(this);
        ivIcon.setOnClickListener(this);
        qshbutton.setOnClickListener(this);
        dlzc.setOnClickListener(this);
        // The version row has its own listener, so its clicks never reach onClick.
        linearbb.setOnClickListener(new VersionCheckOnclick());
    }

    @Override
    public void onResume() {
        super.onResume();
        // loadData runs first so the cached User values appear at once, and the server response
        // from loadData2 then overwrites them.
        loadData();
        if (!"".equals(User.sessionId)) {
            loadData2();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.my_qsh: {
                Intent intent2 = new Intent(mv.getContext(), QuShenHeactivity.class);
                startActivity(intent2);
                break;
            }
            // loadData replaces or removes the listeners on the name and avatar according to
            // User.isLogin, so these cases depend on the login state.
            case R.id.my_dlzc: {
                Intent intent = new Intent(mv.getContext(), Dengluactivity.class);
                startActivity(intent);
                break;
            }
            case R.id.my_icon: {
                Intent intent1 = new Intent(mv.getContext(), Dengluactivity.class);
                startActivity(intent1);
                break;
            }
            case R.id.my_data: {
                Intent intent3 = new Intent(mv.getContext(), JiBenZiLiaoActivity.class);
                startActivity(intent3);
                break;
            }
            case R.id.my_message: {
                Intent intent4 = new Intent(mv.getContext(), WoDeXiaoXiActivity.class);
                startActivity(intent4);
                break;
            }
            case R.id.my_about: {
                Intent intent5 = new Intent(mv.getContext(), AboutUs.class);
                startActivity(intent5);
                break;
            }
            case R.id.my_quit: {
                // Nothing happens when not logged in; otherwise DeleteFactory shows the
                // confirmation dialog and determineButton performs the logout.
                if (User.isLogin) {
                    new DeleteFactory() {

                        @Override
                        public void determineButton() {
                            SharedPreferencesUtils.saveString(getActivity(), "userPhoene", "");
                            SharedPreferencesUtils.saveString(getActivity(), "userpassword", "");
                            SharedPreferencesUtils.saveString(getActivity(), "usernc", "");
                            Intent intent = new Intent();
                            intent.setClass(getActivity(), Dengluactivity.class);
                            startActivity(intent);
                            // User is reset before the host activity finishes, so the next screen
                            // starts with no session.
                            User.setLoginInfo("", false, "", "", "", "");
                            User.nc = "";
                            getActivity().finish();
                        }
                    }.deleteDialog(getActivity(), "你确定要退出当前账号？", "", "");
                }
            }
            default:
                break;
        }
    }

    private void loadData2() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("id", "{\"Ac\":\"Wd\",\"Para\":{\"Sid\":\"" + User.sessionId + "\"}}");
        new VolleyUtil() {

            @Override
            public void analysisData(String response) {
                WoDeFanHuiResult s = GsonUtils.json2bean(response, WoDeFanHuiResult.class);
                if (s != null && s.getStu() == 1) {
                    // xixi becomes visible only after a successful Wd response.
                    xixi.setVisibility(View.VISIBLE);
                    // Sh is turned into a string so the same 1, 2 and 3 checks as in onCreateView
                    // apply, and User.mSh carries it to the next onCreateView.
                    User.mSh = (s.getRst().getSh()) + "";
                    if ("1".equals(User.mSh)) {
                        qshbutton.setText("审核中");
                        qshbutton.setOnClickListener(null);
                    }
                    if ("2".equals(User.mSh)) {
                        qshbutton.setText("审核通过");
                        qshbutton.setOnClickListener(null);
                    }
                    if ("3".equals(User.mSh)) {
                        qshbutton.setText("审核失败");
                    }
                    // Ph is used as the avatar location here; an empty value falls back to the
                    // default drawable.
                    if ("".equals(s.getRst().getPh())) {
                        ivIcon.setImageResource(R.drawable.my_picture);
                    } else {
                        ImageLoader.getInstance().displayImage(s.getRst().getPh(), ivIcon);
                    }
                    // The server name Xm is shown only when no nickname is known, so a saved
                    // nickname takes precedence.
                    if ("".equals(User.nc)) {
                        dlzc.setText(s.getRst().getXm());
                    }
                } else {
                    Toast.makeText(getActivity(), "服务器端发生异常，请稍后重试!", Toast.LENGTH_SHORT).show();
                }
            }
        }.volleyStringRequestPost(getActivity(), params, null);
    }

    private void loadData() {
        // Logged out, the name shows the login prompt and the avatar's listener is replaced with
        // one that opens the login screen.
        if (!User.isLogin) {
            dlzc.setText("登录/注册");
            ivIcon.setImageResource(R.drawable.my_picture);
            ivIcon.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View view) {
                    startActivity(new Intent(getActivity(), Dengluactivity.class));
                }
            });
        } else {
            if ("".equals(User.nc)) {
                // With no nickname stored, the session id is shown in place of a name.
                dlzc.setText(User.sessionId);
            } else {
                dlzc.setText(User.nc);
            }
            if ("".equals(User.getIconPath())) {
                ivIcon.setImageResource(R.drawable.my_picture);
            } else {
                ImageLoader.getInstance().displayImage(User.getIconPath(), ivIcon);
            }
            // Once logged in, the name and avatar no longer open the login screen.
            ivIcon.setOnClickListener(null);
            dlzc.setOnClickListener(null);
        }
    }

    private class VersionCheckOnclick implements OnClickListener {
        @Override
        public void onClick(View arg0) {
            // A new UpdateVersionService is built on each tap, pointed at Update.xml under
            // Globals.SERVER, before checkUpdateSD runs.
            updateVersionService = new UpdateVersionService(Globals.SERVER + "SoftUpdate/Update.xml", MyFragment.this.getActivity());
            updateVersionService.checkUpdateSD();
        }
    }
}
