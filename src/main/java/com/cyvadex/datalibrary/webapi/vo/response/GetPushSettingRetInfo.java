/*
 * Holds a list of PushSetting entries under a CommonAsyncTaskRetInfoVO subclass, each a name, a
 * type and a receive flag kept as Strings. getData lazily creates and stores an empty list, so it
 * never returns null.
 */
package com.cyvadex.datalibrary.webapi.vo.response;

import com.cyvadex.datalibrary.webapi.base.CommonAsyncTaskRetInfoVO;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GetPushSettingRetInfo extends CommonAsyncTaskRetInfoVO {
    private List<PushSetting> data;

    /**
     * Returns the stored list itself, not a copy, so changes made through the result change this
     * object's data.
     */
    public List<PushSetting> getData() {
        if (data == null) {
            data = new ArrayList<PushSetting>();
        }
        return data;
    }

    public void setData(List<PushSetting> data) {
        this.data = data;
    }

    public static class PushSetting implements Serializable {
        private String isreceive;
        private String name;
        private String type;

        public String getIsreceive() {
            return isreceive;
        }

        public void setIsreceive(String isreceive) {
            this.isreceive = isreceive;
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
}
