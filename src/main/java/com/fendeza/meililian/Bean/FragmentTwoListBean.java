/*
 * Stores a name, four numbered string slots and a currency_id and legal_id pair, all as strings
 * behind plain getters and setters with no checks.
 */
package com.fendeza.meililian.Bean;

public class FragmentTwoListBean {
    private String Names;
    private String Nums1;
    private String Nums2;
    private String Nums3;
    private String Nums4;
    /**
     * The id pair is held as String here, while SearchListBean's pair types hold the same names as
     * int, so moving an id between them needs Integer.parseInt or String.valueOf.
     */
    private String currency_id;
    private String legal_id;

    public String getCurrency_id() {
        return currency_id;
    }

    public void setCurrency_id(String currency_id) {
        this.currency_id = currency_id;
    }

    public String getLegal_id() {
        return legal_id;
    }

    public void setLegal_id(String legal_id) {
        this.legal_id = legal_id;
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
