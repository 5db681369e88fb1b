/*
 * An assessment scheme with its name, status, creating department and attached indicators. Bean
 * validation groups keep different rules for create and for update requests.
 */
package com.alrania.portal.kh.model;

import com.alrania.base.entity.BaseModel;
import com.alrania.base.valid.AddGroup;
import com.alrania.base.valid.UpdateGroup;
import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import lombok.Data;

import java.util.List;

import javax.validation.constraints.NotBlank;
import javax.validation.constraints.NotNull;
import javax.validation.constraints.Null;

/**
 * KhScheme对象 考核方案信息
 *
 */
@Data
@ApiModel(value = "KhScheme对象", description = "考核方案信息")
public class KhScheme extends BaseModel<KhScheme> {

    private static final long serialVersionUID = 1L;

    /**
     * Under AddGroup the id must be null so that one is generated, and under UpdateGroup it must
     * be present so that updateById can find the row.
     */
    @Null(message = "新增不能指定id", groups = {AddGroup.class})
    @NotNull(message = "修改必须指定id", groups = {UpdateGroup.class})
    @ApiModelProperty("主键ID")
    @TableId(value = "id_", type = IdType.ASSIGN_ID)
    private String id;

    /**
     * Checked in both groups, so a blank or whitespace-only name is rejected on create and on
     * update.
     */
    @NotBlank(message = "请输入方案名称", groups = {AddGroup.class, UpdateGroup.class})
    @ApiModelProperty("方案名称")
    @TableField("name_")
    private String name;

    /**
     * Stored as a string: "1" for enabled and "-1" for discarded.
     */
    @ApiModelProperty("状态（1：启用，-1：废弃）")
    @TableField("status_")
    private String status;

    /**
     * Overwritten by createInfo with the current department id, so any value sent on create is
     * replaced.
     */
    @ApiModelProperty("创建单位ID")
    @TableField("create_org_id_")
    private String createOrgId;

    /**
     * Not a column. On update, null keeps the stored indicators and any list replaces them all.
     */
    @ApiModelProperty("方案指标")
    @TableField(exist = false)
    private List<KhSchemeIndicators> indicators;
}
