/*
 * Response value object on the CommonListAsyncTaskRetInfoVO base holding a list of
 * ContactDelegateInfo entries, each five plain strings: contacter, contactmember,
 * contactmembertwo, groupid and type. getData creates and keeps an empty list when the field is
 * null, and setData stores the given list itself.
 */
package com.cyvadex.datalibrary.webapi.vo.response;

import com.cyvadex.datalibrary.webapi.base.CommonListAsyncTaskRetInfoVO;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GetContactDelegateListRetInfo extends CommonListAsyncTaskRetInfoVO {
    private List<ContactDelegateInfo> data;

    public List<ContactDelegateInfo> getData() {
        if (data == null) {
            data = new ArrayList<ContactDelegateInfo>();
        }
        return data;
    }

    public void setData(List<ContactDelegateInfo> data) {
        this.data = data;
    }

    public static class ContactDelegateInfo implements Serializable {
        private String contacter;
        private String contactmember;
        /**
         * A separate field from contactmember, not a list, so each entry carries at most these two
         * member strings.
         */
        private String contactmembertwo;
        /**
         * groupid is a plain string, and this class does not group entries that share one.
         */
        private String groupid;
        private String type;

        public String getContacter() {
            return contacter;
        }

        public void setContacter(String contacter) {
            this.contacter = contacter;
        }

        public String getContactmember() {
            return contactmember;
        }

        public void setContactmember(String contactmember) {
            this.contactmember = contactmember;
        }

        public String getContactmembertwo() {
            return contactmembertwo;
        }

        public void setContactmembertwo(String contactmembertwo) {
            this.contactmembertwo = contactmembertwo;
        }

        public String getGroupid() {
            return groupid;
        }

        public void setGroupid(String groupid) {
            this.groupid = groupid;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }
    }
}
