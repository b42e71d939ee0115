package com.cyvadex.lnppc;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class Manifest {
    public static final class permission {
        /**
         * Compile-time constant, so callers get the value inlined and must be recompiled if it
         * changes.
         */
        public static final String JPUSH_MESSAGE="com.cyvadex.lnppc.permission.JPUSH_MESSAGE";
    }
}
