/*
 * Sends the requested SKU IDs and supplier ID to SkuPriceMapper in a single query and maps each
 * returned price row to a SkuPriceRspBO. The three stored amounts are converted with
 * MoneyUtils.Long2BigDecimal. A null or empty ID list skips the query. The response list is never
 * null and has one entry per returned row, in the mapper's order, so its size follows the rows
 * rather than skuIds.
 */
package com.quanovio.commodity.busi.price.impl;

import com.quanovio.commodity.busi.price.BatchQuerySkuPriceBusiService;
import com.quanovio.commodity.busi.price.bo.BatchQuerySkuPriceReqBO;
import com.quanovio.commodity.busi.price.bo.BatchQuerySkuPriceRspBO;
import com.quanovio.commodity.busi.sku.bo.SkuPriceRspBO;
import com.quanovio.commodity.dao.SkuPriceMapper;
import com.quanovio.commodity.dao.po.SkuPrice;
import com.quanovio.plugin.common.util.MoneyUtils;

import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 批量查询单品价格业务服务实现: 门店下给定单品的价格, 分转为元
 */
@Service("batchQuerySkuPriceBusiService")
public class BatchQuerySkuPriceBusiServiceImpl implements BatchQuerySkuPriceBusiService {

    @Autowired
    private SkuPriceMapper skuPriceMapper;

    @Override
    public BatchQuerySkuPriceRspBO batchQuerySkuPrice(BatchQuerySkuPriceReqBO batchQuerySkuPriceReqBO) {
        List<SkuPriceRspBO> prices = new ArrayList<>();
        if (batchQuerySkuPriceReqBO.getSkuIds() != null && !batchQuerySkuPriceReqBO.getSkuIds().isEmpty()) {
            for (SkuPrice skuPrice : skuPriceMapper.selectBySkuIds(batchQuerySkuPriceReqBO.getSkuIds(), batchQuerySkuPriceReqBO.getSupplierId())) {
                SkuPriceRspBO price = new SkuPriceRspBO();
                // Fields are set one by one instead of bean-copied because the amounts change type
                // to BigDecimal; currencyType is copied unchanged.
                price.setSkuId(skuPrice.getSkuId());
                price.setSupplierId(skuPrice.getSupplierId());
                price.setMarketPrice(MoneyUtils.Long2BigDecimal(skuPrice.getMarketPrice()));
                price.setSalePrice(MoneyUtils.Long2BigDecimal(skuPrice.getSalePrice()));
                price.setMemberPrice(MoneyUtils.Long2BigDecimal(skuPrice.getMemberPrice()));
                price.setCurrencyType(skuPrice.getCurrencyType());
                prices.add(price);
            }
        }
        BatchQuerySkuPriceRspBO rspBO = new BatchQuerySkuPriceRspBO();
        rspBO.setPrices(prices);
        return rspBO;
    }
}
