/*
 * Serves the dictionary REST endpoints under /sys/sysDictionary/v1, and every handler hands its
 * real work to SysDictionaryManager. The list endpoint first asks SysTypeManager for the category
 * tree and limits the query to dictionaries filed under it. Saving, batch deletion, status changes
 * and cache sync each then broadcast a small JSON message {"cmd":"dict"} to all clients through
 * PushService so they can reload dictionary data. Moves, sequence changes and the read endpoints
 * send no broadcast.
 */
package com.alrania.portal.controller;

import cn.hutool.json.JSON;
import cn.hutool.json.JSONUtil;

import com.alrania.base.annotation.ApiGroup;
import com.alrania.base.controller.BaseController;
import com.alrania.base.model.CommonResult;
import com.alrania.base.query.PageList;
import com.alrania.base.query.QueryFilter;
import com.alrania.base.query.QueryOP;
import com.alrania.base.webSocket.PushService;
import com.alrania.sysConfig.persistence.manager.SysDictionaryManager;
import com.alrania.sysConfig.persistence.manager.SysTypeManager;
import com.alrania.sysConfig.persistence.model.SysDictionary;
import com.alrania.sysConfig.persistence.model.SysDictionaryDetail;
import com.alrania.sysConfig.vo.DictionaryDetailVo;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Resource;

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
@RequestMapping("/sys/sysDictionary/v1")
@Api(tags = {"系统字典"})
@ApiGroup(group = {"group_system"})
public class SysDictionaryController extends BaseController<SysDictionaryManager, SysDictionary> {

    // Injected separately from the base class. Every handler here reads or writes dictionaries
    // through this manager.
    @Resource
    SysDictionaryManager sysDictionaryManager;

    // Read only by listJson, to get the category values that TREE_ID_ is matched against.
    @Resource
    SysTypeManager sysTypeManager;
    // Sends the "dict" refresh notice. It is called only after the manager call returns, so a
    // write that throws never reaches the push.
    @Resource
    PushService pushService;

    /**
     * 列表页面（分页条件查询）
     */
    @RequestMapping(value="listJson",method=RequestMethod.POST, produces = "application/json; charset=utf-8")
    @ApiOperation(value = "系统字典(分页条件查询)", httpMethod = "POST",notes = "系统字典(分页条件查询)")
    public PageList<SysDictionary> listJson(@ApiParam(name="queryFilter",value="通用查询对象")@RequestBody QueryFilter<SysDictionary> queryFilter) throws Exception{
        // 只查询分类树中存在的分类下的字典
        List<Object> sysTypeList =sysTypeManager.listObjs();
        // With no categories at all, an empty page comes back and the dictionary table is not
        // queried. A dictionary therefore cannot appear unless its category exists.
        if (null != sysTypeList && sysTypeList.size() > 0) {
            // Adds an IN condition to the caller's own filter, on top of whatever conditions the
            // client sent. For example, categories [A, B] keep only rows whose TREE_ID_ is A or B.
            queryFilter.addFilter("TREE_ID_", sysTypeList, QueryOP.IN);
            return sysDictionaryManager.query(queryFilter);
        }
        return new PageList<>();
    }

    /**
     * 保存字典。
     */
    @RequestMapping(value="saveDictionary",method=RequestMethod.POST, produces = "application/json; charset=utf-8")
    @ApiOperation(value = "保存字典", httpMethod = "POST",notes = "保存字典")
    public
    CommonResult<String> saveDictionary(@ApiParam(name="sysDictionary",value="字典对象")@RequestBody SysDictionary sysDictionary) throws Exception{
        // The manager's returned string becomes the response message rather than a fixed text.
        String msg=sysDictionaryManager.saveDictionary(sysDictionary);
        // Builds {"cmd":"dict"} with Hutool and pushes it to every connected client. The later
        // handlers repeat these same four lines.
        Map<String,String> map= new HashMap<>();
        map.put("cmd","dict");
        JSON parse = JSONUtil.parse(map);
        pushService.pushMsgToAll(parse.toString());
        // The id is read after the save call, so the response carries whatever id the object holds
        // once the manager returns.
        return new CommonResult(true, msg,sysDictionary.getId()) ;

    }

    /**
     * 批量删除字典
     */
    @RequestMapping(value="deleteDictionaries",method=RequestMethod.POST, produces = "application/json; charset=utf-8")
    @ApiOperation(value = "批量删除", httpMethod = "POST",notes = "批量删除")
    public CommonResult<String> deleteDictionaries(@ApiParam(name="ids",value="Id集合，以,隔开")@RequestParam String ids) throws Exception{

        // The ids string is passed through unparsed. The parameter doc describes it as
        // comma-separated ids.
        sysDictionaryManager.deleteDictionaries(ids);
        Map<String,String> map= new HashMap<>();
        map.put("cmd","dict");
        JSON parse = JSONUtil.parse(map);
        pushService.pushMsgToAll(parse.toString());

        return new CommonResult(true, "删除成功") ;
    }

    /**
     * 修改字典状态
     */
    @RequestMapping(value="updateDictionariesStatus",method=RequestMethod.POST, produces = "application/json; charset=utf-8")
    @ApiOperation(value = "修改字典状态", httpMethod = "POST",notes = "修改字典状态")
    public CommonResult<String> updateDictionariesStatus(@ApiParam(name="ids",value="Id集合，以,隔开")@RequestParam String ids,@ApiParam(name="status",value="状态")@RequestParam Integer status) throws Exception{
        // Status is forwarded as-is. No range check is made at this layer.
        sysDictionaryManager.updateDictionariesStatus(ids, status);
        Map<String,String> map= new HashMap<>();
        map.put("cmd","dict");
        JSON parse = JSONUtil.parse(map);
        pushService.pushMsgToAll(parse.toString());

        return new CommonResult(true, "修改成功");
    }

