package com.alnedex.piflow.tools.commontools;

/**
 * 网络层的公用常量接口
 */
public interface Const {
}
