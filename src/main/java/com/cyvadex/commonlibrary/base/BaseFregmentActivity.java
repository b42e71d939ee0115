package com.cyvadex.commonlibrary.base;

/**
 * 承载多个 BaseFragment 的页面基类（如首页）。它本身是 BaseActivity，
 * 所以其中的 BaseFragment 能以 mActivity 使用它的请求、加载框和跳转方法。
 */
public abstract class BaseFregmentActivity extends BaseActivity {
}
