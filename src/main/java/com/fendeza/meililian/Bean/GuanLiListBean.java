/*
 * Stores a name and five numbered string slots through plain getters and setters; values pass
 * through unchanged and unset ones read null.
 */
package com.fendeza.meililian.Bean;

public class GuanLiListBean {

    private String Names;
    private String Nums1;
    private String Nums2;
    private String Nums3;
    private String Nums4;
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

    /**
     * Here the parameter has the field's name, so this. is needed to write the field; setNums5
     * avoids that by using a lowercase parameter.
     */
    public void setNames(String Names) {
        this.Names = Names;
    }

    public String getNums1() {
        return Nums1;
    }

    public void setNums1(String Nums1) {
        this.Nums1 = Nums1;
    }

    public String getNums2() {
        return Nums2;
    }

    public void setNums2(String Nums2) {
        this.Nums2 = Nums2;
    }

    public String getNums3() {
        return Nums3;
    }

    public void setNums3(String Nums3) {
        this.Nums3 = Nums3;
    }

    public String getNums4() {
        return Nums4;
    }

    public void setNums4(String Nums4) {
        this.Nums4 = Nums4;
    }
}
