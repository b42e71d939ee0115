package com.cyvadex.datalibrary.util;

/**
 * 页面与页面切换时效果码，自定义用
 *
 */
public class ActivityCodeUtil {
    /* 向左进入向右出 */
    public static final int ANIM_LEFT_RIGHT = 8193;
    /* 向右进入向左出 */
    public static final int ANIM_RIGHT_LEFT = 8194;

    /* 向上进入向下出 */
    public static final int ANIM_TOP_BOTTOM = 8210;

    /* 向下进入向上出 */
    public static final int ANIM_BOTTOM_TOP = 8209;
}
