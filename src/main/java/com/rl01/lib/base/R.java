package com.rl01.lib.base;

public final class R {
}
