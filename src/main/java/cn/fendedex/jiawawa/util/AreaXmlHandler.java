package cn.fendedex.jiawawa.util;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

import java.util.ArrayList;
import java.util.List;

import cn.fendedex.jiawawa.vo.model.user.CityModel;
import cn.fendedex.jiawawa.vo.model.user.DistrictModel;
import cn.fendedex.jiawawa.vo.model.user.ProvinceModel;

/**
 * Reads assets/province_data.xml: province elements holding city elements holding district
 * elements, each with a name attribute, districts also with a zipcode, in document order.
 */
public class AreaXmlHandler extends DefaultHandler {

    private final List<ProvinceModel> provinces = new ArrayList<ProvinceModel>();
    private ProvinceModel province;
    private CityModel city;

    public List<ProvinceModel> getProvinces() {
        return provinces;
    }

    @Override
    public void startElement(String uri, String localName, String qName, Attributes attributes) {
        // The parser is not namespace aware by default, so the name is in qName.
        String element = qName.length() > 0 ? qName : localName;
        if ("province".equals(element)) {
            province = new ProvinceModel();
            province.setName(attributes.getValue("name"));
            provinces.add(province);
        } else if ("city".equals(element)) {
            city = new CityModel();
            city.setName(attributes.getValue("name"));
            province.getCityList().add(city);
        } else if ("district".equals(element)) {
            city.getDistrictList().add(new DistrictModel(attributes.getValue("name"), attributes.getValue("zipcode")));
        }
    }
}
