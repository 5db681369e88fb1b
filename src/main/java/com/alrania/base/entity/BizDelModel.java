/*
 * Entity base that adds a logical-delete flag, so subclasses are soft-deleted instead of removed.
 */
package com.alrania.base.entity;

import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableLogic;
import com.baomidou.mybatisplus.extension.activerecord.Model;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 逻辑删除的实体基类
 */
@Data
@EqualsAndHashCode(callSuper = false)
public abstract class BizDelModel<T extends Model<?>> extends BaseModel<T> {
    private static final long serialVersionUID = 1L;

    @ApiModelProperty("是否已删除（0：否，1：是）")
    @TableLogic(value = "0", delval = "1")
    @TableField("IS_DELE_")
    private String isDele;
}
