/*
 * Maps a tag row of portal_sys_tag: name, key, type and sort number, with Lombok accessors.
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
 * 系统标签
 */
@Data
@TableName("portal_sys_tag")
@ApiModel(value = "SysTag对象", description = "系统标签")
public class SysTag extends BaseModel<SysTag> {

    private static final long serialVersionUID = 1L;

    @ApiModelProperty("主键")
    @TableId("ID_")
    private String id;

    @ApiModelProperty("标签名称")
    @TableField("NAME_")
    private String name;

    /**
     * SysTagManagerImpl requires this key to be unique within one typeId, both on create and on
     * import.
     */
    @ApiModelProperty("标签键")
    @TableField("KEY_")
    private String key;

    @ApiModelProperty("分类ID")
    @TableField("TYPE_ID_")
    private String typeId;

    /**
     * getTagsByTypeId orders tags by this column in ascending order.
     */
    @ApiModelProperty("排序号")
    @TableField("SN_")
    private Integer sn;
}
