/*
 * Integration tests that go through three Spring services, the catalog query, the supply-sku
 * lookup and the material code query, against the database from applicationContext.xml. clean
 * removes rows in this class's id ranges before each test, and fixtures are inserted with plain
 * SQL. Two fields share the QrySupplySkuByAgrSkuIdService type; with several beans of one type,
 * @Autowired falls back to matching the field name to a bean name, and one test asserts both beans
 * give identical answers.
 */
package com.quanovio.commodity.busi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.elreno.commodity.busi.QrySupplySkuByAgrSkuIdService;
import com.elreno.commodity.busi.bo.supply.QrySupplySkuByAgrSkuIdReqBO;
import com.elreno.commodity.busi.bo.supply.QrySupplySkuByAgrSkuIdRspBO;
import com.quanovio.commodity.busi.bo.QueryMdmMaterialCodeReqBO;
import com.quanovio.commodity.busi.bo.QueryMdmMaterialCodeRspBO;
import com.quanovio.commodity.busi.catalog.QueryCatalogInfoService;
import com.quanovio.commodity.busi.catalog.bo.CatalogRspBO;
import com.quanovio.commodity.busi.catalog.bo.QueryCatalogReqBO;
import com.quanovio.plugin.base.bo.RspPageBO;
import com.quanovio.plugin.base.exception.BusinessException;

import javax.sql.DataSource;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.junit4.SpringJUnit4ClassRunner;

@RunWith(SpringJUnit4ClassRunner.class)
@ContextConfiguration("classpath:applicationContext.xml")
public class CatalogMaterialSupplyJobsTest {

    @Autowired
    private QueryCatalogInfoService queryCatalogInfoService;
    @Autowired
    private QrySupplySkuByAgrSkuIdService qrySupplySkuByAgrSkuIdService;
    @Autowired
    private QrySupplySkuByAgrSkuIdService elrenoQrySupplySkuByAgrSkuIdService;
    @Autowired
    private QueryMdmMaterialCodeService queryMdmMaterialCodeService;
    @Autowired
    private DataSource dataSource;
    private JdbcTemplate jdbc;

    /**
     * Clears the catalog, type, agreement-sku and material rows this class writes, so reruns start
     * empty.
     */
    @Before
    public void clean() {
        jdbc = new JdbcTemplate(dataSource);
        jdbc.update("DELETE FROM commodity_guide_catalog WHERE guide_catalog_id BETWEEN 7100000 AND 7199999");
        jdbc.update("DELETE FROM commodity_guide_catalog_conf WHERE guide_catalog_id BETWEEN 7100000 AND 7199999");
        jdbc.update("DELETE FROM commodity_type WHERE commodity_type_id BETWEEN 7100000 AND 7199999");
        jdbc.update("DELETE FROM supplier_agreement_sku WHERE supplier_id = 7100501");
        jdbc.update("DELETE FROM e_mdm_material WHERE material_id LIKE 'Q71%'");
    }

    /**
     * Positional inserts: name table id then name; conf table id, channel, level, upper, order.
     */
    private void catalog(long id, String name, int channel, int level, Long upper, int order) {
        jdbc.update("INSERT INTO commodity_guide_catalog VALUES (?, ?)", id, name);
        jdbc.update("INSERT INTO commodity_guide_catalog_conf VALUES (?, ?, ?, ?, ?)", id, channel, level, upper, order);
    }

    /**
     * Builds the request from three nullable criteria; tests pass null to leave one out.
     */
    private RspPageBO<CatalogRspBO> catalogs(Integer channelId, Long upperCatalogId, Integer catalogLevel) {
        QueryCatalogReqBO req = new QueryCatalogReqBO();
        req.setChannelId(channelId);
        req.setUpperCatalogId(upperCatalogId);
        req.setCatalogLevel(catalogLevel);
        return queryCatalogInfoService.queryCatalogInfo(req);
    }

    @Test
    public void queryCatalogInfoListsTheChildrenOrTheLevelOfOneChannelAndNeedsBoth() {
        // Fixture: two level-1 roots in channel 71 with 饮料 ordered first, a child 茶 of 饮料 in
        // channel 71 and a child 咖啡 of 饮料 in channel 72.
        catalog(7100001, "食品", 71, 1, null, 2);
        catalog(7100002, "饮料", 71, 1, null, 1);
        catalog(7100003, "茶", 71, 2, 7100002L, 1);
        catalog(7100004, "咖啡", 72, 2, 7100002L, 1);

        // With a parent given, its channel-71 children are listed although the level asked is 1:
        // only 茶 comes back, and 咖啡 is left out by channel.
        RspPageBO<CatalogRspBO> rsp = catalogs(71, 7100002L, 1);
        CatalogRspBO tea = rsp.getRows().get(0);
        assertEquals("0000 1 7100003 茶 2 7100002 71 1", rsp.getRespCode() + " " + rsp.getTotal() + " " + tea.getGuideCatalogId() + " "
                + tea.getCatalogName() + " " + tea.getCatalogLevel() + " " + tea.getUpperCatalogId() + " " + tea.getChannelId() + " "
                + tea.getViewOrder());

        // Without a parent the level is used: both roots, sorted by view order, so 饮料 (1) before
        // 食品 (2).
        rsp = catalogs(71, null, 1);
        assertEquals("2 饮料 食品", rsp.getTotal() + " " + rsp.getRows().get(0).getCatalogName() + " " + rsp.getRows().get(1).getCatalogName());

        // a channel and an upper catalog or a level are required
        for (Object[] req : new Object[][]{{null, 7100002L, 1}, {71, null, null}}) {
            // fail() throws AssertionError, which the catch doesn't take, so the test fails unless
            // the call itself throws BusinessException.
            try {
                catalogs((Integer) req[0], (Long) req[1], (Integer) req[2]);
                fail();
            } catch (BusinessException e) {
                assertEquals("RSP_CODE_PARA_NOT_NULL", e.getCode());
            }
        }
    }

