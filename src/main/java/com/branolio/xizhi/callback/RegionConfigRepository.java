/*
 * Supplies the region and industry lists, using a local copy when it can and a server request
 * otherwise. Each list has its own version number in PrefsStore, where -1 means none is stored,
 * and its own JSON file written through FileCache. The cached list is emitted only when the
 * version is stored and the file parses. Otherwise the stored version, or 0, is sent to RIConfigM.
 * A response with data is saved, version first and then file, before its list is emitted, while a
 * response without data becomes an empty list. Region data is reshaped before saving; industry
 * data is saved as received.
 */
package com.branolio.xizhi.callback;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.common.util.PrefsStore;
import com.common.util.ToastUtil;
import com.branolio.xizhi.transformer.ErrorFilterTransformer;
import com.branolio.xizhi.transform.ResultTransformer;
import com.branolio.xizhi.component.RIConfigM;
import com.branolio.xizhi.component.model.IndustryMapConfig;
import com.branolio.xizhi.component.model.RegionMapConfig;
import com.branolio.xizhi.utils.FileCache;
import com.branolio.xizhi.vo.IndustryMapConfigVo;
import com.branolio.xizhi.vo.RegionConfigVo;
import com.branolio.xizhi.vo.RegionMapConfigVo;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;

public class RegionConfigRepository {

    /**
     * Region names whose original first city is dropped after the region's own entry is prepended
     * in saveRegionConfig.
     */
    private final String[] municipalities = new String[]{"北京", "上海", "天津", "重庆"};

    public Observable<List<RegionMapConfigVo>> getRegionConfig(final Context context) {
        final int oldVersion = PrefsStore.getInt("region_config", -1);
        // Version sent to the server: the stored one, or 0 when none is stored. For example, a
        // stored 5 with an unreadable cache file requests version 5.
        final int newVersion = (oldVersion == -1 ? 0 : oldVersion);
        final List<RegionMapConfigVo> localRegions = loadCachedRegions(context);

        Observable<List<RegionMapConfigVo>> regionModel;
        // A stored version and a parseable cache are both needed to skip the request; if either is
        // missing, a fetch follows.
        if (oldVersion != -1 && localRegions != null) {
            regionModel = Observable.just(localRegions).compose(new ResultTransformer<List<RegionMapConfigVo>>());
        } else {
            ToastUtil.show(context, "正在获取...");

            regionModel = RIConfigM.getRIConfigModel().getRegionResult(newVersion)
                    .doOnNext(new Action1<RegionMapConfig>() {
                        @Override
                        public void call(RegionMapConfig dto) {
                            // The collecting toast appears only on a first load with nothing
                            // local, when the response has no data. This check runs before
                            // ErrorFilterTransformer is applied.
                            if (oldVersion == -1 && localRegions == null && (dto == null || dto.data == null)) {
                                ToastUtil.show(context, "地区正在收集中...");
                            }
                        }
                    })
                    .compose(new ErrorFilterTransformer<RegionMapConfig>())
                    .flatMap(new Func1<RegionMapConfig, Observable<List<RegionMapConfigVo>>>() {
                        @Override
                        public Observable<List<RegionMapConfigVo>> call(RegionMapConfig dto) {
                            return regionsOrEmpty(context, dto);
                        }
                    })
                    .compose(new ResultTransformer<List<RegionMapConfigVo>>());
        }
        return regionModel;
    }

    /**
     * Turns a response into the list to emit: a new empty list when dto or its data is null,
     * otherwise the data after saveRegionConfig has reshaped and stored it.
     */
    private Observable<List<RegionMapConfigVo>> regionsOrEmpty(Context context, RegionMapConfig dto) {
        Observable<List<RegionMapConfigVo>> rfnDto;
        if (dto == null || dto.data == null) {
            List<RegionMapConfigVo> data = new ArrayList<>(0);
            rfnDto = Observable.just(data);
        } else {
            dto = saveRegionConfig(context, dto);
            rfnDto = Observable.just(dto.data);
        }
        return rfnDto;
    }

