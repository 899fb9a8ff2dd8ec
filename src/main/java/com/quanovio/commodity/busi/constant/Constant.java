/*
 * Non-instantiable holder of shared constants: the delete flag, the currency code and the attached
 * SKU price tiers.
 */
package com.quanovio.commodity.busi.constant;

/**
 * 商品中心常量.
 */
public final class Constant {

    private Constant() {
    }

    /** 未删除: 有效行的删除标志 */
    public static final Integer IS_DELETE = 0;

    /** 币种: 人民币 */
    public static final String CURRENCY_TYPE_RMB = "RMB";

    /** 附属单品价格档位(分) */
    public static final Long ATTACH_SKU_PRICE_30 = 3000L;
    /**
     * Each tier's value is the yuan figure in its name times 100; for example, ATTACH_SKU_PRICE_34
     * is 3400 fen.
     */
    public static final Long ATTACH_SKU_PRICE_34 = 3400L;
    public static final Long ATTACH_SKU_PRICE_49 = 4900L;
    public static final Long ATTACH_SKU_PRICE_64 = 6400L;
    public static final Long ATTACH_SKU_PRICE_79 = 7900L;
    public static final Long ATTACH_SKU_PRICE_158 = 15800L;
}
