/*
 * Response list of SkuPriceRspBO; BatchQuerySkuPriceBusiServiceImpl always sets it, possibly to an
 * empty list.
 */
package com.quanovio.commodity.busi.price.bo;

import com.quanovio.commodity.busi.sku.bo.SkuPriceRspBO;

import java.util.List;

import lombok.Data;

/**
 * 批量查询单品价格出参.
 */
@Data
public class BatchQuerySkuPriceRspBO {
    private List<SkuPriceRspBO> prices;
}
