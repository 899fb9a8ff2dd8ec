package com.quanovio.plugin.db;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * Stand-in for the platform library's page: passed to a mapper method, it makes {@link PageInterceptor}
 * count the statement's rows into it and limit the statement to this page (pageNo from 1).
 */
@Data
@NoArgsConstructor
public class Page<T> {
    private int pageNo;
    private int pageSize;
    private int totalCount;
    private int totalPages;

    public Page(int pageNo, int pageSize) {
        this.pageNo = pageNo;
        this.pageSize = pageSize;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
        this.totalPages = pageSize > 0 ? (totalCount + pageSize - 1) / pageSize : 0;
    }
}
