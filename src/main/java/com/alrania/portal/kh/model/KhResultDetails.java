/*
 * One score row of a result, for one assessed object and one indicator.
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
 * KhResultDetails对象 考核结果详细信息
 *
 */
@Data
@ApiModel(value = "KhResultDetails对象", description = "考核结果详细信息")
public class KhResultDetails extends BaseModel<KhResultDetails> {

    private static final long serialVersionUID = 1L;

    @ApiModelProperty("主键ID")
    @TableId(value = "id_", type = IdType.ASSIGN_ID)
    private String id;

    /**
     * Links the row to its KhResult header.
     */
    @ApiModelProperty("结果ID")
    @TableField("result_id_")
    private String resultId;

    /**
     * The object's id and name are both stored, so a row can be read without the plan's object
     * list.
     */
    @ApiModelProperty("考核对象ID")
    @TableField("object_id_")
    private String objectId;

    @ApiModelProperty("考核对象名称")
    @TableField("object_name_")
    private String objectName;

    @ApiModelProperty("指标ID")
    @TableField("indicator_id_")
    private String indicatorId;

    /**
     * The score reached on this indicator, as a BigDecimal.
     */
    @ApiModelProperty("得分")
    @TableField("score_")
    private BigDecimal score;
}
