/*
 * Wraps one list of AddressModel entries in a plain getter and setter that store and return the
 * list as given.
 */
package cn.fendedex.jiawawa.vo.model.user;

import java.util.List;

public class AddressesModel {

    private List<AddressModel> address_list;

    public List<AddressModel> getAddress_list() {
        return address_list;
    }

    public void setAddress_list(List<AddressModel> address_list) {
        this.address_list = address_list;
    }
}
