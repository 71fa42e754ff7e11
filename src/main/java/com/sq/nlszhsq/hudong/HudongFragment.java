/*
 * Inflates the fragment_huodong layout and turns four LinearLayout tiles into launchers: three
 * open ZiXunFuWuactivity and differ only in the mlx extra, and the fourth opens
 * DangYuanHuoDongActivity with three string extras. The fragment is the single click listener for
 * all four, so onClick tells the tiles apart by view id. initViews reads the view field, so it
 * must run after onCreateView has inflated the layout, and onClick uses that view's context to
 * build each intent.
 */
package com.sq.nlszhsq.hudong;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.sq.nlszhsq.R;
import com.sq.nlszhsq.tiaozhuanye.DangYuanHuoDongActivity;

public class HudongFragment extends Fragment implements View.OnClickListener{
    public View view;
    private LinearLayout zxfwLayout, wybxLayout, jyjylinear, dcwj;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_huodong, container, false);
        initViews();
        return view;
    }

    public void initViews() {
        zxfwLayout = (LinearLayout) view.findViewById(R.id.hd_zxfw);
        zxfwLayout.setOnClickListener(this);

        wybxLayout = (LinearLayout) view.findViewById(R.id.hd_wybx);
        wybxLayout.setOnClickListener(this);

        jyjylinear = (LinearLayout) view.findViewById(R.id.hd_jyjy);
        jyjylinear.setOnClickListener(this);

        dcwj = (LinearLayout) view.findViewById(R.id.hd_dcwj);
        dcwj.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            // The mlx values do not follow tile order: hd_zxfw sends 1, hd_jyjy 2 and hd_wybx 3.
            // WuYeBaoXiuactivity also sends 3 after a successful submit, so both routes pass the
            // same value.
            case R.id.hd_zxfw :
                intent = new Intent(view.getContext(), ZiXunFuWuactivity.class);
                intent.putExtra("mlx", "1");
                startActivity(intent);
                break;
            case R.id.hd_wybx :
                intent = new Intent(view.getContext(), ZiXunFuWuactivity.class);
                intent.putExtra("mlx", "3");
                startActivity(intent);
                break;
            case R.id.hd_jyjy :
                intent = new Intent(view.getContext(), ZiXunFuWuactivity.class);
                intent.putExtra("mlx", "2");
                startActivity(intent);
                break;
            case R.id.hd_dcwj :
                intent = new Intent(view.getContext(), DangYuanHuoDongActivity.class);
                intent.putExtra("lm", "wj");
                intent.putExtra("lc", "问卷调查");
                intent.putExtra("xg", "1");
                startActivity(intent);
                break;
            default:
                break;
        }
    }
}
