/*
 * Service contract: puhSku takes a sku and supplier id and returns the base response type.
 */
package com.quanovio.commodity.intfce.handshow;

import com.quanovio.commodity.intfce.handshow.bo.QuerySkuAndPriceReqBO;
import com.quanovio.plugin.base.bo.RspBaseBO;

/**
 * 推送单品及价格到电子价签.
 */
public interface ElectronicPricePushBusiService {

    RspBaseBO puhSku(QuerySkuAndPriceReqBO querySkuAndPriceReqBO);
}
