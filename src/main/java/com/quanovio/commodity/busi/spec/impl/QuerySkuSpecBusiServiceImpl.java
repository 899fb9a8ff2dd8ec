/*
 * Looks up the spec rows of one SKU by its sku id and supplier id through the mapper, and copies
 * each row into a SkuSpecBO for the response. A query with no matches yields an empty list rather
 * than null. Any exception is logged and rethrown as a BusinessException with a fixed code.
 */
package com.quanovio.commodity.busi.spec.impl;

import com.quanovio.commodity.busi.sku.bo.SkuSpecBO;
import com.quanovio.commodity.busi.spec.QuerySkuSpecBusiService;
import com.quanovio.commodity.busi.spec.bo.QuerySkuSpecReqBO;
import com.quanovio.commodity.busi.spec.bo.QuerySkuSpecRspBO;
import com.quanovio.commodity.dao.SkuSpecMapper;
import com.quanovio.commodity.dao.po.SkuSpec;
import com.quanovio.plugin.base.exception.BusinessException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Service;

@Service("querySkuSpecBusiService")
@Qualifier
public class QuerySkuSpecBusiServiceImpl implements QuerySkuSpecBusiService {

    private static final Logger logger = LoggerFactory.getLogger(QuerySkuSpecBusiServiceImpl.class);

    private final boolean isDebugEnabled = logger.isDebugEnabled();

    @Autowired
    private SkuSpecMapper skuSpecMapper;

    @Override
    public QuerySkuSpecRspBO querySkuSpec(QuerySkuSpecReqBO querySkuSpecReqBO) {
        if(isDebugEnabled) {
            logger.debug("单品规格查询业务服务入参：{}", querySkuSpecReqBO.toString());
        }

        QuerySkuSpecRspBO querySkuSpecRspBO = new QuerySkuSpecRspBO();
        //根据skuId和supplierId查询规格
        try{
            // Both ids go into the parameter map under fixed keys. Null ids from the request are
            // put into the map as they are.
            HashMap<String,Object> skuIdAndSupplierId = new HashMap<>();
            skuIdAndSupplierId.put("skuId",querySkuSpecReqBO.getSkuId());
            skuIdAndSupplierId.put("supplierId",querySkuSpecReqBO.getSupplierId());
            List<SkuSpec> skuSpecs = skuSpecMapper.selectSpecBySkuIdAndSupplierId(skuIdAndSupplierId);
            List<SkuSpecBO> skuSpecBOS = new ArrayList<>();
            // A null or empty result leaves the list empty, so the response always carries a list.
            if(CollectionUtils.isNotEmpty(skuSpecs)){
                skuSpecs.forEach(item ->{
                    SkuSpecBO skuSpecBO = new SkuSpecBO();
                    // Only properties with matching names and compatible types are copied from the
                    // row; any other SkuSpecBO fields keep their defaults.
                    BeanUtils.copyProperties(item,skuSpecBO);
                    skuSpecBOS.add(skuSpecBO);
                });
            }
            querySkuSpecRspBO.setSpecs(skuSpecBOS);
        }catch (Exception e){
            logger.error("单品规格查询业务服务失败，{}",e);
            throw new BusinessException("RSP_CODE_BUSI_SERVICE_ERROR", "单品规格查询业务服务失败");
        }

        return querySkuSpecRspBO;
    }
}
