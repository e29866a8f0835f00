/*
 * Shows a bottom sheet where the user picks one option per specification group plus a quantity,
 * then reports the matching combination's price and sku id to a listener. Each group is a list row
 * whose option views are rebuilt on every bind, with colour and enabled state read from each
 * option's stock field (0 selectable, 1 picked, 2 unavailable). Tapping an option updates the
 * shared pick map, finds each allowed combination that contains all picks, and re-marks options
 * from those combinations before rebinding the list. The footer holds the quantity stepper and the
 * confirm button, which needs a pick in every group before it sorts the picks into a key and looks
 * up the combination.
 */
package com.jalrotro.xjx.dialog;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.jalrotro.xjx.R;
import com.jalrotro.xjx.ui.installment.bean.ProductConfigBean;
import com.jalrotro.xjx.ui.installment.bean.ProductDetailBean;
import com.jalrotro.xjx.util.MapKeyComparatorUtil;
import com.jalrotro.xjx.util.ToastUtil;
import com.jalrotro.xjx.util.Tool;
import com.jalrotro.xjx.widget.FlowViewGroup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

@SuppressLint("ValidFragment")
public class MallProductDialog extends DialogFragment {

    /**
     * Groups shown as rows, each with a spec id and its options; the options' stock fields are
     * rewritten in place to hold display state.
     */
    private List<ProductConfigBean.SpecificationOptionVosBean> specifications = new ArrayList<>();
    /**
     * Allowed combinations; each carries a JSON object mapping spec id to option id, plus a price
     * and a sku id.
     */
    private List<ProductDetailBean.EnableSpecificationJsonsBean> spinnerList = new ArrayList<>();
    /**
     * Options of the row being bound, reassigned on each bind.
     */
    private List<ProductConfigBean.SpecificationOptionVosBean.OptionVosBean> optionVos;
    /**
     * Spec id as text mapped to "specId:optionId," for each current pick, kept in step with
     * hashMap; confirm concatenates its sorted values into the key.
     */
    private Map<String, String> specificationAndOption = new LinkedHashMap<>();
    /**
     * Spec id as text mapped to the picked option's name, filled while options are re-marked;
     * confirm joins its values into the title.
     */
    private Map<String, String> specificationAndOptionLinked = new LinkedHashMap<>();
    /**
     * Scratch for collectMatches: the picks found so far in the combination being checked, cleared
     * at the start of each top-level call.
     */
    private HashMap<Integer, Integer> maps = new HashMap<>();
    /**
     * Combinations that contain every current pick, rebuilt on each option tap.
     */
    private List<Map<Integer, Integer>> appearList = new ArrayList<>();
    /**
     * Current picks, spec id to option id, with at most one option per group.
     */
    private Map<Integer, Integer> hashMap = new HashMap<>();
    /**
     * Option views of the row most recently bound.
     */
    private List<TextView> list;
    private OnValueSelectListener listener;
    public static String TAG = "MallProductDialog";
    @BindView(R.id.rl_config)
    RecyclerView mRlConfig;
    private BaseQuickAdapter<ProductConfigBean.SpecificationOptionVosBean, BaseViewHolder> specificationAdapter;
    /**
     * Quantity shown in the footer; it starts at the product's quantity.
     */
    private int count;
    private ProductDetailBean productDetail;

    /**
     * The system uses this one to restore the dialog after its screen is recreated. The inputs,
     * held in fields and not in arguments, are then lost, so onCreate closes the dialog.
     */
    public MallProductDialog() {
    }

    @SuppressLint("ValidFragment")
    public MallProductDialog(ProductDetailBean productDetail, List<ProductDetailBean.EnableSpecificationJsonsBean> spinnerList,
                             List<ProductConfigBean.SpecificationOptionVosBean> specifications, OnValueSelectListener listener) {
        this.spinnerList = spinnerList;
        this.listener = listener;
        this.specifications = specifications;
        this.productDetail = productDetail;
    }

