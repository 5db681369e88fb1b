/*
 * Resolves short links to their stored configuration and issues a guest JWT, creates short links
 * from long URLs, and updates link records. saaSConfig.isEnable() chooses between two paths in the
 * resolve and create endpoints. In multi-tenant mode, resolution searches across tenants and then
 * sets the record's tenant before loading the guest user. Creation also mixes the current user's
 * tenant id into the hash. Resolution failures come back as a false result whose message is a
 * code: "2" not found, "3" disabled, "4" expired.
 */
package com.alrania.portal.controller;

import com.alrania.base.conf.SaaSConfig;
import com.alrania.base.context.BaseContext;
import com.alrania.base.controller.BaseController;
import com.alrania.base.handler.MultiTenantHandler;
import com.alrania.base.handler.MultiTenantIgnoreResult;
import com.alrania.base.jwt.JwtTokenHandler;
import com.alrania.base.model.CommonResult;
import com.alrania.base.query.PageBean;
import com.alrania.base.query.PageList;
import com.alrania.base.query.QueryFilter;
import com.alrania.base.query.QueryOP;
import com.alrania.base.util.AppUtil;
import com.alrania.base.util.BeanUtils;
import com.alrania.base.util.StringUtil;
import com.alrania.base.util.UniqueIdUtil;
import com.alrania.base.util.time.TimeUtil;
import com.alrania.portal.model.ShorturlManage;
import com.alrania.portal.persistence.manager.ShorturlManageManager;
import com.alrania.uc.api.impl.util.ContextUtil;
import com.alrania.uc.api.model.IUser;
import com.alrania.uc.api.service.IUserService;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.google.common.hash.Hashing;

import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;

import javax.annotation.Resource;

import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * 短连接配置控制器
 *
 */
@RestController
@RequestMapping("/portal/shorturlManage/v1/")
public class ShorturlManageController extends BaseController<ShorturlManageManager, ShorturlManage> {

    /**
     * Signs the guest tokens attached to resolved links.
     */
    @Resource
    JwtTokenHandler jwtTokenHandler;
    /**
     * Its isEnable flag switches between the multi-tenant and single-tenant paths.
     */
    @Resource
    SaaSConfig saaSConfig;
    /**
     * Holds the temporary tenant id needed before the guest user is looked up.
     */
    @Resource
    BaseContext baseContext;

    /**
     * 根据短连接获取短连接配置
     *
     * @param shortUrl 短连接
     * @return ShorturlManage
     * @throws Exception
     */
    @GetMapping(value = "/getLongUrlByShortUrl")
    @ApiOperation(value = "根据短连接获取短连接配置相关信息", httpMethod = "GET", notes = "根据短连接获取短连接配置相关信息")
    public CommonResult<ShorturlManage> getLongUrlByShortUrl(
            @ApiParam(name = "shortUrl", value = "用户账号") @RequestParam(required = true) String shortUrl)
            throws Exception {
        // Stays null until one of the two lookup branches fills it.
        ShorturlManage shortUrlManage = null;
        //获取 源相关内容
        if (saaSConfig.isEnable()) {
            // 多租户id存在本地线程中 因此在需要配置时配置,需要配置多租户的地方用try自动关闭
            try(MultiTenantIgnoreResult multiTenantIgnoreResult = MultiTenantHandler.setThreadLocalIgnore()) {
                // 多租户情况 存在租户标识key
                QueryWrapper<ShorturlManage> wrapper = new QueryWrapper<>();
                // The tenant filter is ignored only inside this try-with-resources block, so the
                // short URL is found whatever tenant owns it.
                wrapper.eq("SHORT_URL_", shortUrl);
                shortUrlManage = baseService.getOne(wrapper);
            }
        } else {
            shortUrlManage = baseService.getByShortUrl(shortUrl);
        }
        // An empty code means the link passed every check.
        String errorMsg = "";
        // The checks run in order and the first failure wins. A missing record gives "2", enabled
        // equal to "2" gives "3", and an expiry time before now gives "4".
        if (BeanUtils.isEmpty(shortUrlManage)) {
            errorMsg = "2";
        } else if ("2".equals(shortUrlManage.getEnabled())) {
            errorMsg = "3";
        }else if (BeanUtils.isNotEmpty(shortUrlManage.getLoseTime()) && TimeUtil.getTimeMillis(shortUrlManage.getLoseTime()) < TimeUtil.getTimeMillis(LocalDateTime.now())){
            errorMsg = "4";
        }
        if (StringUtil.isNotEmpty(errorMsg)) {
            // The error code is sent as the message of a failed result.
            return new CommonResult(false, errorMsg);
        } else {
            // 多租户情况设置租户id
            if (saaSConfig.isEnable()) {
                // The record's tenant id must be set before the guest account lookup so that the
                // account is resolved within that tenant.
                baseContext.setTempTenantId(shortUrlManage.getTenantId());
                IUserService userService = AppUtil.getBean(IUserService.class);
                IUser userByAccount = userService.getUserByAccount("guest");
                shortUrlManage.setGuestToken(jwtTokenHandler.generateToken(userByAccount));
            } else {
                // Without tenants, the token is built from the plain "guest" string instead of a
                // loaded user.
                shortUrlManage.setGuestToken(jwtTokenHandler.generateToken("guest"));
            }
            return new CommonResult<>(true, "获取成功", shortUrlManage);
        }
    }


