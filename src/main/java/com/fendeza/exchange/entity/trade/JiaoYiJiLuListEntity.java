/*
 * A paged reply of lever orders: a total count beside one page of rows. The rows are typed as
 * JiaoYiChiCangOrdersEntity's DataBean, so both replies share one row shape.
 */
package com.fendeza.exchange.entity.trade;

import java.util.List;

/** A page of lever orders. */
public class JiaoYiJiLuListEntity {

    private String type;
    private MessageBean message;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public MessageBean getMessage() {
        return message;
    }

    public void setMessage(MessageBean message) {
        this.message = message;
    }

    public static class MessageBean {

        /**
         * An int, so an unset count reads as 0 and looks the same as an empty result.
         */
        private int count;
        private List<JiaoYiChiCangOrdersEntity.MessageBean.ListBean.DataBean> data;

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public List<JiaoYiChiCangOrdersEntity.MessageBean.ListBean.DataBean> getData() {
            return data;
        }

        public void setData(List<JiaoYiChiCangOrdersEntity.MessageBean.ListBean.DataBean> data) {
            this.data = data;
        }
    }
}
