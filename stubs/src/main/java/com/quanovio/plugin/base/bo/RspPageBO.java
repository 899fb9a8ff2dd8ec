package com.quanovio.plugin.base.bo;

import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * Stand-in for the platform library's paged response: the rows of one page, the page count
 * (total), the page number and the number of records over all pages.
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class RspPageBO<T> extends RspInfoBO {
    private List<T> rows;
    private int total;
    private int pageNo;
    private int recordsTotal;
}
