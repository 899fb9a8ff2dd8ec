/*
 * Tests the search-bar jobs against an Elasticsearch node running in the test JVM. Before any
 * test, three SKU documents are bulk-indexed: two of commodity 901 and one of commodity 902. Each
 * test then calls SearchBarEsService with the query "zephyr", which matches all three names. It
 * checks the hits, totals, prices and facets of the plain search, the filtered search and a paged
 * search, and then the search grouped by commodity. The tests only read the index, so they do not
 * depend on running in any order.
 */
package com.quanovio.commodity.busi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.elreno.commodity.busi.vo.QueryParam;
import com.quanovio.commodity.busi.bo.SearchBarEsReqBO;
import com.quanovio.commodity.busi.bo.SearchBarEsRspBO;
import com.quanovio.commodity.stub.EsNodeLauncher;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import org.elasticsearch.action.bulk.BulkRequestBuilder;
import org.elasticsearch.action.bulk.BulkResponse;
import org.elasticsearch.action.support.WriteRequest;
import org.elasticsearch.client.Client;
import org.elasticsearch.common.xcontent.XContentType;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.test.annotation.DirtiesContext;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.junit4.SpringRunner;

/** The search jobs on the Elasticsearch node; the context is built anew so that its client finds the node. */
@RunWith(SpringRunner.class)
@ContextConfiguration("classpath:applicationContext.xml")
@DirtiesContext(classMode = DirtiesContext.ClassMode.BEFORE_CLASS)
public class SearchBarEsJobsTest {

    /**
     * Injected from the context that is rebuilt for this class.
     */
    @Autowired
    private SearchBarEsService searchBarEsService;

    /**
     * Runs before any test instance exists, so the documents are already in the index when the
     * injected service first queries it.
     */
    @BeforeClass
    public static void index() throws Exception {
        // start() returns the node already running in this JVM if there is one, so several test
        // classes can share a single node.
        Client client = EsNodeLauncher.start().client();
        // IMMEDIATE refresh makes the bulk call return only once the documents are searchable;
        // without it, the first search could find nothing.
        BulkRequestBuilder bulk = client.prepareBulk().setRefreshPolicy(WriteRequest.RefreshPolicy.IMMEDIATE);
        // Columns in order: sku_id, commodity_id, sku_name, supplier_id, brand_id_name,
        // l3_category_id, l3_category_id_name, sale_price. Prices are in hundredths, so 150000 is
        // read back as 1500.00 and 300 as 3.00.
        String[][] docs = {
                {"9001", "901", "zephyr phone black", "91", "1*~~Br A", "31", "31*~~Phones*~~5", "200000"},
                {"9002", "901", "zephyr phone white", "91", "1*~~Br A", "31", "31*~~Phones*~~5", "150000"},
                {"9003", "902", "zephyr case", "92", "2*~~Br B", "32", "32*~~Cases*~~6", "300"}};
        for (String[] d : docs) {
            // The unnumbered %s take d[0] to d[3], then d[4] to d[7] for brand, category id,
            // category name and price. %4$s reuses d[3], so supplier 91 becomes supplier_name
            // "S91" and supplier_id_name "91*~~S91". The cast spreads the row as the varargs.
            bulk.add(client.prepareIndex("commodity_sku", "sku", d[0]).setSource(String.format(
                    "{\"sku_id\":%s,\"commodity_id\":%s,\"sku_name\":\"%s\",\"supplier_id\":%s,\"supplier_name\":\"S%4$s\","
                            + "\"supplier_id_name\":\"%4$s*~~S%4$s\",\"brand_id_name\":\"%s\",\"l3_category_id\":%s,"
                            + "\"l3_category_id_name\":\"%s\",\"sale_price\":%s}", (Object[]) d), XContentType.JSON));
        }
        // get() blocks until the bulk request has run.
        BulkResponse response = bulk.get();
        // The failure message lists each document that failed, so an indexing or mapping error
        // shows up here rather than as missing hits later.
        assertFalse(response.buildFailureMessage(), response.hasFailures());
    }

