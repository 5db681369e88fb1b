/*
 * Maps a row of PORTAL_SYS_COMMON_BASIC holding the system's basic settings: name, version,
 * company name, contact, phone and description. Lombok @Data generates the accessors, MyBatis-Plus
 * annotations bind each field to its column, and Swagger annotations describe the fields for the
 * API documentation.
 */
package com.alrania.portal.model;

import com.alrania.base.entity.BaseModel;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * 系统基本设置
 */
@Data
@TableName(value = "PORTAL_SYS_COMMON_BASIC")
@ApiModel(value = "SysCommonBasic对象", description = "系统基本设置")
public class CommonBasic extends BaseModel<CommonBasic> {

    @ApiModelProperty(name = "id", notes = "主键")
    @TableId(value = "id")
    protected String id;

    /**
     * 系统名称
     */
    @ApiModelProperty(value = "系统名称")
    @TableField(value = "SYS_NAME")
    private String sysName;
    /**
     * 系统版本
     */
    @ApiModelProperty(value = "系统版本")
    @TableField(value = "SYS_VERSION")
    private String sysVersion;
    /**
     * 公司名称
     */
    @ApiModelProperty(value = "公司名称")
    @TableField(value = "SYS_COMPANY_NAME")
    private String sysCompanyName;
    /**
     * 公司联系人
     */
    @ApiModelProperty(value = "公司联系人")
    @TableField(value = "SYS_COMPANY_LEGAL")
    private String sysCompanyLegal;


    /**
     * 公司电话
     */
    @ApiModelProperty(value = "公司电话")
    @TableField(value = "SYS_COMPANY_PHONE")
    private String sysCompanyPhone;

    /**
     * 系统描述
     */
    @ApiModelProperty(value = "系统描述")
    @TableField(value = "SYS_MEMO")
    private String sysMemo;

    @ApiModelProperty(value = "到期时间")
    private transient String expireDate;

}
