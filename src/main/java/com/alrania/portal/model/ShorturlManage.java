/*
 * One short link entry mapped to table portal_shorturl_manage: the long URL, its short form, an
 * enabled flag, an expiry time and a tenant. The guest token travels with the object but is not
 * stored.
 */
package com.alrania.portal.model;

import com.alrania.base.entity.BaseModel;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.time.LocalDateTime;

/**
 * 短链接配置
 */
@Data
@TableName("portal_shorturl_manage")
@ApiModel(value = "ShorturlManage", description = "短链接配置")
public class ShorturlManage extends BaseModel<ShorturlManage> {
    private static final long serialVersionUID = 1L;

    @ApiModelProperty(value = "主键")
    @TableId("ID_")
    private String id;

    @ApiModelProperty(value = "长链接")
    @TableField("URL_")
    private String url;

    /**
     * Looked up by ShorturlManageManagerImpl.getByShortUrl.
     */
    @ApiModelProperty(value = "短链接")
    @TableField("SHORT_URL_")
    private String shortUrl;

    /**
     * Stored as a string: "1" for enabled and "2" for disabled.
     */
    @ApiModelProperty(value = "是否启用（1：启用，2：禁用）")
    @TableField("ENABLED_")
    private String enabled;

    /**
     * Time after which the link counts as expired, with no time zone attached.
     */
    @ApiModelProperty(value = "失效时间")
    @TableField("LOSE_TIME_")
    private LocalDateTime loseTime;

    @ApiModelProperty(value = "租户ID")
    @TableField("TENANT_ID_")
    private String tenantId;

    /**
     * Not a table column.
     */
    @ApiModelProperty(value = "访客令牌")
    @TableField(exist = false)
    private String guestToken;
}