    /**
     * Passing null for both page arguments leaves paging unset on the request.
     */
    private static SearchBarEsReqBO req(Integer pageNo, Integer pageSize) {
        SearchBarEsReqBO req = new SearchBarEsReqBO();
        req.setQueryStr("zephyr");
        // With location 5, the category key "31*~~Phones*~~5" is kept and "32*~~Cases*~~6" is not,
        // as the first test asserts.
        req.setQueryLocation(5);
        req.setPageNo(pageNo);
        req.setPageSize(pageSize);
        return req;
    }

    /**
     * Sorting makes the assertions independent of the order in which the service returns hits.
     */
    private static List<String> skuIds(SearchBarEsRspBO rsp) {
        return rsp.getResult().stream().map(r -> r.getSkuId()).sorted().collect(Collectors.toList());
    }

    /**
     * Renders each facet as "filterId=[values]", joined by spaces, in the order the service lists
     * them.
     */
    private static String facets(SearchBarEsRspBO rsp) {
        return rsp.getQueryParams().stream().map(p -> p.getFilterId() + "=" + p.getFilterValues())
                .collect(Collectors.joining(" "));
    }

    @Test
    public void searchBarReturnsMatchingSkusTotalAndFacets() {
        SearchBarEsRspBO rsp = searchBarEsService.qryBySearchBar(req(null, null));
        assertEquals(Arrays.asList("9001", "9002", "9003"), skuIds(rsp));
        assertEquals(Long.valueOf(3), rsp.getTotalCount());
        // The stored price of 300 comes back as 3.00, with scale 2.
        assertEquals("3.00", rsp.getResult().stream().filter(r -> r.getSkuId().equals("9003")).findFirst().get().getSalePrice().toString());
        // the category facet keeps only keys ending in queryLocation 5, cut to id*~~name
        assertEquals("supplier_id_name=[91*~~S91, 92*~~S92] brand_id_name=[1*~~Br A, 2*~~Br B] l3_category_id_name=[31*~~Phones]",
                facets(rsp));
    }

    /**
     * Filtering on supplier 92 leaves only 9003. Its supplier facet is hidden, and it has no
     * category facet because its category key ends in 6.
     */
    @Test
    public void filtersNarrowTheHitsAndHideTheirFacet() {
        SearchBarEsReqBO req = req(null, null);
        QueryParam supplier = new QueryParam();
        supplier.setFilterId("supplier_id_name");
        supplier.setFilterValues(Collections.singletonList("92*~~S92"));
        req.setQueryParams(Collections.singletonList(supplier));
        SearchBarEsRspBO rsp = searchBarEsService.qryBySearchBar(req);
        assertEquals(Collections.singletonList("9003"), skuIds(rsp));
        assertEquals("brand_id_name=[2*~~Br B]", facets(rsp));

        req = req(null, null);
        req.setSupplierId(91L);
        req.setCategoryId(31L);
        // Supplier 91 together with category 31 matches 9001 and 9002. No SKU has both supplier 91
        // and category 32, so that search gives 0.
        assertEquals(Long.valueOf(2), searchBarEsService.qryBySearchBar(req).getTotalCount());
        req.setCategoryId(32L);
        assertEquals(Long.valueOf(0), searchBarEsService.qryBySearchBar(req).getTotalCount());
    }

    /**
     * Pages of size 2 over 3 hits: page 1 holds two hits and page 2 holds one. The total stays 3
     * on each page.
     */
    @Test
    public void secondPageHoldsTheRest() {
        List<String> first = skuIds(searchBarEsService.qryBySearchBar(req(1, 2)));
        SearchBarEsRspBO second = searchBarEsService.qryBySearchBar(req(2, 2));
        assertEquals(Long.valueOf(3), second.getTotalCount());
        assertEquals(1, second.getResult().size());
        assertEquals(2, first.size());
        assertFalse(first.contains(second.getResult().get(0).getSkuId()));
    }

    /**
     * Commodity 901 has 9001 at 200000 and 9002 at 150000, so 9002 is kept. Commodity 902 has only
     * 9003.
     */
    @Test
    public void groupByCommodityGivesTheCheapestSkuOfEach() {
        SearchBarEsRspBO rsp = searchBarEsService.queryEsGroupByCommodityId(req(null, null));
        assertEquals(Arrays.asList("9002", "9003"), skuIds(rsp));
        assertEquals("1500.00", rsp.getResult().stream().filter(r -> r.getSkuId().equals("9002")).findFirst().get().getSalePrice().toString());
    }
}
