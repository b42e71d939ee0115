/*
 * Response value object with two levels of lists. data holds ChildMeetingPersonInfo groups, each
 * with a name, a type and an itemlist of ChildMeetingPersonItemInfo entries holding item, state
 * and value strings. Both levels are created empty on first read when null, so walking data and
 * then each itemlist needs no null checks.
 */
package com.cyvadex.datalibrary.webapi.vo.response;

import com.cyvadex.datalibrary.webapi.base.CommonAsyncTaskRetInfoVO;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GetChildMeetingPersonInfoRetInfo extends CommonAsyncTaskRetInfoVO {
    private List<ChildMeetingPersonInfo> data;

    public List<ChildMeetingPersonInfo> getData() {
        if (data == null) {
            data = new ArrayList<ChildMeetingPersonInfo>();
        }
        return data;
    }

    public void setData(List<ChildMeetingPersonInfo> data) {
        this.data = data;
    }

    public static class ChildMeetingPersonInfo implements Serializable {
        private List<ChildMeetingPersonItemInfo> itemlist;
        private String name;
        private String type;

        /**
         * Creates and stores an empty itemlist when null, so items added to a group read before
         * setItemlist stay in that group.
         */
        public List<ChildMeetingPersonItemInfo> getItemlist() {
            if (itemlist == null) {
                itemlist = new ArrayList<ChildMeetingPersonItemInfo>();
            }
            return itemlist;
        }

        public void setItemlist(List<ChildMeetingPersonItemInfo> itemlist) {
            this.itemlist = itemlist;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }
    }

    /**
     * Top-level nested class, not inside ChildMeetingPersonInfo, so it can be built on its own
     * before being added to a group's itemlist.
     */
    public static class ChildMeetingPersonItemInfo implements Serializable {
        private String item;
        private String state;
        private String value;

        public String getItem() {
            return item;
        }

        public void setItem(String item) {
            this.item = item;
        }

        public String getState() {
            return state;
        }

        public void setState(String state) {
            this.state = state;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }
}
