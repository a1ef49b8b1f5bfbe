/*
 * Packs three numbers into one int, with error in bits 0 to 5, model in bits 6 to 11 and role from
 * bit 12 up, and unpacks them again with getError, getModel and getRole.
 */
package com.zj.zjtools.error;

/**
 * 给任意错误码编码的工具类
 */
public class ErrorCodeUtils {
    public static int decimalCode(int role, int model, int error) {
        // A value above 63 does not fit in six bits, so decimalCode returns -1 and binaryCode
        // returns null.
        if (model > 63 || error > 63) {  //超过六位错误
            return -1;
        }

        return errors(role, model, error);
    }

    public static String binaryCode(int role, int model, int error) {
        if (model > 63 || error > 63) {  //超过六位错误
            return null;
        }

        return Integer.toBinaryString(errors(role, model, error));
    }

    public static int getError(int error) {
        return error & ((int) (Math.pow(2, 6) - 1));
    }

    public static int getModel(int error) {
        // 4095 with its low six bits cleared is 4032, a mask for bits 6 to 11 only.
        int model = ((int) (Math.pow(2, 12) - 1)) & (~((int) (Math.pow(2, 6) - 1)));
        return (model & error) >> 6;
    }

    public static int getRole(int error) {
        // This is an arithmetic shift, so a negative code gives a negative role.
        return error >> 12;
    }

    private static int errors(int role, int model, int error) {
        int code = error & ((int) (Math.pow(2, 6) - 1));   //确保在6位之前，能容纳错误码
        code = (model << 6) | code;    //确保在6~12位，能容纳模块码
        // With role 100, model 63 and error 63, this is 409600 | 4032 | 63 = 413695, the value
        // main prints.
        code = (role << 12) | code;    //确保12位以上，能容纳角色码
        return code;
    }

    public static void main(String[] args) {
        int role = 100;
        int model = 63;
        int error = 63;

        System.out.println(binaryCode(role, model, error));  //1100100111111111111
        System.out.println(binaryCode(role, model, error).length()); //19
        System.out.println(decimalCode(role, model, error)); //413695
        System.out.println(getRole(413695)); //100
        System.out.println(getModel(413695)); //63
        System.out.println(getError(413695)); //63
    }
}
