/*
 * Stand-in for ShareSDK (cn.sharesdk.framework): a place shared to. This stand-in shares through
 * the device's own share sheet, which is its one platform.
 */
package cn.sharesdk.framework;

public class Platform {

    public static final int ACTION_SHARE = 9;

    private final String name;

    public Platform(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
