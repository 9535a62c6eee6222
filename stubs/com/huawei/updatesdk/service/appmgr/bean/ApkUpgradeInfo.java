// Stand-in for HUAWEI update SDK's description of an update on offer.
package com.huawei.updatesdk.service.appmgr.bean;

import java.io.Serializable;

public class ApkUpgradeInfo implements Serializable {
}
