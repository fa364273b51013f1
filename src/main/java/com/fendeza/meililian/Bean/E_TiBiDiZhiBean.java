/*
 * Stores a name and four numbered string slots behind plain getters and setters; nothing is
 * converted, checked or computed, so each getter returns what its setter last stored.
 */
package com.fendeza.meililian.Bean;

public class E_TiBiDiZhiBean {
    /**
     * All five fields start null, so a getter called before its setter returns null.
     */
    private String Names;
    private String Nums1;
    private String Nums2;
    private String Nums3;
    private String Nums4;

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
