/*
 * Full-screen picker for province, city and district, filled from the province_data.xml asset when
 * the dialog is created. loadProvinceData parses the asset into name arrays and name-keyed maps,
 * and the three wheels then cascade: a province change rebuilds the city wheel, which in turn
 * rebuilds the district wheel, while a district change only updates the selected district and
 * zipcode. The selected fields hold the current choice at every step, and OK joins the three names
 * with spaces and passes the text to the AreaSelectedListener.
 */
package cn.fendedex.jiawawa.activity.user.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.res.AssetManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import cn.fendedex.jiawawa.R;
import cn.fendedex.jiawawa.util.AreaXmlHandler;
import cn.fendedex.jiawawa.vo.model.user.CityModel;
import cn.fendedex.jiawawa.vo.model.user.DistrictModel;
import cn.fendedex.jiawawa.vo.model.user.ProvinceModel;
import cn.fendedex.jiawawa.widget.areawheel.WheelChangeListener;
import cn.fendedex.jiawawa.widget.areawheel.WheelView;
import cn.fendedex.jiawawa.widget.areawheel.adapters.ArrayWheelAdapter;

import java.io.InputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

public class AreaSelectorDialog extends Dialog implements View.OnClickListener, WheelChangeListener {

    private WheelView provinceWheel, cityWheel, districtWheel;
    private TextView okView, cancelView;

    /*所有省*/
    protected String[] provinceNames;
    /*所有城市*/
    protected Map<String, String[]> cityMap = new HashMap<String, String[]>();
    /*所有区县*/
    protected Map<String, String[]> districtMap = new HashMap<String, String[]>();
    /*所有邮政编码*/
    protected Map<String, String> zipcodeMap = new HashMap<>();

    /*选择的省*/
    protected String selectedProvince;
    /*选择的城市*/
    protected String selectedCity;
    /*选择的区县*/
    protected String selectedDistrict = "";
    /*选择的邮政编码*/
    protected String selectedZipcode = "";

    private Context context;

    /**
     * Overwritten on each OK click; holds the last text passed to the listener.
     */
    private String resultText = "";

    /**
     * Called only from the OK button, never on cancel.
     */
    private AreaSelectedListener listener;

