/*
 * Holds the raw Elasticsearch response; hits and inner hits are read from it as they come.
 */
package com.quanovio.commodity.custom.search.bo;

import lombok.Data;
import org.elasticsearch.action.search.SearchResponse;

/**
 * ES 查询结果.
 */
@Data
public class SearchEsQueryRspBO {
    private SearchResponse searchResponse;
}
