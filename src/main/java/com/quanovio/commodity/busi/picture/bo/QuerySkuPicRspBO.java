/*
 * Response wrapping the picture list; QuerySkuPicBusiServiceImpl always sets it, never to null.
 */
package com.quanovio.commodity.busi.picture.bo;

import com.quanovio.commodity.atom.picture.bo.PictureBO;

import java.util.List;

import lombok.Data;

/**
 * 查询单品图片出参.
 */
@Data
public class QuerySkuPicRspBO {
    private List<PictureBO> pictures;
}
