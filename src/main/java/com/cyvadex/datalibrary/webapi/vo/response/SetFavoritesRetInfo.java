/*
 * Holds the reply after a favorites change: one FavoritesResultInfo carrying a favorites String.
 * getData returns null until data is set.
 */
package com.cyvadex.datalibrary.webapi.vo.response;

import com.cyvadex.datalibrary.webapi.base.CommonAsyncTaskRetInfoVO;

import java.io.Serializable;

public class SetFavoritesRetInfo extends CommonAsyncTaskRetInfoVO {
    private FavoritesResultInfo data;

    /**
     * Returns the field unchanged; callers must handle null before reading favorites.
     */
    public FavoritesResultInfo getData() {
        return data;
    }

    public void setData(FavoritesResultInfo data) {
        this.data = data;
    }

    public static class FavoritesResultInfo implements Serializable {
        private String favorites;

        public String getFavorites() {
            return favorites;
        }

        public void setFavorites(String favorites) {
            this.favorites = favorites;
        }
    }
}
