/*
 * Row bean for brand, holding its ID, name and description.
 */
package com.elreno.commodity.po;

import lombok.Data;

/**
 * 品牌表 brand 的一行.
 */
@Data
public class Brand {
    private Long brandId;
    private String brandName;
    private String brandDesc;
}
