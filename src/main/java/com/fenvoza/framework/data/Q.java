package com.fenvoza.framework.data;

/**
 * QueryBuilder的简写
 */
public class Q extends QueryBuilder {
}
