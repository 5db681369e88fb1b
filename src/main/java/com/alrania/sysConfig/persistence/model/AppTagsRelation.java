/*
 * Maps one row of portal_sys_app_tags, which links an app id to a tag id; Lombok generates the
 * accessors, equals and hashCode.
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
 * 应用与标签关系
 */
@Data
@TableName("portal_sys_app_tags")
@ApiModel(value = "AppTagsRelation对象", description = "应用与标签关系")
public class AppTagsRelation extends BaseModel<AppTagsRelation> {

    private static final long serialVersionUID = 1L;

    @ApiModelProperty("主键")
    @TableId("ID_")
    private String id;

    /**
     * Holds plain id strings. Nothing in this class stops the same app and tag pair from being
     * stored twice.
     */
    @ApiModelProperty("应用ID")
    @TableField("APP_ID_")
    private String appId;

    @ApiModelProperty("标签ID")
    @TableField("TAG_ID_")
    private String tagId;
}
