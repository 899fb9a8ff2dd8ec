package com.quanovio.commodity.busi.sku.web.bo;

import com.quanovio.plugin.base.bo.RspInfoBO;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 创建商品出参.
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class CreateSkuBusiRspBO extends RspInfoBO {
}
