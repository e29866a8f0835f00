/*
 * Lets the tester pick the server base address from the configured list or type one in. A list tap
 * and the confirm button both go through selectUrl. selectUrl stores the address, applies it to
 * the running config, and then opens the main screen.
 */
package com.jalrotro.xjx.ui.main;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import com.jalrotro.xjx.R;
import com.jalrotro.xjx.app.App;
import com.jalrotro.xjx.base.BaseActivity;
import com.jalrotro.xjx.util.SpUtil;

/**
 * Debug builds only (opened by GuideActivity): pick the server the app talks to. The choice is
 * stored under "baseUrlKey", which ConfigUtil.getBaseUrl reads in debug mode, and then the main
 * screen opens.
 */
public class UrlSelectorActivity extends BaseActivity {

    private EditText urlEdit;

    @Override
    public int getLayoutId() {
        return R.layout.activity_url_selector;
    }

    @Override
    public void initViews() {
        urlEdit = (EditText) findViewById(R.id.url_edit);
        ListView urlList = (ListView) findViewById(R.id.url_list);
        Button confirmButton = (Button) findViewById(R.id.confirm_button);
        final String[] urls = App.getConfig().baseUrls;
        // The field starts with the current address, so confirming without edits keeps that server
        // and still stores it.
        urlEdit.setText(App.getConfig().getBaseUrl());
        urlList.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, urls));
        urlList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                selectUrl(urls[position]);
            }
        });
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectUrl(urlEdit.getText().toString().trim());
            }
        });
    }

    private void selectUrl(String url) {
        // Empty text is ignored and the screen stays open. The button trims first, so a field of
        // only spaces counts as empty.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // Written to storage and to the live config alike. The stored key is what ConfigUtil reads
        // on later launches, and setBaseUrl covers the running process.
        SpUtil.putString("baseUrlKey", url);
        App.getConfig().setBaseUrl(url);
        openActivity(MainActivity.class);
        finish();
    }
}
