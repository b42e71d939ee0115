/*
 * Receives the four update broadcasts from ListenerManager; two carry the department item passed
 * to the send call.
 */
package com.cyvadex.commonlibrary.listener;

import com.cyvadex.datalibrary.webapi.vo.response.GetDepartListRetInfo;

public interface UpdateUIListenner {
    void notifyUIActivity();

    void notifyDepartUIActivity(GetDepartListRetInfo.DepartItemInfo departInfo);

    void notifyContactsUIActivity();

    void notifyStatisticsUIActivity(GetDepartListRetInfo.DepartItemInfo departInfo);
}
