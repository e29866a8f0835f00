/*
 * Shows a bottom sheet where the user picks one option per specification of a product and a
 * purchase count, then reports the matching SKU. Whether an option can be picked is held in each
 * option bean's status field. refreshOptionStatus and the option click handler rewrite that field,
 * and the adapter reads it when it rebinds rows. Each click updates selectedOptionMap and
 * selectedSpecs, runs matchCombinations over every SKU's specification JSON to collect the SKUs
 * that hold all chosen pairs, then re-marks options from those SKUs. The confirm button in the
 * list footer joins the selection into strings, looks up the SKU price and id, and passes them to
 * OnValueSelectListener.
 */
package com.jalrotro.jdx.dialog;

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
import com.jalrotro.jdx.R;
import com.jalrotro.jdx.ui.installment.bean.ProductConfigBean;
import com.jalrotro.jdx.ui.installment.bean.ProductDetailBean;
import com.jalrotro.jdx.util.MapKeyComparatorUtil;
import com.jalrotro.jdx.util.ToastUtil;
import com.jalrotro.jdx.util.Tool;
import com.jalrotro.jdx.widget.FlowViewGroup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * 商圈商品配置的弹框
 */

@SuppressLint("ValidFragment")
public class MallProductDialog extends DialogFragment {
    /**
     * Not read inside this class; callers can pass it as the tag to show.
     */
    public static String dialogTag = "MallProductDialog";
    @BindView(R.id.rl_config)
    RecyclerView mRlConfig;
    /**
     * Specification rows shown in the list, each with its options. Status is rewritten in place on
     * the option beans: 0 is drawn black, 1 in the primary color, and 2 grayed out and disabled.
     */
    private List<ProductConfigBean.SpecificationOptionVosBean> specifications = new ArrayList<>();
    /**
     * Sellable SKUs; each carries a JSON object mapping specification id to option id, plus a sale
     * price and an SKU id.
     */
    private List<ProductDetailBean.EnableSpecificationJsonsBean> enableSpecs = new ArrayList<>();
    /**
     * Each value has the form "specId:optionId," so the confirm handler can concatenate the
     * entries, e.g. "3:7,5:9,".
     */
    private Map<String, String> selectedSpecs = new LinkedHashMap<>();//保存选择的规格ID：选项Id
    /**
     * Keyed by specification id as a string; filled while statuses are re-marked after a click,
     * and joined with "||" on confirm.
     */
    private Map<String, String> selectedOptionNames = new LinkedHashMap<>();//保存选择的规格选项 ID:名字(名称)
    private BaseQuickAdapter<ProductConfigBean.SpecificationOptionVosBean, BaseViewHolder> specAdapter;
    /**
     * Replaced by a new list each time a row binds; createOptionView appends that row's option
     * views to it.
     */
    private List<TextView> optionViews;//规格选项集合
    private OnValueSelectListener listener;
    private ProductDetailBean productDetail;
    /**
     * Set to the product's minimum sale number in initViews, and changed afterwards only by
     * changeSaleNumber.
     */
    private int saleNumber;//最终确定的购买数量

    /**
     * The system uses this one to restore the dialog after its screen is recreated. The inputs,
     * held in fields and not in arguments, are then lost, so onCreate closes the dialog.
     */
    public MallProductDialog() {
    }

