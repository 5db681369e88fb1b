/*
 * One sort clause; property is the column name, and direction defaults to ascending.
 */
package com.alrania.base.query;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 排序字段
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
public class FieldSort {
    private String property;
    private Direction direction = Direction.ASC;
}
