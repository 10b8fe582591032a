package com.alnedex.piflow.entity.dbmodel;

import com.alnedex.piflow.tools.annotation.Table;

/**
 * 每个应用使用的流量，存在AppFlowR表
 */
@Table(name = "AppFlowR")
public class AppFlowR extends AppFlow {
}
