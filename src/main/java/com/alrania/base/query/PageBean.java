/*
 * Page number starting at 1 and page size, defaulting to the first page of 10 rows.
 */
package com.alrania.base.query;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 分页信息，每页条数为-1时查询全部
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
public class PageBean {
    private Integer page = 1;
    private Integer pageSize = 10;
}
