/*
 * Contract for a background request keyed by an int code that all three methods receive.
 * doInBackground may throw HttpException, and onFailure also gets a status.
 */
package com.cyvadex.commonlibrary.server.network.async;

import com.cyvadex.commonlibrary.server.network.http.HttpException;

public interface OnDataListener {
	public Object doInBackground(int what, String url) throws HttpException;

	public void onSuccess(int what, Object result);

	public void onFailure(int what, int status, Object err);
}
