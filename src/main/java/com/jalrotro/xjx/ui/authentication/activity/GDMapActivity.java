/*
 * Produces one PoiItem in either of two ways: a keyword search whose results fill a list, or three
 * manual fields combined into a built item. mPoiList and mPoiAdapter are kept in step, index for
 * index, so a tapped row maps to the PoiItem at the same position. Both ways end in returnResult,
 * which hands the item back with RESULT_OK and closes the screen.
 */
package com.jalrotro.xjx.ui.authentication.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.jalrotro.xjx.R;
import com.jalrotro.xjx.base.BaseActivity;
import com.jalrotro.xjx.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择居住地址：按关键字搜索高德 POI 并选取一项，或手动填写省、市、区。
 * 结果以 PoiItem 放在 "result" 中返回（RESULT_OK）。
 */
public class GDMapActivity extends BaseActivity {

    private EditText mEtKeyword;
    private EditText mEtProvince;
    private EditText mEtCity;
    private EditText mEtDistrict;
    private ArrayAdapter<String> mPoiAdapter;
    /**
     * Parallel to the adapter's row strings: entry i is the item shown in row i.
     */
    private final List<PoiItem> mPoiList = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_gd_map;
    }

    @Override
    public void initViews() {
        mTitleBar.setTitle("选择地址");
        mEtKeyword = (EditText) findViewById(R.id.et_keyword);
        mEtProvince = (EditText) findViewById(R.id.et_province);
        mEtCity = (EditText) findViewById(R.id.et_city);
        mEtDistrict = (EditText) findViewById(R.id.et_district);

        ListView listView = (ListView) findViewById(R.id.lv_poi);
        mPoiAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<String>());
        listView.setAdapter(mPoiAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                returnResult(mPoiList.get(position));
            }
        });

        findViewById(R.id.tv_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                search(mEtKeyword.getText().toString().trim());
            }
        });
        findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmManual();
            }
        });
    }

    private void search(String keyword) {
        if (TextUtils.isEmpty(keyword)) {
            ToastUtil.showToast("请输入地址关键字");
            return;
        }
        PoiSearch.Query query = new PoiSearch.Query(keyword, "", "");
        // Only the first page of at most 20 results is fetched, and no further pages are
        // requested.
        query.setPageSize(20);
        query.setPageNum(0);
        PoiSearch poiSearch = new PoiSearch(this, query);
        // Each search builds a new PoiSearch. Its listener runs when the asynchronous answer
        // arrives.
        poiSearch.setOnPoiSearchListener(new PoiSearch.OnPoiSearchListener() {
            @Override
            public void onPoiSearched(PoiResult result, int code) {
                // Both lists are emptied before the outcome is checked, so a failed search also
                // removes the earlier results.
                mPoiList.clear();
                mPoiAdapter.clear();
                // Success needs the success code and a non-null POI list. A success with zero POIs
                // shows "not found", and anything else asks the user to fill in the address by
                // hand.
                if (code == AMapException.CODE_AMAP_SUCCESS && result != null && result.getPois() != null) {
                    for (PoiItem item : result.getPois()) {
                        mPoiList.add(item);
                        // The row shows the title, a line break, then province, city, district and
                        // snippet run together without separators.
                        mPoiAdapter.add(item.getTitle() + "\n" + item.getProvinceName() + item.getCityName() + item.getAdName() + item.getSnippet());
                    }
                    if (mPoiList.isEmpty()) {
                        ToastUtil.showToast("未找到相关地址");
                    }
                } else {
                    ToastUtil.showToast("地址搜索失败，请手动填写");
                }
                // Called in both branches so the emptied or refilled list is redrawn.
                mPoiAdapter.notifyDataSetChanged();
            }

            // Single-item lookups are never started here, so this callback does nothing.
            @Override
            public void onPoiItemSearched(PoiItem item, int code) {
            }
        });
        poiSearch.searchPOIAsyn();
    }

    private void confirmManual() {
        String province = mEtProvince.getText().toString().trim();
        String city = mEtCity.getText().toString().trim();
        String district = mEtDistrict.getText().toString().trim();
        // All three fields are required. The search path has no such check, because its items come
        // from the service.
        if (TextUtils.isEmpty(province) || TextUtils.isEmpty(city) || TextUtils.isEmpty(district)) {
            ToastUtil.showToast("请填写省、市、区");
            return;
        }
        // The built item has an empty ID and snippet and no coordinates. Its title joins the three
        // names: province A, city B, district C gives title "ABC".
        PoiItem item = new PoiItem("", null, province + city + district, "");
        item.setProvinceName(province);
        item.setCityName(city);
        item.setAdName(district);
        returnResult(item);
    }

    private void returnResult(PoiItem item) {
        Intent data = new Intent();
        // The item travels as a Parcelable under "result", whichever way it was produced.
        data.putExtra("result", item);
        setResult(RESULT_OK, data);
        finish();
    }
}
