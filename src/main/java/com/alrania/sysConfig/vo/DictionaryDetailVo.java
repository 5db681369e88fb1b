/*
 * Carries only the name and value of a dictionary item. It has a no-argument constructor for JSON
 * binding and an all-arguments constructor for direct building.
 */
package com.alrania.sysConfig.vo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 字典项（前端缓存的形式）
 *
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
@ApiModel(value = "DictionaryDetailVo对象", description = "前端缓存的字典项")
public class DictionaryDetailVo {

    @ApiModelProperty("名称")
    private String name;

    @ApiModelProperty("值")
    private String value;
}
