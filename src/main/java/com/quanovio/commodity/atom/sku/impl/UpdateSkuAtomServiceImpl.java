/*
 * Updates existing SKU rows through SkuMapper and wraps the outcome in an RspInfoBO. Both methods
 * copy the SkuBO onto a Sku, run one mapper update, and fill in code 0000 only when at least one
 * row changed. An update that changes no rows returns the RspInfoBO with its code and description
 * left as constructed. Exceptions are logged and rethrown as BusinessException, so the caller
 * never receives the response object set to 9999.
 */
package com.quanovio.commodity.atom.sku.impl;

import com.quanovio.commodity.atom.sku.UpdateSkuAtomService;
import com.quanovio.commodity.atom.sku.bo.SkuBO;
import com.quanovio.commodity.dao.SkuMapper;
import com.quanovio.commodity.dao.po.Sku;
import com.quanovio.plugin.base.bo.RspInfoBO;
import com.quanovio.plugin.base.exception.BusinessException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class UpdateSkuAtomServiceImpl implements UpdateSkuAtomService {
    private static final Logger logger = LoggerFactory.getLogger(UpdateSkuAtomServiceImpl.class);
    private final boolean isDebugEnabled = logger.isDebugEnabled();

    @Autowired
    private SkuMapper skuMapper;

    public  RspInfoBO updateSku(SkuBO sku) {
        if (isDebugEnabled) {
            logger.debug("修改单品原子服务执行");
        }
        RspInfoBO rspInfoBO = new RspInfoBO();
        try{
            Sku newSku = new Sku();
            BeanUtils.copyProperties(sku, newSku);
            // The supplier id goes to the mapper as its own argument, in addition to the copied
            // record, and a positive row count is the only success signal.
            if (skuMapper.updateByEXTSkuIdAndMaterialIdSelective(newSku,sku.getSupplierId())>0){
                rspInfoBO.setRespCode("0000");
                rspInfoBO.setRespDesc("修改单品原子服务成功");
            }
            return rspInfoBO;
        }catch (Exception e){
            logger.error("修改单品原子服务出错-数据库操作异常" + e);
            //修改单品原子服务失败
            rspInfoBO.setRespCode("9999");
            rspInfoBO.setRespDesc("修改单品原子服务失败");
            throw new BusinessException("RSP_CODE_DAO_ERROR", "修改单品原子服务出错-数据库操作异常", e);
        }
    }

    public  RspInfoBO updateSkuNullCommodityId(SkuBO sku) {
        if (isDebugEnabled) {
            logger.debug("修改单品原子服务执行");
        }
        RspInfoBO rspInfoBO = new RspInfoBO();
        try{
            Sku newSku = new Sku();
            BeanUtils.copyProperties(sku, newSku);
            // Same flow as updateSku, but the mapper call takes only the copied record, with no
            // separate supplier id.
            if (skuMapper.updateSkuNullCommodityId(newSku)>0){
                rspInfoBO.setRespCode("0000");
                rspInfoBO.setRespDesc("修改单品原子服务成功");
            }
            return rspInfoBO;
        }catch (Exception e){
            logger.error("修改单品原子服务出错-数据库操作异常" + e);
            //修改单品原子服务失败
            rspInfoBO.setRespCode("9999");
            rspInfoBO.setRespDesc("修改单品原子服务失败");
            throw new BusinessException("RSP_CODE_DAO_ERROR", "修改单品原子服务出错-数据库操作异常", e);
        }
    }
}
