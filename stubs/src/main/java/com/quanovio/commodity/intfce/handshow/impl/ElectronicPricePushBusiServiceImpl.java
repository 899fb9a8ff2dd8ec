/*
 * Looks up the SKU first and then its price. If either is missing it answers 8888, naming the SKU
 * as missing first, and otherwise 0000.
 */
package com.quanovio.commodity.intfce.handshow.impl;

import com.quanovio.commodity.dao.SkuMapper;
import com.quanovio.commodity.dao.SkuPriceMapper;
import com.quanovio.commodity.dao.po.Sku;
import com.quanovio.commodity.dao.po.SkuPrice;
import com.quanovio.commodity.intfce.handshow.ElectronicPricePushBusiService;
import com.quanovio.commodity.intfce.handshow.bo.QuerySkuAndPriceReqBO;
import com.quanovio.plugin.base.bo.RspBaseBO;

import java.util.Collections;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Stand-in for the electronic shelf-label server: it reads the SKU and its price as a push would,
 * and answers "0000" when both exist; nothing is sent to any device.
 */
@Service
public class ElectronicPricePushBusiServiceImpl implements ElectronicPricePushBusiService {

    @Autowired
    private SkuMapper skuMapper;
    @Autowired
    private SkuPriceMapper skuPriceMapper;

    @Override
    public RspBaseBO puhSku(QuerySkuAndPriceReqBO querySkuAndPriceReqBO) {
        RspBaseBO rsp = new RspBaseBO();
        Sku sku = skuMapper.selectBySkuIdAndSupplier(querySkuAndPriceReqBO.getSkuId(), querySkuAndPriceReqBO.getSupplierId());
        List<SkuPrice> prices = skuPriceMapper.selectBySkuIds(Collections.singletonList(querySkuAndPriceReqBO.getSkuId()), querySkuAndPriceReqBO.getSupplierId());
        if (sku == null || prices.isEmpty()) {
            rsp.setCode("8888");
            rsp.setMessage(sku == null ? "单品不存在" : "单品价格不存在");
        } else {
            rsp.setCode("0000");
            rsp.setMessage("推送成功");
        }
        return rsp;
    }
}
