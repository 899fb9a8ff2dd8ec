/*
 * One Spring @Service class implements all three ID contracts. Each method makes a single call to
 * its own mapper, puts the returned Long into a new response bean and returns that bean. The
 * methods share no state besides the injected mappers and need no particular call order. The value
 * is passed through exactly as the mapper returns it, with no check for null.
 */
package com.quanovio.commodity.atom.impl;

import com.quanovio.commodity.atom.GenerateCommoditySeqService;
import com.quanovio.commodity.atom.GenerateSkuSeqService;
import com.quanovio.commodity.atom.GenerateSkuSpecSeqService;
import com.quanovio.commodity.atom.bo.GenerateCommoditySeqRspBO;
import com.quanovio.commodity.atom.bo.GenerateSkuSeqRspBO;
import com.quanovio.commodity.atom.bo.GenerateSkuSpecSeqRspBO;
import com.quanovio.commodity.dao.CommodityMapper;
import com.quanovio.commodity.dao.SkuMapper;
import com.quanovio.commodity.dao.SkuSpecMapper;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 生成商品、单品、单品规格ID原子服务实现: 取各表序列的下一个值
 */
@Service
public class GenerateSeqServiceImpl implements GenerateCommoditySeqService, GenerateSkuSeqService, GenerateSkuSpecSeqService {

    /**
     * Field-injected mappers, one per ID kind; each method touches only its own mapper.
     */
    @Autowired
    private CommodityMapper commodityMapper;
    @Autowired
    private SkuMapper skuMapper;
    @Autowired
    private SkuSpecMapper skuSpecMapper;

    @Override
    public GenerateCommoditySeqRspBO generateCommoditySeq() {
        GenerateCommoditySeqRspBO rspBO = new GenerateCommoditySeqRspBO();
        rspBO.setCommodityId(commodityMapper.generateCommoditySeq());
        return rspBO;
    }

    @Override
    public GenerateSkuSeqRspBO generateSkuSeq() {
        GenerateSkuSeqRspBO rspBO = new GenerateSkuSeqRspBO();
        rspBO.setSkuId(skuMapper.generateSkuSeq());
        return rspBO;
    }

    @Override
    public GenerateSkuSpecSeqRspBO generateSkuSpecSeq() {
        GenerateSkuSpecSeqRspBO rspBO = new GenerateSkuSpecSeqRspBO();
        rspBO.setSkuSpecId(skuSpecMapper.generateSkuSpecSeq());
        return rspBO;
    }
}