    /**
     * Joins the eight response fields into one string; a null field prints as null.
     */
    private static String supply(QrySupplySkuByAgrSkuIdService service, long agreementSkuId) {
        QrySupplySkuByAgrSkuIdReqBO req = new QrySupplySkuByAgrSkuIdReqBO();
        req.setAgreementSkuId(agreementSkuId);
        req.setSupplierId(7100501L);
        QrySupplySkuByAgrSkuIdRspBO rsp = service.qrySupplySkuByAgrSkuId(req);
        return rsp.getAgreementSkuId() + " " + rsp.getSupplierId() + " " + rsp.getBrandName() + " " + rsp.getAgreementId() + " "
                + rsp.getLongDesc() + " " + rsp.getMaterialId() + " " + rsp.getCommodityTypeId() + " " + rsp.getCommodityTypeName();
    }

    @Test
    public void qrySupplySkuByAgrSkuIdJoinsMaterialAndTypeAndTheSkuTypeWins() {
        // Type 7100101 carries 7100201 in its third column, the same value as material Q71M1's
        // catalog. Agreement sku 7100401 has a material code and its own type, 7100402 only the
        // code, 7100403 only a type.
        jdbc.update("INSERT INTO commodity_type VALUES (7100101, '绿茶', 7100201), (7100102, '红茶', NULL)");
        jdbc.update("INSERT INTO e_mdm_material VALUES ('Q71M1', 'Q71-100', '绿茶 500g', 7100201)");
        jdbc.update("INSERT INTO supplier_agreement_sku VALUES (7100401, 7100501, 7100601, '叶子', 'Q71-100', 7100102),"
                + " (7100402, 7100501, 7100601, '叶子', 'Q71-100', NULL), (7100403, 7100501, 7100601, '叶子', NULL, 7100102)");
        for (QrySupplySkuByAgrSkuIdService service : new QrySupplySkuByAgrSkuIdService[]{qrySupplySkuByAgrSkuIdService,
                elrenoQrySupplySkuByAgrSkuIdService}) {
            // 7100402 has no type of its own, so the type comes through the material's catalog
            // 7100201: 7100101 绿茶.
            assertEquals("7100402 7100501 叶子 7100601 绿茶 500g Q71M1 7100101 绿茶", supply(service, 7100402));
            // With both available, the sku's own type 红茶 wins over the material's.
            assertEquals("7100401 7100501 叶子 7100601 绿茶 500g Q71M1 7100102 红茶", supply(service, 7100401));
            // Without a material code the material fields stay null, but the type still resolves.
            assertEquals("7100403 7100501 叶子 7100601 null null 7100102 红茶", supply(service, 7100403));
            // An unknown agreement sku gives an object with all eight fields null instead of an
            // exception.
            assertEquals("null null null null null null null null", supply(service, 7100409));
        }
    }

    /**
     * Builds the request from nullable paging values and the search text.
     */
    private RspPageBO<QueryMdmMaterialCodeRspBO> materials(Integer pageNo, Integer pageSize, String qryText) {
        QueryMdmMaterialCodeReqBO req = new QueryMdmMaterialCodeReqBO();
        req.setPageNo(pageNo);
        req.setPageSize(pageSize);
        req.setQryText(qryText);
        return queryMdmMaterialCodeService.queryMdmMaterialCode(req);
    }

    @Test
    public void queryMdmMaterialCodePagesTheCodesOrDescriptionsHoldingTheText() {
        // Twelve materials Q71M10 to Q71M21 with codes Q71-10 to Q71-21; the six even numbers are
        // 乌龙茶, the odd ones 咖啡.
        for (int i = 10; i < 22; i++) {
            jdbc.update("INSERT INTO e_mdm_material VALUES (?, ?, ?, NULL)", "Q71M" + i, "Q71-" + i, i % 2 == 0 ? "乌龙茶" : "咖啡");
        }
        // Null paging falls back to page 1 of 10 rows, so 12 matches on the code make 2 pages; the
        // response's materialId and text both carry the code Q71-10, not the id Q71M10.
        RspPageBO<QueryMdmMaterialCodeRspBO> rsp = materials(null, null, "Q71-");
        QueryMdmMaterialCodeRspBO first = rsp.getRows().get(0);
        assertEquals("0000 1 12 2 10 Q71-10 Q71-10 乌龙茶", rsp.getRespCode() + " " + rsp.getPageNo() + " " + rsp.getRecordsTotal() + " "
                + rsp.getTotal() + " " + rsp.getRows().size() + " " + first.getMaterialId() + " " + first.getText() + " " + first.getLongDesc());

        // The text also matches descriptions: six 乌龙 rows in pages of 4 leave Q71-18 and Q71-20 on
        // page 2.
        rsp = materials(2, 4, "乌龙");
        assertEquals("2 6 2 [Q71-18, Q71-20]", rsp.getPageNo() + " " + rsp.getRecordsTotal() + " " + rsp.getTotal() + " "
                + rsp.getRows().stream().map(QueryMdmMaterialCodeRspBO::getText).collect(java.util.stream.Collectors.toList()));

        // A matching row with a NULL code turns the answer into respCode 8888 instead of 0000.
        jdbc.update("INSERT INTO e_mdm_material VALUES ('Q71M9', NULL, '乌龙茶', NULL)");
        assertEquals("8888", materials(1, 10, "乌龙").getRespCode());
    }
}
