/*
 * One condition made of a column, a value and an operator, with equality as the default operator.
 */
package com.alrania.base.query;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 查询条件
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
public class QueryField {
    private String property;
    private Object value;
    private QueryOP operation = QueryOP.EQUAL;
}
