/*
 * One callback that passes the chosen nation_id and cashier_id strings together.
 */
package com.fendeza.meililian.InterFaces;

/**
 * Filter chosen for the fiat ads: country and payment method.
 */
public interface FaBiTiaoJianBack {
    void TiaoJian(String nation_id, String cashier_id);
}
