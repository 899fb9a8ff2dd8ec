/*
 * Pages through master-data materials matching an optional search text and returns each as a row
 * whose material id and text both hold the material code. Missing paging values default to page 1
 * and size 10 and are written back into the request. The Page object is passed to the mapper, and
 * the totals are read from it afterwards. Failures do not throw: the response gets code 8888 with
 * its failure description and still carries the paging fields and any rows converted so far.
 */
package com.quanovio.commodity.busi.impl;

import com.elreno.commodity.dao.EMdmMaterialMapper;
import com.elreno.commodity.po.EMdmMaterial;
import com.quanovio.commodity.busi.QueryMdmMaterialCodeService;
import com.quanovio.commodity.busi.bo.QueryMdmMaterialCodeReqBO;
import com.quanovio.commodity.busi.bo.QueryMdmMaterialCodeRspBO;
import com.quanovio.plugin.base.bo.RspPageBO;
import com.quanovio.plugin.db.Page;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 分页查询主数据物料编码业务服务实现
 */
@Service("queryMdmMaterialCodeService")
public class QueryMdmMaterialCodeServiceImpl implements QueryMdmMaterialCodeService {

    private static final Logger logger = LoggerFactory.getLogger(QueryMdmMaterialCodeServiceImpl.class);
    private final boolean isDebugEnabled = logger.isDebugEnabled();

    @Autowired
    private EMdmMaterialMapper eMdmMaterialMapper;

    /**
     * @param queryMdmMaterialCodeReqBO 入参实体
     * @return 物料编码分页返回信息
     * @description 分页查询主数据物料编码业务服务实现
     */
    public RspPageBO<QueryMdmMaterialCodeRspBO> queryMdmMaterialCode(QueryMdmMaterialCodeReqBO queryMdmMaterialCodeReqBO) {
        if (isDebugEnabled) {
            logger.debug("分页查询主数据物料编码服务入参：" + queryMdmMaterialCodeReqBO.toString());
        }
        RspPageBO<QueryMdmMaterialCodeRspBO> rspPage = new RspPageBO<>();
        List<QueryMdmMaterialCodeRspBO> queryMdmMaterialCodeRspBOs = new ArrayList<>();
        //如果pageNo和pageSize为空，初始化pageNo为1，pageSize为10
        if (null == queryMdmMaterialCodeReqBO.getPageNo()) {
            // The defaults are written into the caller's request object, so the caller sees them
            // after the call.
            queryMdmMaterialCodeReqBO.setPageNo(1);
        }
        if (null == queryMdmMaterialCodeReqBO.getPageSize()) {
            queryMdmMaterialCodeReqBO.setPageSize(10);
        }
        //得到分页对象
        Page<EMdmMaterial> page = new Page<>(queryMdmMaterialCodeReqBO.getPageNo(), queryMdmMaterialCodeReqBO.getPageSize());
        try {
            //通过分页对象、关键字调用分页查询方法
            List<EMdmMaterial> eMdmMaterialList = eMdmMaterialMapper.qryMaterialCodeByPage(page, queryMdmMaterialCodeReqBO.getQryText());
            //遍历查询到的物料列表
            for (EMdmMaterial value : eMdmMaterialList) {
                QueryMdmMaterialCodeRspBO bo = new QueryMdmMaterialCodeRspBO();
                // toString throws on a null material code, which the catch below turns into the
                // failure response; String.valueOf on the next lines would instead produce the
                // text "null".
                bo.setMaterialId(value.getMaterialCode().toString());
                bo.setLongDesc(value.getLongDesc());
                //返回给前端的text为物料代码
                bo.setText(String.valueOf(value.getMaterialCode()));
                //加入返回列表
                queryMdmMaterialCodeRspBOs.add(bo);
            }
            rspPage.setRespCode("0000");
            rspPage.setRespDesc("成功");
        } catch (Exception e) {
            // The exception is passed as its own argument, so its stack trace is logged too.
            logger.error("分页查询主数据物料编码服务出错", e);
            // The rows already added are kept and returned alongside the failure code.
            rspPage.setRespCode("8888");
            rspPage.setRespDesc("失败");
        }
        //设置PageNo
        rspPage.setPageNo(queryMdmMaterialCodeReqBO.getPageNo());
        //设置总条数
        rspPage.setRecordsTotal(page.getTotalCount());
        //设置返回列表
        rspPage.setRows(queryMdmMaterialCodeRspBOs);
        //设置总页数
        rspPage.setTotal(page.getTotalPages());
        // The page number, record total and page count are filled after the try block, on both the
        // success and the failure path, so every response carries them. The record total and page
        // count both come from the Page the mapper received.
        return rspPage;
    }
}
