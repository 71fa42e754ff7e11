/*
 * Shows the signed-in user's profile form, fills it from the server and posts edits back. onCreate
 * finds the views, then loadData sends a Jbzl request with User.sessionId, and its callback stores
 * the result in myInfo and copies it into the fields. The title bar's enter button validates the
 * fields, uploads the avatar through UpdateIcon, then sends a Jbsa request; on success it saves
 * the nickname to User.nc and preferences and closes. Tapping the avatar opens SelectPicActivity,
 * whose returned image is shown in ivIcon and uploaded; tapping the sex row opens a popup that
 * sets tvSex.
 */
package com.sq.nlszhsq.my;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.sq.nlszhsq.BaseActivity;
import com.sq.nlszhsq.Globals;
import com.sq.nlszhsq.R;
import com.sq.nlszhsq.bean.JiBenFanHuiResult;
import com.sq.nlszhsq.bean.User;
import com.sq.nlszhsq.bean.WoDeJiBenResult;
import com.sq.nlszhsq.utils.AppUtil;
import com.sq.nlszhsq.utils.GsonUtils;
import com.sq.nlszhsq.utils.RestTask;
import com.sq.nlszhsq.utils.RestUtil;
import com.sq.nlszhsq.utils.SharedPreferencesUtils;
import com.sq.nlszhsq.utils.VolleyUtil;
import com.sq.nlszhsq.views.CircularImage;
import com.sq.nlszhsq.views.SelectSexWindow;
import com.sq.nlszhsq.views.TitleBarView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class JiBenZiLiaoActivity extends BaseActivity implements View.OnClickListener {
    private TitleBarView titleBarView;
    private TextView tvSex;
    private String Sid;
    /**
     * Holds the last successful Jbzl result; it stays null when that request fails, and
     * initMyInfoView then leaves the form as the layout drew it.
     */
    private WoDeJiBenResult.RstEntity myInfo;
    private RelativeLayout llSex, linearLayout;
    private SelectSexWindow ssw;
    private EditText etName, etNc, etPhone, etSfz, etdixq;
    private CircularImage ivIcon;
    /**
     * Set to M or F from tvSex's label just before the Jbsa request is built.
     */
    private String sex;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ji_ben_zi_liao);
        initViews();
        loadData();
    }

    private void initViews() {
        titleBarView = (TitleBarView) findViewById(R.id.jiben_title);
        llSex = (RelativeLayout) findViewById(R.id.jiben_sex);
        linearLayout = (RelativeLayout) findViewById(R.id.mydata_ll);
        etPhone = (EditText) findViewById(R.id.jinben_textwtx5);
        tvSex = (TextView) findViewById(R.id.jinben_textwtx4);
        etNc = (EditText) findViewById(R.id.jinben_textwtx2);
        etName = (EditText) findViewById(R.id.jinben_textwtx3);
        etSfz = (EditText) findViewById(R.id.jinben_textwtx6);
        ivIcon = (CircularImage) findViewById(R.id.my2_icon);
        etdixq = (EditText) findViewById(R.id.jiben_dizhi);
        llSex.setOnClickListener(this);
        titleBarView.setClickEnterButtonListener(new OnclickEnter());
        ivIcon.setOnClickListener(this);
    }

    /**
     * The whole request travels as one form field named id whose value is a JSON string; the
     * anonymous VolleyUtil's analysisData receives the response text.
     */
    private void loadData() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("id", "{\"Ac\":\"Jbzl\",\"Para\":{\"Sid\":\"" + User.sessionId + "\"}}");
        new VolleyUtil() {

            @Override
            public void analysisData(String response) {
                WoDeJiBenResult s = GsonUtils.json2bean(response, WoDeJiBenResult.class);
                if (s != null && s.getStu() == 1) {
                    myInfo = s.getRst();
                } else {
                    Toast.makeText(JiBenZiLiaoActivity.this, "服务器端发生异常，请稍后重试!", Toast.LENGTH_SHORT).show();
                }
                // Runs on failure as well; with myInfo still null it changes nothing.
                initMyInfoView();
            }
        }.volleyStringRequestPost(this, params, null);
    }

    private void initMyInfoView() {
        if (myInfo != null) {
            // An empty Tp shows the default drawable; any other value is handed to ImageLoader as
            // the image location.
            if ("".equals(myInfo.getTp())) {
                ivIcon.setImageResource(R.drawable.ziliao_touxiang);
            } else {
                ImageLoader.getInstance().displayImage(myInfo.getTp(), ivIcon);
            }
            etName.setText(myInfo.getNa());
            // Only M and F map to a label; any other code leaves tvSex unchanged.
            if ("M".equals(myInfo.getS())) {
                tvSex.setText("男");
            }
            if ("F".equals(myInfo.getS())) {
                tvSex.setText("女");
            }
            etSfz.setText(myInfo.getZj());
            etPhone.setText(myInfo.getPh());
            etNc.setText(myInfo.getNk());
            etdixq.setText(myInfo.getAd());
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.my2_icon: {
                Intent intent = new Intent();
                intent.setClass(JiBenZiLiaoActivity.this, SelectPicActivity.class);
                intent.putExtra("type", "icon");
                // Request code 1 is sent, but onActivityResult switches on the result code
                // instead.
                startActivityForResult(intent, 1);
                break;
            }
            case R.id.jiben_sex: {
                ssw = new SelectSexWindow(JiBenZiLiaoActivity.this, new PopItemOnclick());
                ssw.showAtLocation(etPhone, Gravity.BOTTOM, 0, 0);
                // Dims the whole window while the popup is open; the dismiss listener restores
                // alpha 1, and it fires both when an option calls ssw.dismiss() and on any other
                // dismissal.
                backgroundAlpha(Globals.ALPHA);
                ssw.setOnDismissListener(new PopupWindow.OnDismissListener() {

                    @Override
                    public void onDismiss() {
                        backgroundAlpha(1f);
                    }
                });
                break;
            }
        }
    }

    /**
     * Sets the window alpha, from 0 for fully transparent to 1 for opaque.
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
    }

    /**
     * Only sets the visible label; the M or F code is derived from it at submit time.
     */
    private class PopItemOnclick implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.sex_man:
                    ssw.dismiss();
                    tvSex.setText("男");
                    break;
                case R.id.sex_woman:
                    ssw.dismiss();
                    tvSex.setText("女");
                    break;
                default:
                    break;
            }
        }

    }

    private class OnclickEnter implements TitleBarView.OnClickEnterButtonListener {

        @Override
        public void onClickEnterButton(View v) {
            // Checks run in order (every field non-empty after trimming, phone format, ID format),
            // and the first failure shows a toast and returns before any request is sent.
            if ("".equals(etNc.getText().toString().trim()) || "".equals(etName.getText().toString().trim()) || "".equals(etPhone.getText().toString().trim()) || "".equals(etSfz.getText().toString().trim()) || "".equals(etdixq.getText().toString().trim())) {
                Toast.makeText(JiBenZiLiaoActivity.this, "您输入的信息不全，请查证后再提交", Toast.LENGTH_SHORT).show();
                return;
            }
            String dianhua=etPhone.getText().toString().trim();
            String shengfen=etSfz.getText().toString().trim();
            // For example 13812345678 passes (13 then eight digits), and 8613812345678 passes
            // through the optional 86 prefix.
            if(!isMobileNO(dianhua)){
                Toast.makeText(JiBenZiLiaoActivity.this, "电话号码格式错误！",Toast.LENGTH_SHORT).show();
                return;
            }
            // Uses AppUtil.isID, not isSfzNO declared in this class.
            if (!AppUtil.isID(shengfen)){
                Toast.makeText(JiBenZiLiaoActivity.this, "身份证的格式错误！",Toast.LENGTH_SHORT).show();
                return;
            }
            // Uploads whatever ivIcon currently draws, separately from the Jbsa request; its
            // outcome arrives through UpdateIcon's callbacks and does not stop the profile save.
            new UpdateIcon().update();
            // Any label other than 男, including one never set, is sent as F.
            if (tvSex.getText().toString().trim().equals("男")) {
                sex = "M";
            } else {
                sex = "F";
            }

            Map<String, String> params = new HashMap<String, String>();
            // user input is quoted so that it cannot break out of the JSON strings
            params.put("id", "{\"Ac\":\"Jbsa\",\"Para\":{\"Sid\":\"" + User.sessionId + "\",\"Na\":" + JSONObject.quote(etName.getText().toString().trim()) + ",\"Nk\":" + JSONObject.quote(etNc.getText().toString().trim()) + ",\"S\":\"" + sex + "\",\"Ph\":" + JSONObject.quote(etPhone.getText().toString().trim()) + ",\"Zj\":" + JSONObject.quote(etSfz.getText().toString().trim()) + ",\"Ad\":" + JSONObject.quote(etdixq.getText().toString().trim()) + "}}");
            new VolleyUtil() {

                @Override
                public void analysisData(String response) {
                    JiBenFanHuiResult s = GsonUtils.json2bean(response, JiBenFanHuiResult.class);
                    if (s != null && s.getStu() == 1) {
                        Toast.makeText(JiBenZiLiaoActivity.this, s.getRst().getMsg(), Toast.LENGTH_SHORT).show();
                        // The nickname is copied to User.nc and stored under usernc only after a
                        // successful save, so MyFragment shows it when it resumes after this
                        // activity finishes.
                        User.nc = etNc.getText().toString().trim();
                        SharedPreferencesUtils.saveString(JiBenZiLiaoActivity.this, "usernc",User.nc);
                        JiBenZiLiaoActivity.this.finish();
                    } else {
                        Toast.makeText(JiBenZiLiaoActivity.this, "服务器端发生异常，请稍后重试!", Toast.LENGTH_SHORT).show();
                    }
                }
            }.volleyStringRequestPost(JiBenZiLiaoActivity.this, params, null);
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only result code 1 is handled; any other result leaves the icon untouched and uploads
        // nothing.
        switch (resultCode) {
            case 1:
                Log.i("tupiance", "头像的使用");
                if (data != null) {
                    // 取得返回的Uri,基本上选择照片的时候返回的是以Uri形式，但是在拍照中有得机子呢Uri是空的，所以要特别注意
                    Uri mImageCaptureUri = data.getData();
                    // 返回的Uri不为空时，那么图片信息数据都会在Uri中获得。如果为空，那么我们就进行下面的方式获取
                    if (mImageCaptureUri != null) {
                        try {
                            // 这个方法是根据Uri获取Bitmap图片的静态方法
                            Bitmap image = MediaStore.Images.Media.getBitmap(
                                    this.getContentResolver(), mImageCaptureUri);
                            if (image != null) {
                                ivIcon.setImageBitmap(image);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        Bundle extras = data.getExtras();
                        if (extras != null) {
                            Bitmap image = extras.getParcelable("data");
                            if (image != null) {
                                ivIcon.setImageBitmap(image);
                            }
                        }
                    }

                }
                // Runs even when data is null, in which case the icon as currently drawn is
                // uploaded.
                new UpdateIcon().update();
                break;

        }

    }

/**
 * Snapshots ivIcon to a PNG file and posts it as a multipart upload with a Tpup request; RestTask
 * reports back through onRequestSuccess or onRequestError.
 */
public class UpdateIcon implements RestTask.ResponseCallback {
    Bitmap img;

    public void update() {
        try {
            List<NameValuePair> params = new ArrayList<NameValuePair>();
            String req = "{\"Ac\":\"Tpup\",\"Para\":{\"Sid\":\"" + User.sessionId + "\"}}";
            params.add(new BasicNameValuePair("id", req));
            Log.i("RESPONSE", params.get(0).getValue());
            // The drawing cache is enabled only long enough to copy the rendered view into img.
            ivIcon.setDrawingCacheEnabled(true); //开启图像的缓存支持
            img = Bitmap.createBitmap(ivIcon.getDrawingCache()); //从视图里获取缓存图像
            ivIcon.setDrawingCacheEnabled(false); //不再缓存图像
            // The file name is fixed, so each upload overwrites the previous file in the app's
            // external cache directory.
            File imgFile = new File(getExternalCacheDir(), "MyImg.png");
            FileOutputStream fos = new FileOutputStream(imgFile);
            // PNG is lossless, so the quality argument 0 does not degrade the image.
            img.compress(Bitmap.CompressFormat.PNG, 0, fos);
            fos.flush();
            fos.close();
            // Posts to Globals.SERVER plus Photo, with the Tpup JSON as field id and the image
            // file named MyImg.png.
            RestTask postTask = RestUtil.obtainMultipartPostTask(Globals.SERVER + "Photo", params, imgFile, "MyImg.png");
            postTask.setResponseCallback(this);
            postTask.execute();
        } catch (Exception e) {
            // Any failure while writing the file or starting the task is only logged; no toast is
            // shown.
            Log.i("RESPONSE", "Exception:" + e.getMessage());
        }
    }

    @Override
    public void onRequestSuccess(String response) {
        try {
            JSONObject entity = new JSONObject(response);
            // Stu is read as a string and compared with 1; a missing key throws JSONException,
            // which is caught and logged.
            if (entity.getString("Stu").equals("1")) {
                JSONObject result = entity.getJSONObject("Rst");
                if (result == null)
                    Log.i("RESPONSE", response);
                else {
                    // Only when Scd is 1 is the returned Po stored through User.setIconPath, which
                    // MyFragment.loadData reads to draw the avatar.
                    if (result.getString("Scd").equals("1")) {
                        User.setIconPath(result.getString("Po"));
                    }
                }
            } else {
                Log.i("RESPONSE", "Json Error -- Status:" + entity.getString("Stu") + ",Message:" + entity.getString("Msg"));
            }
        } catch (JSONException e) {
            Log.i("RESPONSE", e.getMessage()+"123");
        }
    }

    @Override
    public void onRequestError(Exception error) {
        // Every request error is reported to the user as no network.
        Toast.makeText(JiBenZiLiaoActivity.this, "没有网络", Toast.LENGTH_SHORT).show();
    }
}

    /**
     * Accepts an optional 0, 86 or 17951 prefix, then an 11-digit number starting 13x, 15x except
     * 154, 170 is rejected but 176 to 178 pass, 18x, 145 or 147; matches is evaluated twice, once
     * for the printed line.
     */
    public static boolean isMobileNO(String mobiles) {
        Pattern p = Pattern
                .compile("^(0|86|17951)?(13[0-9]|15[012356789]|17[678]|18[0-9]|14[57])[0-9]{8}$");
        Matcher m = p.matcher(mobiles);
        System.out.println(m.matches() + "---");
        return m.matches();
    }
    public static boolean isSfzNO(String idNumber) {
        Pattern p = Pattern
                .compile("/(^\\d{15}$)|(^\\d{18}$)|(^\\d{17}(\\d|X|x)$)/");
        Matcher m = p.matcher(idNumber);
        System.out.println(m.matches() + "---");
        return m.matches();
    }
}
