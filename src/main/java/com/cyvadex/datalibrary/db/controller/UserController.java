/*
 * Wraps UserDAOImpl with user-table operations, creating a fresh DAO from the weakly held Context
 * on every call. Lookups pass parallel arrays of column names and values to getByColumn.
 * insertOrUpdateInfo looks for a row with the same uniqueID and userId, then inserts or updates
 * that row. The boolean methods return true whatever the DAO does.
 */
package com.cyvadex.datalibrary.db.controller;

import android.content.Context;

import com.cyvadex.datalibrary.db.dao.UserDAOImpl;
import com.cyvadex.datalibrary.db.vo.UserVo;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class UserController extends BaseController {
    /**
     * This field hides BaseController's mContext; only this one is ever set.
     */
    private WeakReference<Context> mContext;
    private String select;

    public UserController(Context context) {
        mContext = new WeakReference<>(context);
    }

    public UserVo selectUser(String userIdMd) {
        // get() yields null once the Context has been collected, and that null goes straight to
        // the DAO.
        UserDAOImpl dao = new UserDAOImpl(mContext.get());
        UserVo userVo = dao.getByColumn(new String[]{"uniqueID"}, new String[]{userIdMd}, UserVo.class);
        return userVo;
    }

    public UserVo selectUser(String userIdMd, String userIdMdInfo, String userId2, String userId2Infos) {
        UserDAOImpl dao = new UserDAOImpl(mContext.get());
        // Values pair by position: userIdMd with uniqueID, userIdMdInfo with userName, userId2
        // with userId and userId2Infos with departId.
        UserVo userVo = dao.getByColumn(new String[]{"uniqueID", "userName","userId","departId"}, new String[]{userIdMd, userIdMdInfo,userId2,userId2Infos}, UserVo.class);
        return userVo;
    }

    public List<UserVo> getUserList() {
        List<UserVo> userVo = new ArrayList<>();
        UserDAOImpl dao = new UserDAOImpl(mContext.get());
        userVo = dao.find();
        return userVo;
    }

    public boolean insertOrUpdateInfo(UserVo userVo) {
        UserDAOImpl impl = new UserDAOImpl(mContext.get());
        UserVo user_info = impl.getByColumn(new String[]{"uniqueID", "userId"}, new String[]{userVo.getUniqueID(), userVo.getUserId()},
                UserVo.class);
        // No row with this uniqueID and userId means insert; otherwise the matching row is updated
        // in place.
        if (user_info == null) {
            impl.insert(userVo, true);
        } else {
            impl.update(userVo, String.class, "uniqueID=? and userId=?", new String[]{userVo.getUniqueID(), userVo.getUserId()});
        }
        return true;
    }

    public boolean delete(UserVo userVo) {
        UserDAOImpl impl = new UserDAOImpl(mContext.get());
        impl.delete(userVo, "uniqueID=? and userId=?", new String[]{userVo.getUniqueID(), userVo.getUserId()});
        return true;
    }
}
