/*
 * Creates one commodity (SPU) record and returns its new id and supplier id. The request's
 * properties are copied into a Commodity, which then gets an id from the sequence service and
 * creation and update times before it is inserted through the mapper. Any exception along this
 * path is logged and rethrown as a BusinessException, so callers get either a response marked
 * successful or an exception.
 */
package com.quanovio.commodity.atom.spu.impl;

import com.quanovio.commodity.atom.GenerateCommoditySeqService;
import com.quanovio.commodity.atom.spu.InitSpuAtomService;
import com.quanovio.commodity.atom.spu.bo.CommodityBO;
import com.quanovio.commodity.atom.spu.bo.InitSpuRspBO;
import com.quanovio.commodity.dao.CommodityMapper;
import com.quanovio.commodity.dao.po.Commodity;
import com.quanovio.plugin.base.exception.BusinessException;

import java.util.Date;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Service;

/**
 * spu定义信息原子服务实现
 */
@Service
@Qualifier
public class  InitSpuAtomServiceImpl implements InitSpuAtomService {
    private static final Logger logger = LoggerFactory.getLogger(InitSpuAtomServiceImpl.class);
    /**
     * The debug level is read once, when the instance is built, and the cached flag then guards
     * the debug log in initSpu.
     */
    private final boolean isDebugEnabled = logger.isDebugEnabled();

    @Autowired
    private CommodityMapper commodityMapper;

    @Autowired
    private GenerateCommoditySeqService generateCommoditySeqService;

    /**
     * @param commoidtyBO 入参对象
     * @return InitSpuRspBO
     * @description 初始化商品(SPU)原子服务实现
     */
    @Override
    public InitSpuRspBO initSpu(CommodityBO commoidtyBO) {
        if (isDebugEnabled) {
            logger.debug("初始化商品原子服务执行");
        }
        InitSpuRspBO initSpuRspBO = new InitSpuRspBO();

        try {
            Commodity newCommodity = new Commodity();
            // Only properties whose names match between the BO and the Commodity are copied; the
            // id and timestamps set next overwrite anything copied under those names.
            BeanUtils.copyProperties(commoidtyBO, newCommodity);
            // The id always comes from the sequence service, replacing any id the request carried.
            newCommodity.setCommodityId(generateCommoditySeqService.generateCommoditySeq().getCommodityId());
            newCommodity.setCreateTime(new Date());
            // Two separate Date instances are created, so the creation and update times can differ
            // by a few milliseconds.
            newCommodity.setUpdateTime(new Date());
            commodityMapper.insertSelective(newCommodity);
            // The response is filled only after the insert returns, so the id it reports is the
            // one that was written.
            initSpuRspBO.setCommodityId(newCommodity.getCommodityId());
            initSpuRspBO.setSupplierId(newCommodity.getSupplierId());
            initSpuRspBO.setSuccess(true);
        } catch (Exception e) {
            logger.error("初始化商品原子服务失败" + e);
            initSpuRspBO.setSuccess(false);
            // A failure in the sequence service, the copy or the insert reaches the caller as this
            // exception with a null code.
            throw new BusinessException(null, "初始化商品（SPU）失败");
        }
        return initSpuRspBO;
    }
}
