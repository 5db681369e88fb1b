/*
 * Bundles page, conditions and sorts for BaseManagerImpl.query; all three start non-null, which
 * query relies on when it iterates them.
 */
package com.alrania.base.query;

import java.util.ArrayList;
import java.util.List;

import lombok.Data;

/**
 * 通用查询对象：分页、查询条件与排序
 */
@Data
public class QueryFilter<T> {
    private PageBean pageBean = new PageBean();
    private List<QueryField> querys = new ArrayList<>();
    private List<FieldSort> sorter = new ArrayList<>();

    public static <T> QueryFilter<T> build() {
        return new QueryFilter<>();
    }

    public QueryFilter<T> withPage(PageBean pageBean) {
        // query reads the page without a null check, so null must not be passed here.
        this.pageBean = pageBean;
        return this;
    }

    /**
     * 添加查询条件
     *
     * @param property 列名
     * @param value    值（IN时为集合）
     * @param operation 操作符
     */
    public void addFilter(String property, Object value, QueryOP operation) {
        // Conditions are combined with AND in the order they are added; the property must be a
        // plain column name, or query rejects it.
        querys.add(new QueryField(property, value, operation));
    }
}
