/*
 * Converts each PictureBO into a SkuPicture row stamped with a creation time and the not-deleted
 * flag, then inserts all the rows with one batch call. True is returned only after that insert
 * succeeds. Every exception raised on the way is rethrown as a BusinessException, including the
 * NullPointerException from a null list.
 */
package com.quanovio.commodity.atom.picture.impl;

import com.quanovio.commodity.atom.picture.InitSkuPictureAtomService;
import com.quanovio.commodity.atom.picture.bo.PictureBO;
import com.quanovio.commodity.busi.constant.Constant;
import com.quanovio.commodity.dao.SkuPictureMapper;
import com.quanovio.commodity.dao.po.SkuPicture;
import com.quanovio.plugin.base.exception.BusinessException;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 初始化单品图片原子服务实现: 保存单品的图片, 空列表不写库并返回 false
 */
@Service
public class InitSkuPictureAtomServiceImpl implements InitSkuPictureAtomService {
    private static final Logger logger = LoggerFactory.getLogger(InitSkuPictureAtomServiceImpl.class);

    @Autowired
    private SkuPictureMapper skuPictureMapper;

    @Override
    public Boolean initSkuPicture(List<PictureBO> pictureBOList) {
        try {
            List<SkuPicture> pictures = new ArrayList<>();
            for (PictureBO pictureBO : pictureBOList) {
                SkuPicture picture = new SkuPicture();
                // Copies properties that match by name and type; SkuPicture fields with no
                // counterpart are set separately below.
                BeanUtils.copyProperties(pictureBO, picture);
                // Each row gets its own Date, so rows in a long list may carry slightly different
                // times.
                picture.setCreateTime(new Date());
                picture.setIsDelete(Constant.IS_DELETE);
                pictures.add(picture);
            }
            if (pictures.isEmpty()) {
                return false;
            }
            skuPictureMapper.insertBatch(pictures);
            return true;
        } catch (Exception e) {
            logger.error("初始化单品图片原子服务出错-数据库操作异常" + e);
            throw new BusinessException("RSP_CODE_DAO_ERROR", "初始化单品图片原子服务出错-数据库操作异常", e);
        }
    }
}
