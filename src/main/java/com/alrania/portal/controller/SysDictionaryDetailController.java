/*
 * Serves the REST endpoints under /sys/sysDictionaryDetail/v1 for dictionary items and for the
 * cascade links from an item to items of a lower dictionary. Each handler delegates to
 * SysDictionaryDetailManager. Deleting items, changing their status, and setting or removing
 * cascade links are each followed by the same {"cmd":"dict"} broadcast used for dictionaries.
 * Listing and re-sequencing send nothing.
 */
package com.alrania.portal.controller;

import cn.hutool.json.JSON;
import cn.hutool.json.JSONUtil;

import com.alrania.base.annotation.ApiGroup;
import com.alrania.base.controller.BaseController;
import com.alrania.base.model.CommonResult;
import com.alrania.base.webSocket.PushService;
import com.alrania.sysConfig.persistence.manager.SysDictionaryDetailManager;
import com.alrania.sysConfig.persistence.model.SysDictionaryDetail;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Resource;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * <p>
 * 前端控制器
 * </p>
 *
 */
@RestController
@RequestMapping("/sys/sysDictionaryDetail/v1")
@Api(tags = {"系统字典详情"})
@ApiGroup(group = {"group_system"})
public class SysDictionaryDetailController extends BaseController<SysDictionaryDetailManager, SysDictionaryDetail> {

    // Performs every item query and write made by these handlers.
    @Resource
    SysDictionaryDetailManager sysDictionaryDetailManager;
    // Same push channel as the dictionary controller, so clients get one uniform "dict" refresh
    // notice whichever side changed.
    @Autowired
    PushService pushService;


    /**
     * 查询字典项列表
     */
    @RequestMapping(value="querySysDictionaryDetail",method=RequestMethod.POST, produces = "application/json; charset=utf-8")
    @ApiOperation(value = "查询字典项列表", httpMethod = "POST",notes = "查询字典项列表")
    public List<SysDictionaryDetail> querySysDictionaryDetail(@ApiParam(name="sysDictionaryDetail",value="通用查询对象") @RequestBody  SysDictionaryDetail sysDictionaryDetail) throws Exception{
        // The request body is an item object whose fields act as the query conditions, rather than
        // a QueryFilter.
        return sysDictionaryDetailManager.querySysDictionaryDetail(sysDictionaryDetail);
    }

    /**
     * 批量删除字典项
     */
    @RequestMapping(value="deleteDictionaryDetails",method=RequestMethod.POST, produces = "application/json; charset=utf-8")
    @ApiOperation(value = "批量删除", httpMethod = "POST",notes = "批量删除")
    public CommonResult<String> deleteDictionaryDetails(@ApiParam(name="ids",value="Id集合，以,隔开") @RequestParam String ids) throws Exception{
        // The ids string goes to the manager as received. The broadcast below runs only if this
        // call does not throw.
        sysDictionaryDetailManager.deleteDictionaryDetails(ids);
        Map<String,String> map= new HashMap<>();
        map.put("cmd","dict");
        JSON parse = JSONUtil.parse(map);
        pushService.pushMsgToAll(parse.toString());
        // Fixed success text, since the manager returns nothing here.
        return new CommonResult(true, "删除成功");
    }
    /**
     * 批量修改字典明细状态
     */
    @RequestMapping(value="updateDictionariesDetailsStatus",method=RequestMethod.POST, produces = "application/json; charset=utf-8")
    @ApiOperation(value = "批量修改字典明细状态", httpMethod = "POST",notes = "批量修改字典明细状态")
    public CommonResult<String> updateDictionariesDetailsStatus(@ApiParam(name="ids",value="Id集合，以,隔开") @RequestParam String ids, @ApiParam(name="status",value="状态") @RequestParam Integer status) throws Exception{
        // Status is passed through unchecked. Clients are then told to reload so they stop showing
        // the old state.
        sysDictionaryDetailManager.updateDictionariesDetailsStatus(ids, status);
        Map<String,String> map= new HashMap<>();
        map.put("cmd","dict");
        JSON parse = JSONUtil.parse(map);
        pushService.pushMsgToAll(parse.toString());
        return new CommonResult(true, "修改成功");
    }

    /**
     * 修改字典明细排序号
     */
    @RequestMapping(value="updateDictionariesDetailsSequence",method=RequestMethod.POST, produces = "application/json; charset=utf-8")
    @ApiOperation(value = "修改字典明细排序号", httpMethod = "POST",notes = "修改字典明细排序号")
    public CommonResult<String> updateDictionariesDetailsSequence(@ApiParam(name="params",value="排序参数：Key：ID，Value：排序号") @RequestBody HashMap<String, Integer> params) throws Exception{
        // Maps item id to sequence number, for example {"i1": 3}. No refresh notice is pushed
        // after reordering.
        sysDictionaryDetailManager.updateDictionariesDetailsSequence(params);
        return new CommonResult(true, "排序完成");
    }

    /**
     * 设置字典项的下级级联字典项
     */
    @RequestMapping(value="saveDictDetailLowerDetails",method=RequestMethod.POST, produces = "application/json; charset=utf-8")
    @ApiOperation(value = "设置字典项的下级级联字典项", httpMethod = "POST",notes = "设置字典项的下级级联字典项")
    public CommonResult<String> saveDictDetailLowerDetails(@ApiParam(name="detailId",value="上级字典项id") @RequestParam String detailId,
                                                           @ApiParam(name="lowerDictId",value="关联的字典id") @RequestParam String lowerDictId,
                                                           @ApiParam(name="lowerDetailIds",value="关联的字典项ids，多个以,隔离") @RequestParam String lowerDetailIds) throws Exception{
        // Links the parent item detailId to the listed items of dictionary lowerDictId, then
        // notifies clients because cascade options have changed.
        sysDictionaryDetailManager.saveDictDetailLowerDetails(detailId, lowerDictId, lowerDetailIds);
        Map<String,String> map= new HashMap<>();
        map.put("cmd","dict");
        JSON parse = JSONUtil.parse(map);
        pushService.pushMsgToAll(parse.toString());
        return new CommonResult(true, "设置成功");
    }

    /**
     * 取消字典项的下级级联字典项
     */
    @RequestMapping(value="delLowerDetails",method=RequestMethod.POST, produces = "application/json; charset=utf-8")
    @ApiOperation(value = "取消字典项的下级级联字典项", httpMethod = "POST",notes = "取消字典项的下级级联字典项")
    public CommonResult<String> delLowerDetails(@ApiParam(name="detailId",value="上级字典项id") @RequestParam String detailId,
                                                @ApiParam(name="lowerDetailIds",value="关联的字典项ids，多个以,隔离") @RequestParam String lowerDetailIds) throws Exception {
        // Removes links from detailId to the listed lower items. No lower dictionary id is needed
        // here.
        sysDictionaryDetailManager.delLowerDetails(detailId, lowerDetailIds);
        Map<String,String> map= new HashMap<>();
        map.put("cmd","dict");
        JSON parse = JSONUtil.parse(map);
        pushService.pushMsgToAll(parse.toString());
        // Returns the same success text as the set endpoint.
        return new CommonResult(true, "设置成功");
    }

}
