/*
 * Maps a system menu row of portal_sys_menu. Entries nest through parentId, and each also has an
 * alias that other tables can use to refer to it.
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
 * 系统菜单
 */
@Data
@TableName("portal_sys_menu")
@ApiModel(value = "SysMenu对象", description = "系统菜单")
public class SysMenu extends BaseModel<SysMenu> {

    private static final long serialVersionUID = 1L;

    @ApiModelProperty("主键")
    @TableId("ID_")
    private String id;

    @ApiModelProperty("菜单名称")
    @TableField("NAME_")
    private String name;

    /**
     * This alias, not the id, is what SysSwiftMenu stores in menuAlias, so changing an alias
     * breaks the quick menus that use it.
     */
    @ApiModelProperty("菜单别名")
    @TableField("ALIAS_")
    private String alias;

    @ApiModelProperty("菜单路径")
    @TableField("PATH_")
    private String path;

    /**
     * Holds the id of the parent SysMenu row, which builds the menu hierarchy.
     */
    @ApiModelProperty("父菜单ID")
    @TableField("PARENT_ID_")
    private String parentId;

    @ApiModelProperty("排序号")
    @TableField("SN_")
    private Integer sn;
}
