/*
 * Declares raw-SQL database calls that return row maps, a single value or an int, plus a list of
 * site URLs.
 */
package com.fenvoza.framework.dao;

import java.util.List;
import java.util.Map;

public interface DBUtilMapper {
    List<String> getAllSiteUrl();

    List<Map<String, Object>> executeSelectSQL(String sql);

    Object executeOneValue(String sql);

    int executeSQL(String sql);
}
