/*
 * Stand-in for the JDAddressSelector library (not served): the region picker view. It asks the
 * AddressProvider for the provinces, then for the cities of the chosen province, the counties of
 * the chosen city and the streets of the chosen county, showing each level as a list. A level
 * that comes back null or empty ends the choice, as does picking a street; the listener is then
 * told the chosen levels (the missing ones null). The tabs above the list go back to a level.
 * A dialog shows it through getView().
 */
package chihane.jdaddressselector;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import chihane.jdaddressselector.model.City;
import chihane.jdaddressselector.model.County;
import chihane.jdaddressselector.model.Province;
import chihane.jdaddressselector.model.Street;

import java.util.ArrayList;
import java.util.List;

public class AddressSelector {

    private static final int LEVEL_PROVINCE = 0;
    private static final int LEVEL_CITY = 1;
    private static final int LEVEL_COUNTY = 2;
    private static final int LEVEL_STREET = 3;
    private static final int ACCENT = 0xFFE4393C;

    private final LinearLayout view;
    private final TextView[] tabs = new TextView[4];
    private final ProgressBar progressBar;
    private final ListView listView;
    private final ArrayAdapter<String> listAdapter;

    private AddressProvider addressProvider;
    private OnAddressSelectedListener listener;

    private List<Province> provinces;
    private List<City> cities;
    private List<County> counties;
    private List<Street> streets;
    private Province province;
    private City city;
    private County county;
    private Street street;

    private int level = LEVEL_PROVINCE;
    /** Answers to an older request (the user went back meanwhile) are dropped. */
    private int requestSerial;

