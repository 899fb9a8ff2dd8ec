package com.quanovio.plugin.common.util;

import java.math.BigDecimal;

/**
 * Stand-in for the platform library's money helper: amounts are held as Long fen.
 */
public final class MoneyUtils {

    private MoneyUtils() {
    }

    /** Fen to yuan, scale 2; null stays null. */
    public static BigDecimal Long2BigDecimal(Long fen) {
        return fen == null ? null : BigDecimal.valueOf(fen, 2);
    }
}
