/*
 * Carries a list of address records, each with an id, province, city, dis and a detail address,
 * held directly in the data field rather than inside an info wrapper.
 */
package com.cyrador.otz.citizens.bean;

import java.util.List;

public class MyAddressBean {
    /**
     * Null until set; the list is kept as passed in, not copied.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One record; id is its only numeric field and defaults to 0 when never set.
     */
    public static class DataBean {
        private int id;
        private String province;
        private String city;
        private String dis;
        private String detailAddress;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getProvince() {
            return province;
        }

        public void setProvince(String province) {
            this.province = province;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public String getDis() {
            return dis;
        }

        public void setDis(String dis) {
            this.dis = dis;
        }

        public String getDetailAddress() {
            return detailAddress;
        }

        public void setDetailAddress(String detailAddress) {
            this.detailAddress = detailAddress;
        }
    }
}
