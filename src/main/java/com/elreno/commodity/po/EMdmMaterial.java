/*
 * Master-data material row holding the material ID, material code, long description and catalog
 * ID.
 */
package com.elreno.commodity.po;

import lombok.Data;

/**
 * 主数据物料表 e_mdm_material 的一行.
 */
@Data
public class EMdmMaterial {
    private String materialId;
    private String materialCode;
    private String longDesc;
    private Long catalogId;
}
