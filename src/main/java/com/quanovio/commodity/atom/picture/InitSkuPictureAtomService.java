/*
 * Contract that stores a batch of SKU pictures and returns a Boolean telling whether any rows were
 * written.
 */
package com.quanovio.commodity.atom.picture;

import com.quanovio.commodity.atom.picture.bo.PictureBO;

import java.util.List;

/**
 * 初始化单品图片原子服务.
 */
public interface InitSkuPictureAtomService {

    Boolean initSkuPicture(List<PictureBO> pictureBOList);
}
