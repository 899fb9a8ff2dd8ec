/*
 * Reads the picture rows for a SKU ID and supplier ID through SkuPictureMapper and copies each row
 * into a PictureBO, keeping the mapper's order. Both IDs are passed to the mapper as given. The
 * response always holds a list, which is empty when no rows come back.
 */
package com.quanovio.commodity.busi.picture.impl;

import com.quanovio.commodity.atom.picture.bo.PictureBO;
import com.quanovio.commodity.busi.picture.QuerySkuPicBusiService;
import com.quanovio.commodity.busi.picture.bo.QuerySkuPicReqBO;
import com.quanovio.commodity.busi.picture.bo.QuerySkuPicRspBO;
import com.quanovio.commodity.dao.SkuPictureMapper;
import com.quanovio.commodity.dao.po.SkuPicture;

import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 查询单品图片业务服务实现: 按单品ID与门店ID读取图片
 */
@Service("querySkuPicBusiService")
public class QuerySkuPicBusiServiceImpl implements QuerySkuPicBusiService {

    @Autowired
    private SkuPictureMapper skuPictureMapper;

    @Override
    public QuerySkuPicRspBO querySkuPic(QuerySkuPicReqBO querySkuPicReqBO) {
        List<PictureBO> pictures = new ArrayList<>();
        for (SkuPicture picture : skuPictureMapper.selectBySkuIdAndSupplierId(querySkuPicReqBO.getSkuId(), querySkuPicReqBO.getSupplierId())) {
            PictureBO pictureBO = new PictureBO();
            // Copies properties that match by name and type, so SkuPicture's createTime and
            // isDelete are not carried over into PictureBO.
            BeanUtils.copyProperties(picture, pictureBO);
            pictures.add(pictureBO);
        }
        QuerySkuPicRspBO rspBO = new QuerySkuPicRspBO();
        rspBO.setPictures(pictures);
        return rspBO;
    }
}
