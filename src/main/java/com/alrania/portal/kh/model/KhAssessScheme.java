/*
 * A rating scheme with its name, status and grade bands. The band list is not stored in this
 * table.
 */
package com.alrania.portal.kh.model;

import com.alrania.base.entity.BaseModel;
import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import lombok.Data;

import java.util.List;

/**
 * KhAssessScheme对象 考核评级方案
 *
 */
@Data
@ApiModel(value = "KhAssessScheme对象", description = "考核评级方案")
public class KhAssessScheme extends BaseModel<KhAssessScheme> {

    private static final long serialVersionUID = 1L;

    @ApiModelProperty("主键ID")
    @TableId(value = "id_", type = IdType.ASSIGN_ID)
    private String id;

    @ApiModelProperty("评级方案名称")
    @TableField("name_")
    private String name;

    /**
     * Stored as a string: "1" for enabled and "-1" for discarded.
     */
    @ApiModelProperty("状态（1：启用，-1：废弃）")
    @TableField("status_")
    private String status;

    /**
     * Not a table column, so it is filled by the caller from the KhAssessDetails rows that share
     * this id.
     */
    @ApiModelProperty("等级信息")
    @TableField(exist = false)
    private List<KhAssessDetails> details;
}
