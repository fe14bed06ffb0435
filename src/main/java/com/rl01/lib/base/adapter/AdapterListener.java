package com.rl01.lib.base.adapter;

/**
 * BaseAdapter2 所接受的各类事件监听器的共同父类型
 */
public interface AdapterListener {
}
