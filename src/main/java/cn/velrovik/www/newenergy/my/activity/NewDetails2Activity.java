/*
 * Displays the activity_new_details2 layout and does nothing else.
 */
package cn.velrovik.www.newenergy.my.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import cn.velrovik.www.newenergy.R;

public class NewDetails2Activity extends AppCompatActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_details2);
    }

}
