// Stand-in for Baidu location: one fix (0/0 when there is none)
package com.baidu.location;

public class BDLocation {
    double lat, lng;
    String addr, country, province, city, district, street;

    public double getLatitude() {
        return lat;
    }

    public double getLongitude() {
        return lng;
    }

    public String getAddrStr() {
        return addr;
    }

    public String getCountry() {
        return country;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    public String getStreet() {
        return street;
    }
}
