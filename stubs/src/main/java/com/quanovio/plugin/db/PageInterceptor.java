/*
 * When the query parameter is a Page, or a Map holding one, it counts the rows with COUNT(1) over
 * the bound SQL, stores that count in the page and reruns the query with "LIMIT offset, size". For
 * example, page 3 of size 10 gives LIMIT 20, 10, and a page number below 1 is treated as 1.
 */
package com.quanovio.plugin.db;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Map;

import org.apache.ibatis.cache.CacheKey;
import org.apache.ibatis.executor.Executor;
import org.apache.ibatis.mapping.BoundSql;
import org.apache.ibatis.mapping.MappedStatement;
import org.apache.ibatis.plugin.Interceptor;
import org.apache.ibatis.plugin.Intercepts;
import org.apache.ibatis.plugin.Invocation;
import org.apache.ibatis.plugin.Signature;
import org.apache.ibatis.scripting.defaults.DefaultParameterHandler;
import org.apache.ibatis.session.ResultHandler;
import org.apache.ibatis.session.RowBounds;

/**
 * Stand-in for the platform library's paging plug-in. When a query's arguments hold a {@link Page},
 * the statement's rows are counted into the page and the statement is limited to that page.
 */
@Intercepts(@Signature(type = Executor.class, method = "query",
        args = {MappedStatement.class, Object.class, RowBounds.class, ResultHandler.class}))
public class PageInterceptor implements Interceptor {

    @Override
    public Object intercept(Invocation invocation) throws Throwable {
        Object[] args = invocation.getArgs();
        MappedStatement ms = (MappedStatement) args[0];
        Object parameter = args[1];
        Page<?> page = findPage(parameter);
        if (page == null) {
            return invocation.proceed();
        }
        Executor executor = (Executor) invocation.getTarget();
        BoundSql boundSql = ms.getBoundSql(parameter);
        page.setTotalCount(count(executor, ms, parameter, boundSql));

        int pageNo = Math.max(page.getPageNo(), 1);
        String sql = boundSql.getSql() + " LIMIT " + (long) (pageNo - 1) * page.getPageSize() + ", " + page.getPageSize();
        BoundSql pageSql = copy(ms, sql, boundSql, parameter);
        CacheKey key = executor.createCacheKey(ms, parameter, RowBounds.DEFAULT, pageSql);
        return executor.query(ms, parameter, RowBounds.DEFAULT, (ResultHandler<?>) args[3], key, pageSql);
    }

    private static Page<?> findPage(Object parameter) {
        if (parameter instanceof Page) {
            return (Page<?>) parameter;
        }
        if (parameter instanceof Map) {
            for (Object value : ((Map<?, ?>) parameter).values()) {
                if (value instanceof Page) {
                    return (Page<?>) value;
                }
            }
        }
        return null;
    }

    private static int count(Executor executor, MappedStatement ms, Object parameter, BoundSql boundSql) throws SQLException {
        BoundSql countSql = copy(ms, "SELECT COUNT(1) FROM (" + boundSql.getSql() + ") page_count", boundSql, parameter);
        Connection connection = executor.getTransaction().getConnection();
        try (PreparedStatement statement = connection.prepareStatement(countSql.getSql())) {
            new DefaultParameterHandler(ms, parameter, countSql).setParameters(statement);
            try (ResultSet rs = statement.executeQuery()) {
                return rs.next() ? rs.getInt(1) : 0;
            }
        }
    }

    private static BoundSql copy(MappedStatement ms, String sql, BoundSql source, Object parameter) {
        BoundSql target = new BoundSql(ms.getConfiguration(), sql, source.getParameterMappings(), parameter);
        source.getAdditionalParameters().forEach(target::setAdditionalParameter);
        return target;
    }
}
