package com.quanovio.commodity.custom.search.bo;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 按商品分组查询的 ES 查询条件.
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class SearchEsSQLXlsRspBO extends SearchEsSQLRspBO {
}
