/*
 * Integration tests that call the guide-catalog, brand and material MyBatis mappers directly
 * against the database configured in applicationContext.xml. Fixtures are written with plain SQL
 * through JdbcTemplate, so the mappers are exercised only where asserted. Before every test, clean
 * removes rows in this class's id ranges and recreates three commodity types and the level-1
 * catalog UPPER in channel 72, so each test starts from the same rows whatever ran before.
 * Assertions often join several fields into one string so a single comparison checks a whole row.
 */
package com.elreno.commodity.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.elreno.commodity.busi.bo.catalog.BusiAddCommodityCatalogReqBO;
import com.elreno.commodity.busi.bo.catalog.BusiModityCommodityCatalogReqBO;
import com.elreno.commodity.busi.bo.catalog.BusiQryCatalogDetailRspBO;
import com.elreno.commodity.busi.bo.catalog.BusiQryCommodityCatalogReqBO;
import com.elreno.commodity.busi.bo.catalog.CommodityType;
import com.elreno.commodity.busi.bo.catalog.QryCommodityCatalogReqBO;
import com.elreno.commodity.busi.vo.catalog.CommodityTypeVO;
import com.elreno.commodity.po.Brand;
import com.elreno.commodity.po.CommodityGuideCatalog;
import com.elreno.commodity.po.CommodityGuideCatalogPO;
import com.elreno.commodity.po.EMdmMaterial;
import com.quanovio.plugin.db.Page;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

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
public class BrandCatalogMaterialMappersTest {

    /**
     * Parent of every level-2 catalog built by add and catalog here, and the parent whose children
     * orders() reports.
     */
    private static final long UPPER = 7200001;

    @Autowired
    private CommodityGuideCatalogMapper mapper;
    @Autowired
    private BrandMapper brandMapper;
    @Autowired
    private EMdmMaterialMapper materialMapper;
    @Autowired
    private DataSource dataSource;
    private JdbcTemplate jdbc;

    /**
     * Deletes run before inserts so a rerun after a failed test doesn't collide with leftover
     * keys; all three catalog tables are cleared by guide_catalog_id.
     */
    @Before
    public void clean() {
        jdbc = new JdbcTemplate(dataSource);
        for (String table : new String[]{"commodity_guide_catalog", "commodity_guide_catalog_conf", "guide_catalog_type_rel"}) {
            jdbc.update("DELETE FROM " + table + " WHERE guide_catalog_id >= 7200000");
        }
        jdbc.update("DELETE FROM commodity_type WHERE commodity_type_id BETWEEN 7200000 AND 7299999");
        jdbc.update("INSERT INTO commodity_type VALUES (7200101, '绿茶', NULL), (7200102, '红茶', NULL), (7200103, '花茶', NULL)");
        catalog(UPPER, "饮料", 72, 1, null, 1);
        jdbc.update("DELETE FROM brand WHERE brand_id BETWEEN 7300000 AND 7399999");
        jdbc.update("DELETE FROM e_mdm_material WHERE material_id LIKE 'Q73%'");
        jdbc.update("DELETE FROM e_mdm_material_prop WHERE catalog_id = 7300201");
    }

    /**
     * Inserts positionally, so the column order of the tables matters: name table id then name;
     * conf table id, channel, level, upper, order. A null upper makes a root.
     */
    private void catalog(long id, String name, int channel, int level, Long upper, int order) {
        jdbc.update("INSERT INTO commodity_guide_catalog VALUES (?, ?)", id, name);
        jdbc.update("INSERT INTO commodity_guide_catalog_conf VALUES (?, ?, ?, ?, ?)", id, channel, level, upper, order);
    }

    /**
     * With a null id and name the request serves as a locator for channel 72, level 2 and parent
     * UPPER, plus the given view order.
     */
    private static BusiAddCommodityCatalogReqBO add(Long id, String name, int viewOrder) {
        BusiAddCommodityCatalogReqBO req = new BusiAddCommodityCatalogReqBO();
        req.setGuideCatalogId(id);
        req.setCatalogName(name);
        req.setChannelId(72);
        req.setCatalogLevel(2);
        req.setUpperCatalogId(UPPER);
        req.setViewOrder(viewOrder);
        return req;
    }

