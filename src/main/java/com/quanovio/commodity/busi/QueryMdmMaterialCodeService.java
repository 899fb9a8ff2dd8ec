/*
 * Paged material code lookup. The request carries the page number, page size and search text, and
 * the answer comes back as an RspPageBO page.
 */
package com.quanovio.commodity.busi;

import com.quanovio.commodity.busi.bo.QueryMdmMaterialCodeReqBO;
import com.quanovio.commodity.busi.bo.QueryMdmMaterialCodeRspBO;
import com.quanovio.plugin.base.bo.RspPageBO;

/**
 * 分页查询主数据物料编码业务服务.
 */
public interface QueryMdmMaterialCodeService {

    RspPageBO<QueryMdmMaterialCodeRspBO> queryMdmMaterialCode(QueryMdmMaterialCodeReqBO queryMdmMaterialCodeReqBO);
}
