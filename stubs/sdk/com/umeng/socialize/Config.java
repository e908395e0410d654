/* Stand-in for the Umeng social SDK: its global switches. */
package com.umeng.socialize;

public class Config {
    public static boolean DEBUG = false;
}