    /**
     * 长连接获取短连接，长链接已存在记录，则直接返回已有配置。不存在则生成新的短链接并保存
     *
     * @param vo 短连接对象
     * @return
     * @throws Exception
     */
    @PostMapping("/getShortUrlByLong")
    @ApiOperation(value = "根据长连接获取短连接，长链接已存在记录，则直接返回已有配置。不存在则生成新的短链接并保存", httpMethod = "POST", notes = "更新短链接对象")
    public CommonResult<ShorturlManage> getShortUrlByLong(
            @ApiParam(name = "getShortUrlByLong", value = "短链接对象", required = true) @RequestBody ShorturlManage vo) throws Exception {
        CommonResult<ShorturlManage> rtn = null;
        try {
            // The short URL is "surl/" plus the hex form of a murmur3 32-bit hash, which is eight
            // hex characters.
            String shourtUrl = "";
            //长连接结合租户ID生成短连接
            if (saaSConfig.isEnable()) {
                // Adding the tenant id means the same long URL yields different short URLs in
                // different tenants.
                shourtUrl = "surl/" + Hashing.murmur3_32().hashString(vo.getUrl() + ContextUtil.getCurrentUser().getTenantId(), StandardCharsets.UTF_8).toString();
            } else {
                shourtUrl = "surl/" + Hashing.murmur3_32().hashString(vo.getUrl(), StandardCharsets.UTF_8).toString();
            }
            QueryFilter<ShorturlManage> queryFilter = QueryFilter.build();
            queryFilter.withPage(new PageBean(1, -1));
            queryFilter.addFilter("short_url_", shourtUrl, QueryOP.RIGHT_LIKE);
            PageList<ShorturlManage> query = baseService.query(queryFilter);
            if (BeanUtils.isNotEmpty(query) && BeanUtils.isNotEmpty(query.getRows())){
                for (ShorturlManage shorturlManage : query.getRows()) {
                    // An existing row with the identical long URL is returned as is, and no new
                    // record is saved.
                    if (vo.getUrl().equals(shorturlManage.getUrl())){
                        return  new CommonResult(true, "获取短链接成功", shorturlManage);
                    }
                }
                // On a hash collision, the number of matching rows is appended. With two existing
                // rows, "surl/abcd1234" becomes "surl/abcd12342".
                shourtUrl += query.getRows().size();
            }
            vo.setShortUrl(shourtUrl);
            // A fresh id forces an insert, even if the posted object already carried an id.
            vo.setId(UniqueIdUtil.getSuid());
            baseService.save(vo);
            rtn = new CommonResult<>(true, "根据长连接获取！", vo);
        } catch (Exception e){
            e.printStackTrace();
            rtn = new CommonResult<>(false, "根据长连接获取!", null);
        }
        return rtn;
    }

    /**
     * 更新配置
     * @param vo 短连接对象
     * @return
     * @throws Exception
     */
    @PostMapping("/updateShorturlManage")
    @ApiOperation(value = "更新链接配置对象 ", httpMethod ="POST", notes = "更新链接配置对象")
    public CommonResult<ShorturlManage> updateShorturlManage(@ApiParam(name = "shorturlManage", value = "短链接对象", required = true) @RequestBody ShorturlManage vo) throws Exception{
        CommonResult<ShorturlManage> rtn = null;
        try{
            // Updates using the posted object. Failures are printed and reported as "更新失败!" with
            // null data.
            baseService.update(vo);
            rtn = new CommonResult<>(true, "更新成功！", vo);
        } catch (Exception e){
            e.printStackTrace();
            rtn = new CommonResult<>(false, "更新失败!", null);
        }
        return rtn;

    }
}