    /**
     * Example: after four channel-72 children at orders 1 to 4 and one channel-73 child at order
     * 2, this returns 1,2,3,4,2, since rows are ordered by id and both channels are included.
     */
    private String orders() {
        return jdbc.queryForObject("SELECT GROUP_CONCAT(view_order ORDER BY guide_catalog_id) FROM commodity_guide_catalog_conf"
                + " WHERE upper_catalog_id = ?", String.class, UPPER);
    }

    private static List<Long> typeIds(List<CommodityTypeVO> types) {
        return types.stream().map(CommodityTypeVO::getCommodityTypeId).collect(Collectors.toList());
    }

    @Test
    public void addsACatalogWithItsChannelConfigurationAndTypeLinks() {
        CommodityGuideCatalog row = new CommodityGuideCatalog();
        row.setCatalogName("茶");
        // The test relies on insertSelective writing the generated id back into row.
        mapper.insertSelective(row);
        BusiAddCommodityCatalogReqBO req = add(row.getGuideCatalogId(), "茶", 1);
        mapper.insertByCatalogReqBO(req);
        CommodityType green = new CommodityType();
        green.setCommodityTypeId(7200101L);
        mapper.insertCatalogTypeRel(req.getGuideCatalogId(), Collections.singletonList(green));
        // Two ways to link types: one from CommodityType objects, one from bare ids plus a
        // channel; both links are read back below.
        mapper.insertCatalogTypeRelWithId(req.getGuideCatalogId(), Collections.singletonList(7200102L), 72);

        // The new catalog is the only child of UPPER, so the locator request finds it without an
        // id.
        assertEquals(req.getGuideCatalogId(), mapper.selectGuideCatalogId(add(null, null, 0)));
        CommodityGuideCatalogPO conf = mapper.selectConfCatalog(req);
        // Reads name, level, parent, channel and order: 茶, 2, UPPER, 72, 1.
        assertEquals("茶 2 7200001 72 1", conf.getCatalogName() + " " + conf.getCatalogLevel() + " " + conf.getUpperCatalogId()
                + " " + conf.getChannelId() + " " + conf.getViewOrder());
        assertEquals(Arrays.asList(7200101L, 7200102L), typeIds(mapper.getComTypeListByGuideId(req.getGuideCatalogId())));

        // With the id cleared, the catalog just added counts as one named 茶 in channel 72, giving
        // 1; in channel 73 the count is 0, and passing the catalog's own id also gives 0, so a
        // catalog doesn't count against itself.
        req.setGuideCatalogId(null);
        assertEquals(1, mapper.isHaveTheCatalogName(req));
        req.setChannelId(73);
        assertEquals(0, mapper.isHaveTheCatalogName(req));
        assertEquals(0, mapper.isHaveTheCatalogName(add(row.getGuideCatalogId(), "茶", 0)));
    }

    @Test
    public void shiftsTheViewOrderOfTheSiblingsInOneChannelOnly() {
        for (int i = 1; i <= 4; i++) {
            catalog(7200010 + i, "c" + i, 72, 2, UPPER, i);
        }
        catalog(7200020, "其他渠道", 73, 2, UPPER, 2);
        assertEquals("1,2,3,4,2", orders());
        // Opening order 2 in channel 72 moves every sibling at 2 or above up by one: 1,2,3,4
        // becomes 1,3,4,5, while the channel-73 row stays at 2.
        mapper.updateCataLogViewOrder(add(null, null, 2));
        assertEquals("1,3,4,5,2", orders());
        // After the shift, order 3 belongs to 7200012.
        assertEquals(Long.valueOf(7200012), mapper.getOrderConfCatalog(add(null, null, 3)).getGuideCatalogId());
        // Closing order 2 for an id that isn't a sibling lowers every order above 2: 1,3,4,5 goes
        // back to 1,2,3,4.
        mapper.updateCataLogViewOrderForDel(7200099L, 2, 72, UPPER, 2);
        assertEquals("1,2,3,4,2", orders());
        // Moving 7200014 from order 4 to 1 (last two arguments: target, then current) pushes
        // orders 1 to 3 up by one, and the second call then sets 7200014 itself to 1, giving
        // 2,3,4,1.
        mapper.updateCataLogViewOrderForModify(7200014L, 2, 72, UPPER, 1, 4);
        mapper.updateConfCatalogforModify(7200014L, 1);
        assertEquals("2,3,4,1,2", orders());
        // Moving it back from 1 to 3 pulls orders 2 and 3 down to 1 and 2, leaves 4, then places
        // 7200014 at 3, giving 1,2,4,3.
        mapper.updateCataLogViewOrderForModify(7200014L, 2, 72, UPPER, 3, 1);
        mapper.updateConfCatalogforModify(7200014L, 3);
        assertEquals("1,2,4,3,2", orders());
        // Like the first shift, orders at 2 and above rise by one in channel 72 only: 1,2,4,3
        // becomes 1,3,5,4.
        mapper.updateCataLogViewOrderForThisBefCof(7200099L, 2, 72, UPPER, 2, null);
        assertEquals("1,3,5,4,2", orders());
    }

