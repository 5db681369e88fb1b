/*
 * Maps a category node of portal_sys_type: a name and a parent category id, which form the tree
 * that dictionaries are filed under.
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
 * SysType对象 分类树（字典所属的分类）
 *
 */
@Data
@TableName("portal_sys_type")
@ApiModel(value = "SysType对象", description = "分类树")
public class SysType extends BaseModel<SysType> {

    private static final long serialVersionUID = 1L;

    @ApiModelProperty("主键")
    @TableId("ID_")
    private String id;

    @ApiModelProperty("分类名称")
    @TableField("NAME_")
    private String name;

    /**
     * Holds the id of the parent category, and it is the only link that builds the category tree.
     */
    @ApiModelProperty("上级分类ID")
    @TableField("PARENT_ID_")
    private String parentId;
}
