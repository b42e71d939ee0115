/*
 * Holds a response with a list of DelegateInfoItem groups plus an int iscontacts value, alongside
 * CommonAsyncTaskRetInfoVO's fields. Each group has an item label and a list of DelegateItemInfo
 * entries holding item, key and value strings. Both the group list and each entry list are created
 * empty on first read when they are null.
 */
package com.cyvadex.datalibrary.webapi.vo.response;

import com.cyvadex.datalibrary.webapi.base.CommonAsyncTaskRetInfoVO;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GetDelegateUsersRetInfo extends CommonAsyncTaskRetInfoVO {
    private List<DelegateInfoItem> data;
    /**
     * Primitive int, so it reads 0 when never set. No values are checked here.
     */
    private int iscontacts;

    public List<DelegateInfoItem> getData() {
        if (data == null) {
            data = new ArrayList<DelegateInfoItem>();
        }
        return data;
    }

    public void setData(List<DelegateInfoItem> data) {
        this.data = data;
    }

    public int getIscontacts() {
        return iscontacts;
    }

    public void setIscontacts(int iscontacts) {
        this.iscontacts = iscontacts;
    }

    public static class DelegateInfoItem implements Serializable {
        private String item;
        private List<DelegateItemInfo> itemlist;

        public String getItem() {
            return item;
        }

        public void setItem(String item) {
            this.item = item;
        }

        /**
         * Returns the kept list, so an empty group gives an empty list rather than null. Entries
         * added through it are retained.
         */
        public List<DelegateItemInfo> getItemlist() {
            if (itemlist == null) {
                itemlist = new ArrayList<DelegateItemInfo>();
            }
            return itemlist;
        }

        public void setItemlist(List<DelegateItemInfo> itemlist) {
            this.itemlist = itemlist;
        }
    }

    /**
     * Leaf entry of three strings. Its item field is separate from the enclosing group's item
     * field.
     */
    public static class DelegateItemInfo implements Serializable {
        private String item;
        private String key;
        private String value;

        public String getItem() {
            return item;
        }

        public void setItem(String item) {
            this.item = item;
        }

        public String getKey() {
            return key;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }
}
