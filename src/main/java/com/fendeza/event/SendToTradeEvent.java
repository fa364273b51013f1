/*
 * Carries five values, sendType, sendContent, tradeName, buyOrSell and tradePosition, which the
 * only constructor sets together and the getters read back; with no setters, they cannot be
 * changed after construction.
 */
package com.fendeza.event;

public class SendToTradeEvent {
    /**
     * The initial values 1 and 0 are always replaced, because the only constructor assigns both
     * fields.
     */
    private int buyOrSell = 1;
    private int tradePosition = 0;
    private int sendType;
    private String sendContent, tradeName;

    public SendToTradeEvent(int sendType,String sendContent,String tradeName,int buyOrSell,int tradePosition) {
        this.sendType = sendType;
        this.sendContent = sendContent;
        this.tradeName = tradeName;
        this.buyOrSell = buyOrSell;
        this.tradePosition = tradePosition;
    }

    public String getSendContent() {
        return sendContent;
    }
    public int getSendType() {
        return sendType;
    }
    public String getTradeName() {
        return tradeName;
    }

    public int getBuyOrSell() {
        return buyOrSell;
    }
    public int getTradePosition() {
        return tradePosition;
    }
}
