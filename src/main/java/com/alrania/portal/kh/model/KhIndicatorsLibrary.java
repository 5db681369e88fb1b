/*
 * A library entry for one assessment indicator, with its subject, name, scoring standard and
 * score.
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
 * KhIndicatorsLibrary对象 考核指标库
 *
 */
@Data
@ApiModel(value = "KhIndicatorsLibrary对象", description = "考核指标库")
public class KhIndicatorsLibrary extends BaseModel<KhIndicatorsLibrary> {

    private static final long serialVersionUID = 1L;

    /**
     * Generated on insert when left null.
     */
    @ApiModelProperty("主键ID")
    @TableId(value = "id_", type = IdType.ASSIGN_ID)
    private String id;

    /**
     * Id of the subject (科目) this indicator is filed under.
     */
    @ApiModelProperty("科目ID")
    @TableField("subject_id_")
    private String subjectId;

    @ApiModelProperty("指标名称")
    @TableField("name_")
    private String name;

    @ApiModelProperty("评分标准")
    @TableField("standard_")
    private String standard;

    /**
     * The indicator's score as a BigDecimal, so fractional scores keep their exact value.
     */
    @ApiModelProperty("分值")
    @TableField("score_")
    private BigDecimal score;
}
