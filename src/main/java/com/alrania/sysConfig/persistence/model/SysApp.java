/*
 * Maps an application row of portal_sys_app. Through JAXB field access, the same object can also
 * be written to and read from XML under the root element sysApp, alongside the table mapping and
 * Lombok accessors.
 */
package com.alrania.sysConfig.persistence.model;

import com.alrania.base.entity.BaseModel;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import lombok.Data;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * 应用信息（导出导入时以JAXB转为XML）
 */
@Data
@TableName("portal_sys_app")
@XmlRootElement(name = "sysApp")
@XmlAccessorType(XmlAccessType.FIELD)
@ApiModel(value = "SysApp对象", description = "应用信息")
public class SysApp extends BaseModel<SysApp> {

    private static final long serialVersionUID = 1L;

    /**
     * 已发布
     */
    public static final Integer IS_PUBLISH = 1;

    @ApiModelProperty("主键")
    @TableId("ID_")
    private String id;

    @ApiModelProperty("应用名称")
    @TableField("NAME_")
    private String name;

    @ApiModelProperty("应用地址")
    @TableField("URL_")
    private String url;

    /**
     * Refers to the id of the application menu the app belongs to.
     */
    @ApiModelProperty("所属应用菜单ID")
    @TableField("MENU_ID_")
    private String menuId;

    /**
     * Compare against the IS_PUBLISH constant with equals rather than ==, because both sides are
     * boxed Integer values and either may be null.
     */
    @ApiModelProperty("是否发布（0：否，1：是）")
    @TableField("IS_PUBLISH_")
    private Integer isPublish;

    @ApiModelProperty("排序号")
    @TableField("SN_")
    private Integer sn;
}
