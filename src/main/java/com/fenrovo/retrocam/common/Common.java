/*
 * Integer codes for the two flash states: off is 0 and on is 1.
 */
package com.fenrovo.retrocam.common;

public class Common {
    public static final int FLASH_OFF = 0;
    public static final int FLASH_ON = 1;
}
