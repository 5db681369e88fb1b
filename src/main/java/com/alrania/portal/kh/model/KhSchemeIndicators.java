/*
 * Links one indicator to a scheme with a weight. The indicator name is carried only for display
 * and is not stored.
 */
package com.alrania.portal.kh.model;

import com.alrania.base.entity.BaseModel;
import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import lombok.Data;

import java.math.BigDecimal;

/**
 * KhSchemeIndicators对象 考核方案-关联指标
 *
 */
@Data
@ApiModel(value = "KhSchemeIndicators对象", description = "考核方案-关联指标")
public class KhSchemeIndicators extends BaseModel<KhSchemeIndicators> {

    private static final long serialVersionUID = 1L;

    /**
     * KhSchemeManagerImpl clears this before insert, so a new id is generated each time the
     * indicators are saved.
     */
    @ApiModelProperty("主键ID")
    @TableId(value = "id_", type = IdType.ASSIGN_ID)
    private String id;

    /**
     * Set from the owning scheme's id when the indicators are saved.
     */
    @ApiModelProperty("方案ID")
    @TableField("scheme_id_")
    private String schemeId;

    @ApiModelProperty("指标ID")
    @TableField("indicator_id_")
    private String indicatorId;

    /**
     * The indicator's weight within the scheme, as a BigDecimal.
     */
    @ApiModelProperty("权重")
    @TableField("weight_")
    private BigDecimal weight;

    /**
     * Not a column, so it stays null unless the loading query fills it.
     */
    @ApiModelProperty("指标名称")
    @TableField(exist = false)
    private String indicatorName;
}
