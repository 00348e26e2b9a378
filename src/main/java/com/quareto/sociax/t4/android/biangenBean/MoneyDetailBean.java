/*
 * Data holder for one page of money records plus the total page count. Amount, type and time are
 * all strings, so any arithmetic or date handling is left to the caller.
 */
package com.quareto.sociax.t4.android.biangenBean;

import java.util.List;

/**
 * 资金记录的一页，新的在前
 */
public class MoneyDetailBean {

    private int totalPage;
    private List<Item> list;

    public int getTotalPage() {
        return totalPage;
    }

    public List<Item> getList() {
        return list;
    }

    public static class Item {
        private String amount;
        private String type;
        private String time;

        public String getAmount() {
            return amount;
        }

        public String getType() {
            return type;
        }

        public String getTime() {
            return time;
        }
    }
}
