/*
 * Checks that ErrorCodeUtils packs role, model and error into one int, that out-of-range parts are
 * rejected, and that the getters take a code back apart.
 */
package com.zj.zjtools.error;

import org.junit.Test;

import static org.junit.Assert.*;

public class ErrorCodeUtilsTest {

    @Test
    public void packsRoleModelAndErrorIntoOneCode() {
        // 100<<12 | 63<<6 | 63 = 409600 + 4032 + 63 = 413695; the binary form ends in two 6-bit
        // groups of ones.
        assertEquals(413695, ErrorCodeUtils.decimalCode(100, 63, 63));
        assertEquals("1100100111111111111", ErrorCodeUtils.binaryCode(100, 63, 63));
        // 64 needs 7 bits, so it gives -1 here and null from binaryCode.
        assertEquals(-1, ErrorCodeUtils.decimalCode(1, 64, 0));
        assertNull(ErrorCodeUtils.binaryCode(1, 0, 64));
    }

    @Test
    public void takesCodeBackApart() {
        int code = ErrorCodeUtils.decimalCode(5, 10, 20);
        assertEquals(5, ErrorCodeUtils.getRole(code));
        assertEquals(10, ErrorCodeUtils.getModel(code));
        assertEquals(20, ErrorCodeUtils.getError(code));
    }
}
