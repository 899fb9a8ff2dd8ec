/*
 * Business service contract that takes an agreement SKU ID with a supplier ID and returns that
 * SKU's supplementary details.
 */
package com.elreno.commodity.busi;

import com.elreno.commodity.busi.bo.supply.QrySupplySkuByAgrSkuIdReqBO;
import com.elreno.commodity.busi.bo.supply.QrySupplySkuByAgrSkuIdRspBO;

/**
 * 查询补充单品基本信息业务服务.
 */
public interface QrySupplySkuByAgrSkuIdService {

    QrySupplySkuByAgrSkuIdRspBO qrySupplySkuByAgrSkuId(QrySupplySkuByAgrSkuIdReqBO qrySupplySkuByAgrSkuIdReqBO);
}
