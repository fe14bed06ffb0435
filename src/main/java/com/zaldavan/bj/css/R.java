package com.zaldavan.bj.css;

public final class R {
}