    /**
     * 加载字典详情。
     */
    @RequestMapping(value="loadDictionaryById",method=RequestMethod.POST, produces = "application/json; charset=utf-8")
    @ApiOperation(value = "根据ID返回字典详情", httpMethod = "POST",notes = "根据ID返回字典详情")
    public SysDictionary loadDictionaryById(@ApiParam(name="id",value="主键ID") @RequestParam String id) throws Exception{
        return sysDictionaryManager.loadDictionaryById(id);
    }

    /**
     * 移动字典。
     */
    @RequestMapping(value="moveDictionaries",method=RequestMethod.POST, produces = "application/json; charset=utf-8")
    @ApiOperation(value = "移动字典", httpMethod = "POST",notes = "移动字典")
    public CommonResult<String> moveDictionaries(@ApiParam(name="ids",value="Id集合，以,隔开")@RequestParam String ids,@ApiParam(name="treeId",value="公共树ID") @RequestParam String treeId) throws Exception{
        // Unlike delete and status changes, moving dictionaries to another tree node sends no
        // refresh notice.
        sysDictionaryManager.moveDictionaries(ids, treeId);
        return new CommonResult(true, "移动成功");
    }

    /**
     * 修改字典排序号
     */
    @RequestMapping(value="updateDictionariesSequence",method=RequestMethod.POST, produces = "application/json; charset=utf-8")
    @ApiOperation(value = "修改字典排序号", httpMethod = "POST",notes = "修改字典排序号")
    public CommonResult<String> updateDictionariesSequence(@ApiParam(name="params",value="排序参数：Key：ID，Value：排序号") @RequestBody HashMap<String, Integer> params) throws Exception{
        // The body maps dictionary id to its new sequence number. For example, {"d1": 1, "d2": 2}
        // reorders two entries, and no refresh notice follows.
        sysDictionaryManager.updateDictionariesSequence(params);
        return new CommonResult(true, "排序完成");
    }

    /**
     * 同步缓存。
     */
    @RequestMapping(value="syncDictionaryRedis",method=RequestMethod.POST, produces = "application/json; charset=utf-8")
    @ApiOperation(value = "同步缓存", httpMethod = "POST",notes = "同步缓存")
    public CommonResult<String> syncDictionaryRedis() throws Exception{
        // The cache is synced before the broadcast, so clients told to reload see the new data.
        sysDictionaryManager.syncDictionaryRedis();
        Map<String,String> map= new HashMap<>();
        map.put("cmd","dict");
        JSON parse = JSONUtil.parse(map);
        pushService.pushMsgToAll(parse.toString());

        return new CommonResult(true, "缓存已更新");
    }

    /**
     * 根据字典值的id级联查询下级字典
     */
    @RequestMapping(value="queryLowerDictionary",method=RequestMethod.POST, produces = "application/json; charset=utf-8")
    @ApiOperation(value = "根据字典值的id级联查询下级字典", httpMethod = "POST",notes = "根据字典值的id级联查询下级字典")
    public List<SysDictionary> queryLowerDictionary(@ApiParam(name="detailId",value="Id集合，以,隔开")@RequestParam String detailId) throws Exception{
        // Read-only lookup of dictionaries cascaded below the given detail value. No notice is
        // sent.
        return sysDictionaryManager.queryLowerDictionary(detailId);
    }

    /**
     * 查询所有字典信息，登陆时缓存到前台
     */
    @RequestMapping(value="queryAllDictItems",method=RequestMethod.POST, produces = "application/json; charset=utf-8")
    @ApiOperation(value = "查询所有字典信息（登陆时缓存到前台）", httpMethod = "POST",notes = "查询所有字典信息（登陆时缓存到前台）")
    public Map<String, List<DictionaryDetailVo>> queryAllDictItems() throws Exception{
        // The result map is keyed by String. The comments describe it as cached by the front end
        // at login.
        return sysDictionaryManager.queryAllDictItems();
    }

    /**
     * 根据codes查询字典信息
     */
    @RequestMapping(value="queryDictItemsByCode",method=RequestMethod.POST, produces = "application/json; charset=utf-8")
    @ApiOperation(value = "根据codes查询字典信息", httpMethod = "POST",notes = "根据codes查询字典信息")
    public Map<String,List<SysDictionaryDetail>> queryDictItemsByCode(@ApiParam(name="codes",value="code集合，以,隔开")@RequestParam String codes) throws Exception{
        // The codes string is forwarded unsplit. The parameter doc says it is comma-separated.
        return sysDictionaryManager.queryDictItemsByCode(codes);
    }

    /**
     * 通过上级字典项的值与其下级级联字典的id，获取级联的字典项数据
     */
    @RequestMapping(value="queryLowerDictionaryDetail",method=RequestMethod.POST, produces = "application/json; charset=utf-8")
    @ApiOperation(value = "通过上级字典项的值与其下级级联字典的id，获取级联的字典项数据", httpMethod = "POST",notes = "通过上级字典项的值与其下级级联字典的id，获取级联的字典项数据")
    public List<SysDictionaryDetail> queryLowerDictionaryDetail(@ApiParam(name="dictLowerId",value="下级字典id")@RequestParam String dictLowerId,
                                                            @ApiParam(name="detailId",value="上级字典值的id")@RequestParam String detailId) throws Exception{
        // Both ids are required. The lower dictionary id comes first, then the parent item id.
        return sysDictionaryManager.queryLowerDictionaryDetail(dictLowerId, detailId);
    }

}