    /**
     * Returns null when FileCache gives no text or fastjson cannot parse it, which makes
     * getRegionConfig fetch from the server.
     */
    private List<RegionMapConfigVo> loadCachedRegions(Context context) {
        String cache = FileCache.readRfn(context);
        List<RegionMapConfigVo> localRegions = null;
        if (cache != null) {
            try {
                localRegions = JSON.parseArray(cache, RegionMapConfigVo.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return localRegions;
    }

    /**
     * Mutates dto.data in place, so the list emitted afterwards is the reshaped one, then stores
     * the version and writes that list as JSON. Any exception, such as from a null name or city
     * list or a version Integer.valueOf rejects, is printed and skips the remaining writes, yet
     * dto is still returned and emitted.
     */
    private RegionMapConfig saveRegionConfig(Context context, RegionMapConfig dto) {
        try {
            List<RegionMapConfigVo> regions = dto.data;
            for (RegionMapConfigVo region : regions) {
                // The region itself becomes the first city entry; municipalities drop their original first city
                RegionConfigVo all = new RegionConfigVo();
                all.regionId = region.regionId;
                all.name = region.name;
                region.city.add(0, all);
                String name = region.name;
                for (String m : municipalities) {
                    if (name.equals(m)) {
                        // Example: a region named 上海 with cities [A, B] becomes [上海, A, B] after
                        // the insert, then [上海, B] after this removal. A municipality with no
                        // cities throws here, since index 1 does not exist.
                        region.city.remove(1);
                        break;
                    }
                }
            }
            // The version is committed before the file is written. A later call still needs the
            // file to parse, so a stored version without a usable file leads to a fetch with that
            // version.
            PrefsStore.putInt("region_config", Integer.valueOf(dto.version));
            PrefsStore.commit();
            FileCache.saveRfn(context, JSON.toJSONString(regions));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dto;
    }

    /**
     * Same flow as getRegionConfig, with its own version key, file and toast text, and without
     * reshaping the data.
     */
    public Observable<List<IndustryMapConfigVo>> getIndustryConfig(final Context context) {
        final int oldVersion = PrefsStore.getInt("industry_config", -1);
        final int newVersion = (oldVersion == -1 ? 0 : oldVersion);
        final List<IndustryMapConfigVo> localIndustries = loadCachedIndustries(context);

        Observable<List<IndustryMapConfigVo>> model;
        if (oldVersion != -1 && localIndustries != null) {
            model = Observable.just(localIndustries).compose(new ResultTransformer<List<IndustryMapConfigVo>>());
        } else {
            ToastUtil.show(context, "正在获取...");

            model = RIConfigM.getRIConfigModel().getIndustryMap(newVersion)
                    .doOnNext(new Action1<IndustryMapConfig>() {
                        @Override
                        public void call(IndustryMapConfig dto) {
                            if (oldVersion == -1 && localIndustries == null && (dto == null || dto.data == null)) {
                                ToastUtil.show(context, "行业正在收集中...");
                            }
                        }
                    })
                    .compose(new ErrorFilterTransformer<IndustryMapConfig>())
                    .flatMap(new Func1<IndustryMapConfig, Observable<List<IndustryMapConfigVo>>>() {
                        @Override
                        public Observable<List<IndustryMapConfigVo>> call(IndustryMapConfig dto) {
                            return industriesOrEmpty(context, dto);
                        }
                    })
                    .compose(new ResultTransformer<List<IndustryMapConfigVo>>());
        }
        return model;
    }

    private Observable<List<IndustryMapConfigVo>> industriesOrEmpty(Context context, IndustryMapConfig cdto) {
        Observable<List<IndustryMapConfigVo>> icdto;
        if (cdto == null || cdto.data == null) {
            List<IndustryMapConfigVo> data = new ArrayList<>(0);
            icdto = Observable.just(data);
        } else {
            cdto = saveIndustryConfig(context, cdto);
            icdto = Observable.just(cdto.data);
        }
        return icdto;
    }

    private List<IndustryMapConfigVo> loadCachedIndustries(Context context) {
        String cache = FileCache.readIfn(context);
        List<IndustryMapConfigVo> localIndustries = null;
        if (cache != null) {
            try {
                localIndustries = JSON.parseArray(cache, IndustryMapConfigVo.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return localIndustries;
    }

    /**
     * Stores the version, then the list unchanged. As in saveRegionConfig, an exception is printed
     * and dto is returned anyway.
     */
    private IndustryMapConfig saveIndustryConfig(Context context, IndustryMapConfig dto) {
        try {
            PrefsStore.putInt("industry_config", Integer.valueOf(dto.version));
            PrefsStore.commit();
            FileCache.saveIfn(context, JSON.toJSONString(dto.data));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dto;
    }

}
