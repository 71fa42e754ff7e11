// Stand-in for the Baidu location SDK: whether a LocationClient is serving (read by h.i).
package com.baidu.location;

public class f {
    public static boolean isServing;
}
