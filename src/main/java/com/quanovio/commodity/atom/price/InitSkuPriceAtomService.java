/*
 * Contract that records one SKU's prices, given as a PriceBO, and returns a Boolean result.
 */
package com.quanovio.commodity.atom.price;

import com.quanovio.commodity.atom.price.bo.PriceBO;

/**
 * 初始化单品价格原子服务.
 */
public interface InitSkuPriceAtomService {

    Boolean initSkuPrice(PriceBO priceBO);
}
