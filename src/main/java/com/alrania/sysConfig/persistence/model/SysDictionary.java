/*
 * Maps a dictionary row of portal_sys_dictionary: name, unique code, category tree, status, order
 * and tenant. Its items are carried alongside in a list that is not stored in this table.
 */
package com.alrania.sysConfig.persistence.model;

import com.alrania.base.entity.BaseModel;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import lombok.Data;

import java.util.List;

/**
 * SysDictionary对象 系统字典
 *
 */
@Data
@TableName("portal_sys_dictionary")
@ApiModel(value = "SysDictionary对象", description = "系统字典")
public class SysDictionary extends BaseModel<SysDictionary> {

    private static final long serialVersionUID = 1L;

    @ApiModelProperty("主键")
    @TableId("ID_")
    private String id;

    @ApiModelProperty("字典名称")
    @TableField("NAME_")
    private String name;

    @ApiModelProperty("字典编码")
    @TableField("CODE_")
    private String code;

    /**
     * Holds a category tree id as a string. The tests move dictionaries by setting it to values
     * such as dict_biz.
     */
    @ApiModelProperty("所属分类树ID")
    @TableField("TREE_ID_")
    private String treeId;

    @ApiModelProperty("状态（1：启用，0：禁用）")
    @TableField("STATUS_")
    private Integer status;

    @ApiModelProperty("排序号")
    @TableField("SN_")
    private Integer sn;

    /**
     * Dictionaries are kept per tenant. The tenant-init test expects a tenant's dictionaries to be
     * copied as new rows with the new tenant id.
     */
    @ApiModelProperty("租户ID")
    @TableField("TENANT_ID_")
    private String tenantId;

    /**
     * Not a column. Callers fill it with detail rows, and the save test submits items through it
     * when creating a dictionary.
     */
    @ApiModelProperty("字典项")
    @TableField(exist = false)
    private List<SysDictionaryDetail> items;
}
