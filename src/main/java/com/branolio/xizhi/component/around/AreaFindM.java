/*
 * Fetches a page of companies filtered by area, city, industry and ranges of registered capital
 * and establishment time, as an Observable. The raw response goes through the inherited
 * extractResult, the extracted text is parsed by a CompanyParser, and the stream is finished by
 * ResultTransformer.
 */
package com.branolio.xizhi.component.around;

import com.branolio.xizhi.component.codefilter.XZAbsModel;
import com.branolio.xizhi.component.parser.CompanyParser;
import com.branolio.xizhi.service.ServiceFactory;
import com.branolio.xizhi.transform.ResultTransformer;
import com.branolio.xizhi.vo.SeekComResultVo;

import rx.Observable;

public class AreaFindM extends XZAbsModel {

    /**
     * Taken from CompanyParser.getInstance() when the model is constructed and used only by
     * fetchComs.
     */
    private CompanyParser areaDataSource = CompanyParser.getInstance();

    public static AreaFindM obtain() {
        return getInstance(AreaFindM.class);
    }


    public Observable<SeekComResultVo> getComsByArea(
            String area, int city, int sIndustry,
            int registeredCapitalLower, int registeredCapitalUpper,
            int establishedTimeLower,
            int establishedTimeUpper,
            int page, int pageSize) {
        // request failures are turned into an empty response
        return ServiceFactory.getApi().getComsByArea(
                area, city, sIndustry, registeredCapitalLower, registeredCapitalUpper, establishedTimeLower,
                establishedTimeUpper, page, pageSize).onErrorReturn(throwable -> "")
                .flatMap(this::fetchComs).compose(new ResultTransformer<>());
    }


    /**
     * Emits exactly one item: the parsed result, or null when extractResult yields null, so
     * subscribers must cope with a null value.
     */
    final Observable fetchComs(String response) {
        String cipherText = extractResult(response);
        SeekComResultVo vo = null;
        if (cipherText != null) {
            vo = areaDataSource.parseSeekComResult(cipherText);
        }
        return Observable.just(vo);
    }
}
