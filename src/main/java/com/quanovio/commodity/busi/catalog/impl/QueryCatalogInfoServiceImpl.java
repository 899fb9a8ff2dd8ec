/*
 * Lists the catalog entries of one channel, either the children of a given upper catalog or all
 * entries at a given catalog level, and returns them as CatalogRspBO rows. The mapper arrives
 * through its setter and must be set before queryCatalogInfo is called. Parameter checks run
 * before the try block, so their RSP_CODE_PARA_NOT_NULL errors reach the caller unchanged, while
 * any failure in the query or the copying becomes RSP_CODE_BUSI_SERVICE_ERROR.
 */
package com.quanovio.commodity.busi.catalog.impl;

import com.elreno.commodity.busi.bo.CatalogInfo;
import com.elreno.commodity.dao.CommodityGuideCatalogMapper;
import com.quanovio.commodity.busi.catalog.QueryCatalogInfoService;
import com.quanovio.commodity.busi.catalog.bo.CatalogRspBO;
import com.quanovio.commodity.busi.catalog.bo.QueryCatalogReqBO;
import com.quanovio.plugin.base.bo.RspPageBO;
import com.quanovio.plugin.base.exception.BusinessException;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;

/**
 * <p>Package: com.quanovio.commodity.busi.catalog.impl</p>
 * 描述tips： 查询类目业务服务实现
 *
 */
public class QueryCatalogInfoServiceImpl implements QueryCatalogInfoService {
    private static final Logger logger = LoggerFactory.getLogger(QueryCatalogInfoServiceImpl.class);
    private final boolean isDebugEnabled = logger.isDebugEnabled();

    // 商品向导类目表
    private CommodityGuideCatalogMapper commodityGuideCatalogMapper;

    public void setCommodityGuideCatalogMapper(CommodityGuideCatalogMapper commodityGuideCatalogMapper) {
        this.commodityGuideCatalogMapper = commodityGuideCatalogMapper;
    }


    /**
     * <p>Description: 查询类目业务服务</p>
     * @param queryCatalogReqBO
     * @return rsp
     */
    public RspPageBO<CatalogRspBO> queryCatalogInfo(QueryCatalogReqBO queryCatalogReqBO) {
        if (isDebugEnabled) {
            logger.debug("查询类目业务服务的实现入参：" + queryCatalogReqBO.toString());
        }
        RspPageBO<CatalogRspBO> rsp = new RspPageBO<>();
        List<CatalogRspBO> resultList = new ArrayList<CatalogRspBO>();


        // 参数非空校验
        if (null == queryCatalogReqBO.getChannelId()) {
            throw new BusinessException("RSP_CODE_PARA_NOT_NULL", "查询类目业务服务频道ID[channelId]不能为空");
        }
        // At least one of the two selectors must be present; the channel id is always required.
        if (null == queryCatalogReqBO.getUpperCatalogId() && null == queryCatalogReqBO.getCatalogLevel()) {
            throw new BusinessException("RSP_CODE_PARA_NOT_NULL", "查询类目业务服务上级类目[upperCatalogId]、类目级别[catalogLevel]不能都为空");
        }

        try {

            //如果获取下一层分类不为空
            List<CatalogInfo> catalogInfos = new ArrayList<>();
            // The upper catalog id wins when both selectors are given, e.g. upperCatalogId 5 with
            // catalogLevel 2 returns only the children of 5 and ignores the level.
            if (queryCatalogReqBO.getUpperCatalogId() != null) {
                catalogInfos = commodityGuideCatalogMapper.selectByUpperCatalogIdAndChannelId(
                        queryCatalogReqBO.getUpperCatalogId(), queryCatalogReqBO.getChannelId());
            } else if (queryCatalogReqBO.getCatalogLevel() != null) {
                // Validation above guarantees the level is non-null whenever this branch is
                // reached, so one of the two queries always runs.
                catalogInfos = commodityGuideCatalogMapper.selectByCatalogLevelAndChannelId(queryCatalogReqBO.getCatalogLevel(),
                        queryCatalogReqBO.getChannelId());
            }

            // A null list from the mapper throws here and is reported as the service error below.
            for (CatalogInfo po : catalogInfos) {
                CatalogRspBO bo = new CatalogRspBO();
                BeanUtils.copyProperties(po, bo);
                resultList.add(bo);
            }

        } catch (Exception e) {
            logger.error("查询类目业务服务出错" + e);
            throw new BusinessException("RSP_CODE_BUSI_SERVICE_ERROR", "查询类目业务服务出错");
        }

        // The success code is set only after every row has been copied.
        rsp.setRespCode("0000");
        rsp.setRespDesc("成功");

        rsp.setRows(resultList);
        // No paging is applied, so total is simply the number of rows returned.
        rsp.setTotal(resultList.size());
        return rsp;
    }

}
