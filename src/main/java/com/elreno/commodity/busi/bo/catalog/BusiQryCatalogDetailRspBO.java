/*
 * Response bean for one catalog's detail: its ID and name plus the commodity types attached to it,
 * as CommodityTypeVO items.
 */
package com.elreno.commodity.busi.bo.catalog;

import com.elreno.commodity.busi.vo.catalog.CommodityTypeVO;

import java.util.List;

import lombok.Data;

/**
 * 引导目录详情及其关联的商品类型.
 */
@Data
public class BusiQryCatalogDetailRspBO {
    private Long guideCatalogId;
    private String catalogName;
    private List<CommodityTypeVO> commodityTypes;
}
