/*
 * Maps one item of a dictionary in portal_sys_dictionary_detail: a display name, a stored value, a
 * status, a sort number and a tenant, linked to its dictionary by dictId.
 */
package com.alrania.sysConfig.persistence.model;

import com.alrania.base.entity.BaseModel;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import lombok.Data;

/**
 * SysDictionaryDetail对象 系统字典项
 *
 */
@Data
@TableName("portal_sys_dictionary_detail")
@ApiModel(value = "SysDictionaryDetail对象", description = "系统字典项")
public class SysDictionaryDetail extends BaseModel<SysDictionaryDetail> {

    private static final long serialVersionUID = 1L;

    @ApiModelProperty("主键")
    @TableId("ID_")
    private String id;

    /**
     * Holds the id of the owning SysDictionary. The tenant-init test expects copied items to point
     * at the copied dictionary's id.
     */
    @ApiModelProperty("字典ID")
    @TableField("DICT_ID_")
    private String dictId;

    @ApiModelProperty("名称")
    @TableField("NAME_")
    private String name;

    /**
     * Holds the stored value, which is a string even when numeric; the tests compare it as text,
     * such as "1".
     */
    @ApiModelProperty("值")
    @TableField("VALUE_")
    private String value;

    /**
     * Holds 1 for enabled and 0 for disabled. The item tests show that disabled items are still
     * returned in the item list.
     */
    @ApiModelProperty("状态（1：启用，0：禁用）")
    @TableField("STATUS_")
    private Integer status;

    @ApiModelProperty("排序号")
    @TableField("SN_")
    private Integer sn;

    @ApiModelProperty("租户ID")
    @TableField("TENANT_ID_")
    private String tenantId;
}