    public AddressSelector(Context context) {
        float density = context.getResources().getDisplayMetrics().density;
        int padding = (int) (12 * density);

        view = new LinearLayout(context);
        view.setOrientation(LinearLayout.VERTICAL);
        view.setBackgroundColor(Color.WHITE);

        LinearLayout tabLayout = new LinearLayout(context);
        tabLayout.setOrientation(LinearLayout.HORIZONTAL);
        for (int i = 0; i < tabs.length; i++) {
            final int tabLevel = i;
            TextView tab = new TextView(context);
            tab.setPadding(padding, padding, padding, padding);
            tab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showLevel(tabLevel);
                }
            });
            tabs[i] = tab;
            tabLayout.addView(tab, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        view.addView(tabLayout, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        progressBar = new ProgressBar(context);
        progressBar.setIndeterminate(true);
        LinearLayout.LayoutParams progressParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        progressParams.gravity = Gravity.CENTER_HORIZONTAL;
        view.addView(progressBar, progressParams);

        listView = new ListView(context);
        listAdapter = new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, new ArrayList<String>());
        listView.setAdapter(listAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
                onEntryPicked(position);
            }
        });
        // The list takes the height left under the tabs (the dialog gives the view its height).
        view.addView(listView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        updateTabs();
    }

    public View getView() {
        return view;
    }

    /** Setting the provider starts the choice again from the provinces. */
    public void setAddressProvider(AddressProvider addressProvider) {
        this.addressProvider = addressProvider;
        province = null;
        city = null;
        county = null;
        street = null;
        requestProvinces();
    }

    public void setOnAddressSelectedListener(OnAddressSelectedListener listener) {
        this.listener = listener;
    }

    private void requestProvinces() {
        addressProvider.provideProvinces(new LevelReceiver<Province>(LEVEL_PROVINCE) {
            @Override
            void keep(List<Province> data) {
                provinces = data;
            }
        });
    }

    private void requestCities() {
        addressProvider.provideCitiesWith(province.a, new LevelReceiver<City>(LEVEL_CITY) {
            @Override
            void keep(List<City> data) {
                cities = data;
            }
        });
    }

    private void requestCounties() {
        addressProvider.provideCountiesWith(city.a, new LevelReceiver<County>(LEVEL_COUNTY) {
            @Override
            void keep(List<County> data) {
                counties = data;
            }
        });
    }

    private void requestStreets() {
        addressProvider.provideStreetsWith(county.a, new LevelReceiver<Street>(LEVEL_STREET) {
            @Override
            void keep(List<Street> data) {
                streets = data;
            }
        });
    }

    /** Starts a level's request; keeps its answer (unless a newer request came), then shows the level or ends the choice. */
    private abstract class LevelReceiver<T> implements AddressProvider.AddressReceiver<T> {
        private final int forLevel;
        private final int serial;

        LevelReceiver(int forLevel) {
            this.forLevel = forLevel;
            this.serial = startRequest(forLevel);
        }

        abstract void keep(List<T> data);

        /**
         * The views are updated on whichever thread calls this, so the provider has to answer on
         * the main thread; the library instead passes each answer through a Handler, which lets a
         * provider answer from a background thread.
         */
        @Override
        public void a(List<T> data) {
            if (serial != requestSerial) {
                return;
            }
            keep(data);
            if (isEmpty(data)) {
                finishChoice();
            } else {
                showLevel(forLevel);
            }
        }
    }

    private int startRequest(int newLevel) {
        level = newLevel;
        progressBar.setVisibility(View.VISIBLE);
        listAdapter.clear();
        updateTabs();
        return ++requestSerial;
    }

    private void onEntryPicked(int position) {
        switch (level) {
            case LEVEL_PROVINCE:
                province = provinces.get(position);
                city = null;
                county = null;
                street = null;
                requestCities();
                break;
            case LEVEL_CITY:
                city = cities.get(position);
                county = null;
                street = null;
                requestCounties();
                break;
            case LEVEL_COUNTY:
                county = counties.get(position);
                street = null;
                requestStreets();
                break;
            case LEVEL_STREET:
                street = streets.get(position);
                updateTabs();
                finishChoice();
                break;
        }
    }

    /** Shows the entries of a level already received; a level not reached yet is ignored. */
    private void showLevel(int newLevel) {
        List<String> names = namesOf(newLevel);
        if (names == null) {
            return;
        }
        requestSerial++;
        level = newLevel;
        progressBar.setVisibility(View.GONE);
        listAdapter.clear();
        listAdapter.addAll(names);
        listView.setSelection(0);
        updateTabs();
    }

    private List<String> namesOf(int forLevel) {
        List<String> names = new ArrayList<>();
        switch (forLevel) {
            case LEVEL_PROVINCE:
                if (isEmpty(provinces)) {
                    return null;
                }
                for (Province item : provinces) {
                    names.add(item.b);
                }
                return names;
            case LEVEL_CITY:
                if (province == null || isEmpty(cities)) {
                    return null;
                }
                for (City item : cities) {
                    names.add(item.c);
                }
                return names;
            case LEVEL_COUNTY:
                if (city == null || isEmpty(counties)) {
                    return null;
                }
                for (County item : counties) {
                    names.add(item.c);
                }
                return names;
            default:
                if (county == null || isEmpty(streets)) {
                    return null;
                }
                for (Street item : streets) {
                    names.add(item.c);
                }
                return names;
        }
    }

    private void updateTabs() {
        String[] chosen = {
                province == null ? null : province.b,
                city == null ? null : city.c,
                county == null ? null : county.c,
                street == null ? null : street.c};
        for (int i = 0; i < tabs.length; i++) {
            boolean reached = i <= level;
            tabs[i].setVisibility(reached || chosen[i] != null ? View.VISIBLE : View.GONE);
            tabs[i].setText(chosen[i] != null ? chosen[i] : "请选择");
            tabs[i].setTextColor(i == level ? ACCENT : Color.DKGRAY);
        }
    }

    private void finishChoice() {
        progressBar.setVisibility(View.GONE);
        if (listener != null) {
            listener.onAddressSelected(province, city, county, street);
        }
    }

    private static boolean isEmpty(List<?> list) {
        return list == null || list.isEmpty();
    }
}
