/*
 * Creates a commodity together with its SKU, price, pictures and specs from one request, and
 * returns an RspInfoBO-based status.
 */
package com.quanovio.commodity.busi.sku.web;

import com.quanovio.commodity.busi.sku.web.bo.CreateSkuBusiReqBO;
import com.quanovio.commodity.busi.sku.web.bo.CreateSkuBusiRspBO;

/**
 * 创建商品业务服务.
 */
public interface CreateSkuBusiService {

    CreateSkuBusiRspBO createSku(CreateSkuBusiReqBO createSkuBusiReqBO);
}