    @Test
    public void modifiesChecksUppersAndDeletesCatalogs() {
        catalog(7200011, "茶", 72, 2, UPPER, 1);
        // Of the two ids only UPPER has a child, so only UPPER comes back.
        assertEquals(Collections.singletonList(UPPER), mapper.isUpperCatalogId(Arrays.asList(UPPER, 7200011L)));
        BusiModityCommodityCatalogReqBO modify = new BusiModityCommodityCatalogReqBO();
        modify.setGuideCatalogId(7200011L);
        modify.setCatalogName("名茶");
        mapper.updateCommodityCataLog(modify);
        assertEquals("名茶", mapper.selectByPrimaryKey(7200011L).getCatalogName());
        // Makes 7200011 a level-1 root: level 1 and no parent.
        mapper.updateConfCatalog(7200011L, 1, 72, null);
        CommodityGuideCatalogPO conf = mapper.selectConfCatalog(add(7200011L, null, 0));
        assertEquals("1 null", conf.getCatalogLevel() + " " + conf.getUpperCatalogId());

        // 4 counts one name row and one conf row for each of the two ids.
        assertEquals(4, mapper.deleteByGuideCatalogIdList(Arrays.asList(7200011L, UPPER)));
        assertNull(mapper.selectConfCatalog(add(7200011L, null, 0)));
    }

    @Test
    public void softDeletedTypeLinksLeaveTheTypeLists() {
        catalog(7200011, "茶", 72, 2, UPPER, 1);
        mapper.insertCatalogTypeRelWithId(7200011L, Arrays.asList(7200101L, 7200102L, 7200103L), 72);
        // Flag 1 soft-deletes the links to 7200101 and 7200103.
        mapper.updateCatalogTypeRelWithId(7200011L, Arrays.asList(7200101L, 7200103L), 1);
        assertEquals(Arrays.asList(7200101L, 7200103L), mapper.getSoftDelCommodityTypeId(7200011L));
        assertEquals(Collections.singletonList(7200102L), typeIds(mapper.getComTypeListByGuideId(7200011L)));
        // The only link of 7200101 is soft-deleted, so no catalog is found for it.
        assertTrue(mapper.selectCatalogsByTypeId(7200101L).isEmpty());
        assertEquals("茶", mapper.selectCatalogsByTypeId(7200102L).get(0).getCatalogName());
    }

    @Test
    public void pagesTheCatalogListsAndReadsTheDetailWithItsTypes() {
        for (int i = 1; i <= 5; i++) {
            // Odd i gives 咖啡i and even i 花茶i, all level 2 under UPPER in channel 72.
            catalog(7200010 + i, i % 2 == 0 ? "花茶" + i : "咖啡" + i, 72, 2, UPPER, i);
        }
        mapper.insertCatalogTypeRelWithId(7200012L, Arrays.asList(7200101L, 7200102L), 72);
        BusiQryCommodityCatalogReqBO busi = new BusiQryCommodityCatalogReqBO();
        busi.setChannelId(72);
        busi.setCatalogLevel(2);
        Page<Map<String, Object>> page = new Page<>(2, 2);
        // The second page of size 2 over five level-2 rows (UPPER is level 1) holds the third and
        // fourth, 咖啡3 and 花茶4; the page object receives the total 5 and the page count 3.
        List<CommodityGuideCatalogPO> rows = mapper.getListbyBusiCatReqBO(busi, page);
        assertEquals("5 3 咖啡3 花茶4", page.getTotalCount() + " " + page.getTotalPages() + " " + rows.get(0).getCatalogName()
                + " " + rows.get(1).getCatalogName());

        QryCommodityCatalogReqBO qry = new QryCommodityCatalogReqBO();
        qry.setCatalogName("花茶");
        qry.setUpperCatalogId(UPPER);
        page = new Page<>(1, 10);
        // The name 花茶 matches both 花茶2 and 花茶4, so the search isn't exact; the second match is
        // 7200014.
        assertEquals(Long.valueOf(7200014), mapper.getListbyCommodityCatalogReqBO(qry, page).get(1).getGuideCatalogId());
        assertEquals(2, page.getTotalCount());

        // The detail carries the catalog's name together with its two linked types.
        BusiQryCatalogDetailRspBO detail = mapper.getListbyGuideCatalogId(7200012L, new Page<>(1, 10));
        assertEquals("花茶2 [7200101, 7200102]", detail.getCatalogName() + " " + typeIds(detail.getCommodityTypes()));
    }