    public AreaSelectorDialog(@NonNull Context context, @StyleRes int themeResId, AreaSelectedListener listener) {
        super(context, themeResId);

        this.context = context;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_area_selector);
        // Set after setContentView so the dialog window stretches to the full screen instead of
        // wrapping its content.
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);

        initViews();
    }

    private void initViews() {
        provinceWheel = (WheelView) findViewById(R.id.id_province);
        cityWheel = (WheelView) findViewById(R.id.id_city);
        districtWheel = (WheelView) findViewById(R.id.id_district);
        okView = (TextView) findViewById(R.id.txt_ok);
        cancelView = (TextView) findViewById(R.id.btn_cancel);

        okView.setOnClickListener(this);
        cancelView.setOnClickListener(this);
        // All three wheels report to onChanged, which tells them apart by reference.
        provinceWheel.addChangingListener(this);
        cityWheel.addChangingListener(this);
        districtWheel.addChangingListener(this);
        setupWheels();
    }

    private void setupWheels() {
        // Data must be loaded first, because the province adapter, updateCities and
        // updateDistricts all read provinceNames and the maps.
        loadProvinceData();
        provinceWheel.setViewAdapter(new ArrayWheelAdapter(context, provinceNames));
        provinceWheel.setVisibleItems(7);
        cityWheel.setVisibleItems(7);
        districtWheel.setVisibleItems(7);
        // updateCities also calls updateDistricts, so by this point both lower wheels are filled
        // from the province wheel's current item.
        updateCities();
        updateDistricts();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.txt_ok:
                // e.g. P, C and D give "P C D"; a blank district leaves a trailing space, as in "P
                // C ".
                resultText = selectedProvince
                        + " " + selectedCity
                        + " " + selectedDistrict;
                // The listener is called after dismiss, with the dialog already closed.
                dismiss();
                listener.onAreaSelected(resultText);
                break;
            case R.id.btn_cancel:
                dismiss();
                break;
        }
    }

    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        // Only the district branch reads newValue; the other two rebuild from their wheel's
        // current item.
        if (wheel == provinceWheel) {
            updateCities();
        } else if (wheel == cityWheel) {
            updateDistricts();
        } else if (wheel == districtWheel) {
            // Looked up by the city name set in updateDistricts, so selectedCity must match what
            // the city wheel shows.
            selectedDistrict = districtMap.get(selectedCity)[newValue];
            // HashMap.get yields null when the district name is not a key, so selectedZipcode can
            // be null.
            selectedZipcode = zipcodeMap.get(selectedDistrict);
        }
    }

    /**
     * Updates the district wheel
     */
    private void updateDistricts() {
        // When called from updateCities this is 0, because the city wheel was just reset.
        int cityIndex = cityWheel.getCurrentItem();
        // selectedProvince must already be set; cities are looked up by that name, and a province
        // with no cities has the city wheel's one blank entry.
        String[] cities = cityMap.get(selectedProvince);
        selectedCity = cities == null || cities.length == 0 ? "" : cities[cityIndex];
        String[] areas = districtMap.get(selectedCity);

        // Null covers a city name with no entry, and length 0 a city whose district list was
        // empty; both show one blank entry, so the wheel is never empty.
        if (areas == null || areas.length == 0) {
            areas = new String[] { "" };
        }
        districtWheel.setViewAdapter(new ArrayWheelAdapter(context, areas));
        // Each city change restarts the district wheel at its first entry, which becomes the
        // selection.
        districtWheel.setCurrentItem(0);
        selectedDistrict = areas[0];
        selectedZipcode = zipcodeMap.get(selectedDistrict);
    }

    /**
     * Updates the city wheel
     */
    private void updateCities() {
        int provinceIndex = provinceWheel.getCurrentItem();
        selectedProvince = provinceNames[provinceIndex];
        String[] cities = cityMap.get(selectedProvince);

        // A province with no cities gets one blank entry.
        if (cities == null || cities.length == 0) {
            cities = new String[] { "" };
        }
        cityWheel.setViewAdapter(new ArrayWheelAdapter(context, cities));
        // Reset to the first city before updateDistricts, which reads the city wheel's current
        // item to choose the districts.
        cityWheel.setCurrentItem(0);
        updateDistricts();
    }

    /**
     * 解析省市区数据
     */
    protected void loadProvinceData() {
        // Parsing uses SAX: AreaXmlHandler collects the ProvinceModel list while the parser
        // streams the asset, and the list is read only after parse returns.
        AssetManager asset = context.getAssets();
        try {
            InputStream input = asset.open("province_data.xml");
            // 创建一个解析xml的工厂对象
            SAXParserFactory spf = SAXParserFactory.newInstance();
            // 解析xml
            SAXParser parser = spf.newSAXParser();
            AreaXmlHandler handler = new AreaXmlHandler();
            parser.parse(input, handler);
            input.close();
            // 获取解析出来的数据
            List<ProvinceModel> provinceList = handler.getProvinces();

            // When present, the first province, its first city and that city's first district with
            // its zipcode become the initial selection.
            if (provinceList != null && !provinceList.isEmpty()) {
                selectedProvince = provinceList.get(0).getName();
                List<CityModel> cityList = provinceList.get(0).getCityList();
                if (cityList != null && !cityList.isEmpty()) {
                    selectedCity = cityList.get(0).getName();
                    List<DistrictModel> districtList = cityList.get(0).getDistrictList();
                    if (!districtList.isEmpty()) {
                        selectedDistrict = districtList.get(0).getName();
                        selectedZipcode = districtList.get(0).getZipcode();
                    }
                }
            }

            // The arrays follow the parsed list order, so a wheel index maps straight to the name
            // at that position.
            provinceNames = new String[provinceList.size()];

            // 遍历所有省的数据
            for (int i = 0; i < provinceList.size(); i++) {
                provinceNames[i] = provinceList.get(i).getName();
                List<CityModel> cityList = provinceList.get(i).getCityList();
                String[] cityNames = new String[cityList.size()];
                // 遍历省下面的所有市的数据
                for (int j = 0; j < cityList.size(); j++) {
                    // districtMap is keyed by city name, so a city name shared by two provinces
                    // ends with the districts of the later one.
                    cityNames[j] = cityList.get(j).getName();
                    List<DistrictModel> districtList = cityList.get(j).getDistrictList();
                    String[] districtNameArray = new String[districtList.size()];
                    DistrictModel[] districtArray = new DistrictModel[districtList.size()];
                    // 遍历市下面所有区/县的数据
                    for (int k = 0; k < districtList.size(); k++) {
                        // 区/县对于的邮编，保存到zipcodeMap
                        DistrictModel districtModel = new DistrictModel(districtList.get(k)
                                .getName(), districtList.get(k).getZipcode());
                        // Keyed by district name alone, so a district name repeated under another
                        // city keeps the zipcode read last.
                        zipcodeMap.put(districtList.get(k).getName(), districtList.get(k)
                                .getZipcode());
                        districtArray[k] = districtModel;
                        districtNameArray[k] = districtModel.getName();
                    }
                    // 市-区/县的数据，保存到districtMap
                    districtMap.put(cityNames[j], districtNameArray);
                }
                // 省-市的数据，保存到cityMap
                cityMap.put(provinceList.get(i).getName(), cityNames);
            }
        } catch (Throwable e) {
            // Any failure, such as a missing asset or malformed XML, is only printed; the maps
            // keep whatever was filled before it.
            e.printStackTrace();
        }
    }

    public interface AreaSelectedListener {
        /**
         * Receives the space-joined province, city and district text.
         */
        void onAreaSelected(String area);
    }
}
