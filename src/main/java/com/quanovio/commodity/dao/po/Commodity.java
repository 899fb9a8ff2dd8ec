/*
 * Lombok @Data supplies accessors, equals, hashCode and toString for the six columns of a
 * commodity row.
 */
package com.quanovio.commodity.dao.po;

import java.util.Date;

import lombok.Data;

/**
 * 商品(SPU)表 commodity 的一行.
 */
@Data
public class Commodity {
    private Long commodityId;
    private Long supplierId;
    private String commodityName;
    private Long commodityTypeId;
    private Date createTime;
    private Date updateTime;
}
