/*
 * One page of query results; BaseManagerImpl fills rows, total count, current page and page size
 * from MyBatis-Plus's Page, and the defaults are an empty rows list and page 1.
 */
package com.alrania.base.query;

import java.util.ArrayList;
import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 分页结果
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
public class PageList<T> {
    private List<T> rows = new ArrayList<>();
    private long total;
    private long page = 1;
    private long pageSize;
}
