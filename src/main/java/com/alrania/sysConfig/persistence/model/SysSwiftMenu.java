/*
 * Maps a user's quick-menu entry in portal_sys_swift_menu: a user id, the alias of a system menu
 * and a sort number.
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
 * 用户自定义菜单（快捷菜单）
 */
@Data
@TableName("portal_sys_swift_menu")
@ApiModel(value = "SysSwiftMenu对象", description = "用户自定义菜单")
public class SysSwiftMenu extends BaseModel<SysSwiftMenu> {

    private static final long serialVersionUID = 1L;

    @ApiModelProperty("主键")
    @TableId("ID_")
    private String id;

    @ApiModelProperty("用户ID")
    @TableField("USER_ID_")
    private String userId;

    /**
     * Matches SysMenu.alias rather than the menu id, so a quick menu entry follows the alias.
     */
    @ApiModelProperty("系统菜单别名")
    @TableField("MENU_ALIAS_")
    private String menuAlias;

    @ApiModelProperty("排序号")
    @TableField("SN_")
    private Integer sn;
}