    /**
     * optionNames is the names joined by "||", specKey is the combined key, picks is the sorted pick
     * map, count is the quantity, skuPrice and skuId come from the matching combination.
     */
    public interface OnValueSelectListener {
        void onValueSelected(String optionNames, String specKey, Map<String, String> picks, int count, Double skuPrice, int skuId);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initViews reads productDetail and the other inputs, so without them the view is never
        // built.
        if (productDetail == null) {
            dismiss();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (getDialog() == null) {
            setShowsDialog(false);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Must run before the dialog's content is set, which happens after this view is returned.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.dialog_product_config, container, false);
        ButterKnife.bind(this, view);

        initViews();
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // super.onStart shows the dialog first; the window is then placed and sized each time the
        // fragment starts.
        setupWindow();
    }

    private void setupWindow() {
        // Anchors the sheet to the bottom at full screen width and a fixed 420 dp height, with the
        // default window background replaced by a transparent one.
        getDialog().getWindow().getAttributes().windowAnimations = R.style.dialogAnim;
        getDialog().getWindow().setGravity(Gravity.BOTTOM);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        getDialog().getWindow().setLayout(dm.widthPixels, Tool.dpToPx(getContext(), 420.0F));
    }

    private void initViews() {

        // Each row binds one group: its name and one option view per option, rebuilt on every bind
        // so states set by taps are redrawn.
        specificationAdapter = new BaseQuickAdapter<ProductConfigBean.SpecificationOptionVosBean, BaseViewHolder>(R.layout.item_specification_list, specifications) {
            @Override
            protected void convert(BaseViewHolder helper, ProductConfigBean.SpecificationOptionVosBean item) {
                bindSpecification(helper, item);
            }

            protected void bindSpecification(BaseViewHolder helper, ProductConfigBean.SpecificationOptionVosBean item) {
                helper.setText(R.id.tv_specification_name, item.getSpecName());
                // Leaves list as a fresh empty list for this row; createOptionView appends each
                // option view to it.
                for (int i = 0; i < specifications.size(); i++) {
                    list = new ArrayList<>();
                }
                FlowViewGroup ll_option_vos = helper.getView(R.id.ll_option_vos);
                ll_option_vos.removeAllViews();//先清空再动态添加
                optionVos = item.getOptionVos();
                for (int j = 0; j < optionVos.size(); j++) {

                    // The layout position serves as the group index because the list has no
                    // header; the footer comes after all rows.
                    View view = createOptionView(optionVos.get(j).getOptionName(), list, helper.getLayoutPosition(), j);
                    ll_option_vos.addView(view);
                }
            }
        };
        mRlConfig.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRlConfig.setAdapter(specificationAdapter);

        // With no picks yet, this marks options found in some allowed combination selectable and
        // all others unavailable before the first bind.
        resetOptionStates();
        specificationAdapter.notifyDataSetChanged();

        View mView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_shoping_dialog, null);
        mView.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            // key and title are fields of this listener, so they build up across confirm taps; a
            // successful tap dismisses the dialog.
            private String key = "";
            private String title = "";
            private Double joinMoney;
            private int skuId;

            @Override

            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // The pick map holds one entry per group, so reaching the group count means every
                // group has a pick; otherwise a toast asks for the attributes.
                if (!specificationAndOption.isEmpty() && specificationAndOption.size() >= specifications.size()) {
                    Map<String, String> sortMap = toSortedMap(specificationAndOption);//排序之后的map集合
                    // Values are joined in sorted key order, so "1:5," followed by "3:12," gives
                    // "1:5,3:12,".
                    for (String skey : sortMap.keySet()) {
                        //组合好的属性
                        key += sortMap.get(skey);
                    }


                    //组合好的属性值名称
                    Map<String, String> sortMapName = toSortedMap(specificationAndOptionLinked);
                    for (String val : sortMapName.keySet()) {
                        // Each name is followed by "||", so names Red and L give "Red||L||"; trim
                        // strips only whitespace.
                        title += sortMapName.get(val) + "||";
                    }
                    for (ProductDetailBean.EnableSpecificationJsonsBean bean : spinnerList) {
                        String mString = bean.getSpecificationJson();
                        // Parses each combination and matches it when it holds every current
                        // pick. The last match wins. With no match, joinMoney
                        // stays null and the sku id stays 0.
                        HashMap<Integer, Integer> mHashMap = JSON.parseObject(mString, new TypeReference<HashMap<Integer, Integer>>() {
                        });
                        if (mHashMap.entrySet().containsAll(hashMap.entrySet())) {
                            joinMoney = bean.getPrice();
                            skuId = bean.getSkuId();
                        }
                    }
                    // Reports the joined names, key, sorted picks, current quantity and the
                    // matched price and sku id, then closes.
                    listener.onValueSelected(title.trim(), key, sortMap, MallProductDialog.this.count, joinMoney, skuId);
                    dismiss();

                } else {
                    ToastUtil.showToast("请选择商品属性");
                }

            }
        });
        final TextView tv_num = (TextView) mView.findViewById(R.id.tv_num);
        // Display and count both start at the product's quantity, which is also the floor for the
        // minus button.
        tv_num.setText(productDetail.getQuantity() + "");
        MallProductDialog.this.count = productDetail.getQuantity();
        mView.findViewById(R.id.tv_reduce).setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // The shown number, which mirrors count, decides whether the minus step applies.
                int num = Integer.valueOf(tv_num.getText().toString());
                changeQuantity(num, 1, tv_num);
            }
        });
        mView.findViewById(R.id.tv_add).setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                int num = Integer.valueOf(tv_num.getText().toString());
                changeQuantity(num, 2, tv_num);
            }
        });
        specificationAdapter.addFooterView(mView);
    }

    /**
     * State 1 lowers count only while the shown number is above the product's quantity: with a
     * quantity of 1, a shown 3 becomes 2 and a shown 1 stays 1. Any other state raises count with
     * no upper limit, and the new count is then shown.
     */
    private void changeQuantity(int num, int state, TextView tv_num) {
        if (state == 1) {
            if (num > productDetail.getQuantity()) {
                count--;
            }
        } else {
            count++;
        }
        tv_num.setText(count + "");
    }

    /**
     * Builds one option chip for group specIndex and option position; stock 0 shows black, 1 the
     * primary colour, anything else gray, and stock 2 also disables the chip.
     */
    private View createOptionView(String text, List<TextView> list, final int specIndex, final int position) {
        TextView tv = new TextView(getActivity());
        tv.setGravity(Gravity.CENTER);
        tv.setText(text);
        tv.setTextSize(15);
        tv.setBackgroundResource(R.drawable.select_mall_dialog);
        ProductConfigBean.SpecificationOptionVosBean.OptionVosBean mOptionVosBean = specifications.get(specIndex).getOptionVos().get(position);
        tv.setTextColor(mOptionVosBean.getStock() == 0 ? Color.BLACK : mOptionVosBean.getStock() == 1 ? getResources().getColor(R.color.colorPrimary) : Color.GRAY);
        tv.setEnabled(mOptionVosBean.getStock() == 2 ? false : true);
        ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        tv.setPadding(15, 15, 15, 15);
        lp.setMargins(30, 0, 0, 56);
        tv.setLayoutParams(lp);

        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                appearList.clear();
                int type = specifications.get(specIndex).getSpecId();
                int vsid = specifications.get(specIndex).getOptionVos().get(position).getOptionId();
                // A tap toggles this option: it becomes the group's pick if the group had none or
                // a different one, and a second tap on the picked option clears the group's pick.
                if (hashMap.get(type) == null) {
                    hashMap.put(type, vsid);
                    specificationAndOption.put(type + "", type + ":" + vsid + ",");

                } else {
                    // vsid is an int, so the stored Integer is unboxed and compared by value.
                    if (hashMap.get(type) == vsid) {
                        hashMap.remove(type);
                        specificationAndOption.remove(type + "");

                    } else {
                        hashMap.put(type, vsid);
                        specificationAndOption.put(type + "", type + ":" + vsid + ",");
                    }
                }
                // With no picks left the initial states return; otherwise every option starts
                // unavailable and only the options found below are re-enabled.
                if (hashMap.isEmpty()) {
                    resetOptionStates();
                } else {
                    for (int i = 0; i < specifications.size(); i++) {
                        for (ProductConfigBean.SpecificationOptionVosBean.OptionVosBean mOptionVosBean : specifications.get(i).getOptionVos()) {
                            mOptionVosBean.setStock(2);
                        }
                    }
                }
                // Each allowed combination that holds every pick is added to appearList.
                for (int i = 0; i < spinnerList.size(); i++) {
                    String str = spinnerList.get(i).getSpecificationJson();
                    HashMap<Integer, Integer> mHashMap = JSON.parseObject(str, new TypeReference<HashMap<Integer, Integer>>() {
                    });
                    //记录包含全部已选项的组合
                    collectMatches(true, mHashMap);
                }
                // In each matching combination an option that is a current pick becomes picked (1)
                // and its name is recorded; any other option in it becomes selectable (0). Options
                // in no matching combination stay unavailable. Example: with picks {1:5} and
                // combinations {1:5,2:7} and {1:6,2:8}, option 5 is picked, 7 becomes selectable,
                // and 6 and 8 stay unavailable.
                for (Map<Integer, Integer> hashmap : appearList) {
                    //遍历集合
                    for (Map.Entry<Integer, Integer> entity : hashmap.entrySet()) {
                        ///遍历map
                        for (Map.Entry<Integer, Integer> entity1 : hashMap.entrySet()) {
                            for (int i = 0; i < specifications.size(); i++) {
                                //所有属性
                                ProductConfigBean.SpecificationOptionVosBean mOptionBean = specifications.get(i);
                                //所有属性值
                                for (ProductConfigBean.SpecificationOptionVosBean.OptionVosBean mOptionVosBean : mOptionBean.getOptionVos()) {
                                    if (Integer.valueOf(mOptionBean.getSpecId()).equals(entity1.getKey())
                                            && Integer.valueOf(mOptionVosBean.getOptionId()).equals(entity1.getValue())) {
                                        mOptionVosBean.setStock(1);
                                        specificationAndOptionLinked.put(mOptionBean.getSpecId() + "", mOptionVosBean.getOptionName());
                                    } else if (Integer.valueOf(mOptionBean.getSpecId()).equals(entity.getKey())
                                            && Integer.valueOf(mOptionVosBean.getOptionId()).equals(entity.getValue())) {
                                        mOptionVosBean.setStock(0);
                                    }


                                }
                            }
                        }

                    }
                }
                // Rebinding redraws every chip from the new stock values.
                specificationAdapter.notifyDataSetChanged();
            }
        });
        list.add(tv);
        return tv;
    }

    /**
     * Adds the combination maps to appearList when it holds every entry of hashMap. Each match
     * between a combination entry and a pick is recorded once in the field this.maps. When the
     * recorded count reaches the pick count, the combination is added and the call returns;
     * otherwise the method calls itself without clearing and scans again. Example: picks {1:5,2:7}
     * and combination {1:5,2:7}: 1:5 is recorded, then the nested call records 2:7 and adds the
     * combination. Recorded keys are unique, so a combination is added at most once, and with no
     * picks nothing is added.
     */
    private void collectMatches(boolean isRecursive, HashMap<Integer, Integer> maps) {
        if (isRecursive) {
            this.maps.clear();
        }
        //建立集合遍历判断
        //基础map
        for (Map.Entry<Integer, Integer> base : maps.entrySet()) {
            Integer baseKey = base.getKey();
            Integer baseValue = base.getValue();
            //对比map
            for (Map.Entry<Integer, Integer> entry : hashMap.entrySet()) {
                Integer key = entry.getKey();
                Integer value = entry.getValue();
                if (baseKey.equals(key)
                        && baseValue.equals(value)) {
                    if (this.maps.get(baseKey) == null) {
                        this.maps.put(baseKey, baseValue);
                        // 组合中包含全部已选项时记录该组合
                        if (this.maps.size() == hashMap.size()) {
                            // This adds the parameter, the combination itself, not the scratch
                            // field.
                            appearList.add(maps);
                            return;
                        } else {
                            collectMatches(false, maps);
                        }
                    }

                }
            }
        }
    }

    /**
     * Acts only when there are no picks; a call while picks exist changes nothing. An option
     * matches when its group's spec id and its own option id equal a key and value pair of some
     * combination.
     */
    public void resetOptionStates() {
        if (hashMap.isEmpty()) {

            // 先将全部条目置为不可选状态
            for (int i = 0; i < specifications.size(); i++) {
                for (ProductConfigBean.SpecificationOptionVosBean.OptionVosBean mOption : specifications.get(i).getOptionVos()) {
                    mOption.setStock(2);
                }
            }
            // 可用组合中出现的选项置为可选状态
            for (ProductDetailBean.EnableSpecificationJsonsBean mJsonBean : spinnerList) {
                String str = mJsonBean.getSpecificationJson();
                HashMap<Integer, Integer> mHashMap = JSON.parseObject(str, new TypeReference<HashMap<Integer, Integer>>() {
                });
                for (Map.Entry<Integer, Integer> entry : mHashMap.entrySet()) {
                    for (int i = 0; i < specifications.size(); i++) {
                        for (ProductConfigBean.SpecificationOptionVosBean.OptionVosBean mOption : specifications.get(i).getOptionVos()) {
                            Integer type = specifications.get(i).getSpecId();
                            Integer id = mOption.getOptionId();
                            if (type.equals(entry.getKey())
                                    && id.equals(entry.getValue())) {
                                mOption.setStock(0);
                            }
                        }
                    }
                }
            }

        }
    }

    @OnClick(R.id.tv_cancel)
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        switch (view.getId()) {

            case R.id.tv_cancel:
                dismiss();
                break;
            default:
                break;
        }
    }

    /**
     * Commits with state loss allowed, so showing after the activity has saved its state does not
     * throw; the added fragment may then be lost if the activity is recreated.
     */
    @Override
    public void show(FragmentManager fragmentManager, String tag) {
        FragmentTransaction ft = fragmentManager.beginTransaction();
        ft.add(this, tag);
        ft.commitAllowingStateLoss();
    }

    /**
     * 使用 Map按key进行排序
     */
    public Map<String, String> toSortedMap(Map<String, String> map) {
        // Returns null rather than an empty map for null or empty input, so callers must check.
        if (map == null || map.isEmpty()) {
            return null;
        }
        // The comparator fixes the order of the key and title parts built on confirm.
        Map<String, String> sortMap = new TreeMap<>(new MapKeyComparatorUtil());
        sortMap.putAll(map);
        return sortMap;
    }

}
