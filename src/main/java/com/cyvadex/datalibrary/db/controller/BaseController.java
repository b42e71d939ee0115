/*
 * Abstract base giving controllers a weakly held Context field, so a controller does not keep its
 * Context from being collected.
 */
package com.cyvadex.datalibrary.db.controller;

import android.content.Context;

import java.lang.ref.WeakReference;

public abstract class BaseController {
	
	protected WeakReference<Context> mContext;
	
	
}
