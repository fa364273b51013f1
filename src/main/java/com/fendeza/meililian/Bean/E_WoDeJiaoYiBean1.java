/*
 * Stores a name and five numbered string slots through plain getters and setters, with no checks
 * or conversion. Its fields match E_WoDeJiaoYiBean, yet the two are unrelated types, so one can't
 * be passed where the other is expected.
 */
package com.fendeza.meililian.Bean;

public class E_WoDeJiaoYiBean1 {
    private String Names;
    private String Nums1;
    private String Nums2;
    private String Nums3;
    private String Nums4;
    /**
     * Unset fields read null, as in every slot here.
     */
    private String Nums5;

    public String getNums5() {
        return Nums5;
    }

    public void setNums5(String nums5) {
        Nums5 = nums5;
    }

    public String getNames() {
        return Names;
    }

    public void setNames(String names) {
        Names = names;
    }

    public String getNums1() {
        return Nums1;
    }

    public void setNums1(String nums1) {
        Nums1 = nums1;
    }

    public String getNums2() {
        return Nums2;
    }

    public void setNums2(String nums2) {
        Nums2 = nums2;
    }

    public String getNums3() {
        return Nums3;
    }

    public void setNums3(String nums3) {
        Nums3 = nums3;
    }

    public String getNums4() {
        return Nums4;
    }

    public void setNums4(String nums4) {
        Nums4 = nums4;
    }
}