    /**
     * Keeps references to the caller's lists, so status changes written to the option beans here
     * show through the caller's objects as well.
     */
    @SuppressLint("ValidFragment")
    public MallProductDialog(ProductDetailBean productDetail, List<ProductDetailBean.EnableSpecificationJsonsBean> enableSpecs, List<ProductConfigBean.SpecificationOptionVosBean> specifications, OnValueSelectListener listener) {
        this.enableSpecs = enableSpecs;
        this.listener = listener;
        this.specifications = specifications;
        this.productDetail = productDetail;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (productDetail == null) {
            dismiss();
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (getDialog() == null)
            setShowsDialog(false);
    }

    /**
     * requestWindowFeature must run before the dialog gets its content, so the title bar is
     * removed here, before the inflated view is returned; this assumes getDialog() is non-null.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View rootView = inflater.inflate(R.layout.dialog_product_config, container, false);
        ButterKnife.bind(this, rootView);
        initViews();
        return rootView;
    }

    /**
     * The dialog window exists by this point, so size, gravity and animation are applied after
     * super.onStart.
     */
    @Override
    public void onStart() {
        super.onStart();
        setupWindow();
    }

    /**
     * 设置弹窗样式，添加动画和布局参数。
     */
    private void setupWindow() {
        getDialog().getWindow().getAttributes().windowAnimations = R.style.dialogAnim;
        getDialog().getWindow().setGravity(Gravity.BOTTOM);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        DisplayMetrics outMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
        // The window is the full screen width in pixels and 420 dp tall, converted with
        // Tool.dip2px; the transparent window background leaves only the inflated layout visible.
        getDialog().getWindow().setLayout(outMetrics.widthPixels, Tool.dip2px(getContext(), 420));
    }

    /**
     * 初始化控件
     */
    private void initViews() {
        // Each row is one specification, and its options are added as TextViews into a
        // FlowViewGroup.
        specAdapter = new BaseQuickAdapter<ProductConfigBean.SpecificationOptionVosBean, BaseViewHolder>(R.layout.item_specification_list, specifications) {

            @Override
            protected void convert(BaseViewHolder helper, ProductConfigBean.SpecificationOptionVosBean item) {
                bindSpecification(helper, item);
            }

            private List<ProductConfigBean.SpecificationOptionVosBean.OptionVosBean> currentOptions;

            protected void bindSpecification(BaseViewHolder helper, ProductConfigBean.SpecificationOptionVosBean specification) {
                helper.setText(R.id.tv_specification_name, specification.getSpecificationName());
                // The loop body only reassigns the field, so the net effect is one fresh list per
                // bound row.
                for (int i = 0; i < specifications.size(); i++) {
                    optionViews = new ArrayList<>();
                }
                FlowViewGroup view = helper.getView(R.id.ll_option_vos);
                // Rows are recycled, so option views from an earlier binding must be removed first
                // or they would pile up.
                view.removeAllViews();
                currentOptions = specification.getOptionVos();
                for (int i = 0; i < currentOptions.size(); i++) {
                    // The row's layout position is used as the index into specifications; this
                    // holds because the adapter has a footer but no header.
                    View optionView = createOptionView(currentOptions.get(i).getOptionName(),
                            optionViews, helper.getLayoutPosition(), i);
                    view.addView(optionView);
                }
            }
        };
        mRlConfig.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRlConfig.setAdapter(specAdapter);
        // Sets the first statuses before the list draws: with nothing selected, options found in
        // any SKU become 0 and the rest become 2.
        refreshOptionStatus();
        specAdapter.notifyDataSetChanged();
        // Footer holding the confirm button and the count controls; it is inflated without a
        // parent because the adapter attaches it.
        View inflate = LayoutInflater.from(getActivity()).inflate(R.layout.layout_shoping_dialog, null);
        inflate.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            private String selectedValues = "";
            private String selectedNames = "";
            private Double salePrice;
            private int skuId;

            @Override
            public void onClick(View view) {
                // Confirm is allowed only when selectedSpecs has an entry for every row; it holds
                // at most one entry per specification id.
                int selectedOptionCount = specifications.size();
                if (!selectedSpecs.isEmpty() && selectedSpecs.size() >= selectedOptionCount) {
                    // Values are joined in MapKeyComparatorUtil order; e.g. the entries "3:7," and
                    // "5:9," give "3:7,5:9,".
                    Map<String, String> sortedSpecs = sortMapByKey(selectedSpecs);
                    for (String key : sortedSpecs.keySet()) {
                        selectedValues = selectedValues + sortedSpecs.get(key);
                    }
                    // Names are joined with "||" after each one, e.g. "Red||XL||"; trim removes
                    // only whitespace, so the trailing separator stays.
                    Map<String, String> sortedOptions = sortMapByKey(selectedOptionNames);
                    for (String key : sortedOptions.keySet()) {
                        String optionName = sortedOptions.get(key);
                        selectedNames = selectedNames + optionName + "||";
                    }
                    for (ProductDetailBean.EnableSpecificationJsonsBean bean : enableSpecs) {
                        // Parses each SKU's JSON and checks that it holds every chosen pair;
                        // the last matching SKU wins, and with no match salePrice and skuId keep
                        // their previous values (null and 0 at first).
                        Map<Integer, Integer> skuMap = JSON.parseObject(bean.getSpecificationJson(), new TypeReference<HashMap<Integer, Integer>>() {
                        });
                        if (skuMap.entrySet().containsAll(selectedOptionMap.entrySet())) {
                            salePrice = bean.getSalePrice();
                            skuId = bean.getSkuId();
                        }
                    }
                    // salePrice is still null if no SKU has matched. sortedSpecs is a new TreeMap,
                    // not selectedSpecs itself.
                    listener.onValueSelected(selectedNames.trim(), selectedValues, sortedSpecs, saleNumber, salePrice, skuId);
                    dismiss();
                } else {
                    ToastUtil.showToast("请选择商品属性");
                }
            }
        });
        // The footer count and saleNumber both start at the product's minimum sale number.
        final TextView numView = (TextView) inflate.findViewById(R.id.tv_num);
        numView.setText(productDetail.getMinSaleNumber() + "");
        saleNumber = productDetail.getMinSaleNumber();
        inflate.findViewById(R.id.tv_reduce).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the shown count; passing 1 asks changeSaleNumber to reduce it, and passing
                // 2 to add.
                int currentNumber = Integer.valueOf(numView.getText().toString()).intValue();
                changeSaleNumber(currentNumber, 1, numView);
            }
        });
        inflate.findViewById(R.id.tv_add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int currentNumber = Integer.valueOf(numView.getText().toString()).intValue();
                changeSaleNumber(currentNumber, 2, numView);
            }
        });
        // Added after setAdapter; as the last row, it leaves the positions of the data rows
        // unchanged.
        specAdapter.addFooterView(inflate);
    }

    //修改并显示最终确定数量
    private void changeSaleNumber(int number, int addOrReduce, TextView view) {
        // Decrements only while the shown number is above the minimum, and increments with no
        // upper limit. With a minimum of 2, reduce at 2 keeps 2 and add gives 3. The shown text
        // always comes from saleNumber, so number and saleNumber agree.
        if (addOrReduce == 1) {
            if (number > productDetail.getMinSaleNumber())
                saleNumber--;
        } else {
            saleNumber++;
        }
        view.setText(saleNumber + "");
    }

    /**
     * Maps specification id to the chosen option id, one option per specification; its keys are
     * the selectedSpecs keys in integer form.
     */
    private Map<Integer, Integer> selectedOptionMap = new HashMap<>();

    /**
     * 创建规格选项
     */
    private View createOptionView(final String text, final List<TextView> parentOptions, final int specPosition, final int position) {
        TextView textView = new TextView(getActivity());
        textView.setGravity(Gravity.CENTER);
        textView.setText(text);
        textView.setTextSize(15);
        textView.setBackgroundResource(R.drawable.select_mall_dialog);
        // Color and enabled state come from the status at bind time, and a disabled TextView gets
        // no clicks, so status 2 options cannot be chosen. Text size 15 is in sp, while padding
        // and margins are raw pixels.
        ProductConfigBean.SpecificationOptionVosBean.OptionVosBean optionVosBean = specifications.get(specPosition).getOptionVos().get(position);
        textView.setTextColor(optionVosBean.getStatus() == 0 ? Color.BLACK : optionVosBean.getStatus() == 1 ? getResources().getColor(R.color.colorPrimary) : Color.GRAY);
        textView.setEnabled(optionVosBean.getStatus() == 2 ? false : true);
        ViewGroup.MarginLayoutParams p = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        textView.setPadding(15, 15, 15, 15);
        p.setMargins(30, 0, 0, 56);
        textView.setLayoutParams(p);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each click recomputes the matches from scratch.
                matchedCombinations.clear();
                int specificationId = specifications.get(specPosition).getSpecificationId();
                int optionId = specifications.get(specPosition).getOptionVos().get(position).getOptionId();
                // Toggles per specification: with no choice yet the option is added, tapping the
                // chosen option again removes it, and tapping another option replaces it.
                if (selectedOptionMap.get(specificationId) == null) {
                    selectedOptionMap.put(specificationId, optionId);
                    selectedSpecs.put(specificationId + "", specificationId + ":" + optionId + ",");
                } else {
                    // optionId is an int, so the stored Integer is unboxed and this compares
                    // values.
                    if (selectedOptionMap.get(specificationId) == optionId) {
                        selectedOptionMap.remove(specificationId);
                        selectedSpecs.remove(specificationId + "");
                    } else {
                        selectedOptionMap.put(specificationId, optionId);
                        selectedSpecs.put(specificationId + "", specificationId + ":" + optionId + ",");
                    }
                }
                // An empty selection resets to the base availability. Otherwise every option is
                // first set to 2, and the loops below re-enable only those found in matching SKUs.
                if (selectedOptionMap.isEmpty()) {
                    refreshOptionStatus();
                } else {
                    for (int i = 0; i < specifications.size(); i++) {
                        List<ProductConfigBean.SpecificationOptionVosBean.OptionVosBean> optionVosList = specifications.get(i).getOptionVos();
                        for (ProductConfigBean.SpecificationOptionVosBean.OptionVosBean optionVos : optionVosList) {
                            optionVos.setStatus(2);
                        }
                    }
                }
                // Fills matchedCombinations with every SKU whose map holds all the pairs in
                // selectedOptionMap.
                for (int i = 0; i < enableSpecs.size(); i++) {
                    String specificationJson = enableSpecs.get(i).getSpecificationJson();
                    Map<Integer, Integer> jsonMap = JSON.parseObject(specificationJson, new TypeReference<HashMap<Integer, Integer>>() {
                    });
                    matchCombinations(true, (HashMap<Integer, Integer>) jsonMap);
                }
                // Marks each selected option 1 and records its name, marks other options found in
                // a matched SKU 0, and leaves options in no matched SKU at 2. Example: with SKUs
                // {3:7,5:9} and {3:8,5:10}, choosing 3:7 matches only the first, so option 7
                // becomes 1, option 9 becomes 0, and options 8 and 10 stay 2.
                for (Map<Integer, Integer> combinationMap : matchedCombinations) {
                    for (Map.Entry<Integer, Integer> combinationEntry : combinationMap.entrySet()) {
                        for (Map.Entry<Integer, Integer> selectedMap : selectedOptionMap.entrySet()) {
                            for (int l = 0; l < specifications.size(); l++) {
                                ProductConfigBean.SpecificationOptionVosBean specification = specifications.get(l);
                                List<ProductConfigBean.SpecificationOptionVosBean.OptionVosBean> optionVos = specification.getOptionVos();
                                for (ProductConfigBean.SpecificationOptionVosBean.OptionVosBean optionVosBean : optionVos) {
                                    if (Integer.valueOf(specification.getSpecificationId()).equals(selectedMap.getKey()) && Integer.valueOf(optionVosBean.getOptionId()).equals(selectedMap.getValue())) {
                                        optionVosBean.setStatus(1);
                                        selectedOptionNames.put(specification.getSpecificationId() + "", optionVosBean.getOptionName());
                                    } else {
                                        if (Integer.valueOf(specification.getSpecificationId()).equals(combinationEntry.getKey()) && Integer.valueOf(optionVosBean.getOptionId()).equals(combinationEntry.getValue())) {
                                            optionVosBean.setStatus(0);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // Rebinding the rows redraws every option from its new status.
                specAdapter.notifyDataSetChanged();
            }
        });
        parentOptions.add(textView);
        return textView;
    }

    /**
     * Scratch state for matchCombinations: the selected pairs found so far in the SKU being
     * checked.
     */
    private HashMap<Integer, Integer> matchedOptions = new HashMap<>();
    private List<Map<Integer, Integer>> matchedCombinations = new ArrayList<>();//保存符合条件的

    /**
     * 匹配选择的SpecCode所对应的Option的组合
     *
     * @param combinationMap ：key: specCode, value: optionCode
     */
    private void matchCombinations(boolean isInit, HashMap<Integer, Integer> combinationMap) {
        // Callers pass true for each new SKU so the pairs found in the previous SKU are cleared;
        // recursive calls pass false to keep them.
        if (isInit) {
            matchedOptions.clear();
        }
        // Counts how many selected pairs this SKU contains. Each new match recurses to rescan the
        // same map, skipping pairs already recorded. When the count reaches the selection size,
        // the SKU is appended once and the scan returns. Example: for selection {3:7,5:9} and SKU
        // {3:7,5:9,6:1}, 3:7 is recorded (1 of 2), the recursion records 5:9 (2 of 2), and the SKU
        // is appended. An SKU missing any selected pair, or an empty selection, appends nothing.
        for (Map.Entry<Integer, Integer> combination : combinationMap.entrySet()) {
            Integer key = combination.getKey();
            Integer value = combination.getValue();
            for (Map.Entry<Integer, Integer> selected : selectedOptionMap.entrySet()) {
                Integer key1 = selected.getKey();
                Integer value1 = selected.getValue();
                if (key.equals(key1) && value.equals(value1)) {
                    if (matchedOptions.get(key) == null) {
                        matchedOptions.put(key, value);
                        if (matchedOptions.size() == selectedOptionMap.size()) {
                            matchedCombinations.add(combinationMap);
                            return;
                        }
                        matchCombinations(false, combinationMap);
                    }
                }
            }
        }
    }

    /**
     * 刷新选项状态
     */
    public void refreshOptionStatus() {
        // Acts only when nothing is selected; with a selection it leaves the statuses untouched.
        if (selectedOptionMap.isEmpty()) {
            for (int i = 0; i < specifications.size(); i++) {
                List<ProductConfigBean.SpecificationOptionVosBean.OptionVosBean> optionVosBeansList = specifications.get(i).getOptionVos();
                for (ProductConfigBean.SpecificationOptionVosBean.OptionVosBean optionVos : optionVosBeansList) {
                    optionVos.setStatus(2);//全部置为无效（1选中2无效0有效）
                }
            }
            // Enables every option that appears in at least one SKU, matching on both
            // specification id and option id.
            for (ProductDetailBean.EnableSpecificationJsonsBean bean : enableSpecs) {
                String specificationJson = bean.getSpecificationJson();
                Map<Integer, Integer> maps = JSON.parseObject(specificationJson, new TypeReference<HashMap<Integer, Integer>>() {
                });
                for (Map.Entry<Integer, Integer> entry : maps.entrySet()) {
                    for (int i = 0; i < specifications.size(); i++) {
                        List<ProductConfigBean.SpecificationOptionVosBean.OptionVosBean> optionVosBeansList = specifications.get(i).getOptionVos();
                        for (ProductConfigBean.SpecificationOptionVosBean.OptionVosBean optionVos : optionVosBeansList) {
                            Integer key = specifications.get(i).getSpecificationId();
                            Integer value = optionVos.getOptionId();
                            if (key.equals(entry.getKey()) && value.equals(entry.getValue())) {
                                optionVos.setStatus(0);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Wired to the cancel view through the ButterKnife binding.
     */
    @OnClick({R.id.tv_cancel})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                dismiss();
                break;
        }
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // commitAllowingStateLoss avoids the exception a plain commit throws after the host has
        // saved its state; the dialog may then not be restored.
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.add(this, tag);
        transaction.commitAllowingStateLoss();
    }

    /**
     * content is the names joined by "||", value is the concatenated "specId:optionId," string,
     * valueSpecs is the sorted selection, and salePrice and skuId come from the last matching SKU.
     */
    public interface OnValueSelectListener {
        void onValueSelected(String content, String value, Map<String, String> valueSpecs, int saleNumber, Double salePrice, int skuId);
    }

    /**
     * 使用 Map按key进行排序
     */
    public Map<String, String> sortMapByKey(Map<String, String> map) {
        // Returns null on null or empty input; the confirm handler checks that selectedSpecs is
        // non-empty first. The result is a TreeMap ordered by MapKeyComparatorUtil.
        if (map == null || map.isEmpty()) {
            return null;
        }
        Map<String, String> sortMap = new TreeMap<String, String>(new MapKeyComparatorUtil());
        sortMap.putAll(map);
        return sortMap;
    }
}
