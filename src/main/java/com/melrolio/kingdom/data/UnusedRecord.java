package com.melrolio.kingdom.data;

/**
 * 闲置的数据类
 */
public final class UnusedRecord{
}
