/*
 * Holds the parameters of one contract: fees, spread, share limits, scale values and two lists,
 * multiple_array and share_array. All scalar fields are Strings, so min_share, max_share,
 * price_scale and number_scale must be parsed before use. MatchInfoEntity.MessageBean has the same
 * fields but keeps price_scale and number_scale as int, so values moved between the two need
 * conversion.
 */
package com.fendeza.exchange.entity.trade;

import java.util.List;

public class ContractInfoEntity {
    /**
     * multiple is a single String separate from multiple_array, and nothing here checks that it
     * appears in that list.
     */
    private String multiple;
    /**
     * max_share and min_share are not checked against each other or against the entries of
     * share_array.
     */
    private String max_share;
    /**
     * fee, in_fee, out_fee and overnight_fee are four independent Strings, and none is computed
     * from the others.
     */
    private String fee;
    private String in_fee;
    private String spread;
    private String out_fee;
    /**
     * price_scale and number_scale are Strings here, so for example "4" must be turned into the
     * int 4 before any numeric use.
     */
    private String price_scale;
    private String number_scale;
    private String min_share;
    /**
     * getMultiple_array and getShare_array return the stored lists themselves, so edits through
     * them change this object; both are null until set.
     */
    private List<String> multiple_array;
    private List<String> share_array;
    private String spread_type;
    private String thisid;
    private String overnight_fee;
    private String share_number;
    private String share;

    public String getThisid() {
        return thisid;
    }

    public void setThisid(String thisid) {
        this.thisid = thisid;
    }

    public String getOvernight_fee() {
        return overnight_fee;
    }

    public void setOvernight_fee(String overnight_fee) {
        this.overnight_fee = overnight_fee;
    }

    public String getSpread_type() {
        return spread_type;
    }

    public void setSpread_type(String spread_type) {
        this.spread_type = spread_type;
    }

    public String getMax_share() {
        return max_share;
    }

    public void setMax_share(String max_share) {
        this.max_share = max_share;
    }

    public String getFee() {
        return fee;
    }

    public void setFee(String fee) {
        this.fee = fee;
    }

    public String getMultiple() {
        return multiple;
    }

    public void setMultiple(String multiple) {
        this.multiple = multiple;
    }

    public String getPrice_scale() {
        return price_scale;
    }

    public void setPrice_scale(String price_scale) {
        this.price_scale = price_scale;
    }

    public String getShare_number() {
        return share_number;
    }

    public void setShare_number(String share_number) {
        this.share_number = share_number;
    }

    public String getIn_fee() {
        return in_fee;
    }

    public void setIn_fee(String in_fee) {
        this.in_fee = in_fee;
    }

    public String getSpread() {
        return spread;
    }

    public void setSpread(String spread) {
        this.spread = spread;
    }

    public String getShare() {
        return share;
    }

    public void setShare(String share) {
        this.share = share;
    }

    public String getNumber_scale() {
        return number_scale;
    }

    public void setNumber_scale(String number_scale) {
        this.number_scale = number_scale;
    }

    public String getOut_fee() {
        return out_fee;
    }

    public void setOut_fee(String out_fee) {
        this.out_fee = out_fee;
    }

    public String getMin_share() {
        return min_share;
    }

    public void setMin_share(String min_share) {
        this.min_share = min_share;
    }

    public List<String> getMultiple_array() {
        return multiple_array;
    }

    public void setMultiple_array(List<String> multiple_array) {
        this.multiple_array = multiple_array;
    }

    public List<String> getShare_array() {
        return share_array;
    }

    public void setShare_array(List<String> share_array) {
        this.share_array = share_array;
    }
}
