-- MariaDB schema of the commodity database: tables and the id sequences.

CREATE TABLE IF NOT EXISTS commodity (
    commodity_id      BIGINT PRIMARY KEY,
    supplier_id       BIGINT,
    commodity_name    VARCHAR(200),
    commodity_type_id BIGINT,
    create_time       DATETIME,
    update_time       DATETIME
);
CREATE SEQUENCE IF NOT EXISTS commodity_seq;

CREATE TABLE IF NOT EXISTS sku (
    sku_id             BIGINT PRIMARY KEY,
    supplier_id        BIGINT NOT NULL,
    commodity_id       BIGINT,
    ext_sku_id         VARCHAR(64),
    material_id        VARCHAR(64),
    sku_name           VARCHAR(200),
    sku_price_tag_name VARCHAR(200),
    sku_status         INT,
    brand_name         VARCHAR(100),
    attach_flag        CHAR(1),
    attach_type        VARCHAR(2),
    sku_price          BIGINT,
    main_sku_id        BIGINT,
    create_time        DATETIME,
    update_time        DATETIME,
    is_delete          INT DEFAULT 0
);
CREATE SEQUENCE IF NOT EXISTS sku_seq;

CREATE TABLE IF NOT EXISTS sku_price (
    sku_id        BIGINT NOT NULL,
    supplier_id   BIGINT NOT NULL,
    market_price  BIGINT,
    sale_price    BIGINT,
    member_price  BIGINT,
    currency_type VARCHAR(8),
    create_time   DATETIME,
    is_delete     INT DEFAULT 0,
    PRIMARY KEY (sku_id, supplier_id)
);

CREATE TABLE IF NOT EXISTS sku_spec (
    sku_spec_id  BIGINT PRIMARY KEY,
    sku_id       BIGINT NOT NULL,
    commodity_id BIGINT,
    supplier_id  BIGINT,
    spec_name    VARCHAR(100),
    spec_value   VARCHAR(200),
    create_time  DATETIME,
    is_delete    INT DEFAULT 0
);
CREATE SEQUENCE IF NOT EXISTS sku_spec_seq;

CREATE TABLE IF NOT EXISTS sku_picture (
    sku_pic_id   BIGINT AUTO_INCREMENT PRIMARY KEY,
    sku_id       BIGINT NOT NULL,
    commodity_id BIGINT,
    supplier_id  BIGINT,
    picture_url  VARCHAR(500),
    picture_type INT,
    create_time  DATETIME,
    is_delete    INT DEFAULT 0
);

CREATE TABLE IF NOT EXISTS brand (
    brand_id    BIGINT PRIMARY KEY,
    brand_name  VARCHAR(100),
    brand_desc  TEXT
);
CREATE SEQUENCE IF NOT EXISTS brand_seq;

CREATE TABLE IF NOT EXISTS commodity_guide_catalog (
    guide_catalog_id BIGINT AUTO_INCREMENT PRIMARY KEY,
    catalog_name     VARCHAR(100)
);

CREATE TABLE IF NOT EXISTS commodity_guide_catalog_conf (
    guide_catalog_id BIGINT NOT NULL,
    channel_id       INT NOT NULL,
    catalog_level    INT,
    upper_catalog_id BIGINT,
    view_order       INT,
    PRIMARY KEY (guide_catalog_id, channel_id)
);

CREATE TABLE IF NOT EXISTS commodity_type (
    commodity_type_id   BIGINT PRIMARY KEY,
    commodity_type_name VARCHAR(100),
    catalog_id          BIGINT
);

CREATE TABLE IF NOT EXISTS guide_catalog_type_rel (
    rel_id            BIGINT AUTO_INCREMENT PRIMARY KEY,
    guide_catalog_id  BIGINT NOT NULL,
    commodity_type_id BIGINT NOT NULL,
    channel_id        INT,
    is_delete         INT DEFAULT 0
);

CREATE TABLE IF NOT EXISTS e_mdm_material (
    material_id   VARCHAR(64) PRIMARY KEY,
    material_code VARCHAR(64),
    long_desc     VARCHAR(500),
    catalog_id    BIGINT
);

CREATE TABLE IF NOT EXISTS e_mdm_material_prop (
    prop_id    BIGINT AUTO_INCREMENT PRIMARY KEY,
    catalog_id BIGINT,
    sku_id     BIGINT,
    prop_name  VARCHAR(100),
    prop_value VARCHAR(200)
);

CREATE TABLE IF NOT EXISTS supplier_agreement_sku (
    agreement_sku_id  BIGINT NOT NULL,
    supplier_id       BIGINT NOT NULL,
    agreement_id      BIGINT,
    brand_name        VARCHAR(100),
    material_id       VARCHAR(64),
    commodity_type_id BIGINT,
    PRIMARY KEY (agreement_sku_id, supplier_id)
);
