/*
 * Maps a row of portal_sys_app_menu. It implements Tree, so flat rows linked by parentId can be
 * nested into a menu hierarchy. The children list is not a column; it is filled in memory.
 */
package com.alrania.sysConfig.persistence.model;

import com.alrania.base.entity.BaseModel;
import com.alrania.base.model.Tree;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import lombok.Data;

import java.util.List;

/**
 * 应用菜单
 */
@Data
@TableName("portal_sys_app_menu")
@ApiModel(value = "SysAppMenu对象", description = "应用菜单")
public class SysAppMenu extends BaseModel<SysAppMenu> implements Tree<SysAppMenu> {

    private static final long serialVersionUID = 1L;

    @ApiModelProperty("主键")
    @TableId("ID_")
    private String id;

    @ApiModelProperty("应用ID")
    @TableField("APP_ID_")
    private String appId;

    /**
     * Holds the id of the parent menu row, and it is the link used to nest children under a
     * parent.
     */
    @ApiModelProperty("父菜单ID")
    @TableField("PARENT_ID_")
    private String parentId;

    @ApiModelProperty("菜单名称")
    @TableField("NAME_")
    private String name;

    @ApiModelProperty("菜单路径")
    @TableField("PATH_")
    private String path;

    @ApiModelProperty("排序号")
    @TableField("SN_")
    private Integer sn;

    /**
     * Because exist = false, saving or updating never writes this list. It is null on rows
     * straight from the database until something fills it.
     */
    @ApiModelProperty("子菜单")
    @TableField(exist = false)
    private List<SysAppMenu> children;
}
