/*
 * Leaf of the province, city and district tree: a name and zip code, set either through the
 * two-argument constructor or through setters after the empty one. Both fields stay null until
 * set.
 */
package cn.fendedex.jiawawa.vo.model.user;

import cn.fendedex.base.http.base.BaseModel;

/**
 * 区/县 and its zip code, filled from assets/province_data.xml.
 */
public class DistrictModel extends BaseModel {

    private String name;
    private String zipcode; //邮编

    public DistrictModel() {
    }

    public DistrictModel(String name, String zipcode) {
        this.name = name;
        this.zipcode = zipcode;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getZipcode() {
        return zipcode;
    }

    public void setZipcode(String zipcode) {
        this.zipcode = zipcode;
    }
}
