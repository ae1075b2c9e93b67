// Stand-in for the aggregator framework's utilities; no registry serves it. It does not decode:
// the byte codes are returned as they stand, so a hidden name stays hidden.
package com.belsanex.cn.ganga.base;

import java.util.Arrays;

public final class IUtils {

    public static String bytesToString(byte[] bytes) {
        return Arrays.toString(bytes);
    }
}