    private static Brand brand(long id, String name, String desc) {
        Brand brand = new Brand();
        brand.setBrandId(id);
        brand.setBrandName(name);
        brand.setBrandDesc(desc);
        return brand;
    }

    private static String text(Brand b) {
        return b.getBrandId() + " " + b.getBrandName() + " " + b.getBrandDesc();
    }

    @Test
    public void storesUpdatesAndFindsBrandsAndCountsTheSequence() {
        // Two draws from the brand sequence differ by exactly one.
        Long seq = brandMapper.generateBrandSeq();
        assertEquals(Long.valueOf(seq + 1), brandMapper.generateBrandSeq());

        brandMapper.insert(brand(7300001, "Acme7300", "长文"));
        brandMapper.insertSelective(brand(7300002, "Beta", null));
        assertEquals("7300002 Beta null", text(brandMapper.selectByPrimaryKey(7300002L)));
        // updateByPrimaryKey changed the name but not the description; only the WithBLOBs variant
        // below writes the description too.
        brandMapper.updateByPrimaryKey(brand(7300001, "ACME7300", "不写"));
        assertEquals("7300001 ACME7300 长文", text(brandMapper.selectByPrimaryKey(7300001L)));
        brandMapper.updateByPrimaryKeyWithBLOBs(brand(7300001, "Acme7300", "新"));
        // The selective update skips the null name, so Beta stays.
        brandMapper.updateByPrimaryKeySelective(brand(7300002, null, "贝塔"));
        assertEquals("7300002 Beta 贝塔", text(brandMapper.selectByPrimaryKey(7300002L)));
        // A padded, lower-case name still finds the brand.
        assertEquals("7300001 Acme7300 新", text(brandMapper.selectByName(" acme7300 ")));
    }

    @Test
    public void findsMaterialsByKeyAndCodeAndReadsProperties() {
        jdbc.update("INSERT INTO e_mdm_material VALUES ('Q73M1', 'Q73-1', '绿茶', 7300201), ('Q73M2', 'Q73-2', '红茶', NULL)");
        jdbc.update("INSERT INTO e_mdm_material_prop (catalog_id, sku_id, prop_name, prop_value) VALUES"
                + " (7300201, 7300301, '重量', '500g'), (7300201, 7300301, '产地', '福建'), (7300201, 7300302, '重量', '250g')");
        EMdmMaterial material = materialMapper.selectByPrimaryKey("Q73M1");
        assertEquals("Q73-1 绿茶 7300201", material.getMaterialCode() + " " + material.getLongDesc() + " " + material.getCatalogId());
        assertEquals("Q73M1", materialMapper.selectByMaterialCode("Q73-1").getMaterialId());
        assertEquals("Q73M2", materialMapper.selectByCode("Q73-2").getMaterialId());
        // Q73M1 comes first although Q73-2 was asked for first, and the unknown code Q73-9 is
        // dropped.
        assertEquals(Arrays.asList("Q73M1", "Q73M2"), materialMapper.selectByCodeList(Arrays.asList("Q73-2", "Q73-1", "Q73-9"))
                .stream().map(EMdmMaterial::getMaterialId).collect(Collectors.toList()));

        // Rows come back as maps keyed propName and propValue, only for sku 7300301; 福建 as the
        // third argument narrows the two rows to one.
        assertEquals(Arrays.asList("重量=500g", "产地=福建"), materialMapper.qryPropNameAndValue(7300201L, 7300301L, null).stream()
                .map(m -> m.get("propName") + "=" + m.get("propValue")).collect(Collectors.toList()));
        assertEquals(1, materialMapper.qryPropNameAndValue(7300201L, 7300301L, "福建").size());
    }
}
