/*
 * Lombok @Data row class; CommodityMainTest inserts such a row with is_delete 0 and reads its spec
 * name and value back.
 */
package com.quanovio.commodity.dao.po;

import java.util.Date;

import lombok.Data;

/**
 * 单品规格表 sku_spec 的一行.
 */
@Data
public class SkuSpec {
    private Long skuSpecId;
    private Long skuId;
    private Long commodityId;
    private Long supplierId;
    private String specName;
    private String specValue;
    private Date createTime;
    private Integer isDelete;
}
