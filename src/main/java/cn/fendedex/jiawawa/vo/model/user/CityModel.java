/*
 * A city with its districts, the middle level of the province, city and district tree. The list
 * starts empty rather than null, and the getter hands out the live list, so adding to it changes
 * this city; setDistrictList swaps in another list object.
 */
package cn.fendedex.jiawawa.vo.model.user;

import cn.fendedex.base.http.base.BaseModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 市, filled from assets/province_data.xml.
 */
public class CityModel extends BaseModel {

    private String name;
    private List<DistrictModel> districtList = new ArrayList<DistrictModel>();

    public CityModel() {
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<DistrictModel> getDistrictList() {
        return districtList;
    }

    public void setDistrictList(List<DistrictModel> districtList) {
        this.districtList = districtList;
    }
}
