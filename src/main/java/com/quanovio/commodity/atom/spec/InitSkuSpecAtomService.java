/*
 * Stores a list of SKU spec name-value pairs and returns a primitive boolean.
 */
package com.quanovio.commodity.atom.spec;

import com.quanovio.commodity.atom.spec.bo.SpecBO;

import java.util.List;

/**
 * 初始化单品规格原子服务.
 */
public interface InitSkuSpecAtomService {

    boolean initSkuSpec(List<SpecBO> specBOList);
}
