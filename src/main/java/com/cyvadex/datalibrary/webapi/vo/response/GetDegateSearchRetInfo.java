/*
 * Holds search results as a two-level list of SearchItem groups. Each group has a key, a name and
 * a list of SearchUserItem entries, and each entry carries an id, a name and a selected flag. Both
 * list getters replace a null field with a stored empty ArrayList, so looping over groups and
 * their entries needs no null checks.
 */
package com.cyvadex.datalibrary.webapi.vo.response;

import com.cyvadex.datalibrary.webapi.base.CommonAsyncTaskRetInfoVO;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GetDegateSearchRetInfo extends CommonAsyncTaskRetInfoVO {
    private List<SearchItem> data;

    public List<SearchItem> getData() {
        if (data == null) {
            data = new ArrayList<SearchItem>();
        }
        return data;
    }

    public void setData(List<SearchItem> data) {
        this.data = data;
    }

    public static class SearchItem implements Serializable {
        private List<SearchUserItem> itemList;
        private String key;
        private String name;

        /**
         * Returns the stored list, creating it on first read. Changes made through it, such as
         * adding entries, remain in this group.
         */
        public List<SearchUserItem> getItemList() {
            if (itemList == null) {
                itemList = new ArrayList<SearchUserItem>();
            }
            return itemList;
        }

        public void setItemList(List<SearchUserItem> itemList) {
            this.itemList = itemList;
        }

        public String getKey() {
            return key;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    public static class SearchUserItem implements Serializable {
        private String id;
        private String name;
        /**
         * Primitive flag, so it reads false until setSelected(true) is called. It is plain mutable
         * state with no link to other entries.
         */
        private boolean selected;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }
}
