package com.zaldavan.bj.css;

/**
 * Array IDs use type byte 0x0e; sex is its only entry, at index 0.
 */
public final class R$array {
    public static final int sex = 0x7f0e0000;
}
