/*
 * Shows a prompt screen whose title comes from the title extra. Its button opens Dengluactivity
 * and finishes both this activity and the one held in MainActivity.instance.
 */
package com.sq.nlszhsq.hudong;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.sq.nlszhsq.BaseActivity;
import com.sq.nlszhsq.MainActivity;
import com.sq.nlszhsq.R;
import com.sq.nlszhsq.my.Dengluactivity;
import com.sq.nlszhsq.views.TitleBarView;

public class WeiDengLuActivity extends BaseActivity implements View.OnClickListener{
    private TitleBarView title1;
    private Button button;
    private TextView text1;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wei_deng_lu);
        initViews();
        String string=  getIntent().getStringExtra("title");
        String string2 = getIntent().getStringExtra("qushenhe");
        // Putting the literal first keeps a missing qushenhe extra (null) from throwing. Value 2
        // swaps in a message and hides the button; INVISIBLE keeps the button's space, so the
        // layout does not shift.
        if("2".equals(string2)){
            text1.setText("审核通过后才可使用此功能~");
            button.setVisibility(View.INVISIBLE);
        }
        title1.setText(string);
    }
    public void initViews() {
        title1 = (TitleBarView) findViewById(R.id.no_dengle_title);
        text1 = (TextView) findViewById(R.id.no_text);
        button = (Button) findViewById(R.id.bt_no_denglu);
        button.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        Intent intent =  new Intent(this,Dengluactivity.class);
        startActivity(intent);
        MainActivity.instance.finish();
        finish();
    }
}
