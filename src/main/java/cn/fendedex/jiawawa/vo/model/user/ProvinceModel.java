/*
 * Top of the province, city and district tree. As in CityModel, the list starts empty, the getter
 * hands out the live list, and the setter swaps in a different list object.
 */
package cn.fendedex.jiawawa.vo.model.user;

import cn.fendedex.base.http.base.BaseModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 省, filled from assets/province_data.xml.
 */
public class ProvinceModel extends BaseModel {

    private String name;
    private List<CityModel> cityList = new ArrayList<CityModel>();

    public ProvinceModel() {
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<CityModel> getCityList() {
        return cityList;
    }

    public void setCityList(List<CityModel> cityList) {
        this.cityList = cityList;
    }
}
